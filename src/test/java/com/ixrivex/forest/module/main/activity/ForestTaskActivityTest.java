/*
 * Robolectric tests of the daily task list that opens from the forest tab, with static helpers
 * that other tests reuse. openTasks taps the forest's task button and settles the list, types
 * reads each task's type code in order, tapTask scrolls to a task's row and taps its button, and
 * started pops the next activity start. One test walks every task through its dialog or screen and
 * checks the effects. The other feeds empty or wrong input and repeated video watches, and checks
 * that the water total gains only what was granted.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.ForestFragment;
import com.ixrivex.forest.module.main.fragment.ForestFragmentTest;
import com.ixrivex.forest.view.InviteCodeDialog;
import com.ixrivex.forest.view.WatchVideoDialog;
import com.ixrivex.forest.view.WeiboDialog;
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
public class ForestTaskActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Opens the daily tasks from the forest tab and waits until the list has come and settled. */
    static ForestTaskActivity openTasks(ForestFragment forest) {
        click(forest.ivSdrw);
        ForestTaskActivity tasks = (ForestTaskActivity) Screens.next();
        settle(tasks);
        return tasks;
    }

    static void settle(ForestTaskActivity tasks) {
        // The adapter is set once data has arrived, and state None means no refresh or load is
        // running, so the rows match mData.
        Backend.waitFor(() -> tasks.adapter != null && tasks.refreshLayout.getState() == RefreshState.None);
    }

    static List<String> types(ForestTaskActivity tasks) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < tasks.mData.size(); i++) {
            types.add(tasks.mData.get(i).getType());
        }
        return types;
    }

    /** Taps the button of the task of this type. */
    static void tapTask(ForestTaskActivity tasks, String type) {
        // The row is looked up by type code because the list shrinks as tasks are completed, which
        // shifts the positions.
        int row = types(tasks).indexOf(type);
        // A view holder exists only for a row on screen, so the row is scrolled into view and laid
        // out by idling the looper before it is tapped.
        tasks.mRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        click(tasks.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_add));
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachDailyTaskDoesWhatItSays() throws Exception {
        ForestFragment forest = ForestFragmentTest.openForest("seed-token-1");
        MainActivity main = (MainActivity) forest.getActivity();
        ForestTaskActivity tasks = openTasks(forest);
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", types(tasks).toString());
        assertEquals("[Ad]", Screens.texts(tasks.mExpressContainer).toString());
        // The adapter holds eight items, one more than the seven task rows.
        assertEquals(8, tasks.adapter.getItemCount());

        tapTask(tasks, "1");
        InviteCodeDialog code = tasks.inviteCodeDialog;
        assertEquals("填写邀请码领20水滴", code.tv.getText().toString());
        // A code other than the user's own (the second test shows the own code being refused) is
        // accepted, and task 1 is gone from the list after the reload.
        code.et.setText("F2");
        click(code.tvGet);
        Backend.waitFor(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(tasks);
        assertEquals("[2, 3, 4, 5, 6, 7]", types(tasks).toString());

        tapTask(tasks, "2");
        Backend.waitFor(() -> tasks.inviteDialog != null && tasks.inviteDialog.isShowing());
        assertEquals("F1", tasks.inviteDialog.tvCode.getText().toString());
        // The invite dialog shows the user's own code and an invite count of zero.
        assertEquals("0", tasks.inviteDialog.tvAlreadyInvite.getText().toString());

        tapTask(tasks, "6");
        WatchVideoDialog watch = tasks.watchVideoDialog;
        // At this point five watches remain for the day.
        assertEquals("观看视频水滴数+10 今日剩余观看次数：5", watch.tv.getText() + " " + watch.tvNumber.getText());
        click(watch.tvWatch);
        Backend.waitFor(() -> "水滴 +10".equals(ShadowToast.getTextOfLatestToast()));
        // 40 drops, 20 for the invite code, 10 for the video: the forest tab is refreshed by the event.
        Backend.waitFor(() -> "70/100".equals(forest.tvLeft.getText().toString()));

        tapTask(tasks, "7");
        WeiboDialog weibo = tasks.wbDialog;
        // The topic arrives from the backend after the dialog shows, so copying waits until it is
        // set.
        Backend.waitFor(() -> weibo.topic != null);
        assertEquals("#为爱豆种树# 我正在为林星种树，一起来吧！", weibo.tvContent.getText().toString());
        click(weibo.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the topic on the clipboard.
        assertEquals(weibo.topic, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        weibo.et.setText("https://weibo.example/p/1");
        click(weibo.tvCommit);
        Backend.waitFor(() -> !weibo.isShowing());
        assertEquals("超话链接上传成功", ShadowToast.getTextOfLatestToast());

        tapTask(tasks, "3");
        assertEquals(YcIdolMainActivity.class.getName(), started().getComponent().getClassName());
        // Task 3 opens the idol's mood screen and closes the task list.
        assertTrue(tasks.isFinishing());

        // MainActivity is singleTask, so Android hands the intent to the running instance.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Tasks 5 and 4 each start MainActivity. Robolectric does not route that intent to the
        // live instance, so the test hands it over with callActivityOnNewIntent. The pager is
        // first moved to page 1 in each round, so a return to page 0 shows the intent was handled.
        for (String type : new String[] {"5", "4"}) {
            // The release dialog is still absent at the start of each round. It shows up only
            // later, as the wait after the loop checks.
            assertEquals(null, main.homeScrollFragment.releaseDialog);
            main.mViewPager.setCurrentItem(1);
            ForestTaskActivity again = openTasks(forest);
            tapTask(again, type);
            Intent intent = started();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(again.isFinishing());
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
            assertEquals(0, main.mViewPager.getCurrentItem());
        }
        Backend.waitFor(() -> main.homeScrollFragment.releaseDialog != null && main.homeScrollFragment.releaseDialog.isShowing());
    }

    @Test
    public void emptyOrWrongInputsAreRefused() {
        ForestFragment forest = ForestFragmentTest.openForest("seed-token-1");
        ForestTaskActivity tasks = openTasks(forest);
        tapTask(tasks, "1");
        click(tasks.inviteCodeDialog.tvGet);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // An empty code is refused locally with a toast and the dialog closes, so each later try
        // taps task 1 again to reopen it.
        assertFalse(tasks.inviteCodeDialog.isShowing());
        tapTask(tasks, "1");
        tasks.inviteCodeDialog.et.setText("F1");
        click(tasks.inviteCodeDialog.tvGet);
        Backend.waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        tapTask(tasks, "1");
        tasks.inviteCodeDialog.et.setText("F9");
        click(tasks.inviteCodeDialog.tvGet);
        Backend.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        tapTask(tasks, "7");
        click(tasks.wbDialog.tvCommit);
        assertEquals("请粘贴超话链接", ShadowToast.getTextOfLatestToast());
        // An empty link keeps the dialog open. Text that is not a post link is refused by a later
        // check, and the close icon then dismisses the dialog.
        assertTrue(tasks.wbDialog.isShowing());
        tasks.wbDialog.et.setText("weibo");
        click(tasks.wbDialog.tvCommit);
        Backend.waitFor(() -> "请粘贴帖子链接".equals(ShadowToast.getTextOfLatestToast()));
        click(tasks.wbDialog.findViewById(R.id.iv_close));

        tapTask(tasks, "6");
        click(tasks.watchVideoDialog.tvWatch);
        Backend.waitFor(() -> "水滴 +10".equals(ShadowToast.getTextOfLatestToast()));
        tapTask(tasks, "6");
        click(tasks.watchVideoDialog.tvWatch);
        // A second watch right after the first is refused with a 15-second wait message, so only
        // one reward counts.
        assertEquals("观看频繁，请15秒后再观看", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        // 40 starting drops plus 10 for the one accepted video gives 50, since no invite code was
        // accepted in this test.
        assertEquals(50, ForestFragmentTest.home().getWaterNum());
    }
}
