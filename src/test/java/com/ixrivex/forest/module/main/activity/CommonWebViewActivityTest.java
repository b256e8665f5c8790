/*
 * Robolectric tests of the in-app web screen. They check which query parameters it appends to a
 * page address, which calls from the page's script bridge it answers, and how the back key walks
 * web history before the screen closes. setUp starts the backend helper, signs in and starts
 * MainActivity. Each test then opens CommonWebViewActivity, either through the forest tab's
 * certificate button or through the static start method, and reads the loaded address from the
 * WebView shadow. Bridge calls go through webview.dispatch with a name, a payload and an optional
 * callback that receives the answer.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CertificateDialog;
import com.ixrivex.forest.view.WxDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * The Robolectric application, used to grant permissions and to read the queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
        main = (MainActivity) Screens.start(new Intent(app, MainActivity.class));
    }

    /** Presses and releases the back key, as the system delivers it. */
    private static void back(CommonWebViewActivity web) {
        // Both events are sent so the screen sees a complete press, whichever of the two events it
        // acts on.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void certificatePageGetsUserParametersBridgeCallsAndWebHistory() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The certificate address carries the idol name, so the test waits until user data from
        // the backend has filled it in.
        Backend.waitFor(() -> !UserUtils.getIdolName().isEmpty());
        main.findViewById(R.id.lin_forest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The certificate button is inside the forest fragment's view, which exists only after the
        // tab click above has been handled by idling the looper.
        main.forestFragment.getView().findViewById(R.id.iv_zs).performClick();
        CommonWebViewActivity web = (CommonWebViewActivity) Screens.next();
        ShadowWebView page = shadowOf(web.webview);
        assertEquals("森林证书", web.tvTitle.getText().toString());
        // Only the certificate page gets the nickname, the idol name and the avatar appended. The
        // dynamics page in the next test gets only idolId.
        assertEquals("https://api.app.example/h5/certificate?name=小林&idolName=林星&avatar=http://127.0.0.1:18080/files/user1.png",
                page.getLastLoadedUrl());

        // Recording the loaded address as a history entry gives the back key a page to return to
        // later.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        String[] token = new String[1];
        // On the certificate page the callback receives the stored sign-in token.
        web.webview.dispatch("getUserToken", "", data -> token[0] = data);
        assertEquals("seed-token-1", token[0]);

        web.webview.dispatch("showContactPopup", "", null);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WxDialog);
        assertEquals("forest_helper", ((WxDialog) ShadowDialog.getLatestDialog()).tvName.getText().toString());

        // The certificate popup is built from the JSON payload. Its number view shows certNo, and
        // its title is the nickname followed by fixed text.
        web.webview.dispatch("showCertificatePopup", "{\"certNo\":\"NO.AD00000001\",\"userNick\":\"小林\",\"idolName\":\"林星\",\"idolSex\":\"1\",\"treeNum\":2}", null);
        CertificateDialog cert = (CertificateDialog) ShadowDialog.getLatestDialog();
        assertEquals("NO.AD00000001", cert.tvNumber.getText().toString());
        assertEquals("小林，感谢你", cert.tvTitle.getText().toString());

        web.webview.dispatch("showPhotoPopup", "http://127.0.0.1:18080/files/cert.png", null);
        Intent photo = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The photo viewer is asked both to allow saving and to hide its info area.
        assertTrue(photo.getBooleanExtra("isSave", false) && photo.getBooleanExtra("hideInfo", false));

        page.pushEntryToHistory("https://api.app.example/h5/certificate/share");
        // With two history entries, the first back press steps back one page and leaves the screen
        // open. The second press, with no history left, finishes the screen.
        back(web);
        assertEquals(page.getLastLoadedUrl(), web.webview.getUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void otherPagesGetOnlyTheIdolIdAndNoToken() {
        CommonWebViewActivity.start(main, "https://app.example/h5/dynamic", "动态", "1");
        CommonWebViewActivity web = (CommonWebViewActivity) Screens.next();
        assertEquals("https://app.example/h5/dynamic?idolId=1", shadowOf(web.webview).getLastLoadedUrl());
        String[] token = new String[1];
        web.webview.dispatch("getUserToken", "", data -> token[0] = data);
        // On any page other than the certificate page, no token reaches the callback.
        assertNull(token[0]);

        CommonWebViewActivity.start(main, "https://api.example/h5/agreement", "用户协议");
        // A start call without an idol id loads the address unchanged.
        assertEquals("https://api.example/h5/agreement", shadowOf(((CommonWebViewActivity) Screens.next()).webview).getLastLoadedUrl());
    }

    @Test
    public void nicknameWithQuerySignsReachesTheCertificatePageWhole() {
        UserInfoBeans me = new UserInfoBeans();
        // The nickname holds an ampersand, a space and a hash, which would split or cut the query
        // if they were appended raw. Reading the name parameter back must give the whole string.
        me.setNickName("A&B #1");
        UserUtils.saveUserInfo(me);
        CommonWebViewActivity.start(main, "https://api.app.example/h5/certificate", "森林证书");
        String url = shadowOf(((CommonWebViewActivity) Screens.next()).webview).getLastLoadedUrl();
        assertEquals("A&B #1", Uri.parse(url).getQueryParameter("name"));
    }
}
