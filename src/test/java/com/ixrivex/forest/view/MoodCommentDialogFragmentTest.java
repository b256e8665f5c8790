/*
 * Tests the role-play comment sheet of seed user 1's mood that seed user 2 answered, as opened
 * from the home list. setUp reads the role-play's relation id, which every seeding and server
 * check uses. open waits until the sheet holds the expected number of comments and its reaction
 * views are bound. The tests cover an emoji comment, a reply, a like, a report, empty text refused
 * by the server, paging by twenty, four independent reaction counters, and sheets closed when
 * MainActivity is recreated.
 */
package com.ixrivex.forest.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoodCommentDialogFragmentTest {

    /**
     * Relation id of the role-play reply; comments and reactions are stored under it.
     */
    private String yc;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // seed user 1's mood that seed user 2 answered in role-play
        yc = Comments.mood("考试没考好").getReply().getYucRelationId();
    }

    /** The comment button of the mood on the home tab opens its sheet, once the comments are in. */
    private MoodCommentDialogFragment open(int comments) {
        MoodView mood = Comments.moodView(Comments.home(), "考试没考好");
        mood.findViewById(R.id.ll_comment).performClick();
        MoodCommentDialogFragment sheet = mood.commentDialogFragment;
        // tvXk being non-null means the sheet's view is bound, so counts can be read right after
        // this.
        Backend.waitFor(() -> sheet.mData.size() == comments && sheet.tvXk != null);
        return sheet;
    }

    @Test
    public void commentSheetOfAMoodWithARolePlay() {
        Comments.commentAsOther(yc, "yuc", 1);
        Comments.reactAsOther(yc, "like");
        MoodCommentDialogFragment sheet = open(1);
        // The sheet's writer is the user who wrote the role-play reply, here seed user 2.
        assertEquals("阿晴", sheet.tvWriter.getText().toString());
        assertEquals("语C评论 1", sheet.tvCommentCount.getText().toString());
        // The other user's reaction was seeded before opening, so the sheet shows 1 before any
        // tap.
        Backend.waitFor(() -> "1".equals(sheet.tvLike.getText().toString()));

        sheet.llXh.performClick();
        // llXh is the control counted in tvLike; the signed-in user's tap takes it from 1 to 2.
        Backend.waitFor(() -> "2".equals(sheet.tvLike.getText().toString()));

        sheet.llBottom.performClick();
        AddCommentDialogFragment writer = Comments.writer(() -> sheet.addCommentDialogFragment);
        writer.ivEmoji.performClick();
        // The writer's first page of emojis; its list fills in after the panel opens, hence the
        // wait.
        EmotionsFragment emoji = (EmotionsFragment) writer.fragments.get(0);
        Backend.waitFor(() -> emoji.rvEmoji != null && emoji.rvEmoji.getChildCount() > 0);
        emoji.rvEmoji.getChildAt(0).performClick();
        Comments.send(writer, "加油");
        Backend.waitFor(() -> sheet.mData.size() == 2);
        // A tapped emoji is inserted as its display name, so the sent text is that name followed
        // by the typed words.
        assertEquals(emoji.emotionNameShow.get(0) + "加油", sheet.mData.get(0).getContent());

        // Rows sit one position after their mData index, so row 2 is mData[1], which is the other
        // user's comment after the new one at index 0.
        Comments.row(sheet.recycleView, 2).findViewById(R.id.iv_comment).performClick();
        AddCommentDialogFragment reply = Comments.writer(() -> sheet.addCommentDialogFragment == writer ? null : sheet.addCommentDialogFragment);
        // A reply opens with the author's name as a prefix already typed into the field.
        assertEquals("回复 阿晴:", reply.etContent.getText().toString());
        Comments.send(reply, "谢谢");
        Backend.waitFor(() -> sheet.mData.size() == 3);
        assertEquals("谢谢", sheet.mData.get(0).getContent());
        // The new reply is first, quoting the comment it answers.
        assertEquals("评论0", sheet.mData.get(0).getQuoteContent());

        // After the reply, row 3 is mData[2], the other user's comment. The server's list, newest
        // first, holds it at index 2 too.
        Comments.row(sheet.recycleView, 3).findViewById(R.id.ll_dz).performClick();
        Backend.waitFor(() -> sheet.mData.get(2).isMyLike());
        View row = Comments.row(sheet.recycleView, 3);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_dz)).getText().toString());
        assertEquals(1, Comments.stored(yc).get(2).getLikeNum());

        // A long press on a row opens the report dialog.
        row.performLongClick();
        ((ReportDialog) ShadowDialog.getLatestDialog()).tvReport.performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCommentsAreSentAndRefusedByTheServer() {
        Comments.commentAsOther(yc, "yuc", 1);
        MoodCommentDialogFragment sheet = open(1);
        sheet.llBottom.performClick();
        // Whitespace is not refused by the app: it is sent, and the refusal toast comes from the
        // server.
        Comments.send(Comments.writer(() -> sheet.addCommentDialogFragment), "  ");
        Backend.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next wait cannot pass on the toast that is already shown.
        ShadowToast.reset();
        // a reply left at its "回复 阿晴:" prefix is sent empty too
        AddCommentDialogFragment first = sheet.addCommentDialogFragment;
        Comments.row(sheet.recycleView, 1).findViewById(R.id.iv_comment).performClick();
        Comments.send(Comments.writer(() -> sheet.addCommentDialogFragment == first ? null : sheet.addCommentDialogFragment), "");
        Backend.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seeded comment is stored, so neither empty send reached the list.
        assertEquals(1, Comments.stored(yc).size());
    }

    @Test
    public void commentsComeInPagesOfTwenty() {
        Comments.commentAsOther(yc, "yuc", 21);
        // Of 21 comments, the first load shows only the 20 newest.
        MoodCommentDialogFragment sheet = open(20);
        assertEquals("语C评论 21", sheet.tvCommentCount.getText().toString());
        Comments.pullUp(sheet.refreshLayout, sheet.recycleView);
        Backend.waitFor(() -> sheet.mData.size() == 21);
        // The oldest comment, seeded first, ends up last at index 20 after the second page.
        assertEquals("评论0", sheet.mData.get(20).getContent());
        // a page past the end leaves the list as it is
        Comments.pullUp(sheet.refreshLayout, sheet.recycleView);
        // page reaching 3 shows that the empty third page was requested and the load has ended.
        Backend.waitFor(() -> sheet.page == 3 && !sheet.refreshLayout.isLoading());
        assertEquals(21, sheet.mData.size());
    }

    @Test
    public void eachReactionCountsOnItsOwnAndStays() {
        // another fan reacts first, so the sheet is seen to show the server's counts before the taps
        Comments.reactAsOther(yc, "laughCry");
        MoodCommentDialogFragment sheet = open(0);
        Backend.waitFor(() -> "1".equals(sheet.tvXk.getText().toString()));
        // One tap on llXk, two on llOop and three on llDislike, each waiting for its own success
        // toast. Each tap adds one rather than toggling.
        for (View reaction : new View[] {sheet.llXk, sheet.llOop, sheet.llOop, sheet.llDislike, sheet.llDislike, sheet.llDislike}) {
            // Cleared before each tap so the wait sees that tap's toast, not the previous one.
            ShadowToast.reset();
            reaction.performClick();
            Backend.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // xk is the seeded 1 plus one tap; like stays 0; oop counts two taps and dislike three.
        assertEquals("[2, 0, 2, 3]", counts(sheet));
        sheet.dismiss();
        MoodCommentDialogFragment again = open(0);
        // A freshly opened sheet reads the same counts back, so they were stored on the server.
        Backend.waitFor(() -> "[2, 0, 2, 3]".equals(counts(again)));
    }

    private static String counts(MoodCommentDialogFragment sheet) {
        // Order of the string: xk, like, oop, dislike.
        return Arrays.asList(sheet.tvXk.getText(), sheet.tvLike.getText(), sheet.tvOop.getText(), sheet.tvDislike.getText()).toString();
    }

    /** Both comment sheets of the home list, the role-play one and the idol one, outlive no re-created screen. */
    @Test
    public void openSheetsCloseWhenTheScreenIsRecreatedAndOpenAgain() {
        String idolMood = "今天也在为林星打卡";
        Backend.signIn("seed-token-1");
        // Built through a controller, unlike Comments.home, so the test can call recreate on it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Comments.moodView(main.get(), "考试没考好").findViewById(R.id.ll_comment).performClick();
        Comments.moodView(main.get(), idolMood).findViewById(R.id.ll_comment).performClick();
        main.recreate();
        FragmentManager sheets = main.get().getSupportFragmentManager();
        // After recreation neither sheet is left under its fragment tag; the wait covers their
        // removal after the new screen starts.
        Backend.waitFor(() -> sheets.findFragmentByTag("MoodCommentDialogFragment") == null
                && sheets.findFragmentByTag("IdolMoodCommentDialogFragment") == null);
        MoodView mood = Comments.moodView(main.get(), "考试没考好");
        mood.findViewById(R.id.ll_comment).performClick();
        // Tapping again on the new screen's rows opens a working sheet that loads the writer's
        // name.
        Backend.waitFor(() -> mood.commentDialogFragment.tvWriter != null
                && "阿晴".equals(mood.commentDialogFragment.tvWriter.getText().toString()));
        MoodView idol = Comments.moodView(main.get(), idolMood);
        idol.findViewById(R.id.ll_comment).performClick();
        Backend.waitFor(() -> idol.moodCommentDialogFragment.getDialog() != null
                && idol.moodCommentDialogFragment.getDialog().isShowing());
    }
}
