/*
 * Covers SettingActivity, reached from the mine tab as a signed-in user. It checks the contact
 * rows with copy to clipboard, the version row and its update check, the two agreement pages, and
 * logging out. opened() taps a row of llCommon and returns the next intent the app started, so its
 * url extra can be read. The second test lowers the installed version name, so the check offers an
 * update instead of the up-to-date toast.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.user.LoginActivity;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CommonCopyView;
import com.ixrivex.forest.view.WxDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private SettingActivity setting;

    /** Opens settings from the last row of the mine tab. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
        main = (MainActivity) Screens.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.lin_mine).performClick();
        // Fragment 2 is the mine tab. The settings entry is the first child of row 4 in its
        // ll_main.
        ViewGroup rows = main.fragments.get(2).getView().findViewById(R.id.ll_main);
        ((ViewGroup) rows.getChildAt(4)).getChildAt(0).performClick();
        setting = (SettingActivity) Screens.next();
    }

    private Intent opened(int row) {
        setting.llCommon.getChildAt(row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsShowContactsPagesVersionAndLogOut() {
        // The contacts load into llCopy as three rows. The first row opens a WxDialog, whose copy
        // button puts that id on the clipboard.
        Backend.waitFor(() -> setting.llCopy.getChildCount() == 3);
        assertTrue(Screens.texts(setting.llCopy).containsAll(java.util.Arrays.asList("forest_helper", "800800800", "商务合作请加微信 forest_bd")));
        ((CommonCopyView) setting.llCopy.getChildAt(0)).rlMain.performClick();
        WxDialog wx = (WxDialog) ShadowDialog.getLatestDialog();
        wx.tvCopy.performClick();
        assertEquals("forest_helper", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("版本号：V 1.0.0", setting.tvVersion.getText().toString());
        // With the installed version equal to the served one, the check ends in the 当前已是最新版本
        // toast.
        setting.llCommon.getChildAt(0).performClick();
        Backend.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Rows 1 and 2 each start a page screen that carries its address in the url extra.
        assertEquals("https://api.example/h5/agreement", opened(1).getStringExtra("url"));
        assertEquals("https://api.example/h5/privacyAgreement", opened(2).getStringExtra("url"));

        setting.findViewById(R.id.ll_logout).performClick();
        // Logout clears the token to an empty string and the stored user info, finishes both
        // screens and starts LoginActivity.
        assertEquals("", UserUtils.getToken());
        assertNull(UserUtils.getUserInfoBeans());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderAppIsOfferedTheUpdate() {
        // 0.9.5 is older than the served 1.0.0, so the check shows the tip dialog with that
        // version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        setting.llCommon.getChildAt(0).performClick();
        Backend.waitFor(() -> setting.downLoadTipDialog != null && setting.downLoadTipDialog.isShowing());
        assertEquals("1.0.0", setting.downLoadTipDialog.tvVersion.getText().toString());
    }
}
