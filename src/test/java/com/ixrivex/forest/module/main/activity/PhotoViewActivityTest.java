/*
 * Checks PhotoViewActivity from two entry points: a picture on a mood in the home feed, and the
 * idol avatar in idol settings. The first test publishes a mood with two pictures, so the viewer's
 * page indicator, paging and tap-to-close can be traced. The second checks the single-picture save
 * path, which must write one file to the public Pictures dir.
 */
package com.ixrivex.forest.module.main.activity;

import static com.ixrivex.forest.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.adapter.PhotoView2Fragment;
import com.ixrivex.forest.module.main.fragment.NewHomeFragment;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ReleaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    @Test
    public void moodPicturesOpenFullScreenSwipeAndCloseOnTap() throws Exception {
        ReleaseBean mood = new ReleaseBean();
        mood.moodTypeId = "4";
        mood.richText = "两张图";
        mood.pictureIds = Arrays.asList("http://127.0.0.1:18080/files/a.png", "http://127.0.0.1:18080/files/b.png");
        // The mood is published as the signed-in user through Backend.signed, and the test expects
        // it at feed row 0.
        Backend.signed(mood, new ServiceManager(RuntimeEnvironment.getApplication())::releaseMoods2);
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        Backend.waitFor(() -> home.recyclerView.getChildCount() > 0);
        ViewGroup photos = home.recyclerView.getChildAt(0).findViewById(com.ixrivex.forest.R.id.ll_photo1);
        // Tapping the second picture opens the viewer on its last page, which gives 2/2. Moving to
        // page 0 gives 1/2.
        click(photos.getChildAt(1));
        PhotoViewActivity photo = (PhotoViewActivity) Screens.next();
        assertEquals("2/2", photo.indicator.getText().toString());
        photo.viewPager.setCurrentItem(0);
        assertEquals("1/2", photo.indicator.getText().toString());
        // Page 0's fragment holds the first picture's url, and tapping its image closes the
        // viewer.
        PhotoView2Fragment page = (PhotoView2Fragment) photo.mAdapter.getItem(0);
        assertEquals("http://127.0.0.1:18080/files/a.png", page.url);
        click(page.image);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void idolAvatarOpenedForSavingIsSavedToPictures() {
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        click(home.llChange);
        IdolSettingActivity settings = (IdolSettingActivity) Screens.next();
        click(settings.ivIcon);
        PhotoViewActivity photo = (PhotoViewActivity) Screens.next();
        // A single avatar hides the page indicator and shows tvIsDefault instead.
        assertEquals(View.GONE, photo.indicator.getVisibility());
        assertEquals(View.VISIBLE, photo.tvIsDefault.getVisibility());
        click(photo.ivSave);
        Backend.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the public Pictures dir must hold exactly one file.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
    }
}
