/*
 * Runs the home screen. It asks HomeDataPresenter for a cover section, an unread-message count and
 * a paged list of moods, and draws each answer in the matching HomeDataView callback. doBusiness
 * and refresh hide the background and scroll view, show a loading indicator and start all three
 * requests. The cover callbacks, on success or failure, fade both views back in and close the
 * loading. Paging state lives in page and mData, which getListData, the list callbacks and
 * finishLoading all share. A chain of dialogs leads to a posted mood, and a "releaseFinish"
 * message then inserts that mood at the top of the list.
 */
package com.ixrivex.forest.module.main.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MoodChooseDialog;
import com.ixrivex.forest.view.RVNestedScrollView;
import com.ixrivex.forest.view.ReleaseDialog;
import com.ixrivex.forest.view.ReleaseDialogFragment;
import com.ixrivex.forest.view.ShareMoodDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeScrollFragment extends BaseFragment implements HomeContract.HomeDataView {

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.ll_yc)
    public LinearLayout llYc;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.fa_release)
    public FloatingActionButton faRelease;
    @BindView(R.id.iv_icon_idol)
    public CircleImageView ivIconIdol;
    @BindView(R.id.iv_icon_mine)
    public CircleImageView ivIconMine;
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.rl_bottom2)
    public RelativeLayout rlBottom2;
    @BindView(R.id.rl_bottom1)
    public RelativeLayout rlBottom1;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.view_msg)
    public View viewMsg;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rl_main)
    public FrameLayout rlMain;
    @BindView(R.id.scrollView)
    public RVNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Stays null until the first successful list response creates it. onReleaseSuccess checks for
     * null before touching it.
     */
    public HomeAdapter mAdapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to HomeAdapter, so the adapter reads it directly. Each
     * change to it must be followed by a notify call.
     */
    public List<MyMoodBean> mData = new ArrayList<>();
    public HomeDataPresenter mHomeDataPresenter;

    /**
     * Holds the 1-based number of the page last requested. A failed load-more moves it back one,
     * so it then names the last page that loaded.
     */
    public int page;

    public ShareMoodDialog shareMoodDialog;

    /**
     * Holds only the animator from the most recent animStart call, and that is the one onDestroy
     * cancels.
     */
    public ObjectAnimator objectAnimator;

    public String togetherDays;//相识多少天

    /**
     * Each dialog below is built once and reused. onDestroy and the "releaseFinish" event clear
     * the reference after dismissing it.
     */
    public ReleaseDialog releaseDialog;

    public MoodChooseDialog moodChooseDialog;
    public ReleaseDialogFragment releaseFragment;

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_scroll;
    }

    /**
     * Fades the view in from alpha 0 to 1 over 1800 ms, making a GONE view visible first. A new
     * animator is built for each view, and the field keeps the latest one.
     */
    private void animStart(View view){
        if(view.getVisibility()==View.GONE){
            view.setVisibility(View.VISIBLE);
        }
        objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1800);
        objectAnimator.start();
    }

    @Override
    public void doBusiness(Context context) {
        Log.e("HomeFragment","doBusiness");
        // The presenter reports back to this fragment, and it is subscribed before any request is
        // made.
        mHomeDataPresenter = new HomeDataPresenter(context, this);
        mHomeDataPresenter.subscribe();
        showLoading(getActivity());
        // Both views stay hidden until a cover callback runs animStart, which makes a GONE view
        // VISIBLE again.
        ivBg.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        mHomeDataPresenter.getConverInfo(new HashMap<>());
        mHomeDataPresenter.getMessageNumber(new HashMap<>());
        getListData(true);
        initView(context);
    }

    /**
     * mOffset is half the pull-to-refresh header offset, and mScrollY is the page scroll clamped
     * to 160dp. Both listeners set the background's translation to mOffset - mScrollY, so pulling
     * moves it down and scrolling moves it up.
     */
    public int mOffset = 0;
    public int mScrollY = 0;

    private void initView(final Context context) {


        linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling for the list, which sits inside scrollView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Load-more stays off until finishLoading sees a non-empty list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Example: a header offset of 120 px with mScrollY at 0 gives mOffset 60, so the
                // background moves down 60 px.
                mOffset = offset / 2;
                ivBg.setTranslationY(mOffset - mScrollY);
                Drawable drawable = rlTitle.getBackground();
                Log.e("onHeaderMoving", "percent==" + percent);
                // The title background fades as the header is pulled. A percent of 0.5 gives alpha
                // 127, and 1 or more gives 0. mutate() keeps the alpha change off other users of
                // the same drawable state.
                drawable.mutate().setAlpha((int) (255 * (1-Math.min(percent, 1))));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(true);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // The scroll position from the last event. Title and background update only while that
            // position was under h.
            public int lastScrollY = 0;
            public int h = ScreenUtils.dp2px(context, 160);
            // The colour's alpha byte is cleared here so the scroll-based alpha can be ORed into
            // the top byte.
            public int color = androidx.core.content.ContextCompat.getColor(context,R.color.text_gray) & 0x00ffffff;


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is clamped to h here, and the clamped value is also what the bottom-bar
                // check below sees on this event. Once lastScrollY reaches h, updates stop until
                // an event lands back under h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Example: with h = 480 px, a scroll of 240 gives alpha 255 * 240 / 480 = 127,
                    // shifted into the top byte.
                    rlTitle.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    ivBg.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = scrollY;


                // The switch point is 90dp above rlBottom1's top. Past it, rlBottom2 replaces
                // rlBottom1, and above it they swap back.
                int top = rlBottom1.getTop()-ScreenUtils.dp2px(getActivity(),90);
                if(scrollY>0&&scrollY>=top){
                    // With no data, the bars keep whatever state they already have.
                    if(mData==null||mData.size()==0)return;
                    if(rlBottom2.getVisibility()==View.GONE){
                        rlBottom2.setVisibility(View.VISIBLE);
                    }
                    if(rlBottom1.getVisibility()==View.VISIBLE){
                        rlBottom1.setVisibility(View.GONE);
                    }
                }else{
                    if(rlBottom2.getVisibility()==View.VISIBLE){
                        rlBottom2.setVisibility(View.GONE);
                    }
                    if(rlBottom1.getVisibility()==View.GONE){
                        rlBottom1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * A refresh resets to page 1 and empties mData. Otherwise page moves forward one, and either
     * way the chosen page is requested.
     */
    private void getListData(boolean refresh){
        if(refresh){
            this.page = 1;
            mData.clear();
            if(mAdapter!=null){
                // Notifying right after the clear keeps the adapter in step with the emptied list.
                // Before the first success there is no adapter to tell.
                mAdapter.notifyDataSetChanged();
            }
        }else{
            this.page++;
        }
        getData(page);
    }


    @Override
    public void getConverSuccess(ConverInfoBean converBean) {
        // The cover data is applied before the fade, so the views appear already filled.
        handleConver(converBean);
        animStart(ivBg);
        animStart(scrollView);
        closeLoading();

    }

    @Override
    public void getConverFailed(String msg) {
        // Failure still fades the views in and closes loading, so the screen is not left hidden.
        animStart(ivBg);
        animStart(scrollView);
        closeLoading();
    }

    @Override
    public void getCoverError(String msg) {
        animStart(ivBg);
        animStart(scrollView);
        closeLoading();
    }

    @Override
    public void getMoodTypeSuccess(MoodTypeBean bean) {
        // This comes from the fa_release click; the release dialog only opens once the mood types
        // arrive.
        showRelease(bean);
    }

    @Override
    public void getMoodTypeFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoodTypeError(String msg) {
        showToast(msg);
    }


    @Override
    public void getHomeDataSuccess(MineMoodsBean bean) {
        handleHomeData(bean.getContent());
        finishLoading();
        // The page number decides the toast: a refresh message for page 1 and a load-more message
        // otherwise.
        showToast(page==1?"刷新完成":"加载完成");
    }

    @Override
    public void getHomeDataFailed(String msg) {
        finishLoading();
        // Moves page back so the next load-more asks for the same page again. Example: page 3
        // fails, page returns to 2, and the next load-more asks for 3 again. Page 1 is never
        // moved.
        if(page>1)page--;
        showToast(msg);
    }

    @Override
    public void getHomeDataError(String msg) {
        finishLoading();
        if(page>1)page--;
        showToast(msg);
    }

    @Override
    public void getMessageNumberSuccess(int number) {
        Log.e("getMessages==s", "" + number);
        // The message dot shows only for a count above zero.
        viewMsg.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMessageNumberFailed(String msg) {
        Log.e("getMessages==e", msg);
        viewMsg.setVisibility(View.GONE);
    }

    @Override
    public void getMessageNumberError(String msg) {
        Log.e("getMessages==e", msg);
        viewMsg.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator is cancelled and the presenter unsubscribed. A dialog is dismissed and
        // cleared only if it is currently showing.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        if (mHomeDataPresenter != null) {
            mHomeDataPresenter.unSubscribe();
        }
        if (releaseDialog != null && releaseDialog.isShowing()) {
            releaseDialog.dismiss();
            releaseDialog = null;
        }
        if (shareMoodDialog != null && shareMoodDialog.isShowing()) {
            shareMoodDialog.dismiss();
            shareMoodDialog = null;
        }
        if (moodChooseDialog != null && moodChooseDialog.isShowing()) {
            moodChooseDialog.dismiss();
            moodChooseDialog = null;
        }
        // The sheet fragment is checked with isAdded instead of isShowing.
        if (releaseFragment != null && releaseFragment.isAdded()) {
            releaseFragment.dismiss();
            releaseFragment = null;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The "releaseFinish" event closes every step of the release flow, then inserts the posted
        // mood. Here releaseFragment is dismissed whenever it is non-null.
        if (event.getMessage().equals("releaseFinish")) {
            if (releaseDialog != null && releaseDialog.isShowing()) {
                releaseDialog.dismiss();
                releaseDialog = null;
            }
            if (moodChooseDialog != null && moodChooseDialog.isShowing()) {
                moodChooseDialog.dismiss();
                moodChooseDialog = null;
            }
            if (releaseFragment != null) {
                releaseFragment.dismiss();
                releaseFragment = null;
            }
            onReleaseSuccess(event.getMyMoodBean());
        }
    }

    /**
     * Does nothing until mAdapter exists, which is only after the first successful list response.
     */
    private void onReleaseSuccess(MyMoodBean bean){
        if(bean==null)return;
        if(mAdapter==null)return;
        Log.e("onReleaseSuccess",bean.toString());
        // The new mood is shown in its loading state for 3000 ms, then its row, if still listed,
        // is redrawn without it.
        bean.setLoading(true);
        // After inserting at 0, the range notify redraws the rows that shifted. Example: with 5
        // items after the insert, rows 0 to 3 are redrawn.
        mData.add(0,bean);
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(0,mData.size()-1);

        // The row is found again by indexOf because a refresh in the meantime can move or remove
        // it. An index of -1 skips the update.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bean.setLoading(false);
                int index = mData.indexOf(bean);
                if(index<0)return;
                mData.set(index,bean);
                mAdapter.notifyItemChanged(index);
            }
        },3000);

        // After 100 ms, both the outer scroll view and the list are scrolled to the top so the new
        // row is in view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                recyclerView.scrollToPosition(0);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(0,0);
            }
        },100);

    }

    @OnClick({R.id.ll_yc, R.id.ll_change, R.id.ll_message, R.id.fa_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yc:
                YcIdolMainActivity.start(getActivity());
                break;
            case R.id.ll_change:
                IdolSettingActivity.start(getActivity());
                break;
            case R.id.ll_message:
                MessageActivity.start(getActivity());
                break;
            case R.id.fa_release:
                // The release button only fetches mood types; getMoodTypeSuccess opens the dialog.
                mHomeDataPresenter.getMoodType(new HashMap<>());
                break;
        }
    }

    public static HomeScrollFragment getInstance() {
        return new HomeScrollFragment();
    }

    @Override
    public void fetchData() {

    }

    /**
     * Requests pages of 20 items. The call is skipped while the presenter is null, which is before
     * doBusiness runs.
     */
    private void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        if (mHomeDataPresenter != null) {
            mHomeDataPresenter.getHomeData(map);
        }
    }

    /**
     * 处理 首页数据
     */
    private void handleHomeData(List<MyMoodBean> data) {
        // Clearing again on page 1 drops anything added to mData while the request was in flight,
        // so the first page replaces the whole list.
        if(this.page==1){
            mData.clear();
        }
        mData.addAll(data);
        // The first success builds the adapter on mData and wires photo viewing and sharing. Later
        // successes just notify it.
        if (mAdapter == null) {
            mAdapter = new HomeAdapter(getActivity(), mData);
            mAdapter.setPhotoViewListener(new HomeAdapter.PhotoViewListener() {
                @Override
                public void photoView(List<PictureBean> list, int position) {
                    PhotoViewActivity.start(getActivity(), list, position);
                }

                @Override
                public void share(MyMoodBean bean) {
                    showShareDialog(bean);
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void finishLoading(){
        if(refreshLayout==null){
            return;
        }
        refreshLayout.finishLoadMore();//结束下拉刷新
        refreshLayout.finishRefresh();  //结束上拉加载
        // Load-more turns on once the list has items. An empty list on page 1 turns it off, and on
        // a later page the setting is left as it was.
        if(mData!=null&&mData.size()>0){
            refreshLayout.setEnableLoadMore(true);  //启用上拉加载功能
        }else if(this.page==1){
            refreshLayout.setEnableLoadMore(false);  //禁用上拉加载功能
        }
    }

    /**
     * 处理封面
     */
    private void handleConver(ConverInfoBean bean) {
        if (bean == null) return;
        // Each field is applied only when non-empty, so the image or text already shown is kept
        // otherwise. togetherDays and tvDays are always overwritten.
        if (!TextUtils.isEmpty(bean.getIdolName())) {
            UserUtils.saveIdolName(bean.getIdolName());
        }
        if (!TextUtils.isEmpty(bean.getIdolCover())) {
            Glide.with(this).load(bean.getIdolCover()).into(ivBg);
        }
        if (!TextUtils.isEmpty(bean.getIdolAvatar())) {
            Glide.with(this).load(bean.getIdolAvatar()).into(ivIconIdol);
        }
        if (!TextUtils.isEmpty(bean.getMyAvatar())) {
            Glide.with(this).load(bean.getMyAvatar()).into(ivIconMine);
        }

        if(!TextUtils.isEmpty(bean.getIdolNick())){
            tvTip.setText("与"+bean.getIdolNick()+"在一起的");
        }
        this.togetherDays = bean.getTogetherDays();
        tvDays.setText(bean.getTogetherDays() + "");
    }

    private void showShareDialog(MyMoodBean myMoodBean) {
        // A new share dialog is built for every share. The field holds only the latest one, for
        // onDestroy.
        shareMoodDialog = new ShareMoodDialog(getActivity(), myMoodBean, null, togetherDays);
        shareMoodDialog.show();
    }

    private void showRelease(MoodTypeBean bean) {
        // The dialog is built with the first MoodTypeBean it receives. Later calls show that same
        // dialog, and the bean passed then is not used.
        if (releaseDialog == null) {
            releaseDialog = new ReleaseDialog(getActivity(), bean);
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

    private void showMoodChoose(MoodTypeBean data) {
        // Like the release dialog, it keeps the data from its first creation.
        if (moodChooseDialog == null) {
            moodChooseDialog = new MoodChooseDialog(getActivity(), data);
            moodChooseDialog.setOnEmojiChooseListener(new MoodChooseDialog.OnEmojiChooseListener() {
                @Override
                public void onEmojiChoose(MoodBean moodBean) {
                    showReleaseMain(moodBean);
                }
            });
        }
        moodChooseDialog.show();
    }

    private void showReleaseMain(MoodBean moodBean) {
        // The sheet is created once. Later choices pass the new mood in through updateMoodBean
        // before it is shown again under the same tag.
        if (releaseFragment == null) {
            releaseFragment = new ReleaseDialogFragment(getActivity(), moodBean);
        } else {
            releaseFragment.updateMoodBean(moodBean);
        }
        releaseFragment.show(getChildFragmentManager(), "FullSheetDialogFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Repeats doBusiness's loading sequence, and does nothing before the presenter exists.
     */
    public void refresh(){
        if (mHomeDataPresenter != null) {
            showLoading(getActivity());
            ivBg.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            mHomeDataPresenter.getConverInfo(new HashMap<>());
            mHomeDataPresenter.getMessageNumber(new HashMap<>());
            getListData(true);
        }
    }
}
