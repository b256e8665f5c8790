/*
 * Robolectric tests of the ad screen that opens when the app returns to the foreground. Each test
 * starts the backend helper in setUp. toMain signs in, runs the splash screen and builds
 * MainActivity from the intent the splash starts, so later steps can drive main's lifecycle by
 * hand. The tests check three things: stopping and resuming main opens AdvActivity, which fills
 * its frame and then finishes itself; a screen of the app opened over main prevents that; and a
 * slot marked as not shown makes both AdvActivity and AdvDialog close at once.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.beans.AdvResponseBean;
import com.ixrivex.forest.view.AdvDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdvActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Runs the app from the launcher to the main screen and hands back its controller. */
    private static ActivityController<MainActivity> toMain() {
        Backend.signIn("seed-token-1");
        SplashActivityTest.launch();
        Intent[] main = new Intent[1];
        // The one-element array lets the lambda keep the intent it pulls. The condition keeps
        // taking from the application's started-activity queue until the splash screen has started
        // the next screen.
        Backend.waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup();
    }

    @Test
    public void backToTheForegroundShowsTheHotStartAd() {
        ActivityController<MainActivity> main = toMain();
        main.pause().stop();
        // A full stop followed by restart and resume is the return to the foreground, and the ad
        // screen must be the next one started.
        main.restart().start().resume();
        AdvActivity adv = (AdvActivity) Screens.next();
        Backend.waitFor(() -> adv.frameLayout.getChildCount() > 0);
        assertEquals("[Ad - tap to skip]", Screens.texts(adv.frameLayout).toString());
        // The ad screen closes by itself, so the test waits for it to finish instead of finishing
        // it.
        Backend.waitFor(adv::isFinishing);
    }

    @Test
    public void aScreenOpenedOverMainIsNoWarmStart() {
        ActivityController<MainActivity> main = toMain();
        ActivityController<SexSelectActivity> over = Robolectric.buildActivity(SexSelectActivity.class).setup();
        main.pause().stop();
        // The other screen is stopped and destroyed between main's stop and its restart. Main
        // therefore comes back from a screen of the app rather than from the background, and no
        // activity start may follow.
        over.pause().stop().destroy();
        main.restart().start().resume();
        Backend.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hotSlotTurnedOffClosesAtOnce() {
        AdvResponseBean off = new AdvResponseBean();
        off.setId(App.openScreen_hot);
        // Show set to "0" on the hot-start slot is what turns it off in the list that App holds.
        off.setShow("0");
        App.setIdList(Collections.singletonList(off));
        AdvActivity adv = (AdvActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), AdvActivity.class));
        assertTrue(adv.isFinishing());
        assertEquals(0, adv.frameLayout.getChildCount());
        // the ad dialog, which asks for the same slot, closes once it is shown
        AdvDialog dialog = new AdvDialog(Robolectric.buildActivity(SexSelectActivity.class).setup().get());
        dialog.show();
        // Idling the main looper runs any work posted during show before the dialog's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
