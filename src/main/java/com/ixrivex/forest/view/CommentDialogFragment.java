/*
 * Shows a bottom sheet for one mood's comments, with four reaction counters, a paged comment list
 * and an input box that has an emoji pager. The two-argument constructor creates and subscribes a
 * YcDetailsPresenter. onCreateView binds the views, sets up the keyboard listener, the emoji pages
 * and the list, then asks for the counter stats and the first page. The presenter answers through
 * the YcDetailView callbacks, which update the counters, mData (shared with the adapter) or the
 * input box. authNickName and mCommentBean link a reply tap to the next send, and the pending dot
 * lists link each like request to its response. The sheet height switches between a reduced and a
 * full-screen value as the keyboard and the emoji pager appear and disappear.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.module.presenter.YcDetailsPresenter;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.RecyclerViewUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: every server result for stats, list pages, reactions, likes and
 * sends arrives here on the YcDetailView methods. It must be shown through the two-argument
 * constructor so that it has a mood and a presenter.
 */
public class CommentDialogFragment extends BottomSheetDialogFragment implements YcDetailsContract.YcDetailView {

    /**
     * The mood whose reply relation id keys every request made here. It is null only when the
     * no-argument constructor was used.
     */
    public MyMoodBean myMoodBean;

    public Context mContext;
    /**
     * The 1-based number of the last list page requested. getListData sets it and the list failure
     * callbacks roll it back.
     */
    public int page;
    public View view;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_writer)
    public TextView tvWriter;
    @BindView(R.id.ll_original)
    public LinearLayout llOriginal;
    @BindView(R.id.ll_dislike)
    public LinearLayout llDislike;
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.myViewPager)
    public MyViewPager myViewPager;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_xk)
    public TextView tvXk;
    @BindView(R.id.tv_oop)
    public TextView tvOop;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.tv_dislike)
    public TextView tvDislike;
    @BindView(R.id.ll_xk)
    public LinearLayout llXk;
    @BindView(R.id.ll_xh)
    public LinearLayout llXh;
    @BindView(R.id.ll_oop)
    public LinearLayout llOop;
    @BindView(R.id.iv_release)
    public ImageView ivRelease;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.scrollView)
    public RVNestedScrollView scrollView;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerViewUtil mRecyclerViewUtil;
    public List<BaseFragment> fragments;
    public EmotionsFragment emotionsFragment;
    public List<CommentBean> mData = new ArrayList<>();
    public CommentItemAdapter mAdapter;
    /**
     * The comment that replyComment answers. onReplyClick sets it together with authNickName.
     */
    public CommentBean mCommentBean;
    /**
     * The last offset reported by onSlide. onStateChanged reads it to decide whether a drag should
     * close the sheet.
     */
    public float slideOffset = 0f;

    public YcDetailsPresenter mYcDetailsPresenter;


    /**
     * Creates and subscribes the presenter before any view exists, so requests can start as soon
     * as onCreateView runs. onDestroy undoes the subscription.
     */
    public CommentDialogFragment(Context mContext, MyMoodBean myMoodBean) {
        this.mContext = mContext;
        this.myMoodBean = myMoodBean;
        mYcDetailsPresenter = new YcDetailsPresenter(mContext, this);
        mYcDetailsPresenter.subscribe();
        mRecyclerViewUtil = new RecyclerViewUtil();
    }

    /**
     * Leaves the mood, the presenter and mRecyclerViewUtil null. The fragment manager needs a
     * no-argument constructor to re-create the fragment, and onCreate and onCreateView both handle
     * the null mood.
     */
    public CommentDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager, the sheet has lost the mood and the presenter that
        // it was built with: it closes, and the host opens a new one when asked again.
        if (myMoodBean == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Fills the header with the current user's nickname and the mood author's avatar. Glide is
     * skipped when there is no avatar URL.
     */
    private void initView(View view) {
        tvWriter.setText(UserUtils.getMyNickName());
        if(!TextUtils.isEmpty(myMoodBean.getAuthorAvatar())){
            Glide.with(mContext).load(myMoodBean.getAuthorAvatar()).into(ivIcon);
        }
        // The ll_original row is shown only when the mood's author id equals the logged-in user's
        // id.
        llOriginal.setVisibility(myMoodBean.getAuthorId().equals(UserUtils.getUserId()) ? View.VISIBLE : View.GONE);

        //键盘状态监听
        SoftKeyBoardListener.setListener(((Activity) mContext), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘显示
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                }
                initSize(false);

            }

            @Override
            public void keyBoardHide(int height) {//键盘收起
                initSize(true);

            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a BottomSheetDialog with the app's mdialog2 style instead of the default dialog, so
        // the content sits in the design_bottom_sheet container that onStart and initSize resize.
        return new BottomSheetDialog(mContext, R.style.mdialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view for a re-created instance, which matches the dismissal in onCreate.
        if (myMoodBean == null) {
            return null;
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment2, null);
        ButterKnife.bind(this, view);
        initView(view);
        initViewPager();
        initRecycleView(mContext);
        // Pull-to-refresh is turned off, so only load-more drives paging. The first page is
        // fetched directly below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false);
            }
        });
        getDetails();
        getListData(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets the sheet's height to three quarters of the screen minus 90dp. Integer division
        // comes first: with a 2001 px screen and 90dp = 270 px, 2001/4 = 500, times 3 = 1500,
        // minus 270 gives 1230 px.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(mContext) / 4 * 3 - ScreenUtils.dp2px(mContext, 90);
        }
        final View view = getView();
        if (view == null) {
            return;
        }
        // Posted so the code runs after layout, when getMeasuredHeight is known. The peek height
        // equals the whole content, so the collapsed state shows everything, and hideable false
        // stops a swipe from hiding the sheet.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
            bottomSheetBehavior.setHideable(false);
        });
    }

    /**
     * Builds four EmotionsFragment pages, indexes 0 to 3. Each page inserts its selected emoji
     * into the input box, and empty selections are ignored.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            EmotionsFragment emotionsFragment = EmotionsFragment.getInstance(i);
            emotionsFragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String emotion) {
                    if (!TextUtils.isEmpty(emotion)) {
                        addEmojiToEt(mContext, et, emotion);
                    }
                }

            });
            fragments.add(emotionsFragment);
        }

        myViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        myViewPager.setCurrentItem(0);
        myViewPager.setNoScroll(false);
        // An offscreen limit of size minus 1, which is 3 for four pages, keeps every emoji page
        // alive while the user swipes between them.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Inserts the emoji text at the cursor and re-renders the whole text through EmojiUtil. The
     * cursor then moves past the insertion: text "ab" with the cursor at 1 and value "[x]" becomes
     * "a[x]b" with the cursor at 4.
     */
    private void addEmojiToEt(Context context, EditText et, String value) {
        int index = et.getSelectionStart();
        StringBuilder stringBuilder = new StringBuilder(et.getText().toString());
        stringBuilder.insert(index, value);// 在光标处插入表情
        et.setText(EmojiUtil.getEmotionContent(context, et, stringBuilder.toString()));
        et.setSelection(index + value.length());
    }

    /**
     * The four reaction rows send the types laughCry, like, ooc and tread. The send button
     * disables itself first and doRelease enables it again three seconds later.
     */
    @OnClick({R.id.iv_emoji, R.id.iv_release, R.id.ll_xk, R.id.ll_xh, R.id.ll_oop, R.id.ll_dislike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_emoji:
                showViewPager();
                break;
            case R.id.iv_release:
                ivRelease.setClickable(false);
                doRelease();
                break;
            case R.id.ll_xk:
                addComment("laughCry");
                break;
            case R.id.ll_xh:
                addComment("like");
                break;
            case R.id.ll_oop:
                addComment("ooc");
                break;
            case R.id.ll_dislike:
                addComment("tread");
                break;
        }
    }

    /**
     * Judges the keyboard to be open when the visible frame's bottom lies above two thirds of the
     * decor view height. For example, with a height of 2400, a visible bottom below 1600 counts as
     * open.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Closes the keyboard first, then toggles the emoji pager after 200 ms, so the keyboard-hide
     * callback has already resized the sheet before the pager's own resize runs. Showing the pager
     * makes the sheet full height, and hiding it returns the reduced height.
     */
    private void showViewPager() {
        if (isSoftShowing()) {
            SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, et);
        }
        //延迟切换表情面板
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                    initSize(false);
                } else {
                    myViewPager.setVisibility(View.VISIBLE);
                    initSize(true);
                }
            }
        }, 200);
    }

    /**
     * Unsubscribes the presenter and releases RecyclerViewUtil. Setting the util to null makes any
     * later initRecycleView skip its scroll listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mYcDetailsPresenter != null) {
            mYcDetailsPresenter.unSubscribe();
        }
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.destroy();
            mRecyclerViewUtil = null;
        }
    }

    /**
     * Sets the sheet to the full screen height when isFull is true, and otherwise to the same
     * reduced height as onStart. After layout it resets the peek height to the measured content
     * and installs the drag callback.
     */
    private void initSize(boolean isFull) {
        Dialog d = getDialog();
        if (d != null) {
            View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            d.setCanceledOnTouchOutside(true);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = isFull ?
                    ScreenUtils.getScreenHeight(mContext) :
                    ScreenUtils.getScreenHeight(mContext) / 4 * 3 - ScreenUtils.dp2px(mContext, 90);
        }
        final View view = getView();
        if (view == null) {
            return;
        }
        view.post(() -> {
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());

            // A hidden state is pushed back to collapsed. A drag that starts while the last offset
            // is at or below -0.28 closes the dialog. BottomSheetBehavior reports offsets from 0
            // (collapsed) down to -1 (hidden), so -0.28 means the sheet was pulled down more than
            // a quarter of its peek height.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    CommentDialogFragment.this.slideOffset = slideOffset;
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING && CommentDialogFragment.this.slideOffset <= -0.28) {
                        CommentDialogFragment.this.dismiss();
                    }
                }
            });
        });
    }

    /**
     * Hides the keyboard using the input box's window token. HIDE_NOT_ALWAYS leaves a keyboard
     * that was forced open explicitly on screen.
     */
    public void hideSystemSoftKeyboard(Activity context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A vertical list with nested scrolling off, so the outer RVNestedScrollView handles
     * scrolling.
     */
    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);

        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(recycleView);
        }

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * 列表在顶部，并且向下滑动；
                 */
                boolean isSlidingToTop = recyclerView.canScrollVertically(-1);
                LinearLayoutManager manager = (LinearLayoutManager) recycleView.getLayoutManager();
                if (dy < 0 && !isSlidingToTop && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ToastUtil.showToast(mContext, "dismiss");
                    dismiss();
                }
            }
        });
    }

    /**
     * Leaves the TextView's current text in place when the new value is null or empty.
     */
    private void setText(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) return;
        tv.setText(value);
    }

    /**
     * Copies the four reaction totals from the stat response into their counters.
     */
    private void handleData(CommentStatBean bean) {
        setText(tvXk, bean.getLaughCryNum() + "");
        setText(tvLike, bean.getLikeNum() + "");
        setText(tvOop, bean.getOocNum() + "");
        setText(tvDislike, bean.getTreadNum() + "");
    }

    /**
     * The page is appended to mData, and mData is cleared first for page 1. The adapter is created
     * only on the first non-empty page, so an empty first response leaves the list without an
     * adapter. Later pages only notify the existing adapter.
     */
    private void handleData(List<CommentBean> list) {
        if (list != null && list.size() > 0) {
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(list);
            if (mAdapter == null) {
                mAdapter = new CommentItemAdapter(mContext, mData);
                mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
                    @Override
                    public void onDzClick(CommentBean bean, int position) {
                        addDot(bean, position);
                    }

                    @Override
                    public void onReplyClick(CommentBean bean) {
                        mCommentBean = bean;
                        // Prefills the input with "@nickname:" and moves the cursor to the end, so
                        // the user types after the prefix. doRelease then treats the text as a
                        // reply to this comment.
                        authNickName = bean.getAuthorNickname();
                        et.setText("@" + authNickName + ":");
                        Editable etext = et.getText();
                        if (etext instanceof Spannable) {
                            Selection.setSelection((Spannable) etext, etext.length());
                        }
                    }
                });
                recycleView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTest() {
        for (int i = 0; i < 20; i++) {
            mData.add(new CommentBean());
        }
        CommentItemAdapter adapter = new CommentItemAdapter(mContext, mData);
        recycleView.setAdapter(adapter);
    }

    public String authNickName;


    @Override
    public void getDetailsSuccess(MyYcBean myYcBean) {

    }

    /**
     * Requests only the counter stats for the mood's relation id. The result arrives in
     * getCommentStatSuccess.
     */
    private void getDetails() {
        if (mYcDetailsPresenter == null) return;
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("relationId", myMoodBean.getReply().getYucRelationId());
        mYcDetailsPresenter.getYcCommentStat(requestMap);
    }

    /**
     * A refresh resets the page to 1 and empties the list at once. Load-more advances the page by
     * one.
     */
    private void getListData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            page++;
        }
        getData(page);
    }

    /**
     * Asks for 20 comments per page for this relation id, using the 1-based page number.
     */
    private void getData(int page) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("relationId", myMoodBean.getReply().getYucRelationId());
        requestMap.put("pageNumber", page);
        requestMap.put("pageSize", "20");
        mYcDetailsPresenter.getCommentList(requestMap);
    }

    @Override
    public void getDetailsFailed(String errMsg) {

    }

    @Override
    public void getDetailsError(String errMsg) {

    }

    @Override
    public void getCommentStatSuccess(CommentStatBean bean) {
        handleData(bean);
    }

    @Override
    public void getCommentStatFailed(String errMsg) {

    }

    @Override
    public void getCommentStatError(String errMsg) {

    }

    /**
     * Each like response consumes the oldest queued tap. Failure and error drop that entry, so
     * later responses still line up with their own taps.
     */
    @Override
    public void addDotSuccess(Integer code) {
        // The tapped bean and position come from the queue addDot filled, taken in request order.
        if (!pendingDotBeans.isEmpty()) {
            notifyDot(pendingDotBeans.remove(0), pendingDotPositions.remove(0));
        }
    }

    @Override
    public void addDotFailed(String errMsg) {
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
    }

    @Override
    public void addDotError(String errMsg) {
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
    }

    @Override
    public void quickReplySuccess(CommentStatBean bean, String replyType) {
        addData(replyType, bean);
        ToastUtil.showToast(mContext, "点赞成功");
    }

    @Override
    public void quickReplyFailed(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
    }

    @Override
    public void quickReplyError(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
    }

    /**
     * Sends one quick reaction for the mood's relation. The presenter reports back through the
     * quickReply callbacks.
     */
    private void addComment(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", myMoodBean.getReply().getYucRelationId());
        map.put("type", type);
        mYcDetailsPresenter.ycQuickReply(map);
    }

    /**
     * Type strings other than the four reaction types change nothing.
     */
    private void addData(String replyType, CommentStatBean bean) {
        switch (replyType) {
            case "laughCry":
                tvXk.setText(bean.getLaughCryNum() + "");
                break;
            case "like":
                tvLike.setText(bean.getLikeNum() + "");
                break;
            case "ooc":
                tvOop.setText(bean.getOocNum() + "");
                break;
            case "tread":
                tvDislike.setText(bean.getTreadNum() + "");
                break;
        }
    }

    /**
     * Posts new top-level comment text against the mood's relation id, with the reply type yuc.
     */
    private void createReply(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("relationId", myMoodBean.getReply().getYucRelationId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.createReply(map);
    }

    /**
     * The three-second timer starts before validation, so the send button comes back even when the
     * input is empty and nothing is sent.
     */
    private void doRelease() {
        //防误触，重置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivRelease.setClickable(true);
            }
        }, 3 * 1000);
        String content = et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "请输入");
            return;
        }
        // Text that starts with "@" followed by the stored nickname and ":" goes out as a reply
        // to mCommentBean, with that prefix stripped and trimmed again. Any other text goes out as
        // a new top-level comment through createReply.
        if (content.startsWith("@" + authNickName + ":")) {
            content = content.replace("@" + authNickName + ":", "").trim();
            replyComment(content);
        } else {
            createReply(content);
        }
    }

    /**
     * Sends the reply with the id of the comment chosen in onReplyClick as its target, not the
     * mood's relation id.
     */
    private void replyComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("replyId", mCommentBean.getId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.replyComment(map);
    }

    /**
     * This runs after every send result except a failed comment creation. Clearing authNickName makes the next
     * send a new comment unless the user taps reply again.
     */
    private void clearAndHide() {
        et.setText("");
        hideSystemSoftKeyboard(((Activity) mContext));
        authNickName = "";
    }

    @Override
    public void onCreateCommentSuccess(CommentBean commentBean) {
        addData(commentBean);
        clearAndHide();
    }

    @Override
    public void onReplyFailed(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
        clearAndHide();
    }

    @Override
    public void onReplyError(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
        clearAndHide();
    }

    /**
     * Only hides the keyboard and leaves the typed text in place, so the user can send it again.
     */
    @Override
    public void onCreateCommentFailed(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
        hideSystemSoftKeyboard(((Activity) mContext));
    }

    @Override
    public void onReplySuccess(CommentBean commentBean) {
        addData(commentBean);
        clearAndHide();
    }

    @Override
    public void onCreateCommentError(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
        hideSystemSoftKeyboard(((Activity) mContext));
    }

    /**
     * Finishes the load-more spinner as a success even when the page was empty.
     */
    @Override
    public void getListSuccess(YcCommentBean ycCommentBean) {
        handleData(ycCommentBean.getContent());
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getListFailed(String errMsg) {
        // Rolls the page back, so the next load-more asks for the same page again. For example, a
        // failed page 3 returns page to 2 and the next load-more requests 3. Page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void getListError(String errMsg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Puts a newly sent comment or reply at the top of the list. The adapter is created here if no
     * page has arrived yet.
     */
    public void addData(CommentBean cBean) {
        if (cBean == null) {
            return;
        }
        if (recycleView == null) {
            initRecycleView(mContext);
        }
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(cBean);
        } else {
            mData.add(0, cBean);
        }
        if (mAdapter == null) {
            mAdapter = new CommentItemAdapter(mContext, mData);
            recycleView.setAdapter(mAdapter);
        }
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(0, mData.size() - 1);

        //延迟滚动到顶部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycleView != null) {
                    recycleView.scrollToPosition(0);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }

            }
        }, 100);
    }

    /**
     * These parallel lists hold the tapped comment and its row for each like request still waiting
     * for a response, oldest first.
     */
    private final List<CommentBean> pendingDotBeans = new ArrayList<>();
    private final List<Integer> pendingDotPositions = new ArrayList<>();

    /**
     * Sends a like for one comment. The row changes only after addDotSuccess.
     */
    private void addDot(CommentBean cBean, int position) {
        // Queued, so a second tap before the response does not change the row
        // that addDotSuccess updates.
        pendingDotBeans.add(cBean);
        pendingDotPositions.add(position);
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", cBean.getId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.addDot(map);
    }

    /**
     * Marks the comment as liked, stores it back at its row and notifies that row with the "dot"
     * payload, so the adapter can rebind that row partially.
     */
    private void notifyDot(CommentBean cBean, int position) {
        if (cBean == null) {
            return;
        }
        cBean.setMyLike(true);
        mData.set(position, cBean);
        mAdapter.notifyItemChanged(position, "dot");
    }
}
