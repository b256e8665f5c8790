/*
 * Robolectric tests of the idol chooser: its tabs, the idols on each page, choosing an identity,
 * paging, and a refused choice. The helpers build on each other: titles waits for the pager
 * adapter and lists the tab texts, page turns the pager and waits for that fragment's
 * IdolInfoView, names reads the loaded idols, and choose taps a row's choose button and then an
 * identity in the dialog that opens. A new user goes from splash to this screen and on to the
 * idol's first-meet page. A user who already has idols opens the screen with the mine tab and
 * returns to main.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.IdolChooseFragment;
import com.ixrivex.forest.service.beans.IdolInfoBean;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.IdolChooseDialog;
import com.ixrivex.forest.view.IdolInfoView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdolChooseActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static String titles(IdolChooseActivity choose) {
        // The tab texts are read only after the pager adapter exists.
        Backend.waitFor(() -> choose.mAdapter != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < choose.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(choose.tabLayout.getTabAt(i).getText()));
        }
        return titles.toString();
    }

    /** Turns to page i and waits for its first idols. */
    static IdolInfoView page(IdolChooseActivity choose, int i) {
        choose.viewPager.setCurrentItem(i);
        IdolChooseFragment fragment = (IdolChooseFragment) choose.mFragments.get(i);
        // Fragments build their views lazily, so both the view and its adapter must exist before
        // mData can be read.
        Backend.waitFor(() -> fragment.mIdolInfoView != null && fragment.mIdolInfoView.mAdapter != null);
        return fragment.mIdolInfoView;
    }

    static String names(IdolInfoView view) {
        List<String> names = new ArrayList<>();
        for (IdolInfoBean idol : view.mData) {
            names.add(idol.getName());
        }
        return names.toString();
    }

    /** Taps "choose" on row i and then identity j of the dialog that opens. */
    static IdolChooseDialog choose(IdolInfoView view, int i, int j) {
        // getChildAt counts laid-out children, so i and j match data positions only while each
        // list is scrolled to the top.
        view.mRecyclerView.getChildAt(i).findViewById(R.id.view_choose).performClick();
        // Waiting until the dialog's list has more than j children makes sure identity j has been
        // laid out.
        Backend.waitFor(() -> view.idolChooseDialog != null && view.idolChooseDialog.recyclerView.getChildCount() > j);
        IdolChooseDialog dialog = view.idolChooseDialog;
        dialog.recyclerView.getChildAt(j).findViewById(R.id.rl).performClick();
        return dialog;
    }

    @Test
    public void choosingAnIdentityAddsTheIdolAndOpensTheFirstMeet() {
        SplashActivityTest.signInNewUser("idol-user");
        SplashActivityTest.launch();
        IdolChooseActivity choose = (IdolChooseActivity) Screens.next();
        assertEquals("[推荐, 歌手, 演员]", titles(choose));
        IdolInfoView recommended = page(choose, 0);
        assertEquals("[林星, 苏晴, 陈野, 白苒]", names(recommended));
        // Row 1 and identity 3 pick the second recommended idol with the fourth identity, which
        // the checks below see as idol id 2.
        IdolChooseDialog dialog = choose(recommended, 1, 3);
        assertEquals("选择苏晴的身份", dialog.tvTitle.getText().toString());

        IdolViewActivity meet = (IdolViewActivity) Screens.next();
        assertEquals("2", UserUtils.getIdolId());
        assertEquals("粉丝", UserUtils.getIdolIdentityName());
        Backend.waitFor(() -> meet.tvName.getText().length() > 0);
        assertEquals("苏晴", meet.tvName.getText().toString());
        // The number line counts the user as the second holder of this idol.
        assertEquals("你是第2位晴天", meet.tvNumber.getText().toString());
        meet.tvShare.performClick();
        assertTrue(meet.shareIdolDialog.isShowing());
        // The test waits until the share dialog has been laid out before it taps a share button.
        Backend.waitFor(() -> meet.shareIdolDialog.llMain.getWidth() > 0);
        meet.shareIdolDialog.llQQ1.performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabListsOwnIdolsAndChoosingOneAgainGoesToMain() {
        Backend.signIn("seed-token-1");
        // As IdolSettingActivity opens it to switch idols.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdolChooseActivity.class).putExtra("hasMine", true);
        IdolChooseActivity choose = (IdolChooseActivity) Screens.start(intent);
        assertEquals("[我的, 推荐, 歌手, 演员]", titles(choose));
        IdolInfoView mine = page(choose, 0);
        assertEquals("[林星]", names(mine));
        // Choosing identity 1 of an idol the user already has leads straight to MainActivity
        // rather than to the first-meet page.
        choose(mine, 0, 1);
        assertTrue(Screens.next() instanceof MainActivity);
        assertEquals("男友", UserUtils.getIdolIdentityName());
    }

    @Test
    public void categoryPageListsItsIdolsAndPagesOn() {
        SplashActivityTest.signInNewUser("page-user");
        IdolChooseActivity choose = (IdolChooseActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdolChooseActivity.class));
        titles(choose);
        IdolInfoView singers = page(choose, 1);
        assertEquals("[林星, 陈野]", names(singers));
        // The user pulls up once the first page has settled.
        Backend.waitFor(() -> singers.mSmartRefreshLayout.getState() == RefreshState.None);
        // Only two singers exist, so the load-more reply is empty. The page counter moves to 2, a
        // no-data toast shows, and the list keeps its two idols.
        singers.mSmartRefreshLayout.autoLoadMore();
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, singers.page);
        assertEquals("[林星, 陈野]", names(singers));
    }

    @Test
    public void refusedChoiceStaysWithTheServersMessage() {
        SplashActivityTest.signInNewUser("gone-user");
        IdolChooseActivity choose = (IdolChooseActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdolChooseActivity.class));
        titles(choose);
        IdolInfoView recommended = page(choose, 0);
        // The session ends before the choice reaches the server.
        UserUtils.logout();
        IdolChooseDialog dialog = choose(recommended, 0, 0);
        // The refused request shows the server's message as a toast, closes the dialog and starts
        // no screen.
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
