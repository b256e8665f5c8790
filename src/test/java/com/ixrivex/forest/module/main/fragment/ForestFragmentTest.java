/*
 * Tests ForestFragment, the forest tab of MainActivity, against the backend. It covers the tree
 * and counters shown, the audit switch, the prize wheel and the dialogs its prizes open, stealing
 * and giving water, the tree certificate, extra draws from videos, web links, the invite dialog
 * and the free-draw countdown. openForest is the shared entry point: it signs in a seed token,
 * starts from SplashActivity and waits for the wheel and video count to load. draw, drawUntil and
 * tapUser work the wheel and the prize dialogs. home and stealFromYecao read and change server
 * state through ServiceManager directly.
 */
package com.ixrivex.forest.module.main.fragment;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.IdolMainActivityTest;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.SplashActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ForestHomeBean;
import com.ixrivex.forest.view.BottomShareDialog;
import com.ixrivex.forest.view.CertificateDialog;
import com.ixrivex.forest.view.ForestTipDialog;
import com.ixrivex.forest.view.PlantFinishDialog;
import com.ixrivex.forest.view.StealWaterDialog;
import com.ixrivex.forest.view.WatchVideoDialog;
import com.ixrivex.forest.view.WaterDialog;
import com.ixrivex.forest.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ForestFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Starts the app from the launcher as the signed-in seed user and opens the forest tab. */
    public static ForestFragment openForest(String token) {
        Backend.signIn(token);
        Screens.start(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        MainActivity main = (MainActivity) Screens.next();
        click(main.findViewById(R.id.lin_forest));
        ForestFragment forest = main.forestFragment;
        // Waits for rotaView to exist and videoLeftTime to be positive before returning, since the
        // tests read both.
        Backend.waitFor(() -> forest.rotaView != null && forest.videoLeftTime > 0);
        return forest;
    }


    /** Taps the wheel's go button and lets the five-second spin finish. */
    static void draw(ForestFragment forest) {
        forest.ivGo.performClick();
        // Idling six seconds on the main looper's clock covers the five-second spin with a second
        // to spare, so the prize's toast or dialog is out when this returns.
        Backend.waitFor(() -> forest.ivGo.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** Draws until a prize opens a dialog of this type. */
    static <T extends Dialog> T drawUntil(ForestFragment forest, Class<T> type) {
        // Stops after 30 draws even if no such dialog shows. The cast then applies to whatever
        // dialog came last: it throws ClassCastException for another type and returns null if no
        // dialog was shown.
        for (int i = 0; i < 30 && !(type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()); i++) {
            draw(forest);
        }
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Taps the user at this place of a steal or water dialog's grid. */
    static void tapUser(Dialog dialog, int position) {
        RecyclerView grid = dialog.findViewById(R.id.recyclerView);
        // Waits until the grid has more children than position, so getChildAt does not return
        // null.
        Backend.waitFor(() -> grid.getChildCount() > position);
        click(grid.getChildAt(position));
    }

    /** The signed-in user's forest as the server now holds it. */
    public static ForestHomeBean home() {
        // Reads as whichever user is signed in at the time of the call, so after a switch to
        // another token it returns that user's forest.
        return new ServiceManager(RuntimeEnvironment.getApplication()).getForestHome(new HashMap<>()).blockingFirst().getData();
    }

    /** Seed user 1 (小林) draws through the app's calls until the thief comes, then steals from 野草. */
    public static void stealFromYecao() {
        Backend.signIn("seed-token-1");
        ServiceManager service = new ServiceManager(RuntimeEnvironment.getApplication());
        // The loop body is empty. Each check calls getForestPrize once, so the loop draws until
        // the prize id is "2" or 30 draws are spent.
        for (int i = 0; i < 30 && !"2".equals(service.getForestPrize(new HashMap<>()).blockingFirst().getData().getId()); i++) {
        }
        Map<String, Object> map = new HashMap<>();
        // changeWaters must answer with result "1" for this id and type, or the helper fails.
        map.put("id", "3");
        map.put("type", "2");
        assertEquals("1", service.changeWaters(map).blockingFirst().getData().getResult());
    }

    /** The URL and title of each screen started since the last call. */
    static List<String> startedPages() {
        List<String> pages = new ArrayList<>();
        Intent next;
        // Robolectric returns the most recently started intent first, so adding each at index 0
        // leaves the list in start order. Draining also empties the log, so a second call sees
        // only later starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.hasExtra("url")) {
                pages.add(0, next.getStringExtra("url") + " " + next.getStringExtra("title"));
            }
        }
        return pages;
    }

    @Test
    public void forestTabShowsTheSharedTree() {
        ForestFragment forest = openForest("seed-token-1");
        assertEquals(View.VISIBLE, forest.rlMain.getVisibility());
        assertEquals(View.GONE, forest.viewSh.getVisibility());
        assertEquals("共同种下第2颗树", forest.tvTree.getText().toString());
        assertEquals("梭梭树*2", forest.tvTreeNum.getText().toString());
        assertEquals("40/100", forest.tvLeft.getText().toString());
        assertEquals(40, forest.progressBar.getProgress());
        assertNotNull(forest.ivTree.getDrawable());
        // tvLeftTime shows the draws left, the value the wheel test compares with the server's
        // prizeNum.
        assertEquals("30", forest.tvLeftTime.getText().toString());
        assertEquals("0", forest.tvHdNumber.getText().toString());
        assertEquals("0", forest.tvYgNumber.getText().toString());
        assertEquals(8, forest.rotaView.mCount);
        assertEquals(1, forest.banner.getAdapter().getRealCount());
        // The interstitial stand-in shows its ad in a dialog on the first view.
        assertEquals("[Ad]", Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    @Test
    public void auditSwitchOnHidesTheGameArea() throws Exception {
        // Uses reflection to set auditSwitch on the static seed of the server's Store before the
        // app starts, so the first forest load sees the switch on.
        Field seed = Class.forName("stubserver.Store").getDeclaredField("seed");
        seed.setAccessible(true);
        Field audit = seed.getType().getDeclaredField("auditSwitch");
        audit.setAccessible(true);
        audit.setBoolean(seed.get(null), true);
        ForestFragment forest = openForest("seed-token-1");
        Backend.waitFor(() -> forest.viewSh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forest.rlMain.getVisibility());
        assertEquals(View.GONE, forest.cardBanner.getVisibility());
    }

    @Test
    public void wheelPrizesLandAsTheCodeSays() {
        ForestFragment forest = openForest("seed-token-1");
        Set<String> toasts = new HashSet<>();
        Set<Class<?>> dialogs = new HashSet<>();
        // Makes twenty-nine draws. After each one, the digits in the toast become N so different
        // amounts count as one entry, and any dialog other than a plain Dialog is recorded and
        // dismissed.
        for (int i = 0; i < 29; i++) {
            draw(forest);
            toasts.add(ShadowToast.getTextOfLatestToast().replaceAll("\\d+", "N"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog.isShowing() && dialog.getClass() != Dialog.class) {
                dialogs.add(dialog.getClass());
                dialog.dismiss();
            }
            ForestHomeBean server = home();
            assertEquals(server.getWaterNum() + "/100", forest.tvLeft.getText().toString());
            assertEquals("梭梭树*" + server.getTreeNum(), forest.tvTreeNum.getText().toString());
            // The shown shield count is capped at three even when the server holds more.
            assertEquals(Math.min(3, server.getShieldNum()) + "", forest.tvHdNumber.getText().toString());
            assertEquals(server.getSunNum() + "", forest.tvYgNumber.getText().toString());
            assertEquals(server.getPrizeNum(), forest.tvLeftTime.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("水滴+N", "阳光数+N", "护盾数+N", "护盾最多保存N个", "抽奖次数+N")), toasts);
        assertEquals(new HashSet<>(Arrays.asList(StealWaterDialog.class, WaterDialog.class, PlantFinishDialog.class)), dialogs);
        Map<String, Object> week = new HashMap<>();
        week.put("pageNumber", 1);
        week.put("pageSize", 20);
        week.put("type", "week");
        // Reads the week ranking's tree count from the server to compare it with the rank page
        // before and after a refresh.
        String trees = new ServiceManager(RuntimeEnvironment.getApplication()).getIdolRank(week).blockingFirst().getData().getMyIdolRank().getTreeNum();
        IdolRankFragment shown = IdolMainActivityTest.rankPage(forest, 0);
        // The rank page still shows the count from when it loaded, so it differs after the draws;
        // only autoRefresh replaces the page.
        assertNotEquals(trees, shown.tvTree.getText().toString());
        forest.refreshLayout.autoRefresh();
        // A refresh puts a new object at index 0, so waiting for that object change shows the new
        // page is in place. That page must sit in viewPager and show the server's count.
        Backend.waitFor(() -> forest.mFragments.get(0) != shown);
        IdolRankFragment page = IdolMainActivityTest.rankPage(forest, 0);
        assertSame(forest.viewPager, page.getView().getParent());
        assertEquals(trees, page.tvTree.getText().toString());
    }

    @Test
    public void stealWaterAndWaterAnotherFan() {
        ForestFragment forest = openForest("seed-token-1");
        StealWaterDialog steal = drawUntil(forest, StealWaterDialog.class);
        // Computed before the tap, this is the current water plus 10; for example, 40 before the
        // steal gives "50/100".
        String water = home().getWaterNum() + 10 + "/100";
        RecyclerView grid = steal.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("[阿晴\n林星, 可偷取, 野草\n苏晴]", Screens.texts(grid).toString());
        // tv_change asks for another batch, and the no-more-data toast means the same two users
        // remain.
        click(steal.findViewById(R.id.tv_change));
        Backend.waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        tapUser(steal, 1);
        Backend.waitFor(() -> !steal.isShowing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(water, forest.tvLeft.getText().toString());

        StealWaterDialog again = drawUntil(forest, StealWaterDialog.class);
        // The first tap on user 0 is blocked by a shield. The second tap is refused because no
        // steal chance is left, and the dialog stays open.
        tapUser(again, 0);
        Backend.waitFor(() -> "成功使用护盾抵挡偷取".equals(ShadowToast.getTextOfLatestToast()));
        tapUser(again, 0);
        Backend.waitFor(() -> "没有偷水机会了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        click(again.findViewById(R.id.iv_close));

        WaterDialog give = drawUntil(forest, WaterDialog.class);
        tapUser(give, 0);
        Backend.waitFor(() -> !give.isShowing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Checks the gift from the receiver's side: seed user 2 now has 10 water and no shield.
        Backend.signIn("seed-token-2");
        assertEquals(10, home().getWaterNum());
        assertEquals(0, home().getShieldNum());
    }

    @Test
    public void finishedTreeGivesACertificateToSaveAndShare() {
        ForestFragment forest = openForest("seed-token-1");
        PlantFinishDialog plant = drawUntil(forest, PlantFinishDialog.class);
        assertEquals("梭梭树*3", plant.tvTree.getText().toString());
        click(plant.tvShare);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificateDialog);
        CertificateDialog cert = forest.certificateDialog;
        assertEquals("NO.AD10003", cert.tvNumber.getText().toString());
        assertEquals("小林，感谢你", cert.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, cert.llSave.getVisibility());

        click(cert.tvShare);
        // ll_wx1 starts WXEntryActivity, while ll_qq2 reports success by toast and closes the
        // sheet.
        click(cert.bottomShareDialog.findViewById(R.id.ll_wx1));
        assertEquals(WXEntryActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(cert.tvShare);
        BottomShareDialog sheet = cert.bottomShareDialog;
        click(sheet.findViewById(R.id.ll_qq2));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        click(cert.tvSave);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Saving writes one file to the public Pictures directory and closes the certificate.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        assertFalse(cert.isShowing());
    }

    @Test
    public void watchingAVideoGivesAnExtraDrawOnceIn15Seconds() {
        ForestFragment forest = openForest("seed-token-1");
        click(forest.rlWatch);
        WatchVideoDialog watch = forest.watchVideoDialog;
        assertEquals("今日剩余观看次数：5", watch.tvNumber.getText().toString());
        click(watch.tvWatch);
        // Watching lowers the day's views from 5 to 4 and adds a draw, 30 to 31, both in the
        // fragment and on the server.
        Backend.waitFor(() -> forest.videoLeftTime == 4 && "31".equals(forest.tvLeftTime.getText().toString()));
        assertEquals("31", home().getPrizeNum());

        click(forest.rlWatch);
        assertEquals("今日剩余观看次数：4", watch.tvNumber.getText().toString());
        click(watch.tvWatch);
        // A second watch within 15 seconds is refused, so the draws stay at 31 and the views at 4.
        assertEquals("观看频繁，请15秒后再观看", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        assertEquals("31", home().getPrizeNum());
        assertEquals(4, forest.videoLeftTime);
    }

    @Test
    public void webPagesBannerDynamicsBadgeAndTips() {
        // Done before seed user 3 opens the forest, whose message badge then shows 1.
        stealFromYecao();
        ForestFragment forest = openForest("seed-token-3");
        Backend.waitFor(() -> forest.viewMsg.getVisibility() == View.VISIBLE);
        assertEquals("1", forest.tvMsgNumber.getText().toString());
        // Drains the intents started so far so that only the clicks below are collected.
        startedPages();
        for (int id : new int[] {R.id.iv_dt, R.id.iv_gl, R.id.iv_xc, R.id.tv, R.id.iv_ph, R.id.iv_zs}) {
            click(forest.getView().findViewById(id));
        }
        assertEquals(View.GONE, forest.viewMsg.getVisibility());
        // The banner's pages live in the first child of the ViewPager2, a RecyclerView, and
        // clicking its first child opens that banner's link.
        RecyclerView banner = (RecyclerView) forest.banner.getViewPager2().getChildAt(0);
        click(banner.getChildAt(0));
        assertEquals(Arrays.asList("https://api.app.example/h5/dynamic 动态", "https://api.app.example/h5/gameStrategy 攻略",
                "https://api.app.example/h5/photoAlbum 相册", "https://api.app.example/h5/welfare 榜单福利",
                "https://api.app.example/h5/waterList 水滴排行榜", "https://api.app.example/h5/certificate 森林证书",
                "http://127.0.0.1:18080/files/banner1.png 一起种树"), startedPages());

        click(forest.rlHd);
        ForestTipDialog tip = forest.forestTipDialog;
        // The same tip dialog is reused: tapping rlYg replaces the title and text that rlHd set.
        assertEquals(forest.getString(R.string.tip_title_hd), tip.tvTitle.getText().toString());
        click(forest.rlYg);
        assertEquals(forest.getString(R.string.tip_title_yg), tip.tvTitle.getText().toString());
        assertEquals(forest.getString(R.string.tip_yg), tip.tvTip.getText().toString());
    }

    @Test
    public void inviteFriends() {
        ForestFragment forest = openForest("seed-token-1");
        click(forest.ivYq);
        Backend.waitFor(() -> forest.inviteDialog != null);
        Dialog invite = forest.inviteDialog;
        assertEquals("[奖励30水滴, F1, 复制, 微信, 朋友圈, QQ, QQ空间, 0, 0, 邀请记录]", Screens.texts(invite.getWindow().getDecorView()).toString());
        click(invite.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("F1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        for (int id : new int[] {R.id.ll_wx1, R.id.ll_wx2, R.id.ll_qq1, R.id.ll_qq2}) {
            // Each round resets the toast and reopens the invite dialog, which the previous share
            // closed. Only the wx ids start WXEntryActivity, and only the qq ids toast success.
            ShadowToast.reset();
            click(forest.ivYq);
            click(invite.findViewById(id));
            assertFalse(invite.isShowing());
            Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(id == R.id.ll_wx1 || id == R.id.ll_wx2, wx != null && wx.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
            assertEquals(id == R.id.ll_qq1 || id == R.id.ll_qq2, "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(forest.ivYq);
        click(invite.findViewById(R.id.rl_invite_record));
        // The invite record page is the only started screen carrying a url extra.
        assertEquals(Arrays.asList("https://api.host.example/h5/invitationList 邀请记录"), startedPages());
    }

    @Test
    public void noDrawsLeftShowsTheFreeDrawCountdown() {
        ForestFragment forest = openForest("seed-token-2");
        // Three draws use up seed user 2's draws, as the server's prizeNum of "0" later confirms.
        for (int i = 0; i < 3; i++) {
            draw(forest);
        }
        // The last draw asks the server again, which answers with the seconds to the free draw.
        Backend.waitFor(() -> forest.tvLeftTime.getVisibility() == View.GONE);
        // Ten seconds into the countdown the text reads 59 minutes and some seconds, so the wait
        // runs from an hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(forest.tvTime.getText().toString(), forest.tvTime.getText().toString().matches("59:\\d\\d后获取免费次数"));
        draw(forest);
        assertEquals("暂无抽奖次数", ShadowToast.getTextOfLatestToast());
        assertEquals("0", home().getPrizeNum());
        // Thirty more minutes take roughly 59:50 down to roughly 29:50, which matches the 2x
        // pattern.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(forest.tvTime.getText().toString().matches("2\\d:\\d\\d后获取免费次数"));
        // At the end the server is asked again; its hour has not passed, so the countdown starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Waits for the restarted countdown to show 59 minutes again while the server still holds
        // zero draws.
        Backend.waitFor(() -> forest.tvTime.getText().toString().startsWith("59:"));
        assertEquals("0", home().getPrizeNum());
        // A video's extra draw ends the countdown.
        click(forest.rlWatch);
        click(forest.watchVideoDialog.tvWatch);
        // The extra draw shows as 1 left; two seconds later tvTime has dropped the countdown and
        // shows only the label.
        Backend.waitFor(() -> "1".equals(forest.tvLeftTime.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("剩余抽奖次数：", forest.tvTime.getText().toString());
    }
}
