package com.ixrivex.forest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Application;

import com.google.gson.Gson;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.util.AESUtil;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.CommonUtils;
import com.ixrivex.forest.util.SignUtil;
import com.ixrivex.forest.util.UserUtils;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Starts the backend replacement (stubs/server) once per test JVM and lets the app's calls finish. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /**
     * Starts the server on the port of the app's base_url, with the seed's data only. Also lets
     * ButterKnife take clicks again: its one-click-at-a-time switch is turned back on by a message
     * on the main looper, which a test that ended earlier may have left unrun.
     */
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        if (server == null) {
            server = StubServer.start(18080);
        } else {
            StubServer.reset();
        }
    }

    /** Stores a seed user (stubs/server/seed.json) as signed in, the way LoginActivity stores a login. */
    public static void signIn(String token) {
        ThirdLoginBean login = new ThirdLoginBean();
        login.token = token;
        UserUtils.saveThirdUserInfo(login);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        UserUtils.saveUserInfo(new ServiceManager(RuntimeEnvironment.getApplication()).getToken(map).blockingFirst().getData());
    }

    /**
     * Runs the main looper until the condition holds: server answers arrive on an io thread. Each round
     * also moves the looper's clock on by 50 ms, so the app's timers run.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
}
