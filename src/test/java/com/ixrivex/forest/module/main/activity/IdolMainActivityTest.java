/*
 * Robolectric tests of an idol's forest page, reached from the forest tab's rank list, and of the
 * page's barrage. rankPage turns the forest's pager to a rank tab and waits for its adapter.
 * openIdol taps a row and waits for the idol page's title and barrage data. myRanks reads the
 * user's line on each of the three contributor tabs, and danmu lists the texts in the barrage
 * container. The tests cover the page's figures and dynamics, sending a barrage and seeing it
 * replayed, an empty barrage on another idol's page, and recreating the page with the barrage
 * sheet open.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.ForestFragment;
import com.ixrivex.forest.module.main.fragment.ForestFragmentTest;
import com.ixrivex.forest.module.main.fragment.IdolContributeFragment;
import com.ixrivex.forest.module.main.fragment.IdolRankFragment;
import com.ixrivex.forest.view.danmuku.model.DanMuModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdolMainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The forest tab's rank page of this tab index, once its first page has come. */
    public static IdolRankFragment rankPage(ForestFragment forest, int tab) {
        forest.viewPager.setCurrentItem(tab);
        IdolRankFragment page = (IdolRankFragment) forest.mFragments.get(tab);
        Backend.waitFor(() -> page.mAdapter != null);
        return page;
    }

    /** Taps the rank row at this place (0 is the user's own idol) and opens the idol's page. */
    static IdolMainActivity openIdol(IdolRankFragment page, int row) {
        // Idling first lets the rank list lay out its rows, so getChildAt finds the row asked for.
        shadowOf(Looper.getMainLooper()).idle();
        click(page.mRecyclerView.getChildAt(row));
        IdolMainActivity idol = (IdolMainActivity) Screens.next();
        // barrageBeans is filled separately from the title, so the helper waits for both.
        Backend.waitFor(() -> idol.tvTitle.getText().length() > 0 && idol.barrageBeans != null);
        return idol;
    }

    /** The "my rank" line of each contributor tab (week, month, all). */
    static List<String> myRanks(IdolMainActivity idol) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            idol.viewPager.setCurrentItem(i);
            IdolContributeFragment page = (IdolContributeFragment) idol.mFragments.get(i);
            // Each tab's fragment fills its text only after its own data arrives, so the helper
            // waits on each tab in turn.
            Backend.waitFor(() -> page.tv.getText().length() > 0);
            lines.add(page.tv.getText().toString());
        }
        return lines;
    }

    static List<String> danmu(IdolMainActivity idol) {
        List<String> texts = new ArrayList<>();
        for (DanMuModel model : idol.mDanMuContainerRoom.mDanMuModels) {
            texts.add(model.text.toString());
        }
        return texts;
    }

    @Test
    public void rankRowOpensTheIdolsForestPage() {
        // ForestFragmentTest.stealFromYecao runs first, so the dynamics list has the entry checked
        // below.
        ForestFragmentTest.stealFromYecao();
        ForestFragment forest = ForestFragmentTest.openForest("seed-token-1");
        String[] labels = {"本周累计种成 ", "本月累计种成 ", "累计种成 "};
        for (int tab = 0; tab < 3; tab++) {
            // The first thirteen texts cover the header row for the user's own idol with the tab's
            // label, followed by two ranked rows. Only the label differs between tabs.
            assertEquals("[1, 林星的森林（我自己）, " + labels[tab] + ", 3, 40, 林星的森林, 3, 40, 进入, 苏晴的森林, 3, 0, 进入]",
                    Screens.texts(rankPage(forest, tab).getView()).subList(0, 13).toString());
        }
        IdolMainActivity idol = openIdol(rankPage(forest, 0), 0);
        assertEquals("1", idol.idolId);
        assertEquals("林星的森林 1 3 3", idol.tvTitle.getText() + " " + idol.tvRank.getText() + " " + idol.tvTotal.getText() + " " + idol.tvWeek.getText());
        // The dynamics list holds one entry and a last child that opens the full dynamics web page
        // with the idol id.
        Backend.waitFor(() -> idol.llDynamic.getChildCount() == 2);
        assertEquals("小林 偷取了 野草 的10滴水", Screens.texts(idol.llDynamic).get(0));
        click(idol.llDynamic.getChildAt(1));
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.example/h5/dynamic 1", more.getStringExtra("url") + " " + more.getStringExtra("idolId"));
        assertEquals("[我累计种下2颗树，浇水40滴，周榜排名：1, 我累计种下2颗树，浇水40滴，月榜排名：1, 我累计种下2颗树，浇水40滴，总榜排名：1]",
                myRanks(idol).toString());

        click(idol.ivPost);
        idol.sendBarrageDialogFragment.etContent.setText("加油");
        click(idol.sendBarrageDialogFragment.ivRelease);
        Backend.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[加油]", danmu(idol).toString());

        idol.finish();
        IdolMainActivity again = openIdol(rankPage(forest, 0), 0);
        assertEquals("[加油]", danmu(again).toString());
        // A freshly opened page shows the sent barrage loaded again. After six seconds of looper
        // time the same text is added once more, so the barrage repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[加油, 加油]", danmu(again).toString());
    }

    @Test
    public void otherIdolsPageRefusesAnEmptyBarrageAndRanksMeNowhere() {
        ForestFragment forest = ForestFragmentTest.openForest("seed-token-1");
        // Row 2 is another idol, id 2, for which the user has no rank and no dynamics.
        IdolMainActivity idol = openIdol(rankPage(forest, 0), 2);
        assertEquals("2", idol.idolId);
        Backend.waitFor(() -> idol.llDynamicMain.getVisibility() == View.GONE);
        assertEquals("[我累计种下0颗树，浇水0滴，周榜排名：未进入, 我累计种下0颗树，浇水0滴，月榜排名：未进入, 我累计种下0颗树，浇水0滴，总榜排名：未进入]",
                myRanks(idol).toString());
        click(idol.ivPost);
        // Releasing with an empty field is refused by toast, and six seconds later still no
        // barrage has appeared.
        click(idol.sendBarrageDialogFragment.ivRelease);
        Backend.waitFor(() -> "弹幕内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[]", danmu(idol).toString());
    }

    @Test
    public void pageIsRecreatedAndClosedWithTheBarrageSheetOpen() {
        Backend.signIn("seed-token-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdolMainActivity.class).putExtra("idolId", "2");
        ActivityController<IdolMainActivity> page = Robolectric.buildActivity(IdolMainActivity.class, intent).setup();
        click(page.get().ivPost);
        // recreate rebuilds the activity while the barrage sheet is open. The tap on the new
        // instance's button and the full teardown must then run without throwing.
        page.recreate();
        click(page.get().ivPost);
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }
}
