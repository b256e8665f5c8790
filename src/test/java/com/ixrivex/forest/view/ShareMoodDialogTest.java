/*
 * Checks the share card of the newest mood on the home timeline, signed in as seed user 1 against
 * the test backend. openCard taps share on the first timeline row and waits until the card shows
 * with a bitmap QR code. sentToWeChat looks through the activities started so far for a
 * send-message intent to WXEntryActivity. The test opens a fresh card for each target, because
 * choosing a target closes the card. It then checks the WeChat hand-offs, the QQ success toast,
 * the image written to the cache and the picture saved to the public directory.
 */
package com.ixrivex.forest.view;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.MainActivityTest;
import com.ixrivex.forest.module.main.fragment.NewHomeFragment;
import com.ixrivex.forest.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareMoodDialogTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** Taps share on the newest mood of the timeline. */
    private static ShareMoodDialog openCard(NewHomeFragment home) {
        click(home.recyclerView.getChildAt(0).findViewById(R.id.ll_share));
        // The card is ready only once the QR code has been drawn into a bitmap; the share targets
        // need it.
        Backend.waitFor(() -> home.shareMoodDialog.isShowing() && home.shareMoodDialog.ivCode.getDrawable() instanceof BitmapDrawable);
        return home.shareMoodDialog;
    }

    /** Whether the app has handed a share to WeChat, which answers through WXEntryActivity. */
    private static boolean sentToWeChat() {
        Intent intent;
        // Each call takes one started intent off the queue, so intents already checked are not
        // seen again.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Only an intent to WXEntryActivity carrying the send-message command type counts as a
            // share.
            if (intent.getComponent().getClassName().equals(WXEntryActivity.class.getName())
                    && intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void moodCardWithQrCodeGoesToWeChatQqQzoneOrPictures() throws Exception {
        MainActivity main = MainActivityTest.open();
        NewHomeFragment home = main.homeScrollFragment;
        // Waits for togetherDays and for timeline rows; the card's tip text depends on the first.
        Backend.waitFor(() -> home.togetherDays != null && home.recyclerView.getChildCount() > 0);
        ShareMoodDialog card = openCard(home);
        assertEquals("我与林星(林星)在一起的第1天", card.tvTip.getText().toString());
        assertEquals("F1", card.tvCode.getText().toString());
        click(card.llWx1);
        // Choosing a target closes the card, so each target below taps share again.
        assertFalse(card.isShowing());
        assertTrue(sentToWeChat());
        click(openCard(home).llWx2);
        assertTrue(sentToWeChat());
        click(openCard(home).llQQ1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The QQ share writes the card image as share.jpg in the external cache first.
        assertTrue(new File(main.getExternalCacheDir(), "share.jpg").length() > 0);
        // Cleared so that the second QQ target's toast cannot be the first one's.
        ShadowToast.reset();
        click(openCard(home).llQQ2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(openCard(home).llSave);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Saving puts exactly one file into the public pictures directory.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles().length);
    }
}
