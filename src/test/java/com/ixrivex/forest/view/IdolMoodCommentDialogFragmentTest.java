/*
 * Exercises the comment sheet that a home-list mood without a role-play opens, as seed user 1
 * against the test backend. Seed comments come through Comments helpers before the home screen
 * starts, so the sheet loads them on its first fetch. The first test writes a comment, replies to
 * a row and likes one, then checks the list, the server's copy and the count on the home row. The
 * second shows that the list view exists only once a first comment is there.
 */
package com.ixrivex.forest.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.service.beans.CommentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdolMoodCommentDialogFragmentTest {

    /**
     * Text of the seed mood; both the home row and the server's copy are found by it.
     */
    private static final String TEXT = "今天也在为林星打卡";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void idolCommentSheetOfAMoodWithoutRolePlay() {
        String mood = Comments.mood(TEXT).getId();
        // Seeded before the home screen starts, so the sheet's first load already holds one
        // comment.
        Comments.commentAsOther(mood, "post", 1);
        Activity main = Comments.home();
        MoodView row = Comments.moodView(main, TEXT);
        row.findViewById(R.id.ll_comment).performClick();
        IdolMoodCommentDialogFragment sheet = row.moodCommentDialogFragment;
        Backend.waitFor(() -> sheet.mData.size() == 1);
        assertEquals("爱豆动态评论 1", sheet.tvCommentCount2.getText().toString());

        sheet.getDialog().findViewById(R.id.ll_bottom).performClick();
        Comments.send(Comments.writer(() -> sheet.addCommentDialogFragment), "打卡+1");
        Backend.waitFor(() -> sheet.mData.size() == 2);
        // Holding the first writer lets the supplier below return null until the sheet replaces
        // it. Without this, the reply text could go to the old dialog.
        AddCommentDialogFragment first = sheet.addCommentDialogFragment;
        // The list is newest first, so after one new comment row 1 is the other user's comment,
        // which the reply then quotes.
        Comments.row(sheet.mRecyclerView, 1).findViewById(R.id.iv_comment).performClick();
        Comments.send(Comments.writer(() -> sheet.addCommentDialogFragment == first ? null : sheet.addCommentDialogFragment), "一起");
        Backend.waitFor(() -> sheet.mData.size() == 3);
        // After the reply, row 2 is that same first comment; the server's list, also newest first,
        // reads it at index 2.
        Comments.row(sheet.mRecyclerView, 2).findViewById(R.id.ll_dz).performClick();
        Backend.waitFor(() -> sheet.mData.get(2).isMyLike());
        assertEquals("1", ((TextView) Comments.row(sheet.mRecyclerView, 2).findViewById(R.id.tv_dz)).getText().toString());

        // the server holds them on the mood, as replyType "post"
        CommentBean reply = Comments.stored(mood).get(0);
        assertEquals("一起", reply.getContent());
        assertEquals("评论0", reply.getQuoteContent());
        assertEquals(1, Comments.stored(mood).get(2).getLikeNum());
        // closing the sheet refreshes the home list's count
        sheet.dismiss();
        Backend.waitFor(() -> "3".equals(((TextView) Comments.moodView(main, TEXT).findViewById(R.id.tv_comment)).getText().toString()));
    }

    @Test
    public void withoutCommentsThereIsNoListUntilTheFirst() {
        // No comment is seeded here, so the sheet opens with a count of 0.
        MoodView row = Comments.moodView(Comments.home(), TEXT);
        row.findViewById(R.id.ll_comment).performClick();
        IdolMoodCommentDialogFragment sheet = row.moodCommentDialogFragment;
        Backend.waitFor(() -> "爱豆动态评论 0".equals(sheet.tvCommentCount2.getText().toString()));
        // With no comments the sheet leaves its RecyclerView unset; it appears only after the
        // first comment is sent.
        assertNull(sheet.mRecyclerView);
        sheet.getDialog().findViewById(R.id.ll_bottom).performClick();
        Comments.send(Comments.writer(() -> sheet.addCommentDialogFragment), "第一条");
        Backend.waitFor(() -> sheet.mRecyclerView != null && sheet.mData.size() == 1);
        assertTrue(Screens.texts(Comments.row(sheet.mRecyclerView, 0)).contains("第一条"));
    }
}
