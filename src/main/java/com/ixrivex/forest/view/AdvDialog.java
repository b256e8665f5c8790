/*
 * Shows a full-screen dialog that hosts a splash ad loaded through the ad SDK. The constructor
 * builds the layout before it starts the request, so the frameLayout container already exists when
 * the load callback tries to add the ad view. Each end path calls dismiss(): an SDK error, a
 * timeout, a skip, the countdown ending, or a loaded view that cannot be attached. Back presses
 * and outside touches are disabled, so these calls are what close the dialog. When the loaded ad
 * has interaction type 4, download progress is reported to the user through toasts.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;

/*
 * 广告弹框
 */
public class AdvDialog extends AppCompatDialog {
    public Context mContext;
    public TTAdNative mTTAdNative;
    public FrameLayout frameLayout;
    /**
     * Milliseconds the SDK may take to deliver the splash ad before it calls onTimeout; it is
     * passed as the last argument of loadSplashAd.
     */
    public static final int AD_TIME_OUT = 3000;
    public AdvDialog(Context context) {
        super(context, R.style.mdialog3);
        mContext = context;
        // initView must run before loadAd, because the load callback adds the ad view to
        // frameLayout and checks isShowing on this dialog.
        initView();
        loadAd();
    }
    /**
     * Sets the inflated root to MATCH_PARENT in both directions so it fills the full-screen window
     * set up by initWindows. It must run after setContentView, because a view inflated with a null
     * parent has no layout params until it is attached.
     */
    private void initSize(View view)
    {
        int width = ScreenUtils.getScreenWidth(mContext);
        int height = ScreenUtils.getScreenHeight(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }
    private void initView()
    {
        // Inflated with a null parent, so the layout's root size attributes are not applied;
        // initSize sets the size afterwards.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_adv,null);
        frameLayout = view.findViewById(R.id.frameLayout);
        setContentView(view);
        // With both flags off, neither the back key nor a touch outside closes the dialog; only
        // the dismiss() calls below do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initWindows();
        initSize(view);
    }
    /**
     * Makes the dialog window itself match the parent in both directions and centres it, so the ad
     * can cover the whole screen.
     */
    private void initWindows()
    {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 开始加载广告
     */
    private void loadAd() {
        // Creates the loader from the shared SDK manager; loadSplashAd uses this field, so this
        // call must come first.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        loadSplashAd();
    }

    private void loadSplashAd() {
        // Requests an ad only when the openScreen_hot config exists and its show flag is exactly
        // "1"; otherwise no request is made, and the dialog closes as soon as it is shown.
        if(App.getAdvBean(App.openScreen_hot) == null || !App.getAdvBean(App.openScreen_hot).getShow().equals("1")){
            setOnShowListener(dialog -> dismiss());
            return;
        }
        // The ad unit id comes from the same openScreen_hot config that passed the show-flag check
        // above.
        String codeId = App.getAdvBean(App.openScreen_hot).getCode();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(UserUtils.getUserId())
                .setMediaExtra(UserUtils.getAdExtra(App.openScreen_hot))
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext))
                .build();

        //加载广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the dialog closes without showing anything.
                dismiss();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only while the dialog is still showing. If the dialog
                // was closed before the ad arrived, or the view or container is missing, the
                // dialog is dismissed instead. removeAllViews keeps the container at a single
                // splash view.
                if (view != null && frameLayout!=null && isShowing()) {
                    frameLayout.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    frameLayout.addView(view);
                } else {
                    dismiss();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        dismiss();
                    }

                    @Override
                    public void onAdTimeOver() {
                        dismiss();
                    }
                });
                // Only ads with interaction type 4 get a download listener; any other type shows
                // no download toasts.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {

                        // Keeps the "downloading" toast to the first progress callback for this
                        // ad. Pause, failure, finish and install toast every time they are
                        // reported.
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
                // If the SDK gives up after AD_TIME_OUT, the dialog closes just as it does on an
                // error.
                dismiss();
            }
        }, AD_TIME_OUT);
    }
    /**
     * Toasts use the dialog's context, so messages can appear after the dialog has closed while
     * the download continues.
     */
    private void showToast(String msg) {
        ToastUtil.showToast(mContext,msg);
    }
}
