/*
 * Runs the shared forest screen: a prize wheel with a draw counter and free-draw countdown, tree
 * water progress, shield and sunlight counters, three ranking tabs, a banner, and several dialogs,
 * plus an interstitial ad and a rewarded video ad. doBusiness creates the presenter and calls
 * refresh, which fires several presenter requests; results come back through the ForestMainView
 * callbacks, and those callbacks update the views and shared state. leftTime, videoLeftTime,
 * mForestHomeBean, onlyRefreshTime and timer are shared between callbacks, click handlers and the
 * wheel listener. The prize flow goes: the go button calls doPrize, doPrizeSuccess spins the
 * wheel, and the wheel's listener applies the prize. onMessageEvent reacts to string messages for
 * steal, water, idol-change and refresh events, and onDestroy dismisses open dialogs and stops the
 * timer and the interstitial ad.
 */
package com.ixrivex.forest.module.main.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForestFragment extends BaseFragment implements ForestMainContract.ForestMainView {
    public static final String TAG = "ForestFragment";

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_icon_idol)
    public CircleImageView ivIconIdol;
    @BindView(R.id.iv_icon_mine)
    public CircleImageView ivIconMine;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_tree)
    public ImageView ivTree;
    @BindView(R.id.view_sh)
    public View viewSh;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_tree)
    public TextView tvTree;
    @BindView(R.id.tv_tree_num)
    public TextView tvTreeNum;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public RotaryView rotaView;
    @BindView(R.id.iv_hd)
    public ImageView ivHd;
    @BindView(R.id.iv_yg)
    public ImageView ivYg;
    @BindView(R.id.tv_hd_number)
    public TextView tvHdNumber;
    @BindView(R.id.tv_yg_number)
    public TextView tvYgNumber;


    /**
     * Rebuilt on every refresh, with one ranking page per entry of mTabs; the adapter keeps a
     * reference to this same list, so it is cleared and refilled in place rather than replaced.
     */
    public List<BaseFragment> mFragments;
    /**
     * Tab titles. Index i pairs with mTypes[i] in initFragments, so both arrays must keep the same
     * length and order.
     */
    public String[] mTabs = {
            "周榜",
            "月榜",
            "总榜"
    };

    public String[] mTypes={
            "week",
            "month",
            "total"
    };
    /**
     * Null until the first initFragments call. Its non-null state is what tells later calls to
     * only notify instead of wiring the pager and tabs again.
     */
    public FragmentAdapter mAdapter;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_left_time)
    public TextView tvLeftTime;
    @BindView(R.id.view_msg)
    public RelativeLayout viewMsg;
    @BindView(R.id.tv_msg_number)
    public TextView tvMsgNumber;
    @BindView(R.id.iv_xc)
    public ImageView ivXc;
    @BindView(R.id.iv_zs)
    public ImageView ivZs;
    @BindView(R.id.iv_yq)
    public ImageView ivYq;
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.rl_hd)
    public RelativeLayout rlHd;
    @BindView(R.id.rl_yg)
    public RelativeLayout rlYg;
    @BindView(R.id.rl_trees)
    public RelativeLayout rlTrees;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    /**
     * Dialog references. Tip, invite and watch dialogs are created once and reused, while the
     * plant, steal, water and certificate dialogs are replaced on each show. onDestroy dismisses
     * any that are still showing.
     */
    public ForestTipDialog forestTipDialog;
    public PlantFinishDialog plantFinishDialog;
    public StealWaterDialog stealWaterDialog;
    public WaterDialog waterDialog;
    public WatchVideoDialog watchVideoDialog;
    public CertificateDialog certificateDialog;
    public InviteDialog inviteDialog;
    /**
     * Free-draw countdown. At most one runs at a time: showTimer replaces any running one, and
     * handle cancels it once draws are available again.
     */
    public CountDownTimer timer;
    /**
     * Cached after the first successful invite fetch, so later taps on the invite icon open the
     * dialog without a request.
     */
    public InviteInfoBean mInviteInfoBean;
    @BindView(R.id.rl_tree)
    public RelativeLayout rlTree;
    @BindView(R.id.rl_rotary)
    public RelativeLayout rlRotary;
    @BindView(R.id.rl_watch)
    public RelativeLayout rlWatch;
    @BindView(R.id.iv_go)
    public ImageView ivGo;
    @BindView(R.id.ll_rote)
    public LinearLayout llRote;
    @BindView(R.id.card_banner)
    public CardView cardBanner;
    @BindView(R.id.tv)
    public TextView tv;

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.iv_dt)
    public ImageView ivDt;
    @BindView(R.id.iv_gl)
    public ImageView ivGl;
    @BindView(R.id.iv_ph)
    public ImageView ivPh;
    @BindView(R.id.iv_water)
    public ImageView ivWater;

    @BindView(R.id.iv_sdrw)
    public ImageView ivSdrw;
    /**
     * Null until initTTSDKConfig runs from fetchData. loadExpressAd and loadAd dereference it, so
     * ads can only be requested after that.
     */
    public TTAdNative mTTAdNative;
    public boolean mHasShowDownloadActive = false;
    /**
     * Latest interstitial express ad. Rendered by showAd, shown on render success, and destroyed
     * in onDestroy.
     */
    public TTNativeExpressAd mTTAd;
    /**
     * Time the interstitial finished loading; the render callbacks log the elapsed milliseconds
     * since this stamp.
     */
    public long startTime = 0;
    /**
     * Rewarded ad from the last load. showVideoAd sets it back to null after showing, so each
     * loaded ad is shown at most once.
     */
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * When true, loadAd adds a 500 by 500 express view size to the ad request.
     */
    public boolean mIsExpress = false;
    /**
     * Set to false when a reward ad arrives and to true only once its video is cached; showVideoAd
     * requires it.
     */
    public boolean mIsLoaded = false;
    /**
     * Remaining video views reported by the server through getLeftTimeSuccess. It is decremented
     * locally on each accepted watch click, and onRewardSuccess fetches it again.
     */
    public int videoLeftTime;
    /**
     * Draws left, parsed from the home data's prize number in handle. It is changed locally by
     * doPrizeSuccess (minus one) and by prize id "3" (plus one).
     */
    public int leftTime;
    /**
     * Last home data received. handleWater reads the tree's water target from it, and
     * doPrizeSuccess reads the tree name.
     */
    public ForestHomeBean mForestHomeBean;
    /**
     * When true, onPrizeInfoSuccess only updates the counters through handle and does not rebuild
     * the wheel and banner. doPrizeSuccess sets it and leaves it unchanged until a later
     * successful draw leaves leftTime above zero.
     */
    public boolean onlyRefreshTime = false;
    public ForestMainPresenter mForestMainPresenter;
    public TTAdDislike mTTAdDislike;
    public boolean isSteal;
    /**
     * Time the last reward video closed. It starts at 0, so the first watch click always passes
     * the 15 second check.
     */
    public long videoFinishTime;
    public int getLeftTime;
    /**
     * Set by the storage permission callback: true only when every requested permission was
     * granted.
     */
    public boolean permissionState=false;
    public ForestFragment() {
    }

    /**
     * Returns a new instance on each call, with no arguments or shared state.
     */
    public static ForestFragment getInstance() {
        return new ForestFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_forest2;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The presenter is subscribed before refresh so that the requests below can deliver their
        // results back to this view.
        mForestMainPresenter = new ForestMainPresenter(mContext, this);
        mForestMainPresenter.subscribe();

        refresh(mContext);

        // Pull to refresh repeats the same full refresh with the context from doBusiness. The
        // refresh spinner is stopped in the prize info callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh(mContext);
            }
        });
    }

    /**
     * Fires the audit switch, prize info, video count and message count requests. Each one answers
     * asynchronously through its own view callback, so there is no order between them. The tabs
     * and the avatars are then rebuilt at once. Without a presenter nothing happens.
     */
    private void refresh(Context context) {
        if (mForestMainPresenter == null) {
            return;
        }
        mForestMainPresenter.auditSwitch();
        mForestMainPresenter.getPrizeInfo(new HashMap<String, Object>());
        mForestMainPresenter.getVideoLeftTime(new HashMap<String, Object>());
        mForestMainPresenter.getDtNumber();
        // Each refresh recreates the three ranking fragments, so their data is reloaded too.
        initFragments();
        initData(context);
    }


    /**
     * Must run before any ad request, because both ad loaders call methods on the object created
     * here.
     */
    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * Requests one interstitial express ad for the launch interstitial slot. The chain is: load
     * stores the ad, binds listeners, stamps startTime and calls showAd; showAd renders it; and
     * the render success callback shows it. Load errors are ignored, so nothing is shown.
     * fetchData asks for an accepted size of 300 by 0.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setUserID(UserUtils.getUserId())//用户id
                .setMediaExtra(UserUtils.getAdExtra(App.forest_launch_interstitial)) //附加参数
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves mTTAd as it was, and nothing is shown.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                showAd();
            }
        });
    }

    /**
     * Wires the render, dislike and, for download ads, download callbacks of an express ad. Only
     * onRenderSuccess acts: it shows the ad, so a failed render ends with a log line and no ad.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        //设置广告互动监听回调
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
                // Showing waits for a successful render, because showAd only starts rendering.
                mTTAd.showInteractionExpressAd(getActivity());
            }

            @Override
            public void onAdDismiss() {
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            // Non-download ads stop here and get no download listener.
            return;
        }
        //下载广告的
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is only set here; it is reset by the reward ad's onIdle callback.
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
                showToast("安装完成，点击图片打开");
            }
        });
    }

    /**
     * With customStyle, the ad gets a DislikeDialog built from its filter words, and if there are
     * none it returns and the ad keeps its own handling. Otherwise the default dislike popup is
     * used, with a thank-you toast on a choice and a repeat-feedback toast on refuse.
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
            public void onSelected(int position, String value) {
                showToast("\t\t\t\t\t\t\t感谢您的反馈!\t\t\t\t\t\t\n我们将为您带来更优质的广告体验");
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
     * 加载广告
     *
     * @param codeId      广告位ID
     */
    private void loadAd(final String codeId, int orientation) {
        // Requests a rewarded video for the given slot code and tags the request with the user id
        // and the reward slot's extra data. Loading and showing are split. onRewardVideoAdLoad
        // stores the ad and attaches listeners but keeps mIsLoaded false. onRewardVideoCached sets
        // it and calls showVideoAd, so playback starts only once the video is cached. Each path
        // closes the loading dialog that the watch click opened.
        AdSlot adSlot;
        if (mIsExpress) {
            float expressViewWidth = 500;
            float expressViewHeight = 500;
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setUserID(UserUtils.getUserId())//用户id
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_getDraw_rewardedVideo))//附加参数
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setUserID(UserUtils.getUserId())//用户id
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_getDraw_rewardedVideo))//附加参数
                    .build();
        }
        //调用loadRewardVideoAd方法,请求广告视频
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only closes the loading dialog. The video count the click already
                // took off stays reduced until the server count is fetched again.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                closeLoading();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                closeLoading();
                // Keeps showVideoAd from showing this ad before onRewardVideoCached confirms the
                // video is ready.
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

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        // The reward request is sent whenever the ad closes, with the slot code
                        // and the reward slot key. onRewardVerify below only logs. A success comes
                        // back through onRewardSuccess.
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("codeId", codeId);
                        objectMap.put("idolAdCode", App.forest_getDraw_rewardedVideo);
                        mForestMainPresenter.rewardAd(objectMap);

                        // Starts the 15 second window that the watch dialog checks before another
                        // video can load.
                        videoFinishTime=System.currentTimeMillis();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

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

            // 视频缓存成功后展示
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Caching is the point where the video can play, so the flag is set and the ad is
                // shown at once.
                closeLoading();
                mIsLoaded = true;
                showVideoAd();
            }

        });
    }

    /**
     * 展示广告
     */
    private void showAd() {
        // Rendering is asynchronous; the ad becomes visible in onRenderSuccess, not here.
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            showToast("请先加载广告");
        }
    }

    @Override
    public void fetchData() {
        initTTSDKConfig();
        if (App.getAdvBean(App.forest_launch_interstitial) != null && App.getAdvBean(App.forest_launch_interstitial).getShow().equals("1")) {
            loadExpressAd(App.getAdvBean(App.forest_launch_interstitial).getCode(), 300, 0);
        }
    }

    private void showVideoAd() {
        // Both a stored ad and a completed cache are needed. The ad is cleared after showing, so a
        // second call without a new load shows the toast.
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(getActivity());
            mttRewardVideoAd = null;
        } else {
            showCenterToast("请先加载广告");
        }
    }

    /**
     * Loads both avatars and shows the idol name and the user's nickname joined by "&". The public
     * no-argument refresh reuses it.
     */
    private void initData(Context context) {
        Glide.with(context).load(UserUtils.getAvatar()).into(ivIconMine);
        Glide.with(context).load(UserUtils.getIdolAvatar()).into(ivIconIdol);
        tvName.setText(UserUtils.getIdolName() + "&" + UserUtils.getMyNickName());
    }

    /**
     * On the first call it creates the adapter and wires the pager and tabs; on later calls it
     * only refills the list and notifies the adapter. The list holds one IdolRankFragment per type
     * in mTabs order. An offscreen limit of mTabs.length - 1, which is 2 here, keeps all three
     * pages alive while switching.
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
            viewPager.setOffscreenPageLimit(mTabs.length - 1);
            // 监听viewpager滑动事件
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // The selected tab gets a custom centered TextView in mainColor. applyDimension
                // from PX to PX returns the value unchanged, so 18 px becomes 18, which is then
                // applied as 18 sp.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                    int color = getResources().getColor(R.color.mainColor);
                    textView.setTextColor(color);
                    textView.setText(tab.getText());
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Clearing the custom view returns the tab to its default look, so only the
                    // selected tab is styled.
                    tab.setCustomView((View) null);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Linking tabs to the pager makes the tab titles come from the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < mTabs.length; i++) {
                tabLayout.getTabAt(i);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_go)
    public void onViewClicked() {
        // Starts a draw only while leftTime is positive. The button stays unclickable until one of
        // the three doPrize callbacks turns it back on, which blocks double draws.
        if (leftTime > 0) {
            ivGo.setClickable(false);
            mForestMainPresenter.doPrize(new HashMap<String, Object>());
        } else {
            showCenterToast("暂无抽奖次数");
        }
    }

    @OnClick({R.id.rl_tree, R.id.rl_yg, R.id.rl_hd, R.id.iv_dt, R.id.iv_gl, R.id.iv_ph, R.id.iv_yq, R.id.iv_sdrw,
            R.id.iv_zs, R.id.iv_xc, R.id.rl_watch, R.id.tv})
    public void onViewClicked(View view) {
        // Routes the icon taps. Several icons open a web page with a title; the message icon also
        // hides its unread badge. The album and certificate icons ask the host activity for
        // permission first, which needs the host to be MainActivity. The shield and sunlight areas
        // share one tip dialog: false means shield and true means sunlight. The watch area asks
        // for storage permission and opens the watch dialog.
        switch (view.getId()) {
            case R.id.iv_dt:
                viewMsg.setVisibility(View.GONE);
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/dynamic", "动态");
                break;
            case R.id.iv_gl:
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/gameStrategy", "攻略");
                break;
            case R.id.iv_xc:
                ((MainActivity) getActivity()).requestPermission();
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/photoAlbum", "相册");
                break;
            case R.id.tv:
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/welfare", "榜单福利");
                break;
            case R.id.iv_ph:
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/waterList", "水滴排行榜");
                break;
            case R.id.iv_zs:
                ((MainActivity) getActivity()).requestPermission();
                CommonWebViewActivity.start(getActivity(), "https://api.app.example/h5/certificate", "森林证书");
                break;
            case R.id.rl_hd:
                showTipDialog(false);
                break;
            case R.id.rl_yg:
                showTipDialog(true);
                break;
            case R.id.iv_yq:
                // Invite info is fetched once behind a loading dialog. getInviteDataSuccess caches
                // it and opens the dialog, so later taps use the cache.
                if (mInviteInfoBean == null) {
                    if (mForestMainPresenter != null) {
                        showLoading(getActivity());
                        mForestMainPresenter.getInviteData(new HashMap<String, Object>());
                    }
                } else {
                    showInviteDialog(mInviteInfoBean);
                }
                break;
            case R.id.iv_sdrw:
                ForestTaskActivity.start(getActivity());
                break;
            case R.id.rl_watch:
                requestPermission();
                showWatchDialog();
                break;
            default:
                break;
        }
    }


    /**
     * One dialog is reused for both kinds; setData picks shield or sunlight content before each
     * show.
     */
    private void showTipDialog(boolean isSunlight) {
        if (forestTipDialog == null) {
            forestTipDialog = new ForestTipDialog(getActivity());
        }
        forestTipDialog.setData(isSunlight);
        forestTipDialog.show();
    }

    /**
     * The dialog is built with the first bean it gets. Later calls reuse that dialog as is, even
     * when a different bean is passed.
     */
    private void showInviteDialog(InviteInfoBean inviteDialog) {
        if (this.inviteDialog == null) {
            this.inviteDialog = new InviteDialog(getActivity(), inviteDialog);
        }
        this.inviteDialog.show();
    }

    /**
     * Built fresh for each finished tree. A share tap sends the text under the key treeNum to
     * getUserDefindCe, and its result opens the certificate dialog through getCeSuccess.
     */
    private void showPlantDialog(String treeName, String treeNum) {
        plantFinishDialog = new PlantFinishDialog(getActivity(), treeName, treeNum);
        plantFinishDialog.setOnShareListener(new PlantFinishDialog.OnShareListener() {
            @Override
            public void onShareClick(String content) {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("treeNum", content);
                if (mForestMainPresenter != null) {
                    mForestMainPresenter.getUserDefindCe(objectMap);
                }
            }
        });
        plantFinishDialog.show();
    }

    private void showStealDialog(Context context) {
        stealWaterDialog = new StealWaterDialog(context);
        stealWaterDialog.show();
    }

    private void showWaterDialog() {
        waterDialog = new WaterDialog(getActivity());
        waterDialog.show();
    }

    /**
     * Exactly zero views left shows a toast instead of the dialog. The dialog is created once with
     * the current count and later updated with upDateNumber. A watch click is refused within 15
     * seconds of the last video close; for example, a close at time t and a click at t + 10000 ms
     * shows the wait toast. Otherwise it takes one view off locally and loads the reward video
     * when its config shows "1".
     */
    private void showWatchDialog() {
        if (videoLeftTime == 0) {
            showCenterToast("暂无观看次数");
        } else {
            if (watchVideoDialog == null) {
                watchVideoDialog = new WatchVideoDialog(getActivity(), videoLeftTime);
                watchVideoDialog.setTitle("观看视频抽奖次数+1");
                watchVideoDialog.setOnVideoClickListener(new WatchVideoDialog.OnVideoClickListener() {
                    @Override
                    public void onWatchClick() {
                        if ((System.currentTimeMillis() - videoFinishTime)<1000*15){
                            showCenterToast("观看频繁，请15秒后再观看");
                            return;
                        }
                        if (videoLeftTime > 0) {
                            videoLeftTime--;
                        }
                        if (App.getAdvBean(App.forest_getDraw_rewardedVideo) != null && App.getAdvBean(App.forest_getDraw_rewardedVideo).getShow().equals("1")) {
                            String code = App.getAdvBean(App.forest_getDraw_rewardedVideo).getCode();
                            showLoading(getActivity());
                            loadAd(code, 2);
                        } else {
                            showCenterToast("暂无视频");
                            // Without a configured video, the dialog closes, but the view count
                            // has already been decremented.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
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

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Builds a new wheel from the prize list each time and replaces the old wheel in the
     * container, then shows the wheel area. The wheel's listener runs when a spin finishes. A null
     * prize, an empty id or the literal text "null" counts as no win; any other prize goes to
     * handleRotateFinishData.
     */
    private void initRotaView(List<PrizeBean> prizes) {
        initRotaSize(getActivity());
        rotaView = new RotaryView(getActivity(), prizes);
        rotaView.setRotateListener(new RotaryView.RotateListener() {
            @Override
            public void value(ForestPrizeBean forestPrizeBean) {
                if (forestPrizeBean == null || TextUtils.isEmpty(forestPrizeBean.getId()) || "null".equals(forestPrizeBean.getId())) {
                    showCenterToast("尚未中奖");
                } else {
                    handleRotateFinishData(forestPrizeBean);
                }
            }

            @Override
            public void onTouch() {

            }
        });

        llRote.removeAllViews();
        llRote.addView(rotaView);
        rlRotary.setVisibility(View.VISIBLE);
    }


    /**
     * Makes the wheel area a square with a side equal to the screen width minus 72 dp. For
     * example, a 1080 px wide screen at density 3 gives 1080 - 216 = 864 px for both width and
     * height.
     */
    private void initRotaSize(Context context) {

        int size = ScreenUtils.getScreenWidth(context)- ScreenUtils.dp2px(context, 72);
        ViewGroup.LayoutParams layoutParams = rlRotary.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        rlRotary.setLayoutParams(layoutParams);
    }

    @Override
    public void doPrizeError(String errorMsg) {
        closeLoading();
        ivGo.setClickable(true);
        showToast(errorMsg);
    }

    @Override
    public void doPrizeFailed(String msg) {
        closeLoading();
        ivGo.setClickable(true);
        showToast(msg);
    }

    @Override
    public void doPrizeSuccess(ForestPrizeBean p) {
        closeLoading();
        ivGo.setClickable(true);
        rotaView.rotate(p);
        if (leftTime > 0) {
            leftTime--;
            tvLeftTime.setVisibility(View.VISIBLE);
            tvTime.setText("剩余抽奖次数：");
            tvLeftTime.setText(leftTime + "");
        }

        if (leftTime == 0) {
            onlyRefreshTime = true;
            mForestMainPresenter.getPrizeInfo(new HashMap<String, Object>());
        } else {
            onlyRefreshTime = false;
        }

        // A nonzero after-tree count means a tree was finished. For example, a count of 4 shows
        // the label for tree 5, the tree name followed by "*4", and the plant dialog.
        if (p.getAfterTreeNum() != 0) {
            tvTree.setText("共同种下第" + (p.getAfterTreeNum() + 1) + "颗树");
            tvTreeNum.setText(mForestHomeBean.getTreeName() + "*" + p.getAfterTreeNum());
            if (mForestHomeBean == null) {
                return;
            }
            showPlantDialog(mForestHomeBean.getTreeName(), p.getAfterTreeNum() + "");
        }


    }

    /**
     * Moves the view onto targetView's position while fading it from 1 to 0 and shrinking it to
     * half size, all over 3000 ms. The offset is the difference in getX and getY; for example, x
     * 100 toward a target at x 400 animates translationX from 0 to 300.
     */
    private void animRemoveView(View view, View targetView) {
        Log.e("location1=", view.getX() + " " + view.getY());
        Log.e("location2=", targetView.getX() + " " + targetView.getY());

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, targetView.getX() - view.getX()).setDuration(3000);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, targetView.getY() - view.getY()).setDuration(3000);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(3000);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f).setDuration(3000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f).setDuration(3000);
        set.playTogether(translationX, translationY, alpha, scaleX, scaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the view and resets its translation. Alpha and scale stay at 0, but each
                // animator sets its own start value, so the next run begins from full size and
                // full opacity.
                view.setVisibility(View.INVISIBLE);
                view.setTranslationX(0);
                view.setAlpha(0);
                view.setTranslationY(0);
                view.setScaleX(0);
                view.setScaleY(0);
            }
        });
        set.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported in pairs from onResume and onPause under the same
        // page name.
        MobclickAgent.onPageStart("ForestFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForestFragment");
    }

    @Override
    public void onPrizeInfoError(String errorMsg) {
        // Without prize data the wheel area is hidden, and the pull-to-refresh spinner is stopped
        // here.
        rlRotary.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPrizeInfoFailed(String msg) {
        rlRotary.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPrizeInfoSuccess(ForestHomeBean forestHomeBeans) {

        // After a draw has used the last available draw, only the counters are updated; otherwise
        // the wheel and banner are rebuilt as well. The spinner is stopped in both cases.
        if (onlyRefreshTime) {
            handle(forestHomeBeans);
        } else {
            handlePrizeData(forestHomeBeans);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRewardSuccess() {
        showCenterToast("抽奖次数+1");
        mForestMainPresenter.getPrizeInfo(new HashMap<String, Object>());
        mForestMainPresenter.getVideoLeftTime(new HashMap<String, Object>());
    }

    /**
     * Full update: it stores the data, rebuilds the wheel from the prize list, sets up the banner
     * only when the list is non-empty, then applies the counters through handle. Null data changes
     * nothing.
     */
    private void handlePrizeData(ForestHomeBean forestHomeBean) {

        if (forestHomeBean == null) return;
        mForestHomeBean = forestHomeBean;
        initRotaView(forestHomeBean.getPrizeInfo());

        if (forestHomeBean.getBanner() != null && forestHomeBean.getBanner().size() > 0) {
            initBanner(getActivity(), forestHomeBean.getBanner());
        }
        handle(forestHomeBean);
    }

    /**
     * Writes the home data into the shield, sunlight, tree and water views and decides how the
     * draw counter looks.
     */
    private void handle(ForestHomeBean forestHomeBean) {
        if (forestHomeBean == null) {
            return;
        }

        mForestHomeBean = forestHomeBean;
        // Shield values of 3 or more show "3". Sunlight values below 999 show as is, and 999 or
        // above shows "999+"; for example, 1200 shows "999+".
        tvHdNumber.setText(mForestHomeBean.getShieldNum() < 3 ? mForestHomeBean.getShieldNum() + "" : "3");

        tvYgNumber.setText(mForestHomeBean.getSunNum() < 999 ? mForestHomeBean.getSunNum() + "" : "999+");

        tvTree.setText("共同种下第" + forestHomeBean.getTreeNum() + "颗树");
        tvTreeNum.setText(forestHomeBean.getTreeName() + "*" + forestHomeBean.getTreeNum());
        tvLeft.setText(forestHomeBean.getWaterNum() + "/" + forestHomeBean.getTreeWaterNum());

        // The bar's maximum is the water the tree needs and its progress is the current water,
        // matching the "water/target" text above.
        progressBar.setMax(forestHomeBean.getTreeWaterNum());

        progressBar.setProgress(forestHomeBean.getWaterNum());
        // The prize number is a string; a value that is not a number throws NumberFormatException
        // here.
        leftTime = Integer.parseInt(mForestHomeBean.getPrizeNum());
        // With no draws left, a free time of "0" shows a zero count, and any other value is read
        // as seconds and starts the countdown in tvTime. With draws left, any running countdown is
        // stopped and the count is shown.
        if (leftTime == 0) {
            if (mForestHomeBean.getFreePrizeTime().equals("0")) {
                tvLeftTime.setVisibility(View.VISIBLE);
                tvTime.setText("剩余抽奖次数：");
                tvLeftTime.setText(0 + "");
            } else {
                showTimer(Integer.parseInt(mForestHomeBean.getFreePrizeTime()));
                tvLeftTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            tvLeftTime.setVisibility(View.VISIBLE);
            tvTime.setText("剩余抽奖次数：");
            tvLeftTime.setText(forestHomeBean.getPrizeNum() + "");
        }
    }

    /**
     * The timer is built with the duration passed in. A later call cancels the running timer and
     * builds a new one with the new duration. For
     * example, time 90 gives 90000 ms with a tick every 1000 ms.
     */
    private void showTimer(int time) {

        // time * 1000 is int arithmetic, so times above 2147483 seconds overflow before
        // CountDownTimer receives them.
        if (timer == null) {
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down; for example, 89500 ms left shows as 89
                    // seconds.
                    int left = (int) (millisUntilFinished / 1000);
                    tvTime.setText(AppUtils.secToTime(left) + "后获取免费次数");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, prize info is fetched again, and its callback
                    // redraws the counter and may start a new countdown.
                    if (mForestMainPresenter != null)
                        mForestMainPresenter.getPrizeInfo(new HashMap<String, Object>());
                }
            };
            timer.start();
        } else {
            // After timer is set to null, the recursive call takes the creation branch, so the
            // recursion is only one level deep.
            timer.cancel();
            timer = null;
            showTimer(time);
        }
    }

    @Override
    public void getLeftTimeSuccess(int left) {
        // Only success updates the count; failure and error leave the last value in place.
        videoLeftTime = left;
    }

    @Override
    public void getLeftTimeFailed(String errorMsg) {

    }

    @Override
    public void getLeftTimeError(String msg) {

    }

    /**
     * Applies a finished spin's prize by its string id. Ids "1", "5" and "7" all take the water
     * path, with a toast and the new water total. "2" opens the steal dialog and "8" opens the
     * water dialog. "3" adds one draw locally. "4" and "6" fly an icon to the sunlight or shield
     * area and update that counter. Unknown ids do nothing.
     */
    private void handleRotateFinishData(ForestPrizeBean forestPrizeBean) {
        switch (forestPrizeBean.getId()) {
            case "1":
                //水滴
                showCenterToast("水滴+" + forestPrizeBean.getNum());
                handleWater(forestPrizeBean.getAfterNum());
                break;
            case "2":
                showStealDialog(getActivity());
                //小偷
                break;
            case "3":
                //抽奖次数+1
                showCenterToast("抽奖次数+1");
                leftTime++;
                tvLeftTime.setVisibility(View.VISIBLE);
                tvTime.setText("剩余抽奖次数：");
                tvLeftTime.setText(leftTime + "");
                break;
            case "4":
                ToastUtil.showCenterToast(getActivity(), "阳光数+" + forestPrizeBean.getNum());
                ivWater.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.forest_yg).into(ivWater);
                animRemoveView(ivWater, rlYg);
                // Sunlight above 999 shows "999+"; for example, 1000 shows "999+", while 999 still
                // shows "999".
                tvYgNumber.setText(forestPrizeBean.getAfterNum() > 999 ? "999+" : forestPrizeBean.getAfterNum() + "");
                break;
            case "5":
                showCenterToast("水滴+" + forestPrizeBean.getNum());

                handleWater(forestPrizeBean.getAfterNum());
                break;
            case "6":
                //护盾
                ToastUtil.showCenterToast(getActivity(), "护盾数+" + forestPrizeBean.getNum());
                ivWater.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.forest_hd).into(ivWater);

                animRemoveView(ivWater, rlHd);

                // Above 3 the toast explains the cap, and the label still shows 3; for example, an
                // after count of 4 shows "3".
                if (forestPrizeBean.getAfterNum() > 3) {
                    showCenterToast("护盾最多保存3个");
                }
                tvHdNumber.setText(forestPrizeBean.getAfterNum() <= 3 ? forestPrizeBean.getAfterNum() + "" : "3");
                break;
            case "7":
                showCenterToast("水滴+" + forestPrizeBean.getNum());
                handleWater(forestPrizeBean.getAfterNum());
                break;
            case "8":
                showWaterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sets progress to the absolute water total after the prize, not to an increment, and flies a
     * droplet icon to the tree. It does nothing before the first home data arrives, because the
     * target comes from mForestHomeBean.
     */
    private void handleWater(int waterNumber) {
        if (progressBar == null || mForestHomeBean == null) return;

        ivWater.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.mipmap.water_fo).into(ivWater);
        animRemoveView(ivWater, rlTrees);
        int water = waterNumber;
        progressBar.setProgress(water);
        // The remaining water is computed only for the log line below.
        int left = mForestHomeBean.getTreeWaterNum() - water;
        Log.e("handleWater waterNumber==", water + "");
        Log.e("handleWater left==", left + "");
        tvLeft.setText(water + "/" + mForestHomeBean.getTreeWaterNum());
    }

    /**
     * Event variant: it parses the after-water count from a string and updates the bar and text
     * without any animation.
     */
    private void handleWater(ChangeWatersBean changeWatersBean) {
        if (progressBar == null || mForestHomeBean == null) return;

        int water = Integer.parseInt(changeWatersBean.getAfterWaterNum());

        progressBar.setProgress(water);
        tvLeft.setText(water + "/" + mForestHomeBean.getTreeWaterNum());
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A steal result updates the water only when the result is "1", then shows a toast by
        // result: "0" shows the server's message, "1" shows success and closes the steal dialog,
        // and "2" reports that a shield blocked the steal.
        if (event != null && event.getMessage().equals("stealWaterSuccess")) {
            ChangeWatersBean changeWatersBeans = event.getChangeWatersBean();
            if (changeWatersBeans.getResult().equals("1")) {
                handleWater(changeWatersBeans);
            }
            switch (changeWatersBeans.getResult()) {
                case "0":
                    showCenterToast(changeWatersBeans.getResultMsg());
                    break;
                case "1":
                    showCenterToast("成功");
                    if (stealWaterDialog != null) {
                        stealWaterDialog.dismiss();
                    }
                    break;
                case "2":
                    showCenterToast("成功使用护盾抵挡偷取");
                    break;
                default:
                    break;
            }
        }

        if (event != null && event.getMessage().equals("waterSuccess")) {
            ChangeWatersBean changeWatersBeans = event.getChangeWatersBean();
            changeWatersBeans.getResult().equals("1");
            // Watering results only show a toast and, on "1", close the water dialog; the water
            // numbers are not updated here.
            switch (changeWatersBeans.getResult()) {
                case "0":
                    showCenterToast(changeWatersBeans.getResultMsg());
                    break;
                case "1":
                    showCenterToast("成功");
                    if (waterDialog != null) {
                        waterDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
        if ("changeIdolInfo".equals(event.getMessage())) {
            if (refreshLayout != null) {
                // autoRefresh starts the pull-to-refresh listener, which runs the full refresh
                // with the context from doBusiness.
                refreshLayout.autoRefresh();
            }
        }
        if (event != null && event.getMessage().equals("refreshWater")) {
            if (mForestMainPresenter != null) {
                mForestMainPresenter.getPrizeInfo(new HashMap<String, Object>());
            }
        }
    }

    @Override
    public void getCeSuccess(CeBean ce) {
        // The result of the plant dialog's share request opens a new certificate dialog.
        showCertificateDialog(getActivity(), ce);
    }

    private void showCertificateDialog(Context context, CeBean ce) {
        certificateDialog = new CertificateDialog(context);
        certificateDialog.setmCeBean(ce);
        certificateDialog.show();
    }

    @Override
    public void getCeFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getDtSuccess(int number) {
        // The unread badge is shown only for a positive count; a count of zero leaves it as it is.
        if (number > 0) {
            viewMsg.setVisibility(View.VISIBLE);
            tvMsgNumber.setText(number + "");
        }
    }

    @Override
    public void getDtFailed(String msg) {
        viewMsg.setVisibility(View.GONE);
    }

    @Override
    public void switchSuccess(boolean isOpen) {
        auditSwitch(isOpen);
    }

    @Override
    public void switchError(String message) {
        // A failed switch request is treated the same as an open switch.
        auditSwitch(true);
    }

    @Override
    public void getInviteDataSuccess(InviteInfoBean inviteInfoBean) {
        closeLoading();
        mInviteInfoBean = inviteInfoBean;
        showInviteDialog(inviteInfoBean);
    }

    @Override
    public void getInviteDataFailed(String msg) {
        closeLoading();
    }

    @Override
    public void getInviteDataError(String msg) {
        closeLoading();
    }

    /**
     * When open, the main content and banner are hidden and the alternate view is shown; when
     * closed, it is the other way round.
     */
    private void auditSwitch(boolean isOpen) {

        if (isOpen) {
            rlMain.setVisibility(View.GONE);
            cardBanner.setVisibility(View.GONE);
            viewSh.setVisibility(View.VISIBLE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
            cardBanner.setVisibility(View.VISIBLE);
            viewSh.setVisibility(View.GONE);
        }
    }

    /**
     * The indicator is 8 dp high, 8 dp wide when not selected and 16 dp wide when selected. A
     * click opens the jump URL and title of the item at that position in the list given here.
     */
    private void initBanner(Context context, List<BannerBean> bannerBeans) {


        banner.setAdapter(new HomeBannerAdapter(context, bannerBeans));
        banner.setIndicatorWidth(ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 16));
        banner.setIndicatorHeight(ScreenUtils.dp2px(context, 8));
        banner.setIndicatorNormalColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_gray));
        banner.setIndicatorSelectedColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                CommonWebViewActivity.start(getActivity(), bannerBeans.get(position).getJumpUrl(), bannerBeans.get(position).getTitle());
            }
        });
        banner.start();
    }

    /**
     * Reloads only the avatars and names and sends no requests, unlike the private
     * refresh(Context).
     */
    public void refresh() {
        initData(getActivity());
    }

    public void requestPermission() {
        // A request is made only when read or write storage is missing; if both are granted,
        // nothing happens and permissionState keeps its current value.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            XXPermissions request = com.hjq.permissions.XXPermissions.with(getActivity());
            request.constantRequest();
            request.permission(com.hjq.permissions.Permission.Group.STORAGE);
            request.request(new com.hjq.permissions.OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // Full grant sets permissionState; a partial grant clears it and shows the
                    // per_error message.
                    if(isAll){
                        permissionState=true;
                    }else {
                        permissionState=false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When quick is true, the app's permission settings page opens; otherwise the
                    // per_failed message is shown.
                    if (quick) {
                        com.hjq.permissions.XXPermissions.gotoPermissionSettings((Context) getActivity());
                    } else {
                        showToast(getString(R.string.per_failed));
                    }

                }
            });
        }
    }
}
