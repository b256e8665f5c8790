/*
 * Checks the profile screen against the test backend as seed user 1. setUp walks from
 * MainActivity's mine tab to the profile and keeps an ActivityController for it, so tests can
 * drive its lifecycle. Nickname changes go through EditNickActivity and birthdays through a
 * DataPickerDialog. Each change is checked on screen, on the server through getToken and, where
 * kept locally, in UserUtils. A refused or blank nickname must leave the server, UserUtils and the
 * edit screen unchanged.
 */
package com.ixrivex.forest.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.DataPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the profile screen, kept so a test can pause and resume it and see the screen
     * read the user again.
     */
    private ActivityController<MineInfoActivity> info;

    /** Opens the profile from the mine tab, keeping its controller so the test can return to it. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Signed in before MainActivity starts, so the main screen and the profile open for this
        // token.
        Backend.signIn("seed-token-1");
        MainActivity main = (MainActivity) Screens.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.lin_mine).performClick();
        // Lets the mine tab's fragment build its view before it is searched; until then getView()
        // can still be null.
        shadowOf(Looper.getMainLooper()).idle();
        main.fragments.get(2).getView().findViewById(R.id.rl_info).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the app itself started, through Robolectric.buildActivity rather
        // than Screens.next, so the controller stays available for lifecycle calls.
        info = Robolectric.buildActivity(MineInfoActivity.class, intent).setup();
    }

    /** The user the server now holds for the signed-in token. */
    private UserInfoBeans server() {
        Map<String, Object> map = new HashMap<>();
        // Must match the token signed in during setUp, or this reads another user.
        map.put("token", "seed-token-1");
        return new ServiceManager(app).getToken(map).blockingFirst().getData();
    }

    private EditNickActivity sendNick(String name) {
        info.get().rlNickname.performClick();
        EditNickActivity edit = (EditNickActivity) Screens.next();
        edit.etName.setText(name);
        // The edit screen saves on the keyboard's send action, with no button tap.
        edit.etName.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return edit;
    }

    @Test
    public void profileShowsTheUserAndChangesNicknameAndBirthday() {
        MineInfoActivity screen = info.get();
        assertEquals("小林", screen.tvNickname.getText().toString());
        assertEquals("女", screen.tvSex.getText().toString());
        assertEquals("", screen.tvBirthday.getText().toString());
        // The avatar arrives after the screen is shown, so the test waits for a drawable instead
        // of checking at once.
        Backend.waitFor(() -> screen.ivIcon.getDrawable() != null);

        EditNickActivity edit = sendNick("林小满");
        // The edit screen finishes only after the server has accepted the new name.
        Backend.waitFor(edit::isFinishing);
        assertEquals("林小满", server().getNickName());
        // Cycling from pause back to resume makes the profile show the user again; the new
        // nickname appears only after this.
        info.pause().stop().restart().start().resume();
        assertEquals("林小满", screen.tvNickname.getText().toString());

        screen.rlBirthday.performClick();
        DataPickerDialog picker = (DataPickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the saved date reads
        // 1999-05-20.
        picker.mDataPicker.updateDate(1999, 4, 20);
        picker.tvSave.performClick();
        Backend.waitFor(() -> "1999-05-20".equals(screen.tvBirthday.getText().toString()));
        assertEquals("1999-05-20", server().getBirthDay());
        assertEquals("1999-05-20", UserUtils.getBirthDay());
        screen.rlBirthday.performClick();
        // A second tap keeps the same dialog object in dataPickerDialog, and right after that tap
        // the picker is not showing.
        assertEquals(picker, screen.dataPickerDialog);
        assertFalse(picker.isShowing());
    }

    @Test
    public void emptyOrRefusedNicknameKeepsTheEditScreenOpen() {
        EditNickActivity edit = sendNick("  ");
        // A blank name is refused by the app itself with a toast, before any server call.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        ThirdLoginBean login = UserUtils.getThirdUserInfo();
        login.token = "expired";
        // Replacing the saved token with one the server does not know makes the next save fail as
        // not signed in.
        UserUtils.saveThirdUserInfo(login);
        edit.etName.setText("林小满");
        edit.etName.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // After the refusal, neither the server nor UserUtils holds the new name, and the edit
        // screen stays open.
        assertEquals("小林", server().getNickName());
        assertEquals("小林", UserUtils.getNickName());
    }
}
