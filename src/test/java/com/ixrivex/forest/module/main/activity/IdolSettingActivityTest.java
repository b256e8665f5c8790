/*
 * Exercises IdolSettingActivity for the seeded user with token seed-token-1. setUp signs in,
 * starts MainActivity, waits until the idol name is stored locally, then taps the home tab's
 * change control to reach settings. The helpers tap rows of llMain by index and fill the
 * IdolSetDialog. As the tests use them, row 0 switches idol, 1 sets the identity, 2 the idol's
 * nickname, 3 the user's nickname, and 4 opens YcIdolMainActivity. server() reads the user back
 * from the backend, so each change is checked where it is stored and not only on screen.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.IdolChooseDialog;
import com.ixrivex.forest.view.IdolSetDialog;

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
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IdolSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private IdolSettingActivity setting;

    /** Opens idol settings from the home tab once the home screen has loaded the idol. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
        MainActivity main = (MainActivity) Screens.start(new Intent(app, MainActivity.class));
        Backend.waitFor(() -> !UserUtils.getIdolName().isEmpty());
        main.homeScrollFragment.getView().findViewById(R.id.ll_change).performClick();
        setting = (IdolSettingActivity) Screens.next();
    }

    private UserInfoBeans server() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", "seed-token-1");
        // Fetches the user bound to seed-token-1 through getToken and blocks on the first
        // emission. Each call is a fresh server read, so repeated calls inside waitFor see new
        // values.
        return new ServiceManager(app).getToken(map).blockingFirst().getData();
    }

    private void row(int i) {
        setting.llMain.getChildAt(i).performClick();
    }

    private void name(int row, String name) {
        row(row);
        // The dialog is taken as the latest one shown, so row() must have opened an IdolSetDialog
        // for this cast to hold.
        IdolSetDialog dialog = (IdolSetDialog) ShadowDialog.getLatestDialog();
        dialog.et.setText(name);
        dialog.tvSave.performClick();
    }

    /** Taps the identity named value in the open IdolChooseDialog. */
    private void chooseIdentity(String value) {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IdolChooseDialog);
        RecyclerView list = ((IdolChooseDialog) ShadowDialog.getLatestDialog()).recyclerView;
        // The identity list is expected to hold four items. Waiting for all of them keeps the loop
        // below from missing the wanted one while the adapter is still filling.
        Backend.waitFor(() -> list.getChildCount() == 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Matches on the tv_type label, then clicks the item's rl child, not the item view
            // itself.
            if (value.equals(((TextView) item.findViewById(R.id.tv_type)).getText().toString())) {
                item.findViewById(R.id.rl).performClick();
            }
        }
    }

    @Test
    public void idolSettingsChangeNamesIdentityAndAvatar() throws Exception {
        // Before any change, the rows show the seeded idol name, the identity 女友 and the user's
        // nickname 小林.
        assertTrue(Screens.texts(setting.llMain).containsAll(java.util.Arrays.asList("林星", "女友", "小林")));

        name(2, "星星");
        // Waiting for the new text before the next rename keeps the two saves in order. Otherwise
        // the second dialog could be opened before the first save lands.
        Backend.waitFor(() -> Screens.texts(setting.llMain).contains("星星"));
        name(3, "小满");
        Backend.waitFor(() -> Screens.texts(setting.llMain).contains("小满"));
        assertEquals("星星", server().getIdolNickName());
        assertEquals("小满", server().getMyNickName());

        row(1);
        chooseIdentity("粉丝");
        // Choosing an identity leaves settings for MainActivity, which is the next started screen,
        // and the server then holds the new identity name.
        Activity main = Screens.next();
        assertTrue(main instanceof MainActivity);
        assertEquals("粉丝", server().getIdolIdentityName());

        File picked = new File(app.getCacheDir(), "picked.png");
        // Copies a served image into the cache dir so the test can hand it back as the picked
        // file.
        try (InputStream in = new URL("http://127.0.0.1:18080/files/idol3.png").openStream()) {
            Files.copy(in, picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        setting.ivChange.performClick();
        // The avatar tap starts an album screen for result. The test starts that screen itself,
        // answers the picker request that screen makes with the cached file's Uri, and passes the
        // album's result code and data back to settings.
        Intent album = shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity picker = Screens.start(album);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(setting).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The first wait needs the server to store an uploaded avatar whose link sits under the
        // files path with a u prefix. The second needs the local copy in UserUtils to match it.
        Backend.waitFor(() -> server().getIdolAvatar().startsWith("http://127.0.0.1:18080/files/u"));
        Backend.waitFor(() -> UserUtils.getIdolAvatar().equals(server().getIdolAvatar()));

        setting.ivIcon.performClick();
        PhotoViewActivity photo = (PhotoViewActivity) Screens.next();
        // The viewer receives the current avatar link as its first picture. Saving it is expected
        // to end in the 已保存到相册 toast.
        assertEquals(UserUtils.getIdolAvatar(), photo.pictureBeans.get(0).getLink());
        photo.ivSave.performClick();
        Backend.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        row(4);
        assertTrue(Screens.next() instanceof YcIdolMainActivity);
        // Opening YcIdolMainActivity from row 4 also finishes settings.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void switchIdolOpensIdolChoiceWithTheUsersIdols() {
        row(0);
        assertTrue(setting.isFinishing());
        IdolChooseActivity choose = (IdolChooseActivity) Screens.next();
        // Switching idol finishes settings and opens the chooser with hasMine set. The chooser's
        // tabs then gain a 我的 tab once the user's idols load.
        assertTrue(choose.hasMine);
        Backend.waitFor(() -> Screens.texts(choose.tabLayout).contains("我的"));
    }

    @Test
    public void emptyOrRefusedNameChangesNothing() {
        // A blank name is refused before any request is sent: the 请输入称呼 toast shows and the dialog
        // stays open until cancelled.
        name(2, "  ");
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.idolSetDialog.isShowing());
        setting.idolSetDialog.tvCancel.performClick();

        ThirdLoginBean login = UserUtils.getThirdUserInfo();
        // Saving an expired token locally makes the next rename be rejected with 请先登录. The row
        // text and the server-side nickname stay unchanged.
        login.token = "expired";
        UserUtils.saveThirdUserInfo(login);
        name(2, "星星");
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.texts(setting.llMain).contains("星星"));
        assertEquals("林星", server().getIdolNickName());
    }
}
