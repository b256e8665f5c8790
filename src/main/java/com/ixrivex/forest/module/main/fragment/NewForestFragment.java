/*
 * Runs the forest home screen: it loads the user's tree and prize-wheel state through
 * ForestMainPresenter and shows the water progress, sunshine and shield counters, a rotary prize
 * wheel, a banner and three ranking tabs. The presenter answers through the
 * ForestMainContract.ForestMainView callbacks below. onPrizeInfoSuccess either rebuilds the wheel
 * and banner (handlePrizeData) or only updates counters and the free-draw countdown (handle),
 * chosen by onlyRefreshTime. Tapping the go button spends a draw through doPrize, and
 * doPrizeSuccess spins the wheel, whose listener routes the prize id to handleRotateFinishData.
 * With no draws left, a rewarded video can be watched; closing it sends rewardAd, and
 * onRewardSuccess reloads the counts. EventBus messages from the water and steal dialogs update
 * the tree's water or dismiss those dialogs, and others trigger reloads.
 */
package com.ixrivex.forest.module.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.ForestMainContract;
import com.ixrivex.forest.module.main.activity.CommonWebViewActivity;
import com.ixrivex.forest.module.main.activity.ForestTaskActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.beans.CeBean;
import com.ixrivex.forest.module.presenter.ForestMainPresenter;
import com.ixrivex.forest.service.beans.BannerBean;
import com.ixrivex.forest.service.beans.ChangeWatersBean;
import com.ixrivex.forest.service.beans.ForestHomeBean;
import com.ixrivex.forest.service.beans.ForestPrizeBean;
import com.ixrivex.forest.service.beans.InviteInfoBean;
import com.ixrivex.forest.service.beans.PrizeBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.HomeBannerAdapter;
import com.ixrivex.forest.util.SPTools;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CertificateDialog;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.DislikeDialog;
import com.ixrivex.forest.view.ForestTipDialog;
import com.ixrivex.forest.view.InviteDialog;
import com.ixrivex.forest.view.PlantFinishDialog;
import com.ixrivex.forest.view.RotaryView;
import com.ixrivex.forest.view.StealWaterDialog;
import com.ixrivex.forest.view.WatchVideoDialog;
import com.ixrivex.forest.view.WaterDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewForestFragment extends BaseFragment implements ForestMainContract.ForestMainView {
    /**
     * Log tag for the rewarded-video callbacks in loadAd and showVideoAd.
     */
    public static final String TAG = "ForestFragment";

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Tab labels paired by index with mTypes; initFragments loops over mTabs.length and reads
     * mTypes[i], so both arrays must keep the same length and order.
     */
    public String[] mTabs = {"周榜", "月榜", "总榜"};
    public String[] mTypes = {"week", "month", "total"};

    /**
     * Rebuilt on each refresh: cleared and refilled with fresh rank fragments rather than
     * replaced, so the adapter built on the first call keeps seeing the same list.
     */
    public List<BaseFragment> mFragments;

    /**
     * Created in doBusiness and unsubscribed in onDestroy; several callers check it for null
     * because callbacks and events can arrive outside that window.
     */
    public ForestMainPresenter mForestMainPresenter;

    public FragmentAdapter mAdapter;

    @BindView(R.id.iv_sdrw)
    public ImageView ivSdrw;
    @BindView(R.id.iv_ph)
    public ImageView ivPh;
    @BindView(R.id.iv_gl)
    public ImageView ivGl;
    @BindView(R.id.iv_xc)
    public ImageView ivXc;
    @BindView(R.id.iv_zs)
    public ImageView ivZs;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.rl_rotary)
    public RelativeLayout rlRotary;
    @BindView(R.id.iv_go)
    public ImageView ivGo;
    @BindView(R.id.tv_left_time)
    public TextView tvLeftTime;

    @BindView(R.id.ll)
    public LinearLayout ll;

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.card_banner)
    public CardView cardBanner;

    @BindView(R.id.iv_yq)
    public ImageView ivYq;
    @BindView(R.id.iv_tree)
    public ImageView ivTree;
    @BindView(R.id.iv_icon_mine)
    public CircleImageView ivIconMine;
    @BindView(R.id.iv_icon_idol)
    public CircleImageView ivIconIdol;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_tree)
    public TextView tvTree;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_tree_num)
    public TextView tvTreeNum;

    @BindView(R.id.rl_trees)
    public RelativeLayout rlTrees;
    @BindView(R.id.iv_water)
    public ImageView ivWater;

    @BindView(R.id.rl_tree)
    public RelativeLayout rlTree;
    @BindView(R.id.iv_yg)
    public ImageView ivYg;
    @BindView(R.id.rl_yg)
    public RelativeLayout rlYg;
    @BindView(R.id.tv_yg_number)
    public TextView tvYgNumber;
    @BindView(R.id.iv_hd)
    public ImageView ivHd;
    @BindView(R.id.rl_hd)
    public RelativeLayout rlHd;
    @BindView(R.id.tv_hd_number)
    public TextView tvHdNumber;
    @BindView(R.id.iv_dt)
    public ImageView ivDt;
    @BindView(R.id.tv_msg_number)
    public TextView tvMsgNumber;
    @BindView(R.id.view_msg)
    public RelativeLayout viewMsg;
    @BindView(R.id.rl_watch)
    public RelativeLayout rlWatch;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.ll_rote)
    public LinearLayout llRote;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_rw_point)
    public TextView tvRwpoint;

    /**
     * Recreated by initRotaView on every full prize-data load; doPrizeSuccess calls rotate on it,
     * so a wheel must already have been built when a draw succeeds.
     */
    public RotaryView rotaView;

    /**
     * Latest home data, stored by handle and handlePrizeData; its tree water total is the
     * denominator of the progress label, and handleWater returns early while it is null.
     */
    public ForestHomeBean mForestHomeBean;

    /**
     * Set true by doPrizeSuccess when the last draw is spent, so the next onPrizeInfoSuccess calls
     * only handle; handlePrizeData would call initRotaView, whose removeAllViews would drop the
     * wheel that has just started spinning. The value stays as set, so every later prize-info
     * result (pull refresh, reward, timer end, refreshWater) takes the same branch until a draw
     * leaves leftTime above zero.
     */
    public boolean onlyRefreshTime = false;

    /**
     * Dialogs are kept in fields so onDestroy can dismiss any still showing; invite, watch-video
     * and tip dialogs are created once and reused, the others are recreated on each show.
     */
    public ForestTipDialog forestTipDialog;
    public PlantFinishDialog plantFinishDialog;
    public StealWaterDialog stealWaterDialog;
    public WaterDialog waterDialog;
    public InviteDialog inviteDialog;
    public InviteInfoBean mInviteInfoBean;
    public CertificateDialog certificateDialog;
    public WatchVideoDialog watchVideoDialog;

    public int getLeftTime;
    public boolean isSteal;

    /**
     * Returns a new fragment with no arguments; all its data is loaded later through the
     * presenter.
     */
    public static NewForestFragment getInstance() {
        return new NewForestFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_forest;
    }

    /**
     * The red dot on the task entry is shown unless the stored "hasPoint" flag is false; a missing
     * key counts as true.
     */
    @Override
    public void doBusiness(Context mContext) {
        boolean hasPoint = SPTools.getBoolean("hasPoint", true);
        tvRwpoint.setVisibility(hasPoint ? View.VISIBLE : View.GONE);

        // The presenter is created and subscribed before the first refresh, because
        // refresh(Context) returns right after posting its event while the presenter is null.
        mForestMainPresenter = new ForestMainPresenter(mContext, this);
        mForestMainPresenter.subscribe();
        refresh(mContext);

        // A pull-to-refresh repeats the whole load; each prize-info callback (success, error,
        // failure) ends with finishRefresh to stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh(mContext);
            }
        });
    }

    /**
     * Asks for storage access only when read or write is not granted (0 is
     * PackageManager.PERMISSION_GRANTED); when both are already granted nothing runs and
     * permissionState keeps its current value.
     */
    public void requestPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0 ||
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            com.hjq.permissions.XXPermissions request = com.hjq.permissions.XXPermissions.with(this.getActivity());
            request.constantRequest();
            request.permission(com.hjq.permissions.Permission.Group.STORAGE);
            request.request(new com.hjq.permissions.OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // isAll is true only when every requested permission was granted; a partial
                    // grant stores false and shows the error toast.
                    if (isAll) {
                        permissionState = true;
                    } else {
                        permissionState = false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When quick is true the app's permission settings page is opened instead of a
                    // toast, leaving the user to grant access there.
                    if (quick) {
                        com.hjq.permissions.XXPermissions.gotoPermissionSettings((Context) NewForestFragment.this.getActivity());
                    } else {
                        showToast(getString(R.string.per_failed));
                    }
                }
            });
        }

    }

    /**
     * Written only by the permission callback in requestPermission; starts false.
     */
    public boolean permissionState = false;

    /**
     * Reloads only the avatars and the name label through initData; no presenter request is made.
     */
    public void refresh() {
        initData(this.getActivity());
    }

    /**
     * Full reload: the "changeIdolInfo" event is posted first, even without a presenter, and
     * onMessageEvent answers that message with refreshLayout.autoRefresh. Then prize info, video
     * count and message count are requested, rank pages are rebuilt and header data is reloaded.
     */
    private void refresh(Context mContext) {
        EventBus.getDefault().post(new MessageEvent("changeIdolInfo"));
        if (mForestMainPresenter == null) {
            return;
        }
        // Both requests are sent with empty parameter maps.
        HashMap<String, Object> map = new HashMap();
        mForestMainPresenter.getPrizeInfo(map);

        HashMap<String, Object> leftTimeMap = new HashMap();
        mForestMainPresenter.getVideoLeftTime(leftTimeMap);

        mForestMainPresenter.getDtNumber();
        initFragments();
        initData(mContext);
    }

    /**
     * Each dialog is dismissed and its reference dropped only if it is showing; a dialog that
     * exists but is hidden keeps its reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing first keeps presenter results from reaching the views of a destroyed
        // fragment.
        if (mForestMainPresenter != null) {
            mForestMainPresenter.unSubscribe();
        }
        if (forestTipDialog != null && forestTipDialog.isShowing()) {
            forestTipDialog.dismiss();
            forestTipDialog = null;
        }
        if (plantFinishDialog != null && plantFinishDialog.isShowing()) {
            plantFinishDialog.dismiss();
            plantFinishDialog = null;
        }
        if (stealWaterDialog != null && stealWaterDialog.isShowing()) {
            stealWaterDialog.dismiss();
            stealWaterDialog = null;
        }

        if (waterDialog != null && waterDialog.isShowing()) {
            waterDialog.dismiss();
            waterDialog = null;
        }
        if (watchVideoDialog != null && watchVideoDialog.isShowing()) {
            watchVideoDialog.dismiss();
            watchVideoDialog = null;
        }

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
            inviteDialog = null;
        }

        if (certificateDialog != null && certificateDialog.isShowing()) {
            certificateDialog.dismiss();
            certificateDialog = null;
        }
        // Cancelling here stops onFinish from calling getPrizeInfo after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Releases the interstitial express ad loaded in fetchData.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * mTTAdNative must exist before loadExpressAd uses it, so it is created first; the
     * interstitial is requested only when its ad config exists and its show flag is exactly "1",
     * with an accepted size of 300 by 0.
     */
    @Override
    public void fetchData() {
        initTTSDKConfig();

        if (App.getAdvBean(App.forest_launch_interstitial) != null && App.getAdvBean(App.forest_launch_interstitial).getShow().equals("1")) {
            loadExpressAd(App.getAdvBean(App.forest_launch_interstitial).getCode(), 300, 0);
        }
    }

    /**
     * isOpen true hides the main area; switchError passes true, so a failed switch request also
     * hides it.
     */
    private void auditSwitch(boolean isOpen) {
        rlMain.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    /**
     * The badge is shown only for a positive count; zero or a negative number leaves its previous
     * visibility as it was.
     */
    @Override
    public void getDtSuccess(int number) {
        if (number > 0) {
            viewMsg.setVisibility(View.VISIBLE);
            tvMsgNumber.setText("" + number);
        }
    }

    @Override
    public void getDtFailed(String message) {
        viewMsg.setVisibility(View.GONE);
    }

    /**
     * The main area is shown only when prize is exactly "1"; null, empty or any other value hides
     * it.
     */
    @Override
    public void onPrizeInfoSuccess(ForestHomeBean mBean) {
        if (!TextUtils.isEmpty(mBean.getPrize()) && mBean.getPrize().equals("1")) {
            rlMain.setVisibility(View.VISIBLE);
        } else {
            rlMain.setVisibility(View.GONE);
        }


        // Chooses between updating counters only (handle) and rebuilding wheel and banner as well
        // (handlePrizeData); see onlyRefreshTime.
        if (onlyRefreshTime) {
            handle(mBean);
        } else {
            handlePrizeData(mBean);
        }

        refreshLayout.finishRefresh();
    }

    /**
     * Error and failure behave the same: main area and wheel are hidden and the refresh spinner
     * stops.
     */
    @Override
    public void onPrizeInfoError(String message) {
        rlMain.setVisibility(View.GONE);
        rlRotary.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPrizeInfoFailed(String message) {
        rlMain.setVisibility(View.GONE);
        rlRotary.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    /**
     * Created in initTTSDKConfig from the shared ad manager; used by both loadExpressAd and
     * loadAd.
     */
    public TTAdNative mTTAdNative;
    /**
     * Interstitial express ad from loadExpressAd; rendered in showAd and destroyed in onDestroy.
     */
    public TTNativeExpressAd mTTAd;
    /**
     * Set when an express ad arrives; render callbacks log the milliseconds elapsed since it.
     */
    public long startTime = 0;
    /**
     * Set on the first download-progress callback so that branch runs once per download; the
     * rewarded-video listener resets it on idle.
     */
    public boolean mHasShowDownloadActive = false;
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * Left false, so loadAd builds the plain reward slot without an express size.
     */
    public boolean mIsExpress = false;//是否请求模板广告
    /**
     * True only after onRewardVideoCached; showVideoAd refuses to play before that.
     */
    public boolean mIsLoaded = false;//视频是否加载完成
    public TTAdDislike mTTAdDislike;

    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * Requests a single interstitial express ad; on load the first ad gets its listeners,
     * startTime is recorded and rendering starts, while actual display waits for onRenderSuccess.
     * Load errors and an empty result leave nothing shown.
     */
    private void loadExpressAd(String mCodeId, int mExpressViewWidth, int mExpressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setUserID(UserUtils.getUserId())
                .setMediaExtra(UserUtils.getAdExtra(App.forest_launch_interstitial))
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight) //期望模板广告view的size
                .build();


        // The listener runs asynchronously after the SDK answers, so the fields it sets are not
        // ready when this method returns.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {

                    return;
                }

                mTTAd = ads.get(0);

                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                showAd();
            }
        });
    }

    /**
     * render only prepares the ad view; display happens in onRenderSuccess in bindAdListener.
     */
    private void showAd() {
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            showToast("请先加载广告");
        }
    }

    /**
     * Wires render, dislike and download callbacks onto one express ad. Render logs give elapsed
     * time, e.g. startTime 1000 and success at 1450 log 450.
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                // Display is started only after a successful render, since there is nothing to
                // show before the view exists.
                mTTAd.showInteractionExpressAd(getActivity());
            }

            @Override
            public void onAdDismiss() {
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose interaction type is download get the download listener; others stop here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Install progress reaches the user only as toasts when a download finishes and when
        // installation completes.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                showToast("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showToast("安装完成");
            }
        });
    }

    /**
     * customStyle true builds a DislikeDialog from the ad's filter words and skips setup when
     * there are none; false uses the SDK's default dislike popup with feedback toasts. This file
     * calls it only with false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String value) {
                showToast("\t\t\t\t\t\t" +
                        "\t感谢您的反馈!\t\t\t\t\t\t\n我们将为您带来更优质的广告体验");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {
                showToast("您已成功提交反馈，请勿重复提交哦");
            }
        });
    }

    /**
     * Loads a rewarded video in two steps: onRewardVideoAdLoad stores the ad and attaches
     * listeners, and onRewardVideoCached marks it ready and plays it, so playback waits until the
     * video is cached. When mIsExpress is true the slot would also ask for a 500 by 500 express
     * size.
     */
    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot = null;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setUserID(UserUtils.getUserId())
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_getDraw_rewardedVideo))
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setUserID(UserUtils.getUserId())
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_getDraw_rewardedVideo))
                    .build();
        }


        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Closing the loading view here ends the spinner opened by onWatchClick when
                // loading fails.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                closeLoading();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                closeLoading();
                // Reset because a freshly loaded ad is not yet cached; showVideoAd checks this
                // flag.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");

                    }

                    // The reward request is sent when the ad closes, with the code id and the slot
                    // key; onRewardVerify only logs. videoFinishTime feeds the 15-second throttle
                    // in showWatchDialog.
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        Map<String, Object> map = new HashMap<>();
                        map.put("codeId", codeId);
                        map.put("idolAdCode", App.forest_getDraw_rewardedVideo);
                        mForestMainPresenter.rewardAd(map);
                        videoFinishTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");

                    }

                    // Only logs the verification result; granting the extra draw depends on the
                    // rewardAd request sent from onAdClose.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle means no download is running, so the next active callback counts as
                        // a first one again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }


            // The video is cached locally, so mIsLoaded is set before showVideoAd checks it.
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                closeLoading();
                mIsLoaded = true;
                showVideoAd();
            }
        });

    }

    /**
     * 展示广告
     */
    private void showVideoAd() {
        // Playing needs both a stored ad and a cached video; the reference is cleared after
        // showing, so each loaded ad plays once and a new watch needs a new load.
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(getActivity());
            mttRewardVideoAd = null;
        } else {
            showCenterToast("请先加载广告");
        }
    }

    /**
     * Re-enables the go button that onViewClicked disabled before calling doPrize; doPrizeFailed
     * and doPrizeSuccess do the same.
     */
    @Override
    public void doPrizeError(String message) {
        closeLoading();
        ivGo.setClickable(true);
        showToast(message);
    }

    @Override
    public void doPrizeFailed(String message) {
        closeLoading();
        ivGo.setClickable(true);
        showToast(message);
    }

    /**
     * Answer to the share tap in showPlantDialog; the returned certificate data is shown in a new
     * dialog.
     */
    @Override
    public void getCeSuccess(CeBean mCeBean) {
        showCertificateDialog(this.getActivity(), mCeBean);
    }

    @Override
    public void getCeFailed(String message) {
        showToast(message);
    }

    /**
     * Remaining video watches from the server; onWatchClick lowers it locally by one per attempt,
     * and getLeftTimeSuccess overwrites it.
     */
    public int videoLeftTime;
    /**
     * Timestamp in milliseconds of the last rewarded-ad close; it starts at 0, so the first watch
     * always passes the 15-second check.
     */
    public long videoFinishTime;

    @Override
    public void getLeftTimeSuccess(int timeNum) {
        videoLeftTime = timeNum;
    }

    /**
     * Both counts are reloaded from the server instead of adjusted locally, so the labels follow
     * the server's numbers.
     */
    @Override
    public void onRewardSuccess() {
        showCenterToast("抽奖次数+1");
        mForestMainPresenter.getPrizeInfo(new HashMap<>());
        mForestMainPresenter.getVideoLeftTime(new HashMap<>());
    }

    /**
     * Draws left: set from getPrizeNum in handle, lowered by doPrizeSuccess, raised by prize id
     * "3"; onViewClicked spends a draw only while it is above zero.
     */
    public int leftTime;

    @Override
    public void getLeftTimeError(String message) {

    }

    @Override
    public void getLeftTimeFailed(String message) {

    }

    /**
     * Spins the wheel to the won prize and updates the draw count. Example: leftTime 3 becomes 2
     * and onlyRefreshTime is cleared; leftTime 1 becomes 0, so onlyRefreshTime is set and prize
     * info is requested again to get the free-draw countdown.
     */
    @Override
    public void doPrizeSuccess(ForestPrizeBean mForestPrizeBean) {
        closeLoading();
        ivGo.setClickable(true);
        rotaView.rotate(mForestPrizeBean);
        if (leftTime > 0) {
            leftTime = leftTime - 1;
            tvLeftTime.setVisibility(View.VISIBLE);
            tvTime.setText("剩余抽奖次数：");
            tvLeftTime.setText("" + leftTime);
        }
        if (leftTime == 0) {
            onlyRefreshTime = true;
            mForestMainPresenter.getPrizeInfo(new HashMap<>());
        } else {
            onlyRefreshTime = false;
        }
        // A non-zero afterTreeNum means a tree was completed; the labels name the next tree, e.g.
        // afterTreeNum 4 shows tree number 5 and "name*4", and then the plant dialog opens.
        if (mForestPrizeBean.getAfterTreeNum() != 0) {
            tvTree.setText("共同种下第" + (mForestPrizeBean.getAfterTreeNum() + 1) + "颗树");
            tvTreeNum.setText(mForestHomeBean.getTreeName() + "*" + mForestPrizeBean.getAfterTreeNum());
            if (mForestHomeBean == null) {
                return;
            }
            showPlantDialog(mForestHomeBean.getTreeName(), mForestPrizeBean.getAfterTreeNum() + "");
        }
    }

    /**
     * The presenter's switch answer decides whether the main area is hidden (see auditSwitch).
     */
    @Override
    public void switchSuccess(boolean isOpen) {
        auditSwitch(isOpen);
    }

    @Override
    public void switchError(String message) {
        auditSwitch(true);
    }

    /**
     * Builds a fresh wheel from the prize list inside a square container. Its listener treats a
     * null prize, an empty id or the literal id "null" as no win; every other prize goes to
     * handleRotateFinishData.
     */
    private void initRotaView(List<PrizeBean> list) {
        initRotaSize(this.getActivity());
        rotaView = new RotaryView(getActivity(), list);
        rotaView.setRotateListener(new RotaryView.RotateListener() {
            @Override
            public void value(ForestPrizeBean forestPrizeBean) {
                if (forestPrizeBean == null || TextUtils.isEmpty(forestPrizeBean.getId()) || TextUtils.equals("null", forestPrizeBean.getId())) {
                    showCenterToast("你没有中奖，还需继续努力哦~~");
                } else {
                    handleRotateFinishData(forestPrizeBean);
                }
            }

            @Override
            public void onTouch() {

            }
        });

        // Old wheels are removed first so only the newly built wheel stays in the container.
        llRote.removeAllViews();

        llRote.addView(rotaView);

        rlRotary.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the wheel container square, screen width minus 72dp on each side length; e.g. 1080px
     * wide at density 3 gives 1080 - 216 = 864, so 864 by 864 px.
     */
    private void initRotaSize(Context mContext) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int with = screenWidth - ScreenUtils.dp2px(mContext, 72);
        ViewGroup.LayoutParams params = rlRotary.getLayoutParams();
        params.width = with;
        params.height = with;
        rlRotary.setLayoutParams(params);
    }

    /**
     * Routes a won prize by id: "1", "5" and "7" add water, "8" opens the water dialog, "2" opens
     * the steal dialog, "3" adds a draw, "4" adds sunshine and "6" adds a shield; any other id
     * does nothing.
     */
    private void handleRotateFinishData(ForestPrizeBean bean) {
        switch (bean.getId()) {
            case "1":
            case "5":
            case "7":
                showCenterToast("水滴+" + bean.getNum());
                handleWater(bean.getAfterNum());
                break;
            case "8":
                showWaterDialog();
                break;
            case "2":
                showStealDialog(this.getActivity());
                break;
            // The extra draw only raises leftTime locally; no server request is made here.
            case "3":
                showCenterToast("抽奖次数+" + 1);
                leftTime += 1;
                tvLeftTime.setVisibility(View.VISIBLE);
                tvTime.setText("剩余抽奖次数：");
                tvLeftTime.setText("" + leftTime);
                break;
            case "4":
                ToastUtil.showCenterToast(getActivity(), "阳光数+" + bean.getNum());
                ivWater.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.forest_yg).into(ivWater);
                animRemoveView(ivWater, rlYg);

                // Counts above 999 show as "999+", e.g. 1200 shows "999+" and 42 shows "42".
                tvYgNumber.setText(bean.getAfterNum() > 999 ? "999+" : bean.getAfterNum() + "");
                break;
            case "6":
                ToastUtil.showCenterToast(getActivity(), "护盾数+" + bean.getNum());
                ivWater.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.forest_hd).into(ivWater);
                animRemoveView(ivWater, rlHd);
                // Shield display is capped at 3: an afterNum of 5 shows the limit toast and the
                // label reads "3".
                if (bean.getAfterNum() > 3) {
                    showCenterToast("护盾最多保存3个");
                }
                tvHdNumber.setText(bean.getAfterNum() > 3 ? "3" : bean.getAfterNum() + "");
                break;
            default:

                break;
        }
    }

    /**
     * Flies sourceView toward targetView over 3000 ms while fading it out and shrinking it to half
     * size. The offsets are the getX and getY differences, e.g. source x 100 and target x 400 give
     * translationX from 0 to 300.
     */
    private void animRemoveView(View sourceView, View targetView) {
        Log.e("location1=", sourceView.getX() + " " + sourceView.getY());
        Log.e("location2=", targetView.getX() + " " + targetView.getY());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationAnimatorX = ObjectAnimator.ofFloat(sourceView, "translationX", 0, targetView.getX() - sourceView.getX()).setDuration(3000);
        ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(sourceView, "translationY", 0, targetView.getY() - sourceView.getY()).setDuration(3000);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(sourceView, "alpha", 1, 0).setDuration(3000);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(sourceView, "scaleX", 1, 0.5f).setDuration(3000);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(sourceView, "scaleY", 1, 0.5f).setDuration(3000);
        animatorSet.playTogether(translationAnimatorX, translationAnimatorY, alphaAnimator, scaleAnimatorX, scaleAnimatorY);
        // At the end the view is hidden and its translations reset to 0 so the next flight starts
        // from its layout position. The alpha and scale left at 0 are overwritten because each
        // animator above has explicit start values of 1.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sourceView.setVisibility(View.INVISIBLE);
                sourceView.setTranslationX(0);
                sourceView.setAlpha(0);
                sourceView.setTranslationY(0);
                sourceView.setScaleX(0);
                sourceView.setScaleY(0);

            }
        });
        animatorSet.start();
    }

    /**
     * Animates a water drop into the tree area and sets progress and label from the new total,
     * e.g. 35 of 100 sets progress 35 and shows "35/100". Nothing happens while the progress bar
     * or home data is missing.
     */
    private void handleWater(int number) {
        if (progressBar == null || mForestHomeBean == null) {
            return;
        }

        ivWater.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(R.mipmap.water_fo).into(ivWater);

        animRemoveView(ivWater, rlTrees);

        progressBar.setProgress(number);
        // left is only logged; the label uses number and the tree's total.
        int left = mForestHomeBean.getTreeWaterNum() - number;
        Log.e("handlerNumber==", "" + number);
        Log.e("handleWater left==", "" + left);
        tvLeft.setText(number + "/" + mForestHomeBean.getTreeWaterNum());
    }

    /**
     * Updates water from a steal result with no animation; afterWaterNum must hold an integer
     * string, as parseInt throws NumberFormatException otherwise.
     */
    private void handleWater(ChangeWatersBean bean) {
        if (progressBar == null || mForestHomeBean == null) {
            return;
        }

        int number = Integer.parseInt(bean.getAfterWaterNum());
        progressBar.setProgress(number);
        tvLeft.setText(number + "/" + mForestHomeBean.getTreeWaterNum());
    }

    /**
     * The one countdown that drives tvTime; showTimer replaces it, handle cancels it when draws
     * are available and onDestroy cancels it.
     */
    public CountDownTimer timer;

    /**
     * Applies home data to counters, water progress and the draw area. Shields show as "3" from 3
     * upward and sunshine as "999+" from 999 upward, so exactly 999 shows "999+" here.
     */
    private void handle(ForestHomeBean bean) {
        if (bean == null) {
            return;
        }
        this.mForestHomeBean = bean;
        tvHdNumber.setText(bean.getShieldNum() < 3 ? bean.getShieldNum() + "" : "3");
        tvYgNumber.setText(bean.getSunNum() < 999 ? bean.getSunNum() + "" : "999+");
        tvTree.setText("共同种下第" + bean.getTreeNum() + "颗树");
        tvTreeNum.setText(bean.getTreeName() + "*" + bean.getTreeNum());
        tvLeft.setText(bean.getWaterNum() + "/" + bean.getTreeWaterNum());
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max; in the other order a value above the old max would be cut down.
        progressBar.setMax(bean.getTreeWaterNum());
        progressBar.setProgress(bean.getWaterNum());


        // prizeNum must be an integer string. With zero draws, a free-draw time of "0" shows the
        // count 0 at 12sp; any other value is a number of seconds shown as a countdown at 10sp
        // with the count hidden.
        leftTime = Integer.parseInt(mForestHomeBean.getPrizeNum());
        if (leftTime == 0) {
            if (mForestHomeBean.getFreePrizeTime().equals("0")) {
                tvLeftTime.setVisibility(View.VISIBLE);
                tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvTime.setText("剩余抽奖次数：");
                tvLeftTime.setText("0");
            } else {
                tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                showTimer(Integer.parseInt(mForestHomeBean.getFreePrizeTime()));
                tvLeftTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
            }
        } else {
            // With draws available the countdown is stopped so it cannot overwrite tvTime with
            // countdown text.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            tvLeftTime.setVisibility(View.VISIBLE);
            tvTime.setText("剩余抽奖次数：");
            tvLeftTime.setText(mForestHomeBean.getPrizeNum());
            tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

    }

    /**
     * Counts down in one-second ticks and asks for prize info again when done, so the server
     * decides the new draw state. seconds must stay below 2147484, because seconds * 1000 is
     * computed in int before it becomes a long.
     */
    private void showTimer(int seconds) {
        // only one countdown may drive tvTime at a time
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds, e.g. 89500 ms left is shown as 89
                // seconds.
                tvTime.setText(AppUtils.secToTime((int) (millisUntilFinished / 1000)) + "后获取免费次数");
            }

            @Override
            public void onFinish() {
                if (mForestMainPresenter != null) {
                    mForestMainPresenter.getPrizeInfo(new HashMap<>());
                }
            }
        }.start();


    }

    /**
     * Shows the finished-tree dialog; its share tap requests certificate data for that tree
     * number, and the answer comes back through getCeSuccess.
     */
    private void showPlantDialog(String treeName, String treeNum) {
        plantFinishDialog = new PlantFinishDialog(this.getActivity(), treeName, treeNum);
        plantFinishDialog.setOnShareListener(new PlantFinishDialog.OnShareListener() {
            @Override
            public void onShareClick(String treeNum) {
                Map<String, Object> map = new HashMap<>();
                map.put("treeNum", treeNum);
                if (mForestMainPresenter != null) {
                    mForestMainPresenter.getUserDefindCe(map);
                }

            }
        });
        plantFinishDialog.show();
    }

    /**
     * A new steal dialog is built on each show; its result comes back as the "stealWaterSuccess"
     * event handled in onMessageEvent.
     */
    private void showStealDialog(Context context) {
        stealWaterDialog = new StealWaterDialog(context);
        stealWaterDialog.show();
    }

    /**
     * A new water dialog is built on each show; its result arrives as the "waterSuccess" event.
     */
    private void showWaterDialog() {
        waterDialog = new WaterDialog(this.getActivity());
        waterDialog.show();
    }

    /**
     * The dialog is built once with the first bean; later calls reuse it and ignore the bean
     * passed in.
     */
    private void showInviteDialog(InviteInfoBean mInviteInfoBean) {
        if (inviteDialog == null) {
            inviteDialog = new InviteDialog(getActivity(), mInviteInfoBean);
        }
        inviteDialog.show();
    }

    private void showCertificateDialog(Context context, CeBean mCeBean) {
        certificateDialog = new CertificateDialog(context);
        certificateDialog.setmCeBean(mCeBean);
        certificateDialog.show();
    }

    /**
     * With no watches left only a toast appears. The dialog is built once with its click handler;
     * later calls only update its count before showing.
     */
    private void showWatchDialog() {
        if (videoLeftTime == 0) {
            showCenterToast("暂无观看次数");
        } else {

            if (watchVideoDialog == null) {
                watchVideoDialog = new WatchVideoDialog(this.getActivity(), videoLeftTime);
                watchVideoDialog.setTitle("观看视频抽奖次数+1");
                watchVideoDialog.setOnVideoClickListener(new WatchVideoDialog.OnVideoClickListener() {
                    @Override
                    public void onWatchClick() {
                        // Throttle: e.g. a close at 100000 ms and a tap at 110000 ms differ by
                        // 10000, below 15000, so the tap is refused.
                        if ((System.currentTimeMillis() - videoFinishTime) < 15 * 1000) {
                            showCenterToast("观看频繁，请15秒后再观看");
                            return;
                        }
                        // The count is lowered before the ad loads and never below zero; the
                        // server value replaces it after a reward.
                        if (videoLeftTime > 0) {
                            videoLeftTime -= 1;
                        }

                        // A video is loaded only when the reward slot config exists and its show
                        // flag is "1"; the loading view opened here is closed by loadAd's
                        // callbacks.
                        if (App.getAdvBean(App.forest_getDraw_rewardedVideo) != null && App.getAdvBean(App.forest_getDraw_rewardedVideo).getShow().equals("1")) {
                            String mCodeId = App.getAdvBean(App.forest_getDraw_rewardedVideo).getCode();
                            showLoading(getActivity());
                            loadAd(mCodeId, TTAdConstant.HORIZONTAL);
                        } else {
                            showCenterToast("暂无视频");
                            watchVideoDialog.dismiss();
                        }
                    }
                });
            } else {
                watchVideoDialog.upDateNumber(videoLeftTime);
            }
            watchVideoDialog.show();
        }

    }

    /**
     * One tip dialog is shared; setData picks its content before each show, true for the sunshine
     * entry and false for the shield entry.
     */
    private ForestTipDialog getTipDialog(boolean isSun) {
        if (forestTipDialog == null) {
            forestTipDialog = new ForestTipDialog(getActivity());
        }
        forestTipDialog.setData(isSun);
        return forestTipDialog;
    }

    /**
     * With draws left the button is disabled so repeated taps cannot send several doPrize requests
     * before an answer; without draws the video offer opens instead.
     */
    @OnClick(R.id.iv_go)
    public void onViewClicked() {
        if (leftTime > 0) {
            ivGo.setClickable(false);
            mForestMainPresenter.doPrize(new HashMap<>());
        } else {
            showWatchDialog();
        }
    }

    /**
     * Dispatches taps by view id; an id with no case falls to default and does nothing.
     */
    @OnClick({2131231184, 2131231188, 2131231170, 2131230973, 2131230979, 2131231002, 2131231027, 2131231017,
            2131231028, 2131231024, 2131231186, 2131231479})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sdrw:
                // Tapping the task entry hides its red dot for the current view.
                tvRwpoint.setVisibility(View.GONE);
                ForestTaskActivity.start(getActivity());
                break;
            case R.id.iv_ph:
                CommonWebViewActivity.start(this.getActivity(), "https://h5.sample-forest.example/h5/waterList", "水滴排行榜");
                break;
            case R.id.iv_dt:
                viewMsg.setVisibility(View.GONE);
                CommonWebViewActivity.start(this.getActivity(), "https://h5.sample-forest.example/h5/dynamic", "动态");
                break;
            case R.id.iv_gl:
                CommonWebViewActivity.start(this.getActivity(), "https://h5.sample-forest.example/h5/gameStrategy", "攻略");
                break;
            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException before the page opens.
            case R.id.iv_xc:
                ((MainActivity) getActivity()).requestPermission();
                CommonWebViewActivity.start(this.getActivity(), "https://h5.sample-forest.example/h5/photoAlbum", "相册");
                break;
            case R.id.iv_zs:
                ((MainActivity) getActivity()).requestPermission();
                CommonWebViewActivity.start(this.getActivity(), "https://h5.sample-forest.example/h5/certificate", "森林证书");
                break;
            // Invite data is fetched once with a loading view; getInviteDataSuccess caches it, so
            // later taps show the dialog without a request.
            case R.id.iv_yq:
                if (mInviteInfoBean == null) {
                    if (mForestMainPresenter != null) {
                        showLoading(getActivity());
                        mForestMainPresenter.getInviteData(new HashMap<>());
                    }
                } else {
                    showInviteDialog(mInviteInfoBean);
                }
                break;
            case R.id.rl_hd:
                getTipDialog(false).show();
                break;
            case R.id.tv:
                CommonWebViewActivity.start(getActivity(), "https://h5.sample-forest.example/h5/welfare", "榜单福利");
                break;
            case R.id.rl_yg:
                getTipDialog(true).show();
                break;
            // Storage permission is requested and the watch dialog opens at once, without waiting
            // for the permission answer.
            case R.id.rl_watch:
                requestPermission();
                showWatchDialog();
                break;

            default:

                break;
        }
    }

    /**
     * Loads both avatars and shows the idol name and the user's nickname joined by "&".
     */
    private void initData(Context mContext) {

        Glide.with(mContext)
                .load(UserUtils.getAvatar())
                .into(ivIconMine);

        Glide.with(mContext)
                .load(UserUtils.getIdolAvatar())
                .into(ivIconIdol);

        tvName.setText(UserUtils.getIdolName() + "&" + UserUtils.getMyNickName());
    }

    /**
     * Full load of home data: stores it, rebuilds the wheel from its prize list, shows the banner
     * or hides its card when the list is null or empty, then updates the counters through handle.
     */
    private void handlePrizeData(ForestHomeBean bean) {
        if (bean == null) {
            return;
        }
        mForestHomeBean = bean;
        initRotaView(bean.getPrizeInfo());

        List<BannerBean> banners = bean.getBanner();

        if (banners != null && banners.size() > 0) {
            initBanner(getActivity(), banners);
        } else {
            cardBanner.setVisibility(View.GONE);
        }

        handle(bean);

    }

    /**
     * Page fragments are recreated on each call, but the adapter, pager and tab wiring are set up
     * only the first time; later calls only notify the adapter of the refilled list.
     */
    private void initFragments() {


        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        for (int i = 0; i < mTabs.length; i++) {
            mFragments.add(IdolRankFragment.getInstance(mTypes[i]));
        }


        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTabs);

            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);
            // A limit of tabs minus one (2 for three tabs) keeps every rank page alive while the
            // others are shown.
            viewPager.setOffscreenPageLimit(mTabs.length - 1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selected tab gets a custom centered text view in mainColor;
                    // applyDimension with COMPLEX_UNIT_PX returns 18 unchanged, so the size is
                    // 18sp.
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                    textView.setTextColor(getResources().getColor(R.color.mainColor));
                    textView.setText(tab.getText());
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Removing the custom view brings back the tab's default look when it loses
                    // selection.
                    tab.setCustomView((View) null);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabs.length; i++) {
                tabLayout.getTabAt(i);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is set on each call with 8dp-high indicators, 8dp wide normally and 16dp wide
     * when selected.
     */
    private void initBanner(Context context, List<BannerBean> beans) {
        cardBanner.setVisibility(View.VISIBLE);
        HomeBannerAdapter mAdapter = new HomeBannerAdapter(context, beans);
        banner.setAdapter(mAdapter);
        banner.setIndicatorWidth(ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 16));
        banner.setIndicatorHeight(ScreenUtils.dp2px(context, 8));
        banner.setIndicatorNormalColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_gray));
        banner.setIndicatorSelectedColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A banner opens its page only when the item exists and both jump URL and title
                // are non-empty; other taps are ignored.
                if (beans.get(position) != null && !TextUtils.isEmpty(beans.get(position).getJumpUrl()) && !TextUtils.isEmpty(beans.get(position).getTitle())) {
                    CommonWebViewActivity.start(NewForestFragment.this.getActivity(), beans.get(position).getJumpUrl(), beans.get(position).getTitle());
                }
            }
        });
        banner.start();
    }

    /**
     * The bean is cached so later invite taps skip the request.
     */
    @Override
    public void getInviteDataSuccess(InviteInfoBean mBean) {
        closeLoading();
        this.mInviteInfoBean = mBean;
        showInviteDialog(mBean);
    }

    /**
     * Failure and error only close the loading view; mInviteInfoBean stays null, so the next tap
     * fetches again.
     */
    @Override
    public void getInviteDataFailed(String msg) {
        closeLoading();

    }

    @Override
    public void getInviteDataError(String msg) {
        closeLoading();
    }

    /**
     * Handles events by message text. For "stealWaterSuccess" the result maps as "1" success
     * (water updated, steal dialog dismissed), "0" server message, "2" shield blocked the steal;
     * any other value shows nothing.
     */
    @Override
    public void onMessageEvent(MessageEvent msg) {
        super.onMessageEvent(msg);
        if (msg != null && msg.getMessage().equals("stealWaterSuccess")) {
            ChangeWatersBean bean = msg.getChangeWatersBean();
            if (bean.getResult().equals("1")) {
                handleWater(bean);
            }
            int stealState = -1;
            switch (bean.getResult()) {
                case "0":
                    stealState = 1;
                    break;
                case "1":
                    stealState = 0;
                    break;
                case "2":
                    stealState = 2;
                    break;
            }
            switch (stealState) {
                case 0:
                    showCenterToast("成功");
                    if (stealWaterDialog != null) {
                        stealWaterDialog.dismiss();
                    }
                    break;
                case 1:
                    showCenterToast(bean.getResultMsg());
                    break;
                case 2:
                    showCenterToast("成功使用护盾抵挡偷取");
                    break;
            }
        }

        // For "waterSuccess", "1" shows success and dismisses the water dialog and "0" shows the
        // server message; the progress bar is not changed here.
        if (msg != null && msg.getMessage().equals("waterSuccess")) {
            ChangeWatersBean bean = msg.getChangeWatersBean();
            boolean success = bean.getResult().equals("1");
            int stealState = -1;
            switch (bean.getResult()) {
                case "0":
                    stealState = 1;
                    break;
                case "1":
                    stealState = 0;
                    break;

            }
            switch (stealState) {
                case 0:
                    showCenterToast("成功");
                    if (waterDialog != null) {
                        waterDialog.dismiss();
                    }
                    break;
                case 1:
                    showCenterToast(bean.getResultMsg());
                    break;
            }
        }

        // autoRefresh makes the layout call the OnRefreshListener set in doBusiness, which runs
        // the full refresh.
        if ("changeIdolInfo".equals(msg.getMessage())) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }

        // Prize info is reloaded and handled according to onlyRefreshTime.
        if (msg != null && msg.getMessage().equals("refreshWater")) {
            if (mForestMainPresenter != null) {
                mForestMainPresenter.getPrizeInfo(new HashMap<>());
            }
        }


    }


    /**
     * Page timing starts here and ends in onPause with the same page name; the two names must
     * match for the page to be counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("ForestFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForestFragment");
    }
}
