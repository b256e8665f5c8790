/*
 * Drives SplashActivity from a launcher intent and checks where it sends each kind of user. A
 * signed-in seed user gets the cold-start ad and then MainActivity. A user with no token goes to
 * LoginActivity with no ad. A new user with no idol taps the ad away and lands on
 * IdolChooseActivity. launch and signInNewUser are public static so other tests can call them, and
 * SexSelectActivityTest does use signInNewUser.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.module.user.LoginActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Starts the app from the launcher, as Android does. */
    public static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return (SplashActivity) Screens.start(launcher);
    }

    /** Signs in a new user of the server (no idol yet), the way LoginActivity stores a login. */
    public static void signInNewUser(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("type", "2");
        // Logs in through ServiceManager.userLogin, blocks for the first response, and stores its
        // data with UserUtils so that the screens started later treat this user as signed in.
        UserUtils.saveThirdUserInfo(new ServiceManager(RuntimeEnvironment.getApplication()).userLogin(map).blockingFirst().getData());
    }

    @Test
    public void signedInUserSeesTheColdStartAdThenMain() {
        Backend.signIn("seed-token-1");
        SplashActivity splash = launch();
        // Waits until the splash container holds a child, which shows the ad view was added,
        // before checking the ad code and bottom bar.
        Backend.waitFor(() -> splash.splashContainer.getChildCount() > 0);
        assertEquals("887001", App.getAdvBean(App.openScreen_cold).getCode());
        assertEquals(View.VISIBLE, splash.llBottom.getVisibility());
        assertTrue(Screens.next() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTokenLoginOpensWithoutAd() {
        SplashActivity splash = launch();
        assertTrue(Screens.next() instanceof LoginActivity);
        // The config came back signed with an empty token; no ad is loaded without one.
        assertEquals("887002", App.getAdvBean(App.openScreen_hot).getCode());
        assertEquals(0, splash.splashContainer.getChildCount());
    }

    @Test
    public void userWithoutIdolSkipsTheAdToIdolChoice() {
        signInNewUser("splash-user");
        SplashActivity splash = launch();
        Backend.waitFor(() -> splash.splashContainer.getChildCount() > 0);
        // Tapping the ad view is what moves this user on, so finishing and the next screen are
        // checked only after the click.
        splash.splashContainer.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(Screens.next() instanceof IdolChooseActivity);
    }
}
