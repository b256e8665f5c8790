/*
 * Runs the launch sequence. It first fetches ad-slot config from the server for a fixed list of
 * slot names and hands a successful result to App. After the fetch succeeds or fails, a user
 * without a token goes straight to login. Otherwise a cold-start splash ad is requested, and the
 * ad's end, skip, error, timeout or a failed attach routes the user to idol selection, the main
 * screen or login. Each route finishes this activity. The fetch subscription is held in
 * compositeDisposable and disposed in onDestroy.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.user.LoginActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.AdvIdBean;
import com.ixrivex.forest.util.AESUtil;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.CommonUtils;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.SignUtil;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.ixrivex.forest.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivity extends BaseActivity {

  public static final String TAG = "SplashActivity";
  //开屏广告加载超时时间
  public static final int AD_TIME_OUT = 3000;
  public boolean mIsExpress = false; //是否请求模板广告
  /**
   * Created in loadAd only after the config fetch completes, because the ad request needs the slot
   * code from that config.
   */
  public TTAdNative mTTAdNative;
  @BindView(R.id.splash_container)
  public FrameLayout splashContainer;
  @BindView(R.id.ll_bottom)
  public LinearLayout llBottom;

  /**
   * Created in doBusiness; disposing it in onDestroy stops the fetch callback from starting
   * activities after this screen is gone.
   */
  public io.reactivex.disposables.CompositeDisposable compositeDisposable;

  @Override
  public int bindLayout() {
    return R.layout.activity_splash;
  }

  /**
   * Routing rule: with no token go to login; with a token and an idol id of "-1" go to idol
   * selection; any other id goes to the main screen. getIdolId() is dereferenced here, so it must
   * not return null when a token exists.
   */
  private void goToMainActivity() {
    if (!TextUtils.isEmpty(UserUtils.getToken())) {
      if (UserUtils.getIdolId().equals("-1")) {
        toIdolChoose();
      } else {
        toMain();
      }
    } else {
      toLogin();
    }
  }

  private void loadAd() {
    mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    loadSplashAd();
  }

  private void loadSplashAd() {
    // The ad is skipped entirely when there is no cold-start config or its show flag is anything
    // but "1"; for example, a flag of "0" routes the user at once.
    if (App.getAdvBean(App.openScreen_cold) == null ||
        !App.getAdvBean(App.openScreen_cold).getShow().equals("1")) {
      goToMainActivity();
      return;
    }
    String adId = App.getAdvBean(App.openScreen_cold).getCode();
    //创建开屏广告请求参数AdSlot
    AdSlot adSlot = null;
    // Either branch asks for a view of full screen width by screen height minus 100. A 1080 by
    // 2340 screen, for example, requests 1080 by 2240.
    if (mIsExpress) {
      adSlot = new AdSlot.Builder()
          .setCodeId(adId)
          .setUserID(UserUtils.getUserId())
          .setMediaExtra(UserUtils.getAdExtra(App.openScreen_cold))
          .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(this),
              ScreenUtils.getScreenHeight(this) - 100)
          .build();
    } else {
      adSlot = new AdSlot.Builder()
          .setCodeId(adId)
          .setUserID(UserUtils.getUserId())
          .setMediaExtra(UserUtils.getAdExtra(App.openScreen_cold))
          .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(this),
              ScreenUtils.getScreenHeight(this) - 100)
          .build();
    }

    //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      // A load error is logged and shown to the user, and then routing continues as if no ad
      // existed.
      @Override
      public void onError(int i, String s) {
        Log.d(TAG, String.valueOf(s));
        showToast(s);
        goToMainActivity();
      }

      @Override
      public void onTimeout() {
        //开屏广告加载超时，打开下一个页面
        goToMainActivity();
      }

      @Override
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d(TAG, "开屏广告请求成功");
        // A successful callback may still carry no ad; routing continues immediately in that case.
        if (ad == null) {
          goToMainActivity();
          return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // The ad view is attached only while the container is bound and the activity is not
        // finishing. The bottom bar is revealed under the ad only in that case; otherwise routing
        // happens now.
        if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
          splashContainer.removeAllViews();
          //把SplashView 添加到ViewGroup中
          splashContainer.addView(view);
          llBottom.setVisibility(View.VISIBLE);
        } else {
          goToMainActivity();
        }
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d(TAG, "onAdClicked");

          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d(TAG, "onAdShow");

          }

          // Only a skip or the end of the ad's countdown moves on; a click or a show event only
          // logs.
          @Override
          public void onAdSkip() {
            Log.d(TAG, "onAdSkip");

            goToMainActivity();
          }

          @Override
          public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            goToMainActivity();
          }
        });
        //下载类广告，设置下载监听
        if (ad.getInteractionType() == 4) {
          ad.setDownloadListener(new TTAppDownloadListener() {
            // onDownloadActive fires repeatedly while downloading, so this flag limits the
            // "downloading" toast to one per ad. The other states toast every time they fire.
            public boolean hasShow = false;

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
              if (!hasShow) {
                showToast("下载中...");
                hasShow = true;
              }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
              showToast("下载暂停...");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
              showToast("下载失败...");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
              showToast("下载完成...");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
              showToast("安装完成...");
            }
          });
        }
      }
    }, AD_TIME_OUT);
  }

  /**
   * Each of the three targets fades in and finishes the splash, so pressing back from the target
   * does not return here.
   */
  private void toIdolChoose() {
    Intent intent = new Intent(this, IdolChooseActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }

  private void toLogin() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }

  private void toMain() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }

  @Override
  public void doBusiness(Context mContext) {
    // Ad config is cleared before the fetch. On failure, the error path below goes on to loadAd
    // without storing any new config.
    compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    App.clearAdv();
    // All six slot names are requested in one call; the response list goes to App.setIdList as a
    // whole.
    List<String> ids = new ArrayList<>();
    ids.add("openScreen_cold");
    ids.add("openScreen_hot");
    ids.add("forest_launch_interstitial");
    ids.add("forest_getDraw_rewardedVideo");
    ids.add("forest_dropMission_bottom_newsFeed");
    ids.add("forest_dropMission_getDrop_rewardedVideo");
    AdvIdBean adv = new AdvIdBean();
    adv.setIds(ids);
    String json = new Gson().toJson(adv);
    MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    RequestBody body = null;

    try {
      // The JSON is AES-encrypted to a hex string. If encryption throws, the exception is only
      // printed and body stays null.
      body = RequestBody.create(JSON, AESUtil.encryptToHex(json, "YOUR_AES_KEY"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    String timestamp = String.valueOf(CommonUtils.getTimestamp(new Date()));
    String versionName = AppUtils.getVersionName(App.getContext());
    String token = UserUtils.getToken();
    String androidId = AppUtils.getDeviceId(App.getContext());
    // The signature covers the plaintext JSON rather than the encrypted body, together with the
    // token, channel, device id and type, timestamp and version. The same timestamp is passed to
    // the request, so the signed and sent values match.
    String sign = SignUtil.getSign(token, App.channelId, androidId
        , App.deviceType, timestamp, versionName, json, App.versionKey);
    // Work runs on the io scheduler, and results are observed on the main thread because both
    // paths start activities or request ads.
    compositeDisposable.add(new ServiceManager(mContext).getAdInfo(body, sign, timestamp)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
                   Log.e("SPLASH==s", s.toString());
                   // Only a successful response is stored, but routing below runs whatever the
                   // result.
                   if (s != null && s.isSuccess()) {
                     App.setIdList(s.getData());
                   }
                   if (!TextUtils.isEmpty(UserUtils.getToken())) {
                     loadAd();
                   } else {
                     toLogin();
                   }
                 },
            e -> {
              // The error path mirrors success minus storing config: a network failure still lets
              // a logged-in user see an ad, provided earlier config exists.
              Log.e("SPLASH==e", e.toString());
              if (!TextUtils.isEmpty(UserUtils.getToken())) {
                loadAd();
              } else {
                toLogin();
              }
            }));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing here cancels a fetch still in flight, so neither subscribe callback can fire after
    // destruction.
    if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }


}
