package com.ixrivex.forest.module.main.fragment;

import static com.ixrivex.forest.module.main.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.IdolSettingActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.MainActivityTest;
import com.ixrivex.forest.module.main.activity.MessageActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ReleaseBean;
import com.ixrivex.forest.util.AESUtil;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.CommonUtils;
import com.ixrivex.forest.util.SPTools;
import com.ixrivex.forest.util.SignUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ixrivex.forest.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewHomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("seed-token-1");
    }

    /** One of the app's signed calls: AES hex body, sign header, timestamp header. */
    public interface SignedCall<T> {
        Observable<T> send(RequestBody body, String sign, String timestamp);
    }

    /** Sends the bean as the app's presenters send it: its JSON encrypted, signed with the signed-in user's token. */
    public static <T> T signed(Object bean, SignedCall<T> call) throws Exception {
        String json = new Gson().toJson(bean);
        Application app = RuntimeEnvironment.getApplication();
        String time = String.valueOf(CommonUtils.getTimestamp(new Date()));
        String sign = SignUtil.getSign(UserUtils.getToken(), App.channelId, AppUtils.getDeviceId(app), App.deviceType, time,
                AppUtils.getVersionName(app), json, App.versionKey);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AESUtil.encryptToHex(json, "YOUR_AES_KEY"));
        return call.send(body, sign, time).blockingFirst();
    }

    /** Posts a mood of type 4 ("打卡", which gets no automatic reply) as the signed-in user. */
    private static void post(String text) throws Exception {
        ReleaseBean bean = new ReleaseBean();
        bean.moodTypeId = "4";
        bean.richText = text;
        assertTrue(signed(bean, new ServiceManager(RuntimeEnvironment.getApplication())::releaseMoods2).isSuccess());
    }

    /** The colour of the middle of an image view's picture, or 0 while it shows none. */
    private static int shown(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The colour of the middle of an image the server serves. */
    private static int served(String name) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/files/" + name).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }

    @Test
    public void headerShowsTheCoupleAndRefreshesTheIdolName() throws Exception {
        SPTools.saveString("idolName", "");
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        int idol = served("idol1.png"), mine = served("user1.png"), cover = served("cover1.png");
        Backend.waitFor(() -> shown(home.ivIconIdol) == idol && shown(home.ivIconMine) == mine && shown(home.ivBgCover) == cover);
        assertEquals("与林星在一起的", home.tvTip.getText().toString());
        assertEquals("1", home.tvDays.getText().toString());
        assertEquals("林星", UserUtils.getIdolName());
    }

    @Test
    public void timelinePagesLoadsMoreAndRefreshes() throws Exception {
        for (int i = 1; i <= 20; i++) {
            post("第" + i + "条");
        }
        NewHomeFragment home = MainActivityTest.open().homeScrollFragment;
        Backend.waitFor(() -> home.mAdapter != null && home.mAdapter.getItemCount() == 20);
        assertTrue(Screens.texts(home.recyclerView).contains("第20条"));
        home.refreshLayout.autoLoadMore();
        Backend.waitFor(() -> home.mAdapter.getItemCount() == 21 && home.refreshLayout.getState() == RefreshState.None);
        assertEquals("@[爱豆昵称] 晚安", home.mData.get(20).getRichText());
        post("新的一条");
        home.refreshLayout.autoRefresh();
        Backend.waitFor(() -> home.mAdapter.getItemCount() == 20 && home.refreshLayout.getState() == RefreshState.None);
        assertTrue(Screens.texts(home.recyclerView).contains("新的一条"));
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
}
