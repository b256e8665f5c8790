/*
 * Tests YcIdolMainActivity, reached the way a user reaches it. A launcher intent starts
 * SplashActivity, which sends the signed-in seed user to MainActivity, and a click on the home
 * tab's ll_yc view opens the screen. The test checks that each tab header moves the view pager to
 * page 0 or 1 and shows only that tab's underline view. It also checks that the rule view opens
 * CommonWebViewActivity with the rules title and page. launch, open and moodsOfUser2 are public
 * static for reuse by other tests; moodsOfUser2 leaves seed user 1 signed in when it returns
 * normally.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ReleaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class YcIdolMainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** Starts the app from the launcher; SplashActivity routes the signed-in user to MainActivity. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Screens.start(launcher);
        return (MainActivity) Screens.next();
    }

    /** Follows the home tab's role-play link. */
    public static YcIdolMainActivity open() {
        click(launch().findViewById(R.id.ll_yc));
        return (YcIdolMainActivity) Screens.next();
    }



    /**
     * Seed user 2 (same idol as user 1) posts moods of type 1, which wait for a role-play; then
     * user 1 is signed in again.
     */
    public static void moodsOfUser2(int n, List<String> pictures) throws Exception {
        // Switches the session to seed user 2 so the moods are posted as that user; with n of 0 or
        // less the loop posts nothing.
        Backend.signIn("seed-token-2");
        for (int i = 1; i <= n; i++) {
            ReleaseBean bean = new ReleaseBean();
            bean.moodTypeId = "1";
            bean.richText = "心情" + i;
            bean.pictureIds = pictures;
            // Each mood is sent through releaseMoods2 via Backend.signed. A refused post fails the
            // next assertion, which ends the helper before seed user 1 is signed back in.
            ResponseBean<?> answer = Backend.signed(bean, new ServiceManager(RuntimeEnvironment.getApplication())::releaseMoods2);
            assertTrue(answer.isSuccess());
        }
        Backend.signIn("seed-token-1");
    }

    @Test
    public void tabsSwitchAndRulesOpenTheWebPage() {
        YcIdolMainActivity yc = open();
        assertEquals(0, yc.viewpager.getCurrentItem());
        click(yc.llTab2);
        assertEquals(1, yc.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, yc.viewTab2.getVisibility());
        assertEquals(View.INVISIBLE, yc.viewTab1.getVisibility());
        click(yc.llTab1);
        assertEquals(0, yc.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, yc.viewTab1.getVisibility());
        assertEquals(View.INVISIBLE, yc.viewTab2.getVisibility());
        click(yc.viewRule);
        CommonWebViewActivity web = (CommonWebViewActivity) Screens.next();
        assertEquals("语C规则", web.tvTitle.getText().toString());
        assertEquals("https://appapi-dev.fanapp.example/h5/CLanguageRules", shadowOf(web.webview).getLastLoadedUrl());
    }
}
