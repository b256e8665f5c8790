/*
 * Tests the home tab against the test backend, with storage permissions granted and a seed user
 * signed in. A release runs through several steps: the release button opens a dialog, its release
 * entry opens a mood chooser, and tapping a mood opens the release sheet. openReleaseSheet and
 * chooseMood drive that path. pick fakes the album that the sheet opens for a result: it answers
 * the album screen's own request with generated PNG files, then passes the album's result back to
 * the main screen. The tests cover the header, timeline paging, releases with emoji and pictures,
 * refused releases, the six-picture limit, the header links, and re-creation while the chooser or
 * the release sheet is open.
 */
package com.ixrivex.forest.module.main.fragment;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.IdolSettingActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.MainActivityTest;
import com.ixrivex.forest.module.main.activity.MessageActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.ReleaseBean;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.util.SPTools;
import com.ixrivex.forest.view.ReleaseDialogFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ixrivex.forest.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;


@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The permissions are granted before any screen opens, so choosing photos does not stop at
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.start();
        Backend.signIn("seed-token-1");
    }


    /** Posts a mood of type 4 ("打卡", which gets no automatic reply) as the signed-in user. */
    private static void post(String text) throws Exception {
        ReleaseBean bean = new ReleaseBean();
        bean.moodTypeId = "4";
        bean.richText = text;
        // signed sends the bean with the signed-in user's token through releaseMoods2, and the
        // post must succeed or the test fails here.
        assertTrue(Backend.signed(bean, new ServiceManager(RuntimeEnvironment.getApplication())::releaseMoods2).isSuccess());
    }

    /** Whether an image view shows a loaded picture. */
    private static boolean shows(ImageView view) {
        // Only a decoded bitmap counts as shown; a null drawable or any other drawable type counts
        // as not loaded.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void headerShowsTheCoupleAndRefreshesTheIdolName() {
        // The stored idol name is blanked first, so the final check proves that the header wrote
        // "林星" back.
        SPTools.saveString("idolName", "");
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        Backend.waitFor(() -> shows(home.ivIconIdol) && shows(home.ivIconMine) && shows(home.ivBgCover));
        assertEquals("与林星在一起的", home.tvTip.getText().toString());
        assertEquals("1", home.tvDays.getText().toString());
        assertEquals("林星", UserUtils.getIdolName());
    }

    @Test
    public void timelinePagesLoadsMoreAndRefreshes() throws Exception {
        // Twenty posts fill exactly one page, because the first load is expected to show 20 items.
        for (int i = 1; i <= 20; i++) {
            post("第" + i + "条");
        }
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        Backend.waitFor(() -> home.mAdapter != null && home.mAdapter.getItemCount() == 20);
        assertTrue(Screens.texts(home.recyclerView).contains("第20条"));
        home.refreshLayout.autoLoadMore();
        // Loading more appends the three older moods the backend already held: 20 + 3 gives 23,
        // and index 22 is the oldest of them.
        Backend.waitFor(() -> home.mAdapter.getItemCount() == 23 && home.refreshLayout.getState() == RefreshState.None);
        assertEquals("@[爱豆昵称] 晚安", home.mData.get(22).getRichText());
        post("新的一条");
        home.refreshLayout.autoRefresh();
        // A refresh reloads the first page instead of appending, so the count drops back from 23
        // to 20 and the newest post appears.
        Backend.waitFor(() -> home.mAdapter.getItemCount() == 20 && home.refreshLayout.getState() == RefreshState.None);
        assertTrue(Screens.texts(home.recyclerView).contains("新的一条"));
    }

    /** Picks images in the album stand-in that the app opened for a result, and hands them back. */
    private static void pick(Activity from, int... colors) throws Exception {
        // This takes the album intent that the app started for a result; it is reused below as the
        // request the result belongs to.
        Intent album = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity albumScreen = Screens.start(album);
        ClipData clip = null;
        for (int color : colors) {
            // The file name comes from the color, so passing the same color twice overwrites one
            // file but still adds two clip items.
            File file = new File(from.getCacheDir(), "pick" + color + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                // The first item creates the ClipData with the image/png type, and addItem appends
                // the rest, so the URIs keep the order of colors.
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The album screen has itself started another activity for a result; answering it with
        // RESULT_OK and the picked clip lets the album screen set its own result.
        shadowOf(albumScreen).receiveResult(shadowOf(albumScreen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The album screen's result code and intent are then delivered to the original screen
        // under the original album intent, giving the two-step return the app expects.
        shadowOf(from).receiveResult(album, shadowOf(albumScreen).getResultCode(), shadowOf(albumScreen).getResultIntent());
    }

    /** From the release button to the release sheet, with the first mood of the first category chosen. */
    private static ReleaseDialogFragment openReleaseSheet(NewHomeFragment home) {
        click(home.faRelease);
        Backend.waitFor(() -> home.releaseDialog != null && home.releaseDialog.isShowing());
        // This release entry is in the dialog, not on the sheet; tapping it opens the mood
        // chooser.
        click(home.releaseDialog.tvRelease);
        chooseMood(home, 0);
        return home.releaseFragment;
    }

    /** Taps a mood of the first category in the mood chooser; the release sheet opens. */
    private static void chooseMood(NewHomeFragment home, int index) {
        // Rows are read with getChildAt, which sees only views already laid out, so the wait needs
        // the first category's list to have more than index children.
        Backend.waitFor(() -> home.moodChooseDialogFragment.mFragments.size() > 0
                && ((MoodChooseFragment) home.moodChooseDialogFragment.mFragments.get(0)).rvMood.getChildCount() > index);
        RecyclerView moods = ((MoodChooseFragment) home.moodChooseDialogFragment.mFragments.get(0)).rvMood;
        click(moods.getChildAt(index).findViewById(R.id.ll_main));
        // Tapping a mood opens the release sheet asynchronously, so the wait lasts until that
        // fragment is resumed.
        Backend.waitFor(() -> home.releaseFragment != null && home.releaseFragment.isResumed());
    }

    @Test
    public void releasedMoodWithTextEmojiAndImagesShowsAtTheTop() throws Exception {
        MainActivity main = MainActivityTest.open();
        NewHomeFragment home = main.homeScrollFragment;
        ReleaseDialogFragment sheet = openReleaseSheet(home);
        sheet.etContent.setText("今天真开心");
        // The cursor is placed after the five characters typed, so the emoji is inserted at the
        // end, which gives "今天真开心[微笑]".
        sheet.etContent.setSelection(5);
        click(sheet.ivEmoji);
        // Page 0 of the sheet's pager holds the emoji list.
        EmotionsFragment emojis = (EmotionsFragment) sheet.fragments.get(0);
        Backend.waitFor(() -> sheet.myViewPager.getVisibility() == View.VISIBLE && emojis.rvEmoji != null && emojis.rvEmoji.getChildCount() > 0);
        click(emojis.rvEmoji.getChildAt(0));
        assertEquals("今天真开心[微笑]", sheet.etContent.getText().toString());
        click(sheet.ivPhoto);
        pick(main, Color.RED, Color.BLUE);
        // pics fills as the uploads finish: it holds links that are later compared with the stored
        // pictures and opened as URLs, so two picked images should give two entries.
        Backend.waitFor(() -> sheet.pics.size() == 2);

        click(sheet.tvRelease);
        Backend.waitFor(() -> home.mData.get(0).getRichText().equals("今天真开心[微笑]"));
        assertEquals(2, home.mData.get(0).getPictures().size());
        // Mood 0 of the first category is "开心", and the released item carries it.
        assertEquals("开心", home.mData.get(0).getMoodType());
        // After a successful release the home fragment clears its reference to the sheet.
        assertEquals(null, home.releaseFragment);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNumber", 1);
        page.put("pageSize", 20);
        // The user's moods are read straight from the service with a blocking call, so the check
        // does not depend on what the list shows.
        MyMoodBean stored = new ServiceManager(main).getMyMoods(page).blockingFirst().getData().getContent().get(0);
        assertEquals("今天真开心[微笑]", stored.getRichText());
        assertEquals(sheet.pics.get(0), stored.getPictures().get(0).getLink());
        Set<Integer> uploaded = new HashSet<>();
        for (String link : sheet.pics) {
            try (InputStream in = new URL(link).openStream()) {
                Bitmap upload = BitmapFactory.decodeStream(in);
                assertEquals(60, upload.getWidth());
                assertEquals(40, upload.getHeight());
                // The image is sampled at its center, (30, 20). A red or blue channel above 200 is
                // mapped to that color, and any other pixel goes into the set unchanged and makes
                // the final equality fail.
                int pixel = upload.getPixel(30, 20);
                uploaded.add(Color.red(pixel) > 200 ? Color.RED : Color.blue(pixel) > 200 ? Color.BLUE : pixel);
            }
        }
        // The comparison uses sets, so the two uploads may come back in either order.
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), uploaded);
    }

    @Test
    public void refusedReleasesKeepTheSheetAndBackChangesTheMood() throws Exception {
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        ReleaseDialogFragment sheet = openReleaseSheet(home);
        // Releasing an empty sheet only shows a toast; sheet.dialog stays null, so no dialog was
        // opened.
        click(sheet.tvRelease);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(sheet.dialog);
        ThirdLoginBean expired = new ThirdLoginBean();
        expired.token = "expired";
        // This replaces the whole saved login with a bean that holds only the expired token, so
        // the next request is refused.
        UserUtils.saveThirdUserInfo(expired);
        sheet.etContent.setText("在吗");
        click(sheet.ivEmoji);
        Backend.waitFor(() -> sheet.myViewPager.getVisibility() == View.VISIBLE);
        click(sheet.tvRelease);
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the release button must be tappable again and the sheet must stay
        // attached, so the user can retry.
        assertTrue(sheet.tvRelease.isClickable());
        assertTrue(sheet.isAdded());
        // Pictures whose uploads are refused can still be deleted.
        click(sheet.ivPhoto);
        pick(home.getActivity(), Color.RED, Color.BLUE);
        // The sheet leaves the photo row no height off a device, so it is laid out as a phone would.
        sheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sheet.recyclerView.layout(0, 0, 1080, 400);
        // The first photo's delete button drops one of the two picked photos, leaving one.
        click(sheet.recyclerView.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(1, sheet.mPhotoList.size());
        click(sheet.ivBack);
        // Going back removes the sheet and shows the mood chooser again.
        Backend.waitFor(() -> !sheet.isAdded() && home.moodChooseDialogFragment.getDialog() != null
                && home.moodChooseDialogFragment.getDialog().isShowing());
        chooseMood(home, 1);
        assertEquals("难过", home.releaseFragment.moodBean.getName());
        // The new sheet has mood 1, "难过", and keeps the text typed into the sheet that was closed.
        assertEquals("在吗", home.releaseFragment.etContent.getText().toString());
    }

    @Test
    public void albumOffersOnlyThePicturesLeftOfSix() throws Exception {
        MainActivity main = MainActivityTest.open();
        ReleaseDialogFragment sheet = openReleaseSheet(main.homeScrollFragment);
        click(sheet.ivPhoto);
        pick(main, Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
        click(sheet.ivPhoto);
        // After four photos the album is offered 2, which is 6 - 4. peek leaves the intent in
        // place so that pick can still take it.
        assertEquals(2, shadowOf(main).peekNextStartedActivityForResult().intent.getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
        pick(main, Color.CYAN, Color.GRAY, Color.YELLOW);
        // Three images are returned where only two fit; the list holds six, not seven, so anything
        // past six is dropped.
        assertEquals(6, sheet.mPhotoList.size());
        Backend.waitFor(() -> sheet.pics.size() == 6);
        click(sheet.ivPhoto);
        // With six photos, the photo button only shows the full-list toast.
        assertEquals("已经6张图啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenIdolSettingsRolePlayAndMessages() {
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        click(home.llChange);
        assertTrue(Screens.next() instanceof IdolSettingActivity);
        click(home.llYc);
        assertTrue(Screens.next() instanceof YcIdolMainActivity);
        click(home.llMessage);
        assertTrue(Screens.next() instanceof MessageActivity);
    }

    /** The home tab that the re-created screen shows: the pager restores it, not homeScrollFragment. */
    private static NewHomeFragment shownHome(MainActivity main) {
        // Re-creation rebuilds the fragments, so the home tab is searched for in the fragment
        // manager, and the test fails if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewHomeFragment) {
                return (NewHomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void appIsRecreatedAndClosedWithTheMoodChooserOrTheReleaseSheetOpen() {
        // The test builds its own ActivityController instead of MainActivityTest.open, because it
        // needs recreate and manual lifecycle steps.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        NewHomeFragment home = main.get().homeScrollFragment;
        click(home.faRelease);
        Backend.waitFor(() -> home.releaseDialog != null && home.releaseDialog.isShowing());
        click(home.releaseDialog.tvRelease);
        Backend.waitFor(() -> home.moodChooseDialogFragment.getDialog() != null && home.moodChooseDialogFragment.getDialog().isShowing());
        main.recreate();
        NewHomeFragment restored = shownHome(main.get());
        // The chooser that was open before re-creation must not be restored; the test waits until
        // no fragment with its tag is left.
        Backend.waitFor(() -> restored.getChildFragmentManager().findFragmentByTag("moodChooseDialogFragment") == null);
        // the closed chooser is opened anew, and leads to the release sheet
        assertEquals("开心", openReleaseSheet(restored).moodBean.getName());
        main.recreate();
        NewHomeFragment again = shownHome(main.get());
        // The same holds for the release sheet after a second re-creation; it is looked up by the
        // "FullSheetDialogFragment" tag.
        Backend.waitFor(() -> again.getChildFragmentManager().findFragmentByTag("FullSheetDialogFragment") == null);
        // The screen is then taken down through pause, stop and destroy, and it must reach the
        // destroyed state.
        main.pause().stop().destroy();
        assertTrue(main.get().isDestroyed());
    }
}
