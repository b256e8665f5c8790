/*
 * Exercises the "mine" tab of the main screen against the test backend, signed in with a seed
 * token. setUp opens MainActivity, taps the mine tab and keeps the third entry of its fragment
 * list. row and clip are the two helpers the tests share. The first test taps rows 0 to 4 in order
 * and checks the screen, dialog or intent each one produces. The second saves an expired token so
 * the invite request is refused.
 */
package com.ixrivex.forest.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.SettingActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.InviteDialog;
import com.ixrivex.forest.view.WxDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        // The backend must be running and hold a session before the activity starts, because the
        // screen loads the user's data as it opens.
        Backend.start();
        Backend.signIn("seed-token-1");
        MainActivity main = (MainActivity) Screens.start(new Intent(app, MainActivity.class));
        // The tab is tapped before fragments.get(2) is read, and index 2 must be the mine fragment
        // for the cast to succeed.
        main.findViewById(R.id.lin_mine).performClick();
        mine = (MineFragment) main.fragments.get(2);
    }

    /**
     * Each child of llMain is a row container whose first child takes the tap, so i counts rows
     * from the top.
     */
    private void row(int i) {
        ((ViewGroup) mine.llMain.getChildAt(i)).getChildAt(0).performClick();
    }

    private String clip() {
        // getPrimaryClip returns null when nothing has been copied, so this throws unless a copy
        // happened first.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachRow() {
        assertTrue(Screens.texts(mine.getView()).containsAll(java.util.Arrays.asList("小林", "Uid: 1")));
        Backend.waitFor(() -> mine.ivIcon.getDrawable() != null);
        mine.llCopy.performClick();
        // The copy puts only the uid, "1", on the clipboard, not the "Uid: 1" label shown on
        // screen.
        assertEquals("1", clip());

        row(0);
        Activity yc = Screens.next();
        assertTrue(yc instanceof YcIdolMainActivity);
        // Pager item 1 is the hub's second page, so this row opens the hub already switched to
        // that page.
        assertEquals(1, ((ViewPager) yc.findViewById(R.id.viewpager)).getCurrentItem());

        row(1);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InviteDialog);
        assertEquals("F1", ((InviteDialog) ShadowDialog.getLatestDialog()).tvCode.getText().toString());

        row(2);
        // The store link is handled outside the app, so the test checks the started intent instead
        // of a new screen.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixrivex.forest", store.getDataString());

        row(3);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WxDialog);
        WxDialog wx = (WxDialog) ShadowDialog.getLatestDialog();
        assertEquals("forest_helper", wx.tvName.getText().toString());
        wx.tvCopy.performClick();
        assertEquals("forest_helper", clip());
        // Copying the code also stores it through UserUtils.
        assertEquals("forest_helper", UserUtils.getWxCode());

        row(4);
        assertTrue(Screens.next() instanceof SettingActivity);
    }

    @Test
    public void refusedInviteInfoShowsTheServersMessageAndNoDialog() {
        ThirdLoginBean login = UserUtils.getThirdUserInfo();
        // Only the token changes; the rest of the saved login is written back as it was.
        login.token = "expired";
        UserUtils.saveThirdUserInfo(login);
        row(1);
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof InviteDialog);
        // getLatestDialog must not be null at this point, so some dialog must already have been
        // shown, and it must now be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
