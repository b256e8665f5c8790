/*
 * Checks the unread badge on the home tab and MessageActivity as seen by the seeded user with
 * token seed-token-1. setUp signs in as seed-token-2, posts a role-play answer to a global mood
 * and comments on it, then signs back in as seed-token-1 so those arrive as incoming messages.
 * unread() asks the server for the unread count, which lets the test see that opening the list
 * marks the messages read. A user with no messages gets a toast instead of rows.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.NewHomeFragment;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CreateYcBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private String ycId;

    /**
     * 阿晴 answers 小林's mood in the idol's role, then comments on that role-play 20 times: 21
     * messages for 小林.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-2");
        ServiceManager service = new ServiceManager(RuntimeEnvironment.getApplication());
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 20);
        CreateYcBean line = new CreateYcBean();
        line.setType(2);
        line.setContent("晚安呀");
        CreateYcBeans yc = new CreateYcBeans();
        // The role-play answers the first mood on the first page of global moods, with one content
        // line of type 2.
        yc.setMoodId(service.globalMoods(map).blockingFirst().getData().getContent().get(0).id);
        yc.setContents(Collections.singletonList(line));
        // The relationId in the response identifies the new role-play. Each comment below is tied
        // to it with replyType yuc.
        ycId = Backend.signed(yc, service::createMyYc2).getData().relationId;
        for (int i = 1; i <= 20; i++) {
            map = new HashMap<>();
            map.put("relationId", ycId);
            map.put("content", "评论" + i);
            map.put("replyType", "yuc");
            service.ycCreateReply(map).blockingFirst();
        }
        // Switching back comes last, so everything above is authored by the other user.
        Backend.signIn("seed-token-1");
    }

    private static int unread() {
        // Sends an empty map and blocks for the first response's count.
        return new ServiceManager(RuntimeEnvironment.getApplication()).getUnReadMessage(new HashMap<>()).blockingFirst().getData();
    }

    @Test
    public void badgeCountsUnreadAndMessagesAreReadPagedAndOpenTheRolePlay() {
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        Backend.waitFor(() -> home.viewMsg.getVisibility() == View.VISIBLE);
        // The badge reads 22 before the list is opened, and tapping the message entry hides it at
        // once.
        assertEquals("22", home.tvMsgNumber.getText().toString());
        click(home.llMessage);
        assertEquals(View.GONE, home.viewMsg.getVisibility());
        MessageActivity messages = (MessageActivity) Screens.next();
        // The first page holds 20 items. The wait also needs the refresh layout to be idle and the
        // server's unread count to reach 0.
        Backend.waitFor(() -> messages.mAdapter != null && messages.mAdapter.getItemCount() == 20
                && messages.mSmartRefreshLayout.getState() == RefreshState.None && unread() == 0);
        // Loading more fetches the next page and brings the list to 22. Item 20 carries the
        // role-play's own line.
        messages.mSmartRefreshLayout.autoLoadMore();
        Backend.waitFor(() -> messages.mAdapter.getItemCount() == 22);
        assertEquals("晚安呀", messages.mData.get(20).getContent());
        // Tapping the first row opens NewYcDetailsActivity for the role-play created in setUp,
        // which then shows its content line.
        click(messages.mRecyclerView.getChildAt(0).findViewById(R.id.rl_main));
        NewYcDetailsActivity details = (NewYcDetailsActivity) Screens.next();
        assertEquals(ycId, details.ycId);
        Backend.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("晚安呀"));
    }

    @Test
    public void noMessagesSaysSo() throws Exception {
        // seed-token-3 is expected to have no messages, so opening the list ends in the 暂无数据
        // toast.
        Backend.signIn("seed-token-3");
        click(MainActivityTest.open().homeScrollFragment.llMessage);
        Screens.next();
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
