/*
 * Shows the forest task list and runs the action behind each task's button, including a rewarded
 * video ad and an express ad placed in the list footer. A pull-to-refresh calls getTask, which
 * empties mData and fetches the task config through ServiceManager. Creation, onResume and a
 * refreshTask event also start this refresh. handleData then filters the result into mData and
 * builds TaskAdapter once, attaching the footer that holds the express ad container. Button taps
 * go through handleClick by task type to dialogs, other activities or the video flow:
 * showWatchDialog, loadAd, onRewardVideoCached, showVideoAd and, on close, reward, which share
 * mttRewardVideoAd, mIsLoaded, rewardWater and videoFinishTime. Every Rx request is added to
 * compositeDisposable, which onDestroy disposes.
 */
package com.ixrivex.forest.module.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.main.adapter.TaskAdapter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.InviteInfoBean;
import com.ixrivex.forest.service.beans.TaskBean;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.DislikeDialog;
import com.ixrivex.forest.view.InviteCodeDialog;
import com.ixrivex.forest.view.InviteDialog;
import com.ixrivex.forest.view.WatchVideoDialog;
import com.ixrivex.forest.view.WeiboDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 森林-》任务
 */
public class ForestTaskActivity extends BaseActivity {

    public static final String TAG = "ForestTaskActivity";
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public LinearLayoutManager linearLayoutManager;

    public View footer;
    /**
     * The same list object is handed to TaskAdapter, so later loads clear and refill it in place
     * and then call notifyDataSetChanged instead of passing a new list.
     */
    public List<TaskBean> mData;
    public TaskAdapter adapter;
    /**
     * Holds every Rx subscription made here; disposing it in onDestroy stops pending results from
     * reaching views after the activity is gone.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;
    public InviteDialog inviteDialog;
    public WeiboDialog wbDialog;  //微博关注弹窗
    public InviteCodeDialog inviteCodeDialog;
    public int leftTime;
    /**
     * 观看广告的水滴数
     */
    public int rewardWater;
    /**
     * Built on the first watch-ad tap and reused afterwards; later taps only update its remaining
     * count.
     */
    public WatchVideoDialog watchVideoDialog;

    public TTAdNative mTTAdNative;
    public boolean mHasShowDownloadActive = false; //防止download active重复回调

    public TTRewardVideoAd mttRewardVideoAd;
    public boolean mIsExpress = false; //是否请求的模板广告
    public boolean mIsLoaded = false; //视频是否加载完成，加载完成才能播放，防止播放的时候crash
    /**
     * Starts at 0, so the first tap sees a gap of the whole current time in milliseconds and
     * passes the 15-second check in showWatchDialog.
     */
    public long videoFinishTime;   // 视频播放完成的时间

    /**
     * Keeps the loaded express ad so onDestroy can destroy it.
     */
    public TTNativeExpressAd mTTAd;
    public FrameLayout mExpressContainer;
    /**
     * Set just before render so the render callbacks can log how many milliseconds rendering took.
     */
    public long startTime = 0;
    public TTAdDislike mTTAdDislike;
    public List<AdSizeModel> mBannerAdSizeModelList;
    public boolean permissionState = false;  //存储权限是否已授予

    @Override
    public int bindLayout() {
        return R.layout.activity_forest_task;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.task);
        // Must exist before the refresh below triggers getTask, which adds its request to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
        // Also inflates the footer and sets mExpressContainer, which loadExpressAd further down
        // clears, so this call has to come first.
        initRecycleView(mContext);

        // The listener set next turns each refresh into a getTask call; onResume and the
        // refreshTask event reuse this path through autoRefresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTask();
            }
        });

        //穿山甲广告
        initTTSDKConfig();
        // The express ad is requested only when an adv bean exists for this key and its show flag
        // is "1"; its code is used as the ad code id.
        if (App.getAdvBean(App.forest_dropMission_bottom_newsFeed) != null && App.getAdvBean(App.forest_dropMission_bottom_newsFeed).getShow().equals("1")){
            loadExpressAd(App.getAdvBean(App.forest_dropMission_bottom_newsFeed).getCode()); //请求模板广告
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Any other message is left to the base class handling above.
        if (event.getMessage().equals("refreshTask")) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 获取任务列表
     */
    private void getTask() {
        // The list is emptied and the adapter notified before the request, so the old tasks
        // disappear while loading and stay gone if the request fails.
        if (mData == null) mData = new ArrayList<>();
        mData.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        Map<String, Object> params = new HashMap<>();
        // The request runs on the io scheduler and results arrive on the main thread; both the
        // success and error paths end the refresh animation.
        compositeDisposable.add(serviceManager.getTaskConfig(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBeans<TaskBean>>() {
            @Override
            public void accept(ResponseBeans<TaskBean> responseBeans) throws Exception {
                refreshLayout.finishRefresh();
                Log.e("getTaskConfig s =", responseBeans.toString());
                if (responseBeans == null) {
                    showToast(getString(R.string.request_fail));
                    return;
                }
                if (responseBeans.isSuccess()) {
                    handleData(responseBeans.getData());
                } else {
                    showToast(responseBeans.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("getTaskConfig e =", e.toString());
                refreshLayout.finishRefresh();
                showToast(getString(R.string.request_fail));
            }
        }));
    }

    /**
     * Tasks of type "1" are kept only if they are daily or not done. For example, a non-daily type
     * "1" task with isDone true is dropped, while a daily one is always kept; every other type
     * passes straight through.
     */
    private void handleData(List<TaskBean> responseBeans) {
        for (int i = 0; i < responseBeans.size(); i++) {
            if (!responseBeans.get(i).getType().equals("1")) {  //不是邀请码任务时直接添加
                mData.add(responseBeans.get(i));
            } else {
                if (responseBeans.get(i).isDayTask() || !responseBeans.get(i).isDone()) {  //邀请码任务：每日任务均添加，非每日任务仅添加未完成的
                    mData.add(responseBeans.get(i));
                }
            }
        }
        // The adapter and footer are set up only on the first successful load; later loads rely on
        // the adapter already holding mData and just notify it.
        if (adapter == null) {
            adapter = new TaskAdapter(ForestTaskActivity.this, mData);
            adapter.setOnButtonClickListener(new TaskAdapter.OnButtonClickListener() {
                @Override
                public void onClick(TaskBean bean) {
                    handleClick(bean);
                }
            });
            mRecyclerView.setAdapter(adapter);

            setFooter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void handleClick(TaskBean bean) {
        // The type string decides the action; a type not listed here does nothing.
        switch (bean.getType()) {
            case "1":  //填写邀请码
                showInviteCodeDialog(bean.getWaterNum());
                break;
            case "2": //邀请好友
                getInviteData();
                break;
            // Types 3, 4 and 5 open another activity and finish this one, so going back does not
            // return to the task list.
            case "3":
                YcIdolMainActivity.start(this);
                finish();
                break;
            case "4":
                MainActivity.start(this, true);
                finish();
                break;
            case "5":
                MainActivity.start(ForestTaskActivity.this);
                finish();
                break;
            case "6":  //观看广告
                // Saved before the done check so the reward toast in reward shows this task's drop
                // count.
                rewardWater = bean.getWaterNum();
                // The permission request does not block; the done check and dialog below run
                // straight away.
                requestPermission();
                if (bean.isDone()) {
                    ToastUtil.showCenterToast(getActivity(), "暂无观看次数");
                    return;
                }
                // The second argument is the remaining watches today, e.g. dayNum 5 and dayDoneNum
                // 2 give 3.
                showWatchDialog(bean.getWaterNum(), bean.getDayNum() - bean.getDayDoneNum());
                break;
            case "7": //微博弹窗
                showWbDialog();
                break;
        }
    }

    private void showWatchDialog(int waterNum, int leftNum) {
        // The title with waterNum is set only when the dialog is first built; later calls only
        // pass the new leftNum.
        if (watchVideoDialog == null) {
            watchVideoDialog = new WatchVideoDialog(getActivity(), leftNum);
            watchVideoDialog.setTitle("观看视频水滴数+" + waterNum);
            watchVideoDialog.setOnVideoClickListener(new WatchVideoDialog.OnVideoClickListener() {
                @Override
                public void onWatchClick() {
                    // Blocks a new load within 15000 ms of the last video close, e.g. a close at
                    // time t and a tap at t + 9000 shows the toast and returns.
                    if ((System.currentTimeMillis() - videoFinishTime) < 15 * 1000){ // 距离上次视频关闭不足15秒
                        ToastUtil.showCenterToast(ForestTaskActivity.this,"观看频繁，请15秒后再观看");
                        return;
                    }
                    // Without an adv bean for the rewarded-video key, or with a show flag other
                    // than "1", no load is made and a toast is shown instead.
                    if (App.getAdvBean(App.forest_dropMission_getDrop_rewardedVideo) != null && App.getAdvBean(App.forest_dropMission_getDrop_rewardedVideo).getShow().equals("1")) {
                        String codeId = App.getAdvBean(App.forest_dropMission_getDrop_rewardedVideo).getCode();
                        // The loading view is closed again by the load error, load or cached
                        // callbacks in loadAd.
                        showLoading(ForestTaskActivity.this);
                        loadAd(codeId,2);
                    }else {
                        showToast("暂无视频");
                    }
                }
            });
        } else {
            watchVideoDialog.upDateNumber(leftNum);
        }
        watchVideoDialog.show();
    }

    private void showWbDialog() {
        // Created once and reused for every later tap.
        if (wbDialog == null) wbDialog = new WeiboDialog(getActivity());
        wbDialog.show();
    }

    private void showInviteCodeDialog(int water) {
        // A new dialog is built on every call, replacing the field's previous value.
        inviteCodeDialog = new InviteCodeDialog(getActivity());
        inviteCodeDialog.setNumber(water);
        inviteCodeDialog.show();
    }

    private void showInviteDialog(InviteInfoBean data) {
        // Built once with the first response's data; later calls show the same dialog and do not
        // use the new data.
        if (inviteDialog == null) {
            inviteDialog = new InviteDialog(getActivity(), data);
        }
        inviteDialog.show();
    }

    /**
     * 获取邀请码
     */
    private void getInviteData() {
        // Closed in both the success and error paths below.
        showLoading(getActivity());
        Map<String, Object> params = new HashMap<>();
        compositeDisposable.add(serviceManager.getInviteInfo(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<InviteInfoBean>>() {
            @Override
            public void accept(ResponseBean<InviteInfoBean> responseBean) throws Exception {
                closeLoading();
                if (responseBean == null) {
                    showToast(getString(R.string.request_fail));
                    return;
                }
                if (responseBean.isSuccess()) {
                    showInviteDialog(responseBean.getData());
                } else {
                    showToast(responseBean.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                closeLoading();
                showToast(getString(R.string.request_fail));
            }
        }));
    }

    public static void start(Context c) {
        Intent intent = new Intent(c, ForestTaskActivity.class);
        c.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and cleared only if it is still showing at destroy time.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
            inviteDialog = null;
        }
        if (inviteCodeDialog != null && inviteCodeDialog.isShowing()) {
            inviteCodeDialog.dismiss();
            inviteCodeDialog = null;
        }
        if (wbDialog != null && wbDialog.isShowing()) {
            wbDialog.dismiss();
            wbDialog = null;
        }
        // Cancels any task, invite or reward request still in flight.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @OnClick({R.id.view_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化recycleView
     *
     * @param mContext
     */
    private void initRecycleView(Context mContext) {
        // A vertical, non-reversed list.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initFooterView(mRecyclerView);
    }

    private void initFooterView(RecyclerView recyclerView) {
        // Inflated against the RecyclerView for layout params but not attached; setFooter hands it
        // to the adapter later.
        footer = LayoutInflater.from(this).inflate(R.layout.task_footer, recyclerView, false);

        mExpressContainer = footer.findViewById(R.id.express_container);
    }

    /**
     * Needs adapter to be non-null, so it is called only from handleData right after the adapter
     * is created.
     */
    private void setFooter() {
        adapter.setFooterView(footer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ForestTask", "onResume");
        // Skips a new refresh when one is already running, so a resume during loading does not
        // start a second getTask.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }


    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    private void loadAd(final String codeId, int type) {
        //個性化模板廣告 --begin--
        AdSlot adSlot;
        // The express branch also sets an accepted view size of 500 by 500 dp; both slots carry
        // the user id and the media extra for the rewarded-video key.
        if (mIsExpress) {
            //个性化模板下载的代码位,参考以下代码
            //设置期望个性化模板广告view的size,单位dp,请确保第一次广告请求的时候此接口已经调用
            float expressViewWidth = 500;
            float expressViewHeight = 500;
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                    .setUserID(UserUtils.getUserId())
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_dropMission_getDrop_rewardedVideo))
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            //原生广告下载的代码位
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setUserID(UserUtils.getUserId())
                    .setMediaExtra(UserUtils.getAdExtra(App.forest_dropMission_getDrop_rewardedVideo))
                    .build();
        }
        // Callbacks arrive as onRewardVideoAdLoad, then onRewardVideoCached, which shows the
        // video; onError ends the flow with only the loading view closed.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                closeLoading();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                closeLoading();
                // The new ad is not playable until onRewardVideoCached sets this back to true.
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

                    // Each close sends a reward request with the captured codeId and then stamps
                    // videoFinishTime, which starts the 15-second wait checked in showWatchDialog.
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");

                        // 上传服务器奖励
                        Map<String, Object> params = new HashMap<>();
                        params.put("codeId", codeId);
                        params.put("idolAdCode", App.forest_dropMission_getDrop_rewardedVideo);
                        reward(params);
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
                // Download events for ads that install an app; only the active and idle callbacks
                // change state.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // The flag is set on the first active callback and reset by onIdle, so
                        // repeated active callbacks change nothing.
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

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Marks the ad playable before showVideoAd, whose check requires both mIsLoaded
                // and a non-null ad.
                mIsLoaded = true;
                closeLoading();
                showVideoAd();
            }
        });
    }

    /**
     * On success, shows the drop count stored at tap time in rewardWater and hands on a
     * refreshWater MessageEvent. A null response gives no message; an error shows a request
     * failure toast.
     */
    private void reward(Map<String, Object> params) {
        compositeDisposable.add(serviceManager.rewardAd(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBean -> {
            if (responseBean != null) {
                if (responseBean.isSuccess()) {
                    ToastUtil.showCenterToast(ForestTaskActivity.this, "水滴 +" + rewardWater);
                    EventBus.getDefault().post(new MessageEvent("refreshWater"));
                }
            }
        }, throwable -> {
            Log.e(TAG, "rewardAd e = " + throwable.toString());
            showToast(getString(R.string.request_fail));
        }));
    }

    //展示模板广告
    private void loadExpressAd(String codeId) {
        // Clears any earlier ad before a new request.
        mExpressContainer.removeAllViews();
        //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
        // 比如：广告下方拼接logo与适配边界等，不可全屏显示
        float expressViewWidth = ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(this))-32;
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(UserUtils.getUserId())
                .setMediaExtra(UserUtils.getAdExtra(App.forest_dropMission_bottom_newsFeed))
                //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list returns and leaves the container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // The rendered view arrives in onRenderSuccess of the listener set by
                // bindAdListener.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                // Replaces whatever the container held with the newly rendered ad view.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose interaction type is download get the download listener below.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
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

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢回调，选择后移除广告展示
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom path builds a DislikeDialog from the ad's filter words; with no words it
        // returns without setting any dislike handling.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(ForestTaskActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    private void showVideoAd() {
        // Both a loaded ad and the cached flag are required; otherwise only a toast is shown.
        if (mttRewardVideoAd != null && mIsLoaded) {
            //在onRewardVideoCached回调后展示广告
            //该方法直接展示广告
            mttRewardVideoAd.showRewardVideoAd(ForestTaskActivity.this);

            // Cleared after showing, so each loaded ad plays once and the next watch needs a new
            // loadAd.
            mttRewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }
    }


    /**
     * A plain holder for an ad size name, width, height and code id.
     */
    public static class AdSizeModel {
        public String adSizeName;
        public int width;
        public int height;
        public String codeId;

        public AdSizeModel(String adSizeName, int width, int height, String codeId) {
            this.adSizeName = adSizeName;
            this.width = width;
            this.height = height;
            this.codeId = codeId;
        }
    }

    /*--------------------使用动态申请的方式------------------------*/
    public void requestPermission() {
        // A request is made when either the read or the write storage permission is not granted;
        // if both are granted nothing happens.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            com.hjq.permissions.XXPermissions permissions = com.hjq.permissions.XXPermissions.with(this);
            permissions.constantRequest();
            permissions.permission(com.hjq.permissions.Permission.Group.STORAGE);
            permissions.request(new com.hjq.permissions.OnPermission() {
                @Override
                public void hasPermission(List<String>granted, boolean isAll) {
                    // permissionState becomes true only when every requested permission was
                    // granted; a partial grant sets it false and shows a toast.
                    if (isAll) {
                        permissionState = true;
                    }else {
                        permissionState = false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When quick is true the app's permission settings page is opened; otherwise a
                    // failure toast is shown.
                    if(quick){
                        com.hjq.permissions.XXPermissions.gotoPermissionSettings((Context) getActivity());
                    }else {
                        showToast(getString(R.string.per_failed));
                    }
                }
            });
        }
    }


}
