/*
 * Shows a full-screen splash ad inside frameLayout and closes itself when the ad cannot be shown
 * or is over. doBusiness creates the ad loader and then requests the ad. The request is skipped,
 * and the activity finished, unless the App config entry for openScreen_hot exists with show equal
 * to "1". The asynchronous callbacks finish the activity on an error, a timeout, a null ad or a
 * missing view, and the ad's skip and countdown end do the same. Download-type ads also report
 * their download progress through toasts.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.ixrivex.forest.util.UserUtils;

public class AdvActivity extends BaseActivity {

    /**
     * Created in loadAd before loadSplashAd uses it; the request depends on this order.
     */
    public TTAdNative mTTAdNative;
    /**
     * Milliseconds passed as the load timeout; if no ad arrives in time, onTimeout finishes the
     * activity.
     */
    public static final int AD_TIME_OUT = 3000;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;


    public static void start(Context context) {
        Intent intent = new Intent(context, AdvActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_adv;
    }

    @Override
    public void doBusiness(Context mContext) {
        loadAd(mContext);
    }


    private void loadAd(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        loadSplashAd(context);


    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd(Context context) {
        //创建开屏广告请求参数AdSlot
        if (App.getAdvBean(App.openScreen_hot) == null||!App.getAdvBean(App.openScreen_hot).getShow().equals("1")) {
            // A missing config entry, or a show value other than "1", closes the activity without
            // sending any request.
            finish();
            return;
        }
        // The code id and the extra data both come from the openScreen_hot entry, and the accepted
        // image size is the full screen width and height.
        String codeId = App.getAdvBean(App.openScreen_hot).getCode();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(UserUtils.getUserId()) //用户id
                .setMediaExtra(UserUtils.getAdExtra(App.openScreen_hot)) //附加参数
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {

                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    finish();
                    return;
                }
                View view = ad.getSplashView();
                // The splash view goes into frameLayout only while the binding is still in place.
                // Otherwise the activity finishes, but the listeners below are still attached to
                // the ad.
                if (view != null && frameLayout != null) {
                    frameLayout.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    frameLayout.addView(view);
                } else {
                    finish();

                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Skipping the ad and reaching the end of its countdown both close the screen;
                    // clicks and impressions change nothing here.
                    @Override
                    public void onAdSkip() {

                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {

                        finish();
                    }
                });
                // Only download-type ads get the progress toasts.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the "downloading" toast appear once per ad even though
                        // onDownloadActive fires repeatedly. The paused, failed, finished and
                        // installed toasts show on every callback.
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                               showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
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

            @Override
            public void onTimeout() {

                finish();
            }
        }, AD_TIME_OUT);

    }


}
