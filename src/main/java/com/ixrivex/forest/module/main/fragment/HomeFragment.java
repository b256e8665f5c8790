/*
 * Shows a home feed of mood entries in a RecyclerView under an inflated header holding a cover
 * image, two avatars, a nickname tip and a day count, and lets the user post a new mood.
 * HomeDataPresenter does the requests: this fragment calls it with paging maps and gets results
 * back through the HomeContract.HomeDataView callbacks, which fill mData and the adapter. page and
 * isLoading are shared by the pull-to-refresh listener, the bottom-scroll listener and the
 * home-data callbacks. Each request sets isLoading and turns refresh off, and the success, failure
 * or error callback turns both back. Posting runs as a chain: mood types from the presenter, then
 * ReleaseDialog, then MoodChooseDialog, then ReleaseDialogFragment. A "releaseFinish" event closes
 * all of them and puts the new entry at the top of the list.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.HomeContract;
import com.ixrivex.forest.module.main.activity.IdolSettingActivity;
import com.ixrivex.forest.module.main.activity.MessageActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.module.main.adapter.HomeAdapter;
import com.ixrivex.forest.module.presenter.HomeDataPresenter;
import com.ixrivex.forest.service.beans.ConverInfoBean;
import com.ixrivex.forest.service.beans.MineMoodsBean;
import com.ixrivex.forest.service.beans.MoodBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MoodChooseDialog;
import com.ixrivex.forest.view.MyRecyclerView;
import com.ixrivex.forest.view.ReleaseDialog;
import com.ixrivex.forest.view.ReleaseDialogFragment;
import com.ixrivex.forest.view.flexview.FlexibleLayout;
import com.ixrivex.forest.view.flexview.OnReadyPullListener;
import com.ixrivex.forest.view.flexview.OnRefreshListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements HomeContract.HomeDataView {

    @BindView(R.id.rv)
    public MyRecyclerView mRecyclerView;
    @BindView(R.id.rl)
    public RelativeLayout relativeLayout;
    @BindView(R.id.fl)
    public FlexibleLayout flexibleLayout;
    @BindView(R.id.fa_release)
    public FloatingActionButton faRelease;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    /**
     * These three posting screens are created on first use and reused after that. They are set
     * back to null when a release finishes, so the next post builds them again.
     */
    public ReleaseDialog releaseDialog;
    public MoodChooseDialog moodChooseDialog;
    public ReleaseDialogFragment releaseFragment;
    public HomeAdapter mAdapter;
    /**
     * HomeAdapter is built from this list object, and the list is cleared, appended to and
     * prepended to in place before the adapter is notified, so the field must keep pointing at the
     * same list.
     */
    public List<MyMoodBean> mData = new ArrayList<MyMoodBean>();
    /**
     * The header views below are looked up in initRecycleView and filled in by handleConver.
     */
    public ImageView headerImage;
    public CircleImageView ivIdol;
    public CircleImageView ivMine;
    public TextView tvDays;
    public TextView tvTips;
    public HomeDataPresenter mHomeDataPresenter;
    /**
     * True while a refresh or next-page request is running. The bottom-scroll listener does
     * nothing while it is set, and every home-data callback clears it.
     */
    public boolean isLoading = false;
    /**
     * The page number last requested, starting at 1. It is raised before a next-page request and
     * lowered again when that request fails.
     */
    public int page = 1;
    public LinearLayoutManager linearLayoutManager;
    public View header;

    /**
     * A refresh goes back to page 1 and empties the list at once, notifying the adapter so old
     * rows disappear. Otherwise it moves to the next page. For example, while on page 3 a scroll
     * to the bottom asks for page 4, and a pull asks for page 1.
     */
    private void getListData(boolean refresh) {
        if(refresh){
            page = 1;
            mData.clear();
            if (null != mAdapter)
                mAdapter.notifyDataSetChanged();
        }else
            page++;
        getData(page);
    }

    /**
     * Asks for 20 entries per page and shows the loading indicator, which each home-data callback
     * closes.
     */
    private void getData(int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        showLoading(getActivity());
        if (null !=mHomeDataPresenter)
            mHomeDataPresenter.getHomeData(map);
    }

    /**
     * Returns a new fragment with an empty arguments bundle.
     */
    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void doBusiness(Context mContext) {

        initRecycleView(mContext);

        mHomeDataPresenter = new HomeDataPresenter(mContext, this);
        mHomeDataPresenter.subscribe();
        mHomeDataPresenter.getConverInfo(new HashMap<>());
        mHomeDataPresenter.getHomeData(new HashMap<>());
        mHomeDataPresenter.getMessageNumber(new HashMap<>());

    }

    public int count = 1;

    private void initRecycleView(Context mContext) {

        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Fades in the top bar's background as the list scrolls. The alpha follows how far item 0,
        // the header, has moved up, capped at 200 of 255. For example, a header top of -80 gives
        // alpha 80, and -350 is capped to 200. Once item 0 is out of the layout,
        // findViewByPosition returns null and the alpha stays where it was.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                Log.e("onScrollChange", "dx==" + dx + " dy==" + dy);

                // 处理顶部渐变色
                Drawable drawable = relativeLayout.getBackground();
                View v =linearLayoutManager.findViewByPosition(0);
                if(null != drawable && null != v){
                    int firstTop = v.getTop();
                    Log.e("firsttop",""+firstTop);
                    int totaldy = Math.abs(firstTop);
                    if(totaldy>200)
                        totaldy =200;
                    drawable.mutate().setAlpha(totaldy);
                }
            }
        });

        // The bar starts fully transparent. mutate() gives this view its own drawable state, so
        // the alpha change does not reach other users of the same drawable.
        relativeLayout.getBackground().mutate().setAlpha(0);

        // Inflated with no parent. It becomes the adapter's header view when handleHomeData first
        // creates the adapter.
        header = LayoutInflater.from(mContext).inflate(R.layout.header, null);

        headerImage = header.findViewById(R.id.iv_bg);
        ivIdol = header.findViewById(R.id.iv_icon_idol);
        ivMine = header.findViewById(R.id.iv_icon_mine);
        tvDays = header.findViewById(R.id.tv_days);
        tvTips = header.findViewById(R.id.tv_tip);

        LinearLayout llYc = header.findViewById(R.id.ll_yc);

        llYc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YcIdolMainActivity.start(getActivity());
            }
        });

        // A pull is only allowed while item 0 is fully visible, that is, when the list is at its
        // very top.
        flexibleLayout.setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                // 判断recycleView第一个条目是否完全可见
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        });
        flexibleLayout.setHeader(headerImage);

        // On pull-to-refresh, refresh is turned off and isLoading is set. This stops a second pull
        // or the bottom-scroll listener from starting another request before a home-data callback
        // turns them back.
        flexibleLayout.setRefreshable(true).setDefaultRefreshView(new OnRefreshListener() {
            @Override
            public void onRefreshing() {
                Log.e("flexibleLayout", "onRefreshing");
                flexibleLayout.setRefreshable(false);
                isLoading = true;
                getListData(true);
            }
        });

        // Loads the next page once the list cannot scroll further down, meaning
        // canScrollVertically(1) is false. The isLoading check stops the repeated scroll events at
        // the bottom from sending several requests.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(isLoading)
                    return;
                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1)) {
                    isLoading = true;
                    flexibleLayout.setRefreshable(false);
                    getListData(false);
                    showToast("loading。。。");
                }
            }
        });
    }

    /**
     * fa_release only asks the presenter for mood types. The dialog opens later, in
     * getMoodTypeSuccess.
     */
    @OnClick({R.id.fa_release, R.id.ll_change, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fa_release:
                mHomeDataPresenter.getMoodType(new HashMap<>());
                break;
            case R.id.ll_change:
                IdolSettingActivity.start(getActivity());
                break;
            case R.id.ll_message:
                MessageActivity.start(getActivity());
                break;
        }
    }

    /**
     * The dialog is built once, from the first moodTypeBean passed in. Later calls show that same
     * dialog again, and a new moodTypeBean is only used after the field has been reset to null.
     */
    private void showMoodChoose(MoodTypeBean moodTypeBean) {
        if (null == moodChooseDialog) {
            moodChooseDialog = new MoodChooseDialog(getActivity(), moodTypeBean);
            moodChooseDialog.setOnEmojiChooseListener(new MoodChooseDialog.OnEmojiChooseListener() {
                @Override
                public void onEmojiChoose(MoodBean moodBean) {
                    showReleaseMain(moodBean);
                }
            });
        }
        moodChooseDialog.show();
    }

    /**
     * First step of posting. The release button leads to the mood chooser, and onYc opens
     * YcIdolMainActivity. Like the mood chooser, the dialog keeps the moodTypeBean it was built
     * with until it is reset to null.
     */
    private void showRelease(MoodTypeBean moodTypeBean) {
        if (null == releaseDialog) {
            releaseDialog = new ReleaseDialog(getActivity(), moodTypeBean);
            releaseDialog.setOnBtnClickListener(new ReleaseDialog.OnBtnClickListener() {
                @Override
                public void onRelease(MoodTypeBean moodTypeBean) {
                    showMoodChoose(moodTypeBean);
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
     * An existing sheet is reused: it gets the newly chosen mood through updateMoodBean and is
     * shown again under the child fragment manager.
     */
    private void showReleaseMain(MoodBean moodBean) {

        if (null == releaseFragment) {
            releaseFragment = new ReleaseDialogFragment(getActivity(), moodBean);

        } else
            releaseFragment.updateMoodBean(moodBean);

        releaseFragment.show(getChildFragmentManager(), "FullSheetDialogFragment");
    }

    @Override
    public void fetchData() {

    }


    @Override
    public void getConverSuccess(ConverInfoBean converInfoBean) {
        handleConver(converInfoBean);
    }


    /**
     * Each image and the tip text is set only when its value is non-empty, so earlier content
     * stays in place otherwise. The day count is written every time.
     */
    private void handleConver(ConverInfoBean converInfoBean) {

        if (null == converInfoBean)
            return;

        if (!TextUtils.isEmpty(converInfoBean.getIdolCover()))
            Glide.with(this).load(converInfoBean.getIdolCover()).into(headerImage);
        if (!TextUtils.isEmpty(converInfoBean.getIdolAvatar()))
            Glide.with(this).load(converInfoBean.getIdolAvatar()).into(ivIdol);
        if (!TextUtils.isEmpty(converInfoBean.getMyAvatar()))
            Glide.with(this).load(converInfoBean.getMyAvatar()).into(ivMine);
        if (!TextUtils.isEmpty(converInfoBean.getIdolNick()))
            tvTips.setText("与" + converInfoBean.getIdolNick() + "在一起的");
        tvDays.setText("" + converInfoBean.getTogetherDays());
    }

    @Override
    public void getCoverError(String msg) {

    }

    @Override
    public void getConverFailed(String msg) {

    }


    /**
     * Ends whichever request ran, refresh or next page: it closes the loader, stops the refresh
     * animation, clears isLoading and turns refresh back on. A null or empty content list counts
     * as an empty page, so the adapter is still created or notified.
     */
    @Override
    public void getHomeDataSuccess(MineMoodsBean mineMoodsBean) {

        closeLoading();
        if(flexibleLayout.isRefreshing())
            flexibleLayout.onRefreshComplete();
        isLoading = false;
        flexibleLayout.setRefreshable(true);
        if(null !=mineMoodsBean.getContent() && mineMoodsBean.getContent().size()>0){
            handleHomeData(mineMoodsBean.getContent());
        }else {
            handleHomeData(new ArrayList<>());
        }
    }

    /**
     * Page 1 replaces the list and any other page is appended. The first result creates the
     * adapter and gives it the header, and later results only notify it.
     */
    private void handleHomeData(List<MyMoodBean> mineMoods) {
        if(page ==1 )
            mData.clear();
        mData.addAll(mineMoods);
        if (null == mAdapter) {
            mAdapter = new HomeAdapter(getActivity(), mData);
            mAdapter.addHeaderView(header);
            mRecyclerView.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the page raise from getListData so the next scroll to the bottom asks for the same
     * page again. For example, a failed request for page 4 leaves page at 3. Page 1 is never
     * lowered.
     */
    @Override
    public void getHomeDataFailed(String msg) {
        closeLoading();
        if (page > 1)
            page--;
        if(flexibleLayout.isRefreshing())
            flexibleLayout.onRefreshComplete();
        flexibleLayout.setRefreshable(true);
        isLoading = false;
        showToast(msg);
    }

    /**
     * Same recovery as getHomeDataFailed.
     */
    @Override
    public void getHomeDataError(String msg) {
        closeLoading();
        if (page > 1)
            page--;
        if(flexibleLayout.isRefreshing())
            flexibleLayout.onRefreshComplete();
        flexibleLayout.setRefreshable(true);
        isLoading = false;
        showToast(msg);
    }

    /**
     * 接收消息
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On "releaseFinish", closes and drops all three posting screens so the next post rebuilds
        // them, then puts the posted entry at the top of the feed.
        if (event.getMessage().equals("releaseFinish")) {
            if (null != releaseDialog && releaseDialog.isShowing()) {
                releaseDialog.dismiss();
                releaseDialog = null;
            }
            if (null != moodChooseDialog && moodChooseDialog.isShowing()) {
                moodChooseDialog.dismiss();
                moodChooseDialog = null;
            }
            if (null != releaseFragment) {
                releaseFragment.dismiss();
                releaseFragment = null;
            }
            onReleaseSuccess(event.getMyMoodBean());
        }
    }

    @Override
    public void getMoodTypeSuccess(MoodTypeBean moodTypeBean) {
        showRelease(moodTypeBean);
    }

    @Override
    public void getMoodTypeError(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoodTypeFailed(String msg) {
        showToast(msg);
    }

    /**
     * The unread message count is only logged here.
     */
    @Override
    public void getMessageNumberSuccess(int count) {
        Log.e("getMessages==s", count+"");
    }

    @Override
    public void getMessageNumberError(String msg) {
        Log.e("getMessages==e", msg);
    }

    @Override
    public void getMessageNumberFailed(String msg) {
        Log.e("getMessages==e", msg);
    }

    /**
     * Puts the new entry at index 0 of mData and scrolls to the top. If the adapter does not exist
     * yet, the entry is only added to mData.
     */
    private void onReleaseSuccess(MyMoodBean bean) {
        Log.e("onReleaseSuccess", String.valueOf(bean));
        if (null == bean)
            return;
        mData.add(0, bean);
        if (null == mAdapter)
            return;
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(0,mData.size()-1);
        mRecyclerView.scrollToPosition(0);
        ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Unsubscribes the presenter, then dismisses any dialog that is still showing and the sheet if
     * it is still added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mHomeDataPresenter)
            mHomeDataPresenter.unSubscribe();

        if (null != releaseDialog && releaseDialog.isShowing()) {
            releaseDialog.dismiss();
            releaseDialog = null;
        }
        if (null != moodChooseDialog && moodChooseDialog.isShowing()) {
            moodChooseDialog.dismiss();
            moodChooseDialog = null;
        }
        if (null != releaseFragment && releaseFragment.isAdded()) {
            releaseFragment.dismiss();
            releaseFragment = null;
        }
    }

}
