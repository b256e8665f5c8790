package com.ixrivex.forest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrivex.forest.module.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend replacement, then the app as Android starts it
 * from the launcher, follows it to the screen it routes to, saves that screen as
 * target/start-screen.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Screens.start(launcher);
        Activity screen = Screens.next();
        Backend.waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        Screens.savePng(root, "target/start-screen.png");
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
    }
}
