/*
 * Tests the idol tab of the role-play hub against the test backend with a seed user signed in.
 * idolTab and replyTo are public helpers: one opens the hub and waits until the first page is
 * loaded and the refresh layout is idle, the other taps Reply on a laid-out row and returns the
 * reply screen. moodsOfUser2 adds moods of user 2 before the hub opens, so each test controls what
 * is waiting. The tests cover the header and paging, picture rows in a replied mood with the
 * full-screen viewer, and a user with nothing waiting.
 */
package com.ixrivex.forest.module.main.fragment;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivityTest;
import com.ixrivex.forest.module.main.activity.YcReplyActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YcIdolFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** Opens the role-play hub from home and waits until the idol tab has shown its first page. */
    public static YcIdolFragment idolTab() {
        YcIdolFragment idol = (YcIdolFragment) YcIdolMainActivityTest.open().fragments.get(0);
        // The state check makes the helper return only after the first load has settled, not while
        // it is still in progress.
        Backend.waitFor(() -> idol.mAdapter != null && idol.mSmartRefreshLayout.getState() == RefreshState.None);
        return idol;
    }

    /** Taps Reply on a row of the idol tab. */
    public static YcReplyActivity replyTo(YcIdolFragment idol, int row) {
        // getChildAt sees only laid-out rows, so row must be on screen.
        click(idol.mRecyclerView.getChildAt(row).findViewById(R.id.tv_reply));
        return (YcReplyActivity) Screens.next();
    }

    @Test
    public void idolTabShowsIdolRewardAndPagesTheWaitingMoods() throws Exception {
        // The 20 new moods join the one the seed already holds, so 21 are waiting: 20 fill the
        // first page and loading more adds the last one.
        YcIdolMainActivityTest.moodsOfUser2(20, Collections.emptyList());
        YcIdolFragment idol = idolTab();
        assertEquals("林星", idol.tvName1.getText().toString());
        // The reward name and idol icon arrive after the list, so the test waits for both before
        // reading them.
        Backend.waitFor(() -> idol.tvName2.getText().length() > 0 && idol.ivIconIdol.getDrawable() != null);
        assertEquals("星光", idol.tvName2.getText().toString());
        assertEquals(20, idol.mData.size());
        List<String> first = Screens.texts(idol.mRecyclerView.getChildAt(0));
        assertTrue(first.contains("阿晴"));
        assertTrue(first.contains("审核通过可获得10水滴"));
        idol.mSmartRefreshLayout.autoLoadMore();
        Backend.waitFor(() -> idol.mData.size() == 21 && idol.mSmartRefreshLayout.getState() == RefreshState.None);
        assertEquals("今天的舞台太好看了！", idol.mData.get(20).getRichText());
    }

    @Test
    public void repliedMoodShowsItsPicturesFullScreen() throws Exception {
        List<String> pictures = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Four pictures are used so that they spread over two picture rows.
            pictures.add("http://127.0.0.1:18080/files/p" + i + ".png");
        }
        YcIdolMainActivityTest.moodsOfUser2(1, pictures);
        YcIdolFragment idol = idolTab();
        YcReplyActivity reply = replyTo(idol, 0);
        click(reply.tvAddPb);
        Backend.waitFor(() -> reply.ycAddPbDialogFragment.etContent != null);
        reply.ycAddPbDialogFragment.etContent.setText("（看了看照片）");
        // The send action on the keyboard adds the text without a tap on a button; the commit tap
        // below then submits the reply.
        reply.ycAddPbDialogFragment.etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        click(reply.tvCommit);
        Backend.waitFor(() -> idol.mData.get(0).isShowInfo() && idol.mRecyclerView.getChildAt(0).findViewById(R.id.ll_photo2) != null);
        // A row bound again shows its pictures once.
        idol.mAdapter.notifyDataSetChanged();
        // The rebinding runs on the main looper, which must be idled before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout row1 = idol.mRecyclerView.getChildAt(0).findViewById(R.id.ll_photo1);
        LinearLayout row2 = idol.mRecyclerView.getChildAt(0).findViewById(R.id.ll_photo2);
        // With three pictures to a row, four pictures split into 3 and 1, so the fourth picture is
        // the only child of the second row.
        assertEquals(3, row1.getChildCount());
        assertEquals(1, row2.getChildCount());
        click(row2.getChildAt(0));
        PhotoViewActivity photo = (PhotoViewActivity) Screens.next();
        // The viewer opens on the tapped picture: index 3, shown as "4/4".
        assertEquals(3, photo.viewPager.getCurrentItem());
        assertEquals("4/4", photo.indicator.getText().toString());
        assertEquals(pictures.get(3), photo.pictureBeans.get(3).getLink());
    }

    @Test
    public void noMoodWaitingShowsNoList() {
        // This seed user has no moods waiting, which is switched in before the hub opens.
        Backend.signIn("seed-token-3");
        YcIdolFragment idol = (YcIdolFragment) YcIdolMainActivityTest.open().fragments.get(0);
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // With no data the list view is never set, so the field stays null.
        assertNull(idol.mRecyclerView);
    }
}
