/*
 * Drives the login screen under Robolectric against the test backend. Each test reaches the screen
 * through the splash screen on a first run and either accepts or declines the agreement dialog. It
 * then taps the WeChat or QQ button, which are children 0 and 1 of the button row, and takes each
 * started screen in turn with Screens.next. Results are checked on screen, on the server through
 * the app's own ServiceManager calls, and in the token and idol id kept by UserUtils. A returning
 * user is made by logging in, adding an idol on the server, logging out and logging in again, in
 * that order.
 */
package com.ixrivex.forest.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.main.activity.CommonWebViewActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.SexSelectActivity;
import com.ixrivex.forest.module.main.activity.SplashActivityTest;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before any screen, so the splash and login calls made later in each test find
        // the backend running.
        Backend.start();
        // Granted before, so the screen asks for no permission and the next started screen is the app's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The login screen as the app opens it without a signed-in user, on first run. */
    private static LoginActivity toLogin() {
        SplashActivityTest.launch();
        // The cast fails the test if the splash screen started anything but the login screen.
        return (LoginActivity) Screens.next();
    }

    /**
     * The login screen with its agreement already accepted through the agree button, which also
     * ticks the checkbox the login buttons require.
     */
    private static LoginActivity toLoginAgreed() {
        LoginActivity login = toLogin();
        login.agreementDialog.findViewById(R.id.tv_agree).performClick();
        return login;
    }

    /** The user the server holds for this token. */
    private static UserInfoBeans serverUser(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // blockingFirst waits for the first response, so the caller reads the server's state at
        // once rather than through a callback.
        return new ServiceManager(RuntimeEnvironment.getApplication()).getToken(map).blockingFirst().getData();
    }

    /** Idol 2 for the signed-in user, then a logout and a tap on this login button of a new login screen. */
    private static void chooseIdolLogOutAndLogInAgain(LoginActivity login, int button) {
        Map<String, Object> map = new HashMap<>();
        map.put("idolId", "2");
        map.put("identityId", 1);
        // Sent while still signed in, so the idol is stored for this account; the logout has to
        // come after it.
        new ServiceManager(RuntimeEnvironment.getApplication()).addIdol(map).blockingFirst();
        UserUtils.logout();

        LoginActivity again = (LoginActivity) Screens.start(new Intent(login, LoginActivity.class));
        // Ticked directly, because once the agreement is accepted a new login screen shows no
        // dialog that would tick it.
        again.checkBox.setChecked(true);
        again.llLoginBtn.getChildAt(button).performClick();
    }

    @Test
    public void acceptedAgreementTicksTheBoxAndIsRemembered() {
        LoginActivity login = toLogin();
        assertTrue(login.agreementDialog.isShowing());
        login.agreementDialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(login.agreementDialog.isShowing());
        assertTrue(login.checkBox.isChecked());
        assertFalse(login.isFinishing());
        // A second login screen has no dialog at all, so the acceptance is stored beyond the first
        // screen.
        assertNull(((LoginActivity) Screens.start(new Intent(login, LoginActivity.class))).agreementDialog);
    }

    @Test
    public void declinedAgreementClosesAndAsksAgain() {
        LoginActivity login = toLogin();
        login.agreementDialog.findViewById(R.id.tv_unagree).performClick();
        // Declining finishes the screen and stores nothing, so the next login screen shows the
        // dialog again.
        assertTrue(login.isFinishing());
        assertTrue(((LoginActivity) Screens.start(new Intent(login, LoginActivity.class))).agreementDialog.isShowing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = toLogin();
        Spanned tips = (Spanned) login.agreementDialog.tvTips.getText();
        ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
        // The two spans are matched by index to urls below: the agreement link comes first and the
        // privacy link second.
        assertEquals(2, links.length);
        String[] urls = {"https://appapi.service.example/h5/agreement", "https://appapi.service.example/h5/privacyAgreement"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(login.agreementDialog.tvTips);
            // Each click starts a web view screen, which is taken here before the next link is
            // clicked.
            CommonWebViewActivity page = (CommonWebViewActivity) Screens.next();
            assertEquals(urls[i], shadowOf(page.webview).getLastLoadedUrl());
        }
    }

    @Test
    public void weChatLoginOfANewUserGoesToSexChoiceAndItsReturnToMain() {
        LoginActivity login = toLoginAgreed();
        login.llLoginBtn.getChildAt(0).performClick();
        // WeChat login passes through WXEntryActivity first; a user with no idol then lands on the
        // sex choice, and the login screen finishes.
        assertTrue(Screens.next() instanceof WXEntryActivity);
        assertTrue(Screens.next() instanceof SexSelectActivity);
        assertTrue(login.isFinishing());
        String token = UserUtils.getToken();
        assertTrue(serverUser(token).getNickName().startsWith("微信用户"));
        // "-1" is the stored idol id after a first login, before any idol is chosen.
        assertEquals("-1", UserUtils.getIdolId());
        chooseIdolLogOutAndLogInAgain(login, 0);
        assertTrue(Screens.next() instanceof WXEntryActivity);
        assertTrue(Screens.next() instanceof MainActivity);
        // An unchanged token shows that the second WeChat login found the same account. Idol "2"
        // shows that the idol added on the server was read back at login.
        assertEquals(token, UserUtils.getToken());
        assertEquals("2", UserUtils.getIdolId());
    }

    @Test
    public void untickedAgreementRefusesLogin() {
        LoginActivity login = toLoginAgreed();
        login.checkBox.setChecked(false);
        login.llLoginBtn.getChildAt(0).performClick();
        login.llLoginBtn.getChildAt(1).performClick();
        // The condition is already true; the checks below then look for the toast, a started
        // screen and a stored token.
        Backend.waitFor(() -> true);
        assertEquals("请同意用户用户协议", ShadowToast.getTextOfLatestToast());
        // Neither button may start a screen, and the stored token stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", UserUtils.getToken());
    }

    @Test
    public void returningQQUserWithAnIdolGoesToMain() {
        LoginActivity login = toLoginAgreed();
        login.llLoginBtn.getChildAt(1).performClick();
        // Unlike WeChat, QQ login reaches the sex choice with no WXEntryActivity before it.
        assertTrue(Screens.next() instanceof SexSelectActivity);
        String token = UserUtils.getToken();
        chooseIdolLogOutAndLogInAgain(login, 1);
        assertTrue(Screens.next() instanceof MainActivity);
        assertEquals(token, UserUtils.getToken());
        assertEquals("2", UserUtils.getIdolId());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = toLoginAgreed();
        // Posts the login event directly with an empty value, skipping WXEntryActivity. The server
        // refuses it, and the screen stays open with its failure toast and no token.
        EventBus.getDefault().post(new MessageEvent("wxLoginId", ""));
        Backend.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", UserUtils.getToken());
    }
}
