/*
 * Tests NewYcDetailsActivity, the detail screen of a role-play reply: its content rows, mood tag,
 * tread count, comments, likes, reporting, paging and replies. details() waits until the adapter
 * exists, the comment list has the expected size and llMain holds four children, and only then are
 * checks made. open() starts the screen directly with a ycId extra. The Comments helper looks up
 * seed data and acts as another user, so the counts the screen shows can be compared with changes
 * made elsewhere.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.view.AddCommentDialogFragment;
import com.ixrivex.forest.view.Comments;
import com.ixrivex.forest.view.ReplyViewType1;
import com.ixrivex.forest.view.ReplyViewType2;
import com.ixrivex.forest.view.ReplyViewType3;
import com.ixrivex.forest.view.ReportDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewYcDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The detail screen of the role-play, once its header and first page are in. */
    private static NewYcDetailsActivity details(Activity details, int comments) {
        NewYcDetailsActivity screen = (NewYcDetailsActivity) details;
        // Waiting on both conditions keeps checks from running before the header and the first
        // comment page are both in.
        Backend.waitFor(() -> screen.mAdapter != null && screen.mData.size() == comments && screen.llMain.getChildCount() == 4);
        return screen;
    }

    /** Starts the screen with the intent NewYcDetailsActivity.start builds. */
    private static Activity open(String ycId) {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewYcDetailsActivity.class).putExtra("ycId", ycId));
    }

    @Test
    public void rolePlayDetailsFromAMessage() {
        // another fan's tread first, so the screen is seen to show the server's counts before the tap
        Comments.reactAsOther(Comments.mood("考试没考好").getReply().getYucRelationId(), "tread");
        // Comments.home() starts the home screen as the seeded user, and its message entry is used
        // to reach the role-play.
        Activity main = Comments.home();
        main.findViewById(R.id.ll_message).performClick();
        MessageActivity messages = (MessageActivity) Screens.next();
        Backend.waitFor(() -> messages.mRecyclerView != null);
        // seed user 2's role-play on user 1's mood "考试没考好": narration, text and a picture
        Comments.row(messages.mRecyclerView, 0).performClick();
        NewYcDetailsActivity screen = details(Screens.next(), 0);
        // Content rows follow the content order: ReplyViewType3, then ReplyViewType1, then
        // ReplyViewType2, whose photo path is checked by suffix only.
        assertTrue(screen.llMain.getChildAt(0) instanceof ReplyViewType3);
        assertEquals("[（摸摸你的头）]", Screens.texts(screen.llMain.getChildAt(0)).toString());
        assertTrue(screen.llMain.getChildAt(1) instanceof ReplyViewType1);
        assertEquals("[别难过，下次一定行]", Screens.texts(screen.llMain.getChildAt(1)).toString());
        assertTrue(((ReplyViewType2) screen.llMain.getChildAt(2)).photo.endsWith("/files/sticker1.png"));
        assertEquals("难过", screen.tvMoodType.getText().toString());
        // The other fan's tread makes the count 1 before any tap here, and this user's tap below
        // raises it to 2.
        Backend.waitFor(() -> "1".equals(screen.tvDislike.getText().toString()));

        screen.llDislike.performClick();
        Backend.waitFor(() -> "2".equals(screen.tvDislike.getText().toString()));
        screen.rlBottom.performClick();
        // The bottom bar opens the comment writer. Once the comment is sent, the list holds one
        // comment and the header count reads 1.
        Comments.send(Comments.writer(() -> screen.addCommentDialogFragment), "好温柔");
        Backend.waitFor(() -> screen.mData.size() == 1);
        assertEquals("语C评论 1", screen.tvCommentCount.getText().toString());
        // Comment i sits at recycleView row i + 1, the same offset the loops below use.
        Comments.row(screen.recycleView, 1).findViewById(R.id.ll_dz).performClick();
        Backend.waitFor(() -> screen.mData.get(0).isMyLike());
        View row = Comments.row(screen.recycleView, 1);
        // The row shows the author nickname, the content, the relative time and the like count
        // after this user's like.
        assertEquals("[小林, 好温柔, 刚刚, 1]", Screens.texts(row).toString());
        // A long press on a comment opens ReportDialog, and reporting is expected to end in the
        // 举报成功 toast.
        row.performLongClick();
        ((ReportDialog) ShadowDialog.getLatestDialog()).tvReport.performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Likes tapped on two comments before either answer mark both.
        for (String text : new String[]{"再看看", "还有我"}) {
            // Each comment is sent only after the previous one has shown up, so the list grows to
            // three in order.
            int before = screen.mData.size();
            screen.rlBottom.performClick();
            Comments.send(Comments.writer(() -> screen.addCommentDialogFragment), text);
            Backend.waitFor(() -> screen.mData.size() == before + 1);
        }
        // Only comments not yet liked are collected, so every tap below sends a like. All taps go
        // out before any answer comes back.
        List<View> likes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!screen.mData.get(i).isMyLike()) {
                likes.add(Comments.row(screen.recycleView, i + 1).findViewById(R.id.ll_dz));
            }
        }
        for (View like : likes) {
            like.performClick();
        }
        Backend.waitFor(() -> screen.mData.stream().allMatch(CommentBean::isMyLike));
    }

    @Test
    public void commentsComeInPagesAndTakeReplies() {
        // The other user adds 21 comments to the role-play on that mood, one more than the first
        // page's 20.
        String yc = Comments.mood("考试没考好").getReply().getYucRelationId();
        Comments.commentAsOther(yc, "yuc", 21);
        NewYcDetailsActivity screen = details(open(yc), 20);
        assertEquals("语C评论 21", screen.tvCommentCount.getText().toString());
        // Pulling up loads page 2, which holds the 21st comment.
        Comments.pullUp(screen.refreshLayout, screen.recycleView);
        Backend.waitFor(() -> screen.mData.size() == 21);

        // Replying from a comment's icon pre-fills the writer with 回复 and that comment's author.
        Comments.row(screen.recycleView, 1).findViewById(R.id.iv_comment).performClick();
        AddCommentDialogFragment reply = Comments.writer(() -> screen.addCommentDialogFragment);
        assertEquals("回复 阿晴:", reply.etContent.getText().toString());
        Comments.send(reply, "谢谢");
        // the list starts again from page 1, the reply on top
        Backend.waitFor(() -> screen.mData.size() == 20 && "谢谢".equals(screen.mData.get(0).getContent()));
        // Row 1 held the comment 评论20, so the server stores the reply first with that comment as
        // its quote.
        assertEquals("评论20", Comments.stored(yc).get(0).getQuoteContent());
    }

    @Test
    public void aMissingRolePlayShowsTheServersMessage() {
        Backend.signIn("seed-token-1");
        // No role-play has id 0, so the server's error text is shown as a toast.
        open("0");
        Backend.waitFor(() -> "语C不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

