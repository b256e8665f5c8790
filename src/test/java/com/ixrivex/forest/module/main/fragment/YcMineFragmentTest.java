/*
 * Tests the role-play tab of the hub, reached from the mine tab's first row, against the test
 * backend. rolePlays seeds waiting moods and has user 1 role-play each of them, with the oldest
 * given a refused line. mineTab opens the hub on its second page and waits for the list. comments
 * opens a row's comment sheet. The tests check the like and comment totals, paging, the pass and
 * refusal labels, and that a comment posted from the sheet reloads the list.
 */
package com.ixrivex.forest.module.main.fragment;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivityTest;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CreateYcBean;
import com.ixrivex.forest.service.beans.GlobalMoodBean;
import com.ixrivex.forest.view.AddCommentDialogFragment;
import com.ixrivex.forest.view.MoodCommentDialogFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YcMineFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /**
     * User 1 role-plays each of n waiting moods (the seed's and n - 1 new ones of user 2), the
     * oldest with a refused word; answers the newest role-play's id.
     */
    private static String rolePlays(int n) throws Exception {
        YcIdolMainActivityTest.moodsOfUser2(n - 1, Collections.emptyList());
        ServiceManager service = new ServiceManager(RuntimeEnvironment.getApplication());
        Map<String, Object> page = new HashMap<>();
        page.put("pageNumber", 1);
        page.put("pageSize", n);
        // The page size equals n, so a single request returns every waiting mood.
        List<GlobalMoodBean> moods = service.globalMoods(page).blockingFirst().getData().getContent();
        String id = null;
        // The loop runs from the last index down to 0. With n = 21, index 20 gets "违禁的台词" and
        // index 0, "台词0", is created last, so its relation id is the one returned.
        for (int i = moods.size() - 1; i >= 0; i--) {
            CreateYcBean line = new CreateYcBean();
            // Each role-play holds one line of type 2.
            line.setType(2);
            line.setContent(i == moods.size() - 1 ? "违禁的台词" : "台词" + i);
            CreateYcBeans yc = new CreateYcBeans();
            yc.setMoodId(moods.get(i).getId());
            yc.setContents(Collections.singletonList(line));
            id = Backend.signed(yc, service::createMyYc2).getData().getRelationId();
        }
        return id;
    }

    /** Mine tab, row "我的语C": the role-play hub on its second tab, list loaded. */
    private static YcMineFragment mineTab() {
        MainActivity main = YcIdolMainActivityTest.launch();
        click(main.linMine);
        // The first row of the mine tab's list is the one that opens the hub.
        click(((ViewGroup) ((MineFragment) main.fragments.get(2)).llMain.getChildAt(0)).getChildAt(0));
        YcIdolMainActivity yc = (YcIdolMainActivity) Screens.next();
        // The hub must open on page 1, which holds this tab.
        assertEquals(1, yc.viewpager.getCurrentItem());
        YcMineFragment mine = (YcMineFragment) yc.fragments.get(1);
        Backend.waitFor(() -> mine.mAdapter != null && mine.mSmartRefreshLayout.getState() == RefreshState.None);
        return mine;
    }

    /** Taps the comment button under a row. */
    private static MoodCommentDialogFragment comments(YcMineFragment mine, int row) {
        // The row's ll_comment holds a child that contains another ll_comment, and that inner one
        // takes the tap.
        View bar = ((ViewGroup) mine.mRecyclerView.getChildAt(row).findViewById(R.id.ll_comment)).getChildAt(0);
        click(bar.findViewById(R.id.ll_comment));
        return mine.commentDialogFragment;
    }

    @Test
    public void mineTabShowsTotalsPagedRolePlaysAndTheirComments() throws Exception {
        String newest = rolePlays(21);
        // The reply and the like are made as user 2 on the newest role-play, then the test signs
        // in again as user 1 to view them.
        Backend.signIn("seed-token-2");
        ServiceManager service = new ServiceManager(RuntimeEnvironment.getApplication());
        for (String text : new String[]{"好甜", "再来一段"}) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", text);
            map.put("relationId", newest);
            map.put("replyType", "yuc");
            assertTrue(service.ycCreateReply(map).blockingFirst().isSuccess());
        }
        Map<String, Object> like = new HashMap<>();
        like.put("relationId", newest);
        like.put("type", "like");
        assertTrue(service.ycQuickReply(like).blockingFirst().isSuccess());
        Backend.signIn("seed-token-1");

        YcMineFragment mine = mineTab();
        // The totals load separately from the list, so the test waits for the like count of 1
        // before it checks the 2 comments.
        Backend.waitFor(() -> "1".equals(mine.tvDz.getText().toString()));
        assertEquals("2", mine.tvPl.getText().toString());
        // Twenty-one role-plays exist, so the first page holds 20 and loading more adds the 21st.
        assertEquals(20, mine.mData.size());
        List<String> first = Screens.texts(mine.mRecyclerView.getChildAt(0));
        assertTrue(first.contains("台词0"));
        assertTrue(first.contains("通过"));
        mine.mSmartRefreshLayout.autoLoadMore();
        Backend.waitFor(() -> mine.mData.size() == 21 && mine.mSmartRefreshLayout.getState() == RefreshState.None);
        mine.mRecyclerView.scrollToPosition(20);
        // scrollToPosition lays the row out later, so the test waits for its view holder before
        // reading it.
        Backend.waitFor(() -> mine.mRecyclerView.findViewHolderForAdapterPosition(20) != null);
        assertTrue(Screens.texts(mine.mRecyclerView.findViewHolderForAdapterPosition(20).itemView).contains("拒绝：内容包含敏感词"));
        // Row 0 is scrolled back into view because comments reaches it through getChildAt.
        mine.mRecyclerView.scrollToPosition(0);
        Backend.waitFor(() -> mine.mRecyclerView.findViewHolderForAdapterPosition(0) != null);

        MoodCommentDialogFragment sheet = comments(mine, 0);
        Backend.waitFor(() -> sheet.mData.size() == 2);
        // The newer comment comes first in the sheet.
        assertEquals("再来一段", sheet.mData.get(0).getContent());
        assertTrue(Screens.texts(sheet.view).contains("再来一段"));
    }

    @Test
    public void commentFromTheSheetReloadsMyRolePlays() throws Exception {
        rolePlays(2);
        YcMineFragment mine = mineTab();
        // rolePlays(2) creates two role-plays, neither with a reply yet.
        assertEquals(0, mine.mData.get(0).getReplyNum());
        MoodCommentDialogFragment sheet = comments(mine, 0);
        Backend.waitFor(() -> sheet.view != null);
        // Tapping the sheet's bottom bar opens the add-comment dialog.
        click(sheet.view.findViewById(R.id.ll_bottom));
        AddCommentDialogFragment add = sheet.addCommentDialogFragment;
        Backend.waitFor(() -> add.etContent != null);
        add.etContent.setText("自己评论一下");
        click(add.ivRelease);
        // After the comment the tab reloads its list: it keeps two items, and the first now counts
        // one reply.
        Backend.waitFor(() -> mine.mData.size() == 2 && mine.mData.get(0).getReplyNum() == 1);
    }
}
