/*
 * Covers MainActivity: switching bottom tabs, the update prompt, the download and install intent
 * it leads to, and the two-press back exit. The update prompt appears when the installed version
 * name is older than the served 1.0.0. open() goes through SplashActivity, so each test also runs
 * the launch routing of a signed-in user. installedVersion() edits the shadow package info so the
 * version check sees the chosen name. The two tests differ only by version: 0.9.5 gets an optional
 * update, and 0.8.0 a forced one.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.view.DownLoadDialog;
import com.ixrivex.forest.view.DownLoadTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** Starts the app from the launcher; SplashActivity routes the signed-in user to MainActivity. */
    public static MainActivity open() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Screens.start(launcher);
        // The next screen is cast straight to MainActivity, so the splash must route a signed-in
        // user there without a login step.
        return (MainActivity) Screens.next();
    }

    /** The version name of the installed app, which the version check sends. */
    private static void installedVersion(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets versionName in Robolectric's mutable package info, which the package manager then
        // reports for this package. It must run before open() so the check sees it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }


    private static Intent nextStarted(String action) {
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        Backend.waitFor(() -> {
            // Each check takes one started intent off the application's queue. Intents with
            // another action are dropped, so the first intent with the given action is returned.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void tabsUpdateDownloadAndBackTwice() throws Exception {
        // 0.9.5 is below the served 1.0.0 but still gets the optional prompt, so the tip shows a
        // cancel choice.
        installedVersion("0.9.5");
        MainActivity main = open();
        int black = ContextCompat.getColor(main, R.color.text_black);
        click(main.linForest);
        // Pages are 0 for home, 1 for forest and 2 for mine. The chosen tab's label turns
        // text_black and the others text_gray.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(black, main.tvForest.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.text_gray), main.tvHome.getCurrentTextColor());
        click(main.linMine);
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertEquals(black, main.tvMine.getCurrentTextColor());

        // The tip dialog is expected to appear by itself after the version check; no tab tap opens
        // it.
        Backend.waitFor(() -> main.downLoadTipDialog != null && main.downLoadTipDialog.isShowing());
        DownLoadTipDialog tip = main.downLoadTipDialog;
        assertEquals("1.0.0", tip.tvVersion.getText().toString());
        assertEquals(View.VISIBLE, tip.tvCancel.getVisibility());
        click(tip.tvDownload);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        // After downloading, the app is expected to start an ACTION_VIEW intent with the APK MIME
        // type to install the file.
        Intent install = nextStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file saved in the app's external Downloads dir must match the served APK byte for
        // byte.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (InputStream served = new URL("http://127.0.0.1:18080/files/forest.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        // The first back press only shows the toast. A second press right after finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再点击一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        installedVersion("0.8.0");
        MainActivity main = open();
        Backend.waitFor(() -> main.downLoadTipDialog != null && main.downLoadTipDialog.isShowing());
        DownLoadTipDialog tip = main.downLoadTipDialog;
        // For 0.8.0 the choice row is hidden and the dialog cannot be cancelled, which leaves only
        // the forced download button. The download dialog that follows also hides its
        // background-download option.
        assertEquals(View.GONE, tip.llChoose.getVisibility());
        assertFalse(shadowOf(tip).isCancelable());
        click(tip.tvFocusDownload);
        DownLoadDialog download = (DownLoadDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, download.tvBackLoad.getVisibility());
    }
}
