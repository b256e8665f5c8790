package com.ixrivex.forest.module.main.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.HomeContract;
import com.ixrivex.forest.module.main.activity.IdolSettingActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.MessageActivity;
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.module.main.adapter.HomeAdapter;
import com.ixrivex.forest.module.presenter.HomeDataPresenter;
import com.ixrivex.forest.service.beans.ConverInfoBean;
import com.ixrivex.forest.service.beans.MineMoodsBean;
import com.ixrivex.forest.service.beans.MoodBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.AppBarStateChangeListener;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MoodChooseDialogFragment;
import com.ixrivex.forest.view.ReleaseDialog;
import com.ixrivex.forest.view.ReleaseDialogFragment;
import com.ixrivex.forest.view.ShareMoodDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen fragment that acts as the view for HomeContract. Requests go out through
 * mHomeDataPresenter, and each result comes back through one of the Success, Failed or Error
 * callbacks below, which update the bound views.
 */
public class NewHomeFragment extends BaseFragment implements HomeContract.HomeDataView {

    @BindView(R.id.iv_background)
    public ImageView ivBg;
    @BindView(R.id.iv_background_cover)
    public ImageView ivBgCover;
    @BindView(R.id.iv_icon_idol)
    public CircleImageView ivIconIdol;
    @BindView(R.id.iv_icon_mine)
    public CircleImageView ivIconMine;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_play)
    public LinearLayout llplay;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.view_msg)
    public RelativeLayout viewMsg;
    @BindView(R.id.tv_msg_number)
    public TextView tvMsgNumber;
    @BindView(R.id.fa_release)
    public FloatingActionButton faRelease;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.ll_yc)
    public LinearLayout llYc;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Both values are set in initAppBar and are in pixels. minDistance is 110dp, and deltaDistance
     * is 305dp minus 110dp, so 195dp. At a density of 3.0 they are 330 and 585.
     */
    public int minDistance;
    public int deltaDistance;


    /**
     * This is the 1-based page of the mood list. Refresh resets it to 1 and load more increments
     * it. handleHomeData and finishLoading both treat page 1 as a fresh list.
     */
    public int page;
    public HomeAdapter mAdapter;
    /**
     * The adapter is built on this same list, so every change to it has to be followed by a notify
     * call on mAdapter.
     */
    public List<MyMoodBean> mData = new ArrayList<>();
    public HomeDataPresenter mHomeDataPresenter;
    public ReleaseDialog releaseDialog;
    public MoodChooseDialogFragment moodChooseDialogFragment;
    public ReleaseDialogFragment releaseFragment;
    public ShareMoodDialog shareMoodDialog;
    public String togetherDays;

    /**
     * The animator is built on the first call only and reused after that. onDestroy cancels and
     * clears it.
     */
    private void animStart(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1800);
        }
        objectAnimator.start();
    }

    /**
     * This returns early when refreshLayout is null, so a callback that arrives late touches no
     * view. The flag passed to e depends on whether any item is loaded. An empty result on a page
     * after the first leaves that flag unchanged.
     */
    private void finishLoading() {
        if (refreshLayout == null)
            return;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (mData != null && mData.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            if (page == 1) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Every request asks for 20 items. Nothing is sent while the presenter is null.
     */
    private void getData(int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        Log.e("getHomeListData param=", map.toString());
        if (mHomeDataPresenter != null) {
            mHomeDataPresenter.getHomeData(map);
        }
    }

    public static NewHomeFragment getInstance() {
        return new NewHomeFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_scroll2;
    }

    /**
     * On refresh, mData is emptied before the request goes out, so the list holds nothing until
     * the response arrives.
     */
    private void getListData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mData.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } else {
            page++;
        }
        getData(page);
    }

    public ObjectAnimator objectAnimator;

    /**
     * Each field is applied only when present, so a missing field keeps the value already shown.
     * togetherDays is also stored for the share dialog.
     */
    private void handleConver(ConverInfoBean data) {
        if (data == null)
            return;
        if (!TextUtils.isEmpty(data.getIdolName()))
            UserUtils.saveIdolName(data.getIdolName());
        if (data.getIsDefaultIdolAvatar() != null) {
            // The idol icon counts as default only when the flag is exactly "1".
            UserUtils.setDefaultIdolIcon(data.getIsDefaultIdolAvatar().equals("1"));
        }
        if (!TextUtils.isEmpty(data.getIdolCover())) {
            // The same cover URL is loaded twice. The first load goes plainly into the cover
            // image, and the second goes into the background with a transformation.
            Glide.with(this).load(data.getIdolCover()).into(ivBgCover);
            Glide.with(this).load(data.getIdolCover())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                    .into(ivBg);
        }
        if (!TextUtils.isEmpty(data.getIdolAvatar())) {
            Glide.with(this).load(data.getIdolAvatar()).into(ivIconIdol);
        }

        if (!TextUtils.isEmpty(data.getMyAvatar())) {
            Glide.with(this).load(data.getMyAvatar()).into(ivIconMine);
        }
        if (!TextUtils.isEmpty(data.getIdolNick())) {
            tvTip.setText("与" + data.getIdolNick() + "在一起的");
        }
        if (data.getTogetherDays() != null) {
            togetherDays = data.getTogetherDays();
            tvDays.setText(data.getTogetherDays() + "");
        }
    }

    /**
     * A first-page response replaces the list and later pages append to it. The adapter is created
     * on the first response, and after that responses only call notifyDataSetChanged.
     */
    private void handleHomeData(List<MyMoodBean> data) {

        if (page == 1) {
            mData.clear();
        }
        mData.addAll(data);

        if (mAdapter == null) {
            mAdapter = new HomeAdapter(getActivity(), mData);
            mAdapter.setPhotoViewListener(new HomeAdapter.PhotoViewListener() {
                @Override
                public void photoView(List<PictureBean> pictureBeans, int position) {
                    PhotoViewActivity.start(getActivity(), pictureBeans, position);
                }

                @Override
                public void share(MyMoodBean moodBean) {
                    ((MainActivity) getActivity()).requestPermission();
                    showShareDialog(moodBean);
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The offset listener only logs the top of llplay. State changes are ignored.
     */
    private void initAppBar() {
        minDistance = ScreenUtils.dp2px(getActivity(), 110);
        deltaDistance = ScreenUtils.dp2px(getActivity(), 305) - minDistance;

        //添加滑动监听
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout){
                Log.e("onOffsetChanged2", "" +llplay.getTop());
            }
        });


    }


    private void initView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The new mood goes in at the top, flagged as loading. After 3000 ms the flag is cleared and
     * that row is redrawn.
     */
    private void onReleaseSuccess(final MyMoodBean data) {
        if (data == null || mAdapter == null)
            return;
        faRelease.hide();
        data.setLoading(true);
        mData.add(0, data);
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(0, mData.size() - 1);
        // The no-argument Handler binds to the calling thread's looper, so this method has to run
        // on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                data.setLoading(false);
                if (faRelease == null)
                    return;
                int index = mData.indexOf(data);
                if (index >= 0) {
                    mData.set(index, data);
                    mAdapter.notifyItemChanged(index);
                }
                faRelease.show();
            }
        }, 3000);
        // Scrolling is posted 100 ms later, after the insert notifications above, so position 0
        // already holds the new item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }, 100);
    }

    /**
     * A new mood dialog is built on every call. Picking a mood dismisses it and opens the release
     * sheet with that mood.
     */
    private void showMoodChoose(final MoodTypeBean data) {
        moodChooseDialogFragment = new MoodChooseDialogFragment(getActivity(), data);
        moodChooseDialogFragment.setOnMoodChooseListener(new MoodChooseDialogFragment.OnMoodChooseListener() {
            @Override
            public void onMoodChoose(MoodBean moodBean) {
                moodChooseDialogFragment.dismiss();
                showReleaseMain(moodBean);
            }
        });
        moodChooseDialogFragment.show(getChildFragmentManager(), "moodChooseDialogFragment");
    }

    /**
     * The dialog is built once, with the first MoodTypeBean passed in. Later calls show the same
     * instance until releaseFinish or onDestroy clears it.
     */
    private void showRelease(final MoodTypeBean data) {
        if (releaseDialog == null) {
            releaseDialog = new ReleaseDialog(getActivity(), data);
            releaseDialog.setOnBtnClickListener(new ReleaseDialog.OnBtnClickListener() {
                @Override
                public void onRelease(MoodTypeBean data) {
                    showMoodChoose(data);
                }

                @Override
                public void onYc() {
                    YcIdolMainActivity.start(getActivity());
                }
            });
        }
        releaseDialog.show();
    }

    /**
     * An existing sheet is reused and only its mood is replaced.
     */
    private void showReleaseMain(MoodBean moodBean) {
        if (releaseFragment == null)
            releaseFragment = new ReleaseDialogFragment(getActivity(), moodBean);
        else
            releaseFragment.updateMoodBean(moodBean);
        releaseFragment.show(getChildFragmentManager(), "FullSheetDialogFragment");
    }

    private void showShareDialog(MyMoodBean moodBean) {
        shareMoodDialog = new ShareMoodDialog(getActivity(), moodBean, null, togetherDays);
        shareMoodDialog.show();
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void doBusiness(Context context) {
        Log.e("HomeFragment", "doBusiness");
        initAppBar();

        // The presenter has to exist before getListData, because getData sends nothing while it is
        // null.
        mHomeDataPresenter = new HomeDataPresenter(context, this);
        mHomeDataPresenter.subscribe();
        mHomeDataPresenter.getFansName();
        // Only the conver callbacks close this loading indicator.
        showLoading(getActivity());
        mHomeDataPresenter.getConverInfo(new HashMap<String, Object>());
        mHomeDataPresenter.getMessageNumber(new HashMap<String, Object>());
        getListData(true);
        initView(context);

        refreshLayout.setEnableLoadMore(false);
        // Load more also reloads the message count. Refresh reloads the cover info, the message
        // count, the fans name and the first page.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mHomeDataPresenter.getMessageNumber(new HashMap<String, Object>());
                getListData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mHomeDataPresenter.getConverInfo(new HashMap<String, Object>());
                mHomeDataPresenter.getMessageNumber(new HashMap<String, Object>());
                mHomeDataPresenter.getFansName();
                getListData(true);
            }
        });

    }

    @Override
    public void getConverFailed(String msg) {
        if (ivBg.getVisibility() == View.GONE)
            animStart(ivBg);
        closeLoading();
    }

    @Override
    public void getConverSuccess(ConverInfoBean data) {
        handleConver(data);
        if (ivBg.getVisibility() == View.GONE)
            animStart(ivBg);
        closeLoading();
    }

    @Override
    public void getCoverError(String msg) {
        if (ivBg.getVisibility() == View.GONE)
            animStart(ivBg);
        closeLoading();
    }

    @Override
    public void getHomeDataError(String msg) {
        if (page > 1)
            page--;
        finishLoading();
        showToast(msg);
    }

    @Override
    public void getHomeDataFailed(String msg) {
        if (page > 1)
            page--;
        finishLoading();
        showToast(msg);
    }

    @Override
    public void getHomeDataSuccess(MineMoodsBean data) {

        handleHomeData(data.getContent());
        finishLoading();
    }

    @Override
    public void getMessageNumberError(String msg) {
        Log.e("getMessages==e", msg);
        viewMsg.setVisibility(View.GONE);
    }

    @Override
    public void getMessageNumberFailed(String msg) {
        Log.e("getMessages==e", msg);
        viewMsg.setVisibility(View.GONE);
    }

    @Override
    public void getMessageNumberSuccess(int data) {
        Log.e("getMessages==s", data + "");
        tvMsgNumber.setText(data + "");
        // The badge is hidden for zero or any negative count.
        viewMsg.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMoodTypeError(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoodTypeFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoodTypeSuccess(MoodTypeBean data) {
        showRelease(data);
    }

    public void showReleaseMood() {
        if (mHomeDataPresenter != null)
            mHomeDataPresenter.getMoodType(new HashMap<String, Object>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        if (mHomeDataPresenter != null)
            mHomeDataPresenter.unSubscribe();
        if (releaseDialog != null && releaseDialog.isShowing()) {
            releaseDialog.dismiss();
            releaseDialog = null;
        }

        if (shareMoodDialog != null && shareMoodDialog.isShowing()) {
            shareMoodDialog.dismiss();
            shareMoodDialog = null;
        }

        if(moodChooseDialogFragment != null && moodChooseDialogFragment.isAdded()) {
            moodChooseDialogFragment.dismiss();
            moodChooseDialogFragment = null;
        }

        if(releaseFragment != null && releaseFragment.isAdded()) {
            releaseFragment.dismiss();
            releaseFragment = null;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // All release dialogs are dismissed and set to null, so the next release builds fresh
        // ones. After that the published mood is added to the top of the list.
        if (event.getMessage().equals("releaseFinish")) {
            if (releaseDialog != null && releaseDialog.isShowing()) {
                releaseDialog.dismiss();
                releaseDialog = null;
            }
            if(moodChooseDialogFragment != null) {
                moodChooseDialogFragment.dismiss();
                moodChooseDialogFragment = null;
            }
            if(releaseFragment != null) {
                releaseFragment.dismiss();
                releaseFragment = null;
            }
            onReleaseSuccess(event.getMyMoodBean());
        }
        if ("refreshHomeList".equals(event.getMessage())) {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading())
                return;
            getListData(true);
        }
        if ("showMoodChoose".equals(event.getMessage())) {
            // This re-shows the existing mood dialog and does nothing if none has been built yet.
            if(moodChooseDialogFragment != null)
                moodChooseDialogFragment.show(getChildFragmentManager(), "moodChooseDialogFragment");
        }
        if ("changeIdolInfo".equals(event.getMessage())) {
            if (mHomeDataPresenter != null)
                mHomeDataPresenter.getConverInfo(new HashMap<String, Object>());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name has to match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        if (mHomeDataPresenter != null)
            mHomeDataPresenter.getFansName();
    }

    @OnClick({R.id.fa_release, R.id.ll_message, R.id.ll_change, R.id.ll_yc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yc:
                YcIdolMainActivity.start(getActivity());
                break;
            case R.id.fa_release:
                ((MainActivity) getActivity()).requestPermission();
                mHomeDataPresenter.getMoodType(new HashMap<String, Object>());
                break;
            case R.id.ll_change:
                IdolSettingActivity.start(getActivity());
                break;
            case R.id.ll_message:
                // The badge is hidden as soon as the message screen opens. It reappears only on
                // the next count result above zero.
                viewMsg.setVisibility(View.GONE);
                MessageActivity.start(getActivity());
                break;
        }
    }

    /**
     * This does nothing before doBusiness has created the presenter. ivBg is hidden while the
     * cover info reloads.
     */
    public void refresh() {
        if (mHomeDataPresenter != null) {
            showLoading(getActivity());
            ivBg.setVisibility(View.GONE);
            mHomeDataPresenter.getConverInfo(new HashMap<String, Object>());
            mHomeDataPresenter.getMessageNumber(new HashMap<String, Object>());
            getListData(true);
        }
    }
}
