/*
 * Shows one item chosen by ycId, with its header, content blocks, four reaction counters and a
 * paged comment list, and lets the user react, comment, reply to a comment, like a comment and
 * insert emoji. doBusiness creates and subscribes YcDetailsPresenter, then asks it for the
 * details, the counts and the first comment page. The presenter answers through the YcDetailView
 * callbacks, which fill the views or roll back state. Several pieces of state are shared between
 * the click handlers and the callbacks: the page counter, mData (the list the adapter renders),
 * the reply target set when a comment's reply is tapped, and two queues that match like responses
 * to the rows that were tapped. The presenter is unsubscribed in onDestroy.
 */
package com.ixrivex.forest.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.module.presenter.YcDetailsPresenter;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MyViewPager;
import com.ixrivex.forest.view.RVNestedScrollView;
import com.ixrivex.forest.view.ReplyViewType1;
import com.ixrivex.forest.view.ReplyViewType2;
import com.ixrivex.forest.view.ReplyViewType3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YcDetailsActivity extends BaseActivity implements YcDetailsContract.YcDetailView {
    /**
     * Read from the "ycId" Intent extra and sent as relationId in every request; it stays null
     * when the extra is absent.
     */
    public String ycId;
    public LinearLayoutManager linearLayoutManager;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_mood_type)
    public CircleImageView ivMoodType;
    @BindView(R.id.tv_mood_type)
    public TextView tvMoodType;
    @BindView(R.id.tv_idol_type)
    public TextView tvIdolType;
    @BindView(R.id.iv_idol_type)
    public CircleImageView ivIdolType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_writer)
    public TextView tvWriter;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_xk)
    public TextView tvXk;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.tv_oop)
    public TextView tvOop;
    @BindView(R.id.tv_dislike)
    public TextView tvDislike;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.ll_xk)
    public LinearLayout llXk;
    @BindView(R.id.ll_xh)
    public LinearLayout llXh;
    @BindView(R.id.ll_oop)
    public LinearLayout llOop;
    @BindView(R.id.ll_dislike)
    public LinearLayout llDislike;
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.iv_release)
    public ImageView ivRelease;
    @BindView(R.id.myViewPager)
    public MyViewPager myViewPager;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.scrollView)
    public RVNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * The same list object is handed to CommentItemAdapter, so changes here only appear after a
     * notify call. Loaded pages are appended at the end, and newly posted comments are inserted at
     * index 0.
     */
    public List<CommentBean> mData = new ArrayList<>();
    public YcDetailsPresenter mYcDetailsPresenter;
    public CommentItemAdapter mAdapter;
    /**
     * 1-based number of the comment page last requested. Load more increments it before the
     * request, and the failure callbacks decrement it, so it ends up naming the last page that
     * actually loaded.
     */
    public int page;
    @BindView(R.id.ll_original)
    public LinearLayout llOriginal;
    public String authNickName;//所@的人的昵称，发布时输入框仍以“@昵称:”开头则为回复评论
    public String replyCommentId;//所回复评论的id
    public List<BaseFragment> fragments;

    /**
     * Launches the screen with ycId stored under the "ycId" extra, which is the key doBusiness
     * reads back.
     */
    public static void start(Context context, String ycId) {
        Intent intent = new Intent(context, YcDetailsActivity.class);
        intent.putExtra("ycId", ycId);
        context.startActivity(intent);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yc_details;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        if (getIntent() != null && getIntent().hasExtra("ycId")) {
            ycId = getIntent().getStringExtra("ycId");
        }
        // The presenter is created before any request is made, because getData calls it without a
        // null check.
        mYcDetailsPresenter = new YcDetailsPresenter(mContext, this);
        mYcDetailsPresenter.subscribe();
        initRecycleView(mContext);
        initViewPager();
        // When the keyboard opens, the emoji pager is hidden, so the two are never shown together.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });


        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        mYcDetailsPresenter.getYcDetails(map);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false);
            }
        });
        // The counts and the first comment page are requested separately, and their callbacks may
        // arrive in either order.
        getDetails();
        getListData(true);

    }

    private void getDetails() {
        if (mYcDetailsPresenter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        mYcDetailsPresenter.getYcCommentStat(map);
    }

    /**
     * A refresh resets page to 1 and empties the list at once, so old rows disappear before the
     * response comes. Load more moves to the next page instead. For example, with pages 1 and 2
     * loaded, page is 2; load more sets it to 3, and if that request fails, getListFailed sets it
     * back to 2.
     */
    private void getListData(boolean refresh) {
        if (refresh) {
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

    private void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        // pageNumber is sent as an int while pageSize is sent as the string "20".
        map.put("pageNumber", page);
        map.put("pageSize", "20");
        mYcDetailsPresenter.getCommentList(map);
    }

    /**
     * Fills the header from the details bean, but the writer name comes from
     * UserUtils.getNickName(), not from the bean. Each content item picks its view by type: type 1
     * gives ReplyViewType2, type 3 gives ReplyViewType3, and any other type gives ReplyViewType1.
     * llMain is cleared only when the list has items, so an empty list leaves the earlier views in
     * place.
     */
    private void handleData(MyYcBean bean) {
        tvTime.setText(AppUtils.getTimeAgo(bean.getPublishTime()));
        setText(tvWriter, UserUtils.getNickName());
        setText(tvIdolType, bean.getIdolIdentity());
        setText(tvMoodType, bean.getType());
        if (!TextUtils.isEmpty(bean.getTypeIconLink())) {
            Glide.with(this).load(bean.getTypeIconLink()).into(ivMoodType);
        }
        if (!TextUtils.isEmpty(bean.getIdolIdentityIcon())) {
            Glide.with(this).load(bean.getIdolIdentityIcon()).into(ivIdolType);
        }
        if (!TextUtils.isEmpty(bean.getIdolAvatar())) {
            Glide.with(this).load(bean.getIdolAvatar()).into(ivIcon);
        }
        if (bean.getContents() != null && bean.getContents().size() > 0) {
            llMain.removeAllViews();
            for (int i = 0; i < bean.getContents().size(); i++) {
                if (bean.getContents().get(i).getType() == 1) {
                    ReplyViewType2 type2 = new ReplyViewType2(this);
                    type2.setData(bean.getIdolAvatar(), bean.getContents().get(i).getContent());
                    llMain.addView(type2);
                } else if (bean.getContents().get(i).getType() == 3) {
                    ReplyViewType3 type3 = new ReplyViewType3(this);
                    type3.setData(bean.getContents().get(i).getContent());
                    llMain.addView(type3);
                } else {
                    ReplyViewType1 type1 = new ReplyViewType1(this);
                    type1.setData(bean.getIdolAvatar(), bean.getContents().get(i).getContent());
                    llMain.addView(type1);
                }
            }
        }
    }

    /**
     * Null or empty content is skipped, so the view keeps whatever text it already had.
     */
    private void setText(TextView view, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        view.setText(content);
    }

    private void initRecycleView(Context context) {
        // A vertical layout with reverseLayout false, so index 0, where new comments go, is shown
        // at the top.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);

    }

    private void test() {
        for (int i = 0; i < 20; i++) {
            CommentBean bean = new CommentBean();
            mData.add(bean);
        }
        initRecycleView(this);
        mAdapter = new CommentItemAdapter(this, mData);
        recycleView.setAdapter(mAdapter);
    }

    /**
     * 初始化 表情
     */
    private void initViewPager() {
        // Builds four emoji pages, indexes 0 to 3. A non-empty selection on any page is inserted
        // into et at the cursor.
        fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            EmotionsFragment emotionsFragment = EmotionsFragment.getInstance(i);
            emotionsFragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String emoji) {
                    if (!TextUtils.isEmpty(emoji)) {
                        addEmojiToEt(YcDetailsActivity.this, et, emoji);
                    }
                }
            });
            fragments.add(emotionsFragment);
        }
        myViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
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
        // With four fragments the limit is 3, so every page stays alive and none is rebuilt while
        // swiping.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);

    }

    @Override
    public void getDetailsSuccess(MyYcBean myYcBean) {
        // A null response is ignored, and the header keeps its layout defaults.
        if (myYcBean == null) {
            return;
        }
        handleData(myYcBean);
    }

    @Override
    public void getDetailsFailed(String msg) {
        showToast("加载失败");
    }

    @Override
    public void getDetailsError(String msg) {
        showToast("加载失败");
    }

    @Override
    public void getCommentStatSuccess(CommentStatBean bean) {
        // This calls the CommentStatBean overload, which fills all four counters.
        handleData(bean);
    }

    @Override
    public void getCommentStatFailed(String msg) {

    }

    @Override
    public void getCommentStatError(String msg) {

    }

    @Override
    public void getListSuccess(YcCommentBean ycCommentBean) {
        // Both finish calls are made because the callback does not know whether a refresh or a
        // load more started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty or null page returns early in handleData, which leaves mData as it is.
        handleData(ycCommentBean.getContent());
    }

    @Override
    public void getListFailed(String msg) {
        // This undoes the increment of a failed load more. A failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getListError(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void quickReplySuccess(CommentStatBean bean, String type) {
        closeLoading();
        // type echoes the reaction that was sent, so only the matching counter is updated.
        addData(type, bean);

    }

    @Override
    public void quickReplyFailed(String msg) {
        closeLoading();
    }

    @Override
    public void quickReplyError(String msg) {
        closeLoading();
    }

    @Override
    public void onCreateCommentSuccess(CommentBean commentBean) {
        // The new comment is placed at the top, then the input text and the reply nickname are
        // cleared.
        addData(commentBean);
        clearAndHide();
    }

    @Override
    public void onCreateCommentFailed(String msg) {
        // On failure the typed text is cleared too, and no message is shown.
        clearAndHide();
    }

    @Override
    public void onCreateCommentError(String msg) {
        clearAndHide();

    }

    @Override
    public void onReplySuccess(CommentBean commentBean) {
        addData(commentBean);
        clearAndHide();
    }

    /**
     * Two parallel FIFO queues. addDot appends one bean and its position, and each addDot callback
     * removes the head of both, so the lists always have the same length. The pairing assumes
     * responses arrive in the order the requests were sent.
     */
    private final List<CommentBean> pendingDotBeans = new ArrayList<>();
    private final List<Integer> pendingDotPositions = new ArrayList<>();

    @Override
    public void addDotSuccess(Integer integer) {
        closeLoading();
        // The tapped bean and position come from the queue addDot filled, taken in request order.
        if (!pendingDotBeans.isEmpty()) {
            notifyDot(pendingDotBeans.remove(0), pendingDotPositions.remove(0));
        }
    }

    @Override
    public void addDotFailed(String msg) {
        // The head is dropped even on failure, so the next response is still paired with the next
        // tapped row.
        closeLoading();
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
    }

    @Override
    public void addDotError(String msg) {
        closeLoading();
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
    }

    @Override
    public void onReplyFailed(String msg) {
        clearAndHide();
    }

    @Override
    public void onReplyError(String msg) {
        clearAndHide();

    }

    @OnClick(R.id.view_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The four reaction rows send the type strings laughCry, like, ooc and tread. addData(String,
     * CommentStatBean) switches on these same strings.
     */
    @OnClick({R.id.view_back, R.id.ll_xk, R.id.ll_xh, R.id.ll_oop, R.id.ll_dislike, R.id.iv_release, R.id.iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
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
            case R.id.iv_release:
                // The release button is disabled here, and doRelease enables it again 3000 ms
                // later, even when the input turns out to be empty.
                ivRelease.setClickable(false);
                doRelease();
                break;
            case R.id.iv_emoji:
                showViewPager();
                break;
        }
    }

    /**
     * When the keyboard is judged open, it is hidden first. The pager toggle then runs 200 ms
     * later, after the hide request.
     */
    private void showViewPager() {
        if (isSoftShowing()) {
            SoftKeyboardUtils.hideSystemSoftKeyboard(this, et);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                } else {
                    myViewPager.setVisibility(View.VISIBLE);
                }
            }
        }, 200);

    }

    /**
     * 判断切软键盘是否为显示状态
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void doRelease() {
        //避免快速点击
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivRelease.setClickable(true);
            }
        }, 3000);
        String content = et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入");
            return;
        }
        //判断信息是否回复评论
        if (content.startsWith("@" + authNickName + ":")) {
            replyComment(content.replace("@" + authNickName + ":", "").trim());
        } else {
            createReply(content);
        }
    }

    /**
     * 点赞 并替换list指定位置的数据
     */
    private void addDot(CommentBean bean, int position) {
        // The bean and its position are queued before the request is sent, so addDotSuccess can
        // find them whenever the callback arrives.
        pendingDotBeans.add(bean);
        pendingDotPositions.add(position);
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", bean.getId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.addDot(map);
    }

    /**
     * Sets the liked flag and writes the bean back at the position captured at tap time. The "dot"
     * payload lets the adapter rebind only part of that row.
     */
    private void notifyDot(CommentBean bean, int position) {
        if (bean == null) {
            return;
        }
        bean.setMyLike(true);
        mData.set(position, bean);
        mAdapter.notifyItemChanged(position, "dot");
    }

    private void clearAndHide() {
        et.setText("");
        hideSystemSoftKeyboard(this);
        // Resetting the nickname means the next release is treated as a new comment.
        // replyCommentId is kept, but it is only read when the prefix matches.
        authNickName = "";
    }

    public void hideSystemSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard using et's window token, so et must already be
        // attached to a window.
        imm.hideSoftInputFromWindow(et.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The reply is sent with the id of the comment being answered as replyId.
     */
    private void replyComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("replyId", replyCommentId);
        map.put("replyType", "yuc");
        mYcDetailsPresenter.replyComment(map);
    }

    /**
     * 发布评论
     */
    private void createReply(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // A new comment is tied to the item through relationId. A reply uses replyId instead,
        // which holds the comment's id.
        map.put("relationId", ycId);
        map.put("replyType", "yuc");
        mYcDetailsPresenter.createReply(map);
    }

    /**
     * 添加一条评论
     */
    public void addData(CommentBean bean) {
        // A null bean is ignored. If mData is null, a new list holding only this bean replaces it.
        if (bean == null) {
            return;
        }
        if (recycleView == null) {
            initRecycleView(this);
        }
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(bean);
        } else {
            mData.add(0, bean);
        }
        // When no page has loaded yet, this creates the adapter with the reply and like listeners,
        // as handleData does.
        if (mAdapter == null) {
            mAdapter = new CommentItemAdapter(this, mData);
            setReplyListener();
            recycleView.setAdapter(mAdapter);
        }
        mAdapter.notifyItemInserted(0);
        // Rows after the inserted one are rebound so their positions update. For example, with 5
        // items after the insert, this rebinds 4 items starting at index 0.
        mAdapter.notifyItemRangeChanged(0, mData.size() - 1);
        // 100 ms later the list scrolls back to the top with offset 0, so the new comment is
        // visible.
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
     * 执行数据
     */
    private void handleData(List<CommentBean> bean) {
        // An empty page changes nothing. A refresh already emptied mData in getListData.
        if (bean == null || bean.size() <= 0) {
            return;
        }
        // Page 1 clears the list again, so any comment added while the request was pending is
        // replaced by the server's first page.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(bean);
        // The reply and like listeners are attached whenever an adapter is created.
        if (mAdapter == null) {
            mAdapter = new CommentItemAdapter(this, mData);
            setReplyListener();
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setReplyListener() {
        mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
            @Override
            public void onReplyClick(CommentBean bean) {
                authNickName = bean.getAuthorNickname();
                replyCommentId = bean.getId();
                et.setText("@" + authNickName + ":");
            }

            @Override
            public void onDzClick(CommentBean bean, int position) {
                showLoading(YcDetailsActivity.this);
                addDot(bean, position);
            }
        });
    }

    private void handleData(CommentStatBean bean) {
        // The counts are joined with "" to make strings, so they are never empty and a count of 0
        // appears as "0".
        setText(tvXk, bean.getLaughCryNum() + "");
        setText(tvLike, bean.getLikeNum() + "");
        setText(tvOop, bean.getOocNum() + "");
        setText(tvDislike, bean.getTreadNum() + "");
    }

    private void addComment(String type) {
        // The loading indicator is closed in every quickReply callback, whether it succeeds, fails
        // or errors.
        showLoading(this);
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        map.put("type", type);
        mYcDetailsPresenter.ycQuickReply(map);
    }

    private void addData(String type, CommentStatBean bean) {
        // A type not in these four cases leaves all counters unchanged.
        switch (type) {
            case "laughCry":
                tvXk.setText("" + bean.getLaughCryNum());
                break;
            case "like":
                tvLike.setText("" + bean.getLikeNum());
                break;
            case "ooc":
                tvOop.setText("" + bean.getOocNum());
                break;
            case "tread":
                tvDislike.setText("" + bean.getTreadNum());
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is unsubscribed after the base class's onDestroy, and only if doBusiness
        // created it.
        if (mYcDetailsPresenter != null) {
            mYcDetailsPresenter.unSubscribe();
        }
    }

    /**
     * 添加表情
     */
    private void addEmojiToEt(Context context, EditText editText, String emotionName) {
        // The emoji name is inserted at the cursor, and the whole text is rebuilt through
        // EmojiUtil.getEmotionContent. The cursor is then placed just after the inserted name:
        // with "hi", the cursor at 2 and a 4-character name, it ends at 6.
        int start = editText.getSelectionStart();
        StringBuilder sb = new StringBuilder(editText.getText().toString());// 原字符
        sb.insert(start, emotionName);// 特定位置添加字符
        editText.setText(EmojiUtil.getEmotionContent(context, editText, sb.toString()));
        editText.setSelection(start + emotionName.length());
    }
}
