/*
 * Exercises YcReplyActivity, opened through YcIdolFragmentTest helpers on the first row of
 * YcIdolFragment. Text lines come from YcAddTextDialogFragment, narration from
 * ycAddPbDialogFragment, and stickers from ExpressionChooseActivity, and each line goes into
 * createYcBeans and llMain. Tapping a line's rl reopens the text sheet to edit it, and iv_delete
 * removes it. The tests cover a full send checked in the fragment row and on the server, blank
 * lines and an empty reply being refused, a submit refused for an expired token, and edits and
 * deletes among equal lines.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.module.main.fragment.ExpressionFragment;
import com.ixrivex.forest.module.main.fragment.YcIdolFragment;
import com.ixrivex.forest.module.main.fragment.YcIdolFragmentTest;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CreateYcBean;
import com.ixrivex.forest.service.beans.ReplyInfoBean;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.YcAddTextDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YcReplyActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** Taps "Text" (or a text line, to edit it) and waits for the sheet's input. */
    private static YcAddTextDialogFragment textSheet(YcReplyActivity reply, View tap) {
        // Reads the sheet only after the click and waits for its etContent, since reading earlier
        // could find it null.
        click(tap);
        YcAddTextDialogFragment sheet = reply.ycAddTextDialogFragment;
        Backend.waitFor(() -> sheet.etContent != null);
        return sheet;
    }

    private static void send(EditText input, String text) {
        // A null text sends whatever the field already holds, which is how a line built with the @
        // and emoji buttons is sent.
        if (text != null) {
            input.setText(text);
        }
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.waitFor(() -> true);
    }

    private static void narration(YcReplyActivity reply, String text) {
        click(reply.tvAddPb);
        Backend.waitFor(() -> reply.ycAddPbDialogFragment.etContent != null);
        send(reply.ycAddPbDialogFragment.etContent, text);
    }

    /** The mood author's (seed user 2's) view of the reply on the seed mood. */
    private static List<ReplyInfoBean> replyAsAuthorSeesIt() {
        // Leaves seed user 2 signed in, so this is read only after all checks made as seed user 1.
        Backend.signIn("seed-token-2");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 20);
        // Takes the first mood on user 2's first page of twenty and returns its reply's lines in
        // order.
        return new ServiceManager(RuntimeEnvironment.getApplication()).getMyMoods(map).blockingFirst()
                .getData().getContent().get(0).getReply().getContents();
    }

    @Test
    public void replyInRoleSendsLinesAndTheMoodShowsThem() {
        YcIdolFragment idol = YcIdolFragmentTest.idolTab();
        YcReplyActivity reply = YcIdolFragmentTest.replyTo(idol, 0);
        // A text line: "@" the user through AddAtDialog, then an emoji.
        YcAddTextDialogFragment text = textSheet(reply, reply.tvAddText);
        text.etContent.setText("晚安");
        click(text.ivAt);
        click(text.addAtDialog.tvMine);
        click(text.ivEmoji);
        EmotionsFragment emoji = (EmotionsFragment) text.fragments.get(0);
        Backend.waitFor(() -> text.myViewPager.getVisibility() == View.VISIBLE && emoji.rvEmoji.getChildCount() > 0);
        click(emoji.rvEmoji.getChildAt(0));
        // The typed words come first, then the mention added through tvMine, then the first emoji
        // in bracket form, in click order.
        assertEquals("晚安@小林[微笑]", text.etContent.getText().toString());
        send(text.etContent, null);
        narration(reply, "（摸摸头）");
        // A sticker from the picker.
        click(reply.tvAddPhoto);
        ExpressionChooseActivity chooser = (ExpressionChooseActivity) Screens.next();
        ExpressionFragment online = (ExpressionFragment) chooser.mFragments.get(0);
        Backend.waitFor(() -> online.expressionView != null && online.expressionView.mRecyclerView != null
                && online.expressionView.mRecyclerView.getChildCount() > 0);
        click(online.expressionView.mRecyclerView.getChildAt(0).findViewById(R.id.iv_image));
        // The picked sticker becomes the third line, as the count after the delete shows.
        assertTrue(chooser.isFinishing());
        // Edit the text line (now with the idol's name), delete the narration.
        YcAddTextDialogFragment edit = textSheet(reply, reply.llMain.getChildAt(0).findViewById(R.id.rl));
        assertEquals("晚安@小林[微笑]", edit.etContent.getText().toString());
        edit.etContent.setText("早安");
        click(edit.ivAt);
        // tvIdol adds the idol's name as the mention; the author's view below holds a bracketed
        // placeholder in its place.
        click(edit.addAtDialog.tvIdol);
        send(edit.etContent, null);
        // Child 1 is the narration; deleting it leaves the text line and the sticker.
        click(reply.llMain.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals(2, reply.llMain.getChildCount());
        assertEquals("早安@林星", Screens.texts(reply.llMain.getChildAt(0)).get(0));

        click(reply.tvCommit);
        Backend.waitFor(reply::isFinishing);
        assertEquals("语C回复成功", ShadowToast.getTextOfLatestToast());
        // The fragment row changes only once the submit's answer arrives, so this waits on the
        // first item's isShowInfo.
        Backend.waitFor(() -> idol.mData.get(0).isShowInfo());
        List<String> row = Screens.texts(idol.mRecyclerView.getChildAt(0));
        assertTrue(row.contains("早安@林星"));
        assertTrue(row.contains("语C成功！审核通过可获得10水滴奖励"));
        List<ReplyInfoBean> sent = replyAsAuthorSeesIt();
        // The deleted narration is not sent: the server holds two entries, the text line and then
        // the sticker as type 1 with its file URL.
        assertEquals(2, sent.size());
        assertEquals("早安@[爱豆昵称]", sent.get(0).getContent());
        assertEquals(1, sent.get(1).getType());
        assertEquals("http://127.0.0.1:18080/files/sticker1.png", sent.get(1).getContent());
    }

    @Test
    public void emptyLinesAndEmptyReplyAreRefused() {
        YcIdolFragment idol = YcIdolFragmentTest.idolTab();
        YcReplyActivity reply = YcIdolFragmentTest.replyTo(idol, 0);
        // A line of spaces counts as blank and gets the enter-text toast, and an empty narration
        // adds nothing, so both lists stay empty.
        send(textSheet(reply, reply.tvAddText).etContent, "  ");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        narration(reply, "");
        assertEquals(0, reply.createYcBeans.size());
        assertEquals(0, reply.llMain.getChildCount());
        // Clears the toast log so the next check sees only the commit's toast.
        ShadowToast.reset();
        click(reply.tvCommit);
        assertEquals("请添加语C", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 20);
        // The server's reply list for this user stays empty, so nothing was submitted.
        assertTrue(new ServiceManager(RuntimeEnvironment.getApplication()).getMyYcList(map).blockingFirst().getData().getContent().isEmpty());
    }

    @Test
    public void refusedSubmitKeepsTheComposerOpen() {
        YcIdolFragment idol = YcIdolFragmentTest.idolTab();
        YcReplyActivity reply = YcIdolFragmentTest.replyTo(idol, 0);
        narration(reply, "（挥手）");
        // Replaces the stored user with one holding a token the server rejects, so the submit is
        // refused with the log-in-first toast.
        ThirdLoginBean expired = new ThirdLoginBean();
        expired.token = "expired";
        UserUtils.saveThirdUserInfo(expired);
        click(reply.tvCommit);
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the latest dialog is closed, the composer stays open with its one
        // line, and the mood row is unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reply.isFinishing());
        assertEquals(1, reply.createYcBeans.size());
        assertFalse(idol.mData.get(0).isShowInfo());
    }

    @Test
    public void equalLinesAreEditedAndDeletedWhereTappedAndAnOpenSheetClosesWithTheScreen() {
        YcIdolFragment idol = YcIdolFragmentTest.idolTab();
        click(idol.mRecyclerView.getChildAt(0).findViewById(R.id.tv_reply));
        // A one-element array lets the lambda store the intent it finds while polling, which a
        // plain local variable could not do.
        Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Builds the screen with an ActivityController instead of Screens so the test can later
        // pause, stop and destroy it.
        ActivityController<YcReplyActivity> screen = Robolectric.buildActivity(YcReplyActivity.class, intent[0]).setup();
        YcReplyActivity reply = screen.get();
        send(textSheet(reply, reply.tvAddText).etContent, "同");
        narration(reply, "（点头）");
        send(textSheet(reply, reply.tvAddText).etContent, "同");
        // The lines are now 同, （点头）, 同. Editing child 2, the second of the two equal lines, must
        // change that one and not the first.
        send(textSheet(reply, reply.llMain.getChildAt(2).findViewById(R.id.rl)).etContent, "改");
        send(textSheet(reply, reply.tvAddText).etContent, "同");
        // A third 同 sits at index 3; deleting child 3 must remove that copy, leaving [同, （点头）, 改].
        click(reply.llMain.getChildAt(3).findViewById(R.id.iv_delete));
        List<String> lines = new ArrayList<>();
        for (CreateYcBean line : reply.createYcBeans) {
            lines.add(line.getContent());
        }
        assertEquals("[同, （点头）, 改]", lines.toString());
        assertEquals("改", Screens.texts(reply.llMain.getChildAt(2)).get(0));

        // Destroys the screen with a text sheet still open; the test expects teardown to complete
        // and the activity to report itself destroyed.
        textSheet(reply, reply.tvAddText);
        screen.pause().stop().destroy();
        assertTrue(reply.isDestroyed());
    }
}
