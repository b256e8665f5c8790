/*
 * Robolectric tests of the sticker picker that opens from the reply composer of a mood. The
 * helpers chain together: chooser taps the composer's add-photo button and takes the screen it
 * starts, stickers waits until a tab's ExpressionFragment list has loaded, and upload drives the
 * Upload button through the photo picker and back with generated pictures. The tests check the
 * online and own sticker tabs, that uploads come back to the composer as new items, that the own
 * list pages thirty at a time, and that failed uploads leave the composer unchanged. setUp signs
 * in with the same token for every test.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.fragment.ExpressionFragment;
import com.ixrivex.forest.module.main.fragment.YcIdolFragmentTest;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.ExpressionView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class ExpressionChooseActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** A small picture in a file of its own. */
    private static File image(int color) throws Exception {
        // A 40 by 40 bitmap filled with one colour is enough to upload. Each call writes a fresh
        // temp file, so several picks differ in both content and name.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Opens the sticker picker from the reply composer of the first waiting mood. */
    private static ExpressionChooseActivity chooser(YcReplyActivity reply) {
        click(reply.tvAddPhoto);
        return (ExpressionChooseActivity) Screens.next();
    }

    /** Waits until a tab's sticker list has loaded. */
    private static ExpressionView stickers(ExpressionChooseActivity chooser, int tab) {
        // The fragment builds its sticker view lazily, so expressionView and its RecyclerView may
        // still be null when this is called.
        ExpressionFragment page = (ExpressionFragment) chooser.mFragments.get(tab);
        // RefreshState.None means the layout is neither refreshing nor loading more, so mData is
        // settled for the page shown.
        Backend.waitFor(() -> page.expressionView != null && page.expressionView.mRecyclerView != null
                && page.expressionView.mSmartRefreshLayout.getState() == RefreshState.None);
        return page.expressionView;
    }

    /** Taps Upload; the photo picker stand-in asks Android's picker, which answers with the given pictures. */
    private static void upload(ExpressionChooseActivity chooser, int... colors) throws Exception {
        click(chooser.llLoad);
        Intent toPicker = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The chooser asks the photo picker for at most six pictures at a time.
        assertEquals(6, toPicker.getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
        Activity picker = Screens.start(toPicker);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // ClipData is how a multi-select pick returns several URIs. The first colour creates the
        // clip and each further colour adds one item.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(image(colors[0])));
        for (int i = 1; i < colors.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(image(colors[i]))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Results are handed back in two hops: Android's picker answers the photo picker, and the
        // photo picker's own result code and intent are then given to the chooser. Robolectric
        // does not pass results between activities on its own.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(chooser).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void stickersOnlineAndMineUploadAndPickBackToTheComposer() throws Exception {
        YcReplyActivity reply = YcIdolFragmentTest.replyTo(YcIdolFragmentTest.idolTab(), 0);
        ExpressionChooseActivity chooser = chooser(reply);
        // The first tab starts with three stickers.
        assertEquals(3, stickers(chooser, 0).mData.size());
        chooser.tab2.select();
        // The own-stickers tab is empty before any upload and says so with a toast.
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        upload(chooser, Color.RED, Color.BLUE);
        // count tallies finished uploads, one per picked picture. Once both are done, the chooser
        // closes and each upload has become a new item in the composer.
        Backend.waitFor(() -> chooser.count == 2);
        assertTrue(chooser.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, reply.createYcBeans.size());

        ExpressionChooseActivity again = chooser(reply);
        again.tab2.select();
        ExpressionView mine = stickers(again, 1);
        assertEquals(2, mine.mData.size());
        // Uploads answer in any order.
        List<String> uploaded = Arrays.asList(reply.createYcBeans.get(0).getContent(), reply.createYcBeans.get(1).getContent());
        assertTrue(uploaded.contains(mine.mData.get(0).getId()) && uploaded.contains(mine.mData.get(1).getId()));
        // Tapping a sticker sends it straight to the composer as a third item of type 1, whose
        // content is the sticker id. The composer then shows three child views.
        click(mine.mRecyclerView.getChildAt(1).findViewById(R.id.iv_image));
        assertTrue(again.isFinishing());
        assertEquals(3, reply.createYcBeans.size());
        assertEquals(1, reply.createYcBeans.get(2).getType());
        assertEquals(mine.mData.get(1).getId(), reply.createYcBeans.get(2).getContent());
        assertEquals(3, reply.llMain.getChildCount());
    }

    @Test
    public void myStickersComeThirtyAPage() throws Exception {
        File file = image(Color.GREEN);
        ServiceManager service = new ServiceManager(RuntimeEnvironment.getApplication());
        // Thirty-one uploads are one more than the page of thirty. The first page therefore holds
        // 30, and a load-more fetches the 31st.
        for (int i = 0; i < 31; i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Uploads go straight through ServiceManager and block on the first reply, so all the
            // stickers exist before the picker opens.
            assertTrue(service.uploadImage2(MultipartBody.Part.createFormData("file", file.getName(), body), "5").blockingFirst().isSuccess());
        }
        ExpressionChooseActivity chooser = chooser(YcIdolFragmentTest.replyTo(YcIdolFragmentTest.idolTab(), 0));
        chooser.tab2.select();
        ExpressionView mine = stickers(chooser, 1);
        assertEquals(30, mine.mData.size());
        mine.mSmartRefreshLayout.autoLoadMore();
        Backend.waitFor(() -> mine.mData.size() == 31 && mine.mSmartRefreshLayout.getState() == RefreshState.None);
    }

    @Test
    public void failedUploadsCloseTheLoadingAndAddNothing() throws Exception {
        YcReplyActivity reply = YcIdolFragmentTest.replyTo(YcIdolFragmentTest.idolTab(), 0);
        ExpressionChooseActivity chooser = chooser(reply);
        ThirdLoginBean expired = new ThirdLoginBean();
        // Saving a third-party login with an unknown token makes the uploads that follow fail.
        expired.token = "expired";
        UserUtils.saveThirdUserInfo(expired);
        upload(chooser, Color.RED, Color.BLUE);
        // A loading dialog is showing while the uploads are in flight.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // count still reaches two, since failed uploads are counted too. The dialog then closes,
        // the chooser stays open and nothing reaches the composer.
        Backend.waitFor(() -> chooser.count == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(chooser.isFinishing());
        assertEquals(0, reply.createYcBeans.size());
    }
}
