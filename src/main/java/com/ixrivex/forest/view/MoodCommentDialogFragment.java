/*
 * Shows the comment thread of one item (a MyYcBean or a MyMoodBean) in a bottom sheet, and acts as
 * the view that YcDetailsPresenter reports back to. onCreateView binds the views, builds the list
 * and its header row, then asks the presenter for the reaction counts and the first page of
 * comments. Answers come back through the YcDetailView callbacks, which fill mData, the adapter
 * and the header counters. The bottom bar and each comment's reply action open
 * AddCommentDialogFragment, whose send goes to createReply or replyComment; a success reloads page
 * one. Likes on single comments are queued in two parallel lists and matched to responses in
 * request order.
 */
package com.ixrivex.forest.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.module.presenter.YcDetailsPresenter;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.ixrivex.forest.util.RecyclerViewUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoodCommentDialogFragment extends BottomSheetDialogFragment implements YcDetailsContract.YcDetailView {
    /**
     * Each constructor sets only one of these two beans; every request takes relationId from
     * myMoodBean's reply first, else from myYcBean.
     */
    public MyMoodBean myMoodBean;
    public MyYcBean myYcBean;
    public List<CommentBean> mData = new ArrayList<>();
    public Context mContext;
    public AddCommentDialogFragment addCommentDialogFragment;
    public CommentItemAdapter mAdapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * One-based number of the last page requested; a failed load-more steps it back so the same
     * page is asked for again.
     */
    public int page;
    public View view;
    public CommentBean mCommentBean;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    public RelativeLayout llBottom;
    @BindView(R.id.tv_comment_count2)
    public TextView tvCommentCount2;
    @BindView(R.id.ll_head)
    public RelativeLayout llHead;
    public TextView tvWriter;
    public CircleImageView ivIcon;
    public LinearLayout llTop;
    public LinearLayout llOriginal;
    public LinearLayout llXk;
    public TextView tvXk;
    public LinearLayout llXh;
    public TextView tvLike;
    public LinearLayout llOop;
    public TextView tvOop;
    public LinearLayout llDislike;
    public TextView tvCommentCount;
    public TextView tvDislike;
    /**
     * Set only by a successful reply, so the list-refresh events are posted once in onDestroy
     * rather than per reply.
     */
    public boolean needRefresh = false;
    public YcDetailsPresenter mYcDetailsPresenter;
    public RecyclerViewUtil mRecyclerViewUtil;

    /**
     * The presenter is created and subscribed before any view exists; onDestroy unsubscribes it.
     */
    public MoodCommentDialogFragment(Context context, MyYcBean myYcBean) {
        this.mContext = context;
        this.myYcBean = myYcBean;
        mYcDetailsPresenter = new YcDetailsPresenter(context, this);
        mYcDetailsPresenter.subscribe();
        mRecyclerViewUtil = new RecyclerViewUtil();
    }

    public MoodCommentDialogFragment(Context context, MyMoodBean myMoodBean) {
        this.mContext = context;
        this.myMoodBean = myMoodBean;
        mYcDetailsPresenter = new YcDetailsPresenter(context, this);
        mYcDetailsPresenter.subscribe();
        mRecyclerViewUtil = new RecyclerViewUtil();
    }

    /**
     * Leaves both beans and the presenter null, which onCreate and onCreateView take as a sheet
     * with no item.
     */
    public MoodCommentDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager, the sheet has lost the item and the presenter that
        // it was built with: it closes, and the item's comment button opens a new one.
        if (myYcBean == null && myMoodBean == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pairs with the dismissal in onCreate: with no item there is nothing to load, so no view
        // is built.
        if (myYcBean == null && myMoodBean == null) {
            return null;
        }
        // Inflated from mContext with no parent, not from the inflater passed in.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mood_comment, null);
        ButterKnife.bind(this, view);
        initRecycleView(mContext);
        // Pull-to-refresh is off, so the only list gesture is load-more, which moves to the next
        // page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getListData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getListData(true);
            }
        });
        // The counts request and the first-page request run side by side; each answer arrives in
        // its own callback.
        getDetails();
        getListData(true);
        if (recycleView == null) {
            initRecycleView(mContext);
        }
        // On the first view creation the adapter is made here and the header is added, so every
        // data row sits one adapter position below its index in mData.
        if (mAdapter == null) {
            mAdapter = new CommentItemAdapter(mContext, mData);
            mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
                @Override
                public void onReplyClick(CommentBean bean) {
                    mCommentBean = bean;
                    showAddCommentDialog(mContext, bean);
                }

                @Override
                public void onDzClick(CommentBean moodBean, int position) {
                    addDot(moodBean, position);
                }
            });
            recycleView.setAdapter(mAdapter);
            setHeader(recycleView);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is a BottomSheetDialog styled with mdialog and built on mContext.
        return new BottomSheetDialog(mContext, R.style.mdialog);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreateCommentSuccess(CommentBean commentBean) {
        // addData reloads page one so the new comment shows; the two events tell other lists to
        // refresh straight away.
        addData(commentBean);
        EventBus.getDefault().post(new MessageEvent("refreshHomeList"));
        EventBus.getDefault().post(new MessageEvent("refreshMyYc"));
    }

    @Override
    public void onCreateCommentFailed(String failed) {
        ToastUtil.showToast(mContext, failed);
    }

    @Override
    public void onCreateCommentError(String error) {
        ToastUtil.showToast(mContext, error);
    }


    @Override
    public void onReplySuccess(CommentBean commentBean) {
        needRefresh = true;
        addData(commentBean);
    }

    @Override
    public void onReplyFailed(String failed) {
        ToastUtil.showToast(mContext, failed);
    }

    @Override
    public void onReplyError(String error) {
        ToastUtil.showToast(mContext, error);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getListSuccess(YcCommentBean myYcBean) {
        // The total from the response is shown both in the header row and in the floating head
        // bar.
        tvCommentCount.setText("语C评论 " + myYcBean.getTotalSize());
        tvCommentCount2.setText("语C评论 " + myYcBean.getTotalSize());
        handleData(myYcBean.getContent());
        // Ends the load-more spinner whether the load was the first page or a later one.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void addDotSuccess(Integer integer) {
        // The oldest queued like is paired with this answer, which works only while responses come
        // back in the order the requests were sent.
        if (!pendingDotBeans.isEmpty()) {
            notifyDot(pendingDotBeans.remove(0), pendingDotPositions.remove(0));
        }
    }

    @Override
    public void addDotFailed(String failed) {
        // A failed like still removes its queue entry so later answers stay paired with the right
        // rows; the row is not marked.
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
        ToastUtil.showToast(mContext, failed);
    }

    @Override
    public void addDotError(String error) {
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
        ToastUtil.showToast(mContext, error);
    }

    /**
     * addDotSuccess receives only an Integer, so the tapped bean and row are queued for
     * notifyDot, taken in request order.
     */
    private void addDot(CommentBean moodBean, int position) {
        pendingDotBeans.add(moodBean);
        pendingDotPositions.add(position);
        Map<String, Object> params = new HashMap<>();
        params.put("replyId", moodBean.getId());
        params.put("replyType", "yuc");
        mYcDetailsPresenter.addDot(params);
    }

    /**
     * Bound to the bottom bar by the generated binding; passing no comment starts a new top-level
     * comment.
     */
    @OnClick({R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                showAddCommentDialog(getActivity(), null);
                break;
        }
    }

    /**
     * Sending from the input sheet starts a new comment when no comment was given, and otherwise
     * replies to mCommentBean, which the reply listener sets before the sheet opens.
     */
    private void showAddCommentDialog(Context context, CommentBean commentBean) {
        addCommentDialogFragment = new AddCommentDialogFragment(context, commentBean);
        addCommentDialogFragment.setOnSendClickListener(new AddCommentDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String text) {
                if (commentBean == null)
                    createReply(text);
                else
                    replyComment(text);
            }
        });
        // Shown through the child fragment manager, so the input sheet belongs to this sheet.
        addCommentDialogFragment.show(getChildFragmentManager(), "AddCommentDialogFragment");
    }

    /**
     * Asks for page p of 20 comments; for example, a second load-more after the first page sends
     * pageNumber 3.
     */
    private void getData(int p) {
        Map<String, Object> params = new HashMap<>();
        if (myMoodBean != null)
            params.put("relationId", myMoodBean.getReply().getYucRelationId());
        else if (myYcBean != null)
            params.put("relationId", myYcBean.getRelationId());
        params.put("pageNumber", p);
        params.put("pageSize", "20");
        mYcDetailsPresenter.getCommentList(params);
    }

    private void getDetails() {
        // The no-argument constructor leaves the presenter null, so nothing is sent in that case.
        if (mYcDetailsPresenter == null) return;
        Map<String, Object> params = new HashMap<>();
        if (myMoodBean != null)
            params.put("relationId", myMoodBean.getReply().getYucRelationId());
        else if (myYcBean != null)
            params.put("relationId", myYcBean.getRelationId());
        mYcDetailsPresenter.getYcCommentStat(params);
    }


    /**
     * A refresh resets to page one and empties the list at once, so old rows vanish before the
     * answer arrives. A load-more increments first; if page 2 is shown, page 3 is requested, and
     * on failure page drops back to 2.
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
     * Parallel queues: the same index pairs a tapped comment with its adapter position until its
     * like answer comes in.
     */
    private final List<CommentBean> pendingDotBeans = new ArrayList<>();
    private final List<Integer> pendingDotPositions = new ArrayList<>();

    @Override
    public void getListFailed(String failed) {
        // Never drops below 1, so a failed first page leaves page at 1.
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getListError(String error) {
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getDetailsSuccess(MyYcBean myYcBean) {
    }

    @Override
    public void getDetailsFailed(String failed) {
    }

    @Override
    public void getDetailsError(String error) {

    }

    @Override
    public void getCommentStatSuccess(CommentStatBean commentStatBean) {
        handleDataStat(commentStatBean);
    }

    @Override
    public void getCommentStatFailed(String failed) {

    }

    @Override
    public void getCommentStatError(String error) {

    }

    /**
     * Posts the deferred refresh events if a reply succeeded, then releases the presenter
     * subscription and the scroll helper, and calls onDestroy on the last input sheet opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needRefresh) {
            EventBus.getDefault().post(new MessageEvent("refreshHomeList"));
            EventBus.getDefault().post(new MessageEvent("refreshMyYc"));
        }
        if (mYcDetailsPresenter != null) {
            mYcDetailsPresenter.unSubscribe();
        }
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.destroy();
            mRecyclerViewUtil = null;
        }
        if (null != addCommentDialogFragment) {
            addCommentDialogFragment.onDestroy();
        }
    }


    /**
     * A null or empty page leaves the list untouched. On page one the list is cleared again, in
     * case rows were added after the refresh cleared it. Later pages are appended. The adapter is
     * created here only if onCreateView did not make it; otherwise the recycled views are dropped
     * and the whole list is redrawn.
     */
    private void handleData(List<CommentBean> content) {
        if (content == null || content.size() <= 0) {
            return;
        }
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(content);
        if (mAdapter == null) {
            mAdapter = new CommentItemAdapter(mContext, mData);
            mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
                @Override
                public void onReplyClick(CommentBean bean) {
                    mCommentBean = bean;
                    showAddCommentDialog(mContext, bean);
                }

                @Override
                public void onDzClick(CommentBean moodBean, int position) {
                    addDot(moodBean, position);
                }
            });
            recycleView.setAdapter(mAdapter);
            setHeader(recycleView);
        } else {
            recycleView.getRecycledViewPool().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replies to the comment stored in mCommentBean when its reply action was tapped.
     */
    private void replyComment(String s) {
        Map<String, Object> params = new HashMap<>();
        //回复内容
        params.put("content", s);
        //被回复的评论id
        params.put("replyId", mCommentBean.getId());
        //回复类型
        params.put("replyType", "yuc");
        mYcDetailsPresenter.replyComment(params);
    }

    /**
     * Posts a top-level comment on the item's relationId.
     */
    private void createReply(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", s);
        if (myMoodBean != null)
            params.put("relationId", myMoodBean.getReply().getYucRelationId());
        else if (myYcBean != null)
            params.put("relationId", myYcBean.getRelationId());
        params.put("replyType", "yuc");
        mYcDetailsPresenter.createReply(params);
    }

    /**
     * Nested scrolling is off, so the list scrolls by itself inside the sheet.
     */
    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(recycleView);
        }
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean top = !recyclerView.canScrollVertically(-1);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
                if (dy < 0) {
                    if (top) {
                        layoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                }
                // the floating head shows once the header item has scrolled out of view
                int position = layoutManager.getPosition(layoutManager.getChildAt(0));
                if (position >= 1) {
                    llHead.setVisibility(View.VISIBLE);
                } else {
                    llHead.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Inflated against the list so the header gets list layout params. Its views are kept in
     * fields because the count callbacks write to them later. The four buttons send the reaction
     * types laughCry, like, ooc and tread through addComment.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(mContext).inflate(R.layout.comment_header, view, false);
        tvWriter = header.findViewById(R.id.tv_writer);
        ivIcon = header.findViewById(R.id.iv_icon);
        llTop = header.findViewById(R.id.ll_top);
        llOriginal = header.findViewById(R.id.ll_original);
        llXk = header.findViewById(R.id.ll_xk);
        tvXk = header.findViewById(R.id.tv_xk);
        llXh = header.findViewById(R.id.ll_xh);
        tvLike = header.findViewById(R.id.tv_like);
        llOop = header.findViewById(R.id.ll_oop);
        tvOop = header.findViewById(R.id.tv_oop);
        llDislike = header.findViewById(R.id.ll_dislike);
        tvCommentCount = header.findViewById(R.id.tv_comment_count);
        tvDislike = header.findViewById(R.id.tv_dislike);
        llXk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment("laughCry");
            }
        });
        llXh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment("like");
            }
        });
        llOop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment("ooc");
            }
        });
        llDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment("tread");
            }
        });


        // For a mood item, author id "-1" or "-2" shows a fixed label and a built-in icon and
        // hides the original mark. Any other author shows their avatar (if non-empty) and name,
        // with the original mark only when the author is the current user. With no reply the
        // header top is left as laid out.
        if (myMoodBean != null) {
            if (myMoodBean.getReply() != null) {
                if (myMoodBean.getReply().getAuthorId().equals("-1") || myMoodBean.getReply().getAuthorId().equals("-2")) {
                    llTop.setVisibility(View.VISIBLE);
                    tvWriter.setText("来自网络");
                    Glide.with(mContext).load(R.mipmap.lzwl).into(ivIcon);
                    llOriginal.setVisibility(View.GONE);
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(myMoodBean.getReply().getAuthorAvatar()))
                        Glide.with(mContext).load(myMoodBean.getReply().getAuthorAvatar()).into(ivIcon);
                    tvWriter.setText(myMoodBean.getReply().getAuthorName());
                    llOriginal.setVisibility(myMoodBean.getReply().getAuthorId().equals(UserUtils.getUserId()) ? View.VISIBLE : View.GONE);
                }
            }
        } else if (myYcBean != null) {
            // For an own-item bean, the header shows the current user's avatar and nickname and
            // always shows the original mark.
            Glide.with(mContext).load(UserUtils.getAvatar()).into(ivIcon);
            tvWriter.setText(UserUtils.getMyNickName());
            llOriginal.setVisibility(View.VISIBLE);
        }
        mAdapter.setHeaderView(header);
    }

    /**
     * Empty text keeps whatever the view already shows.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) return;
        textView.setText(text);
    }

    /**
     * Fills all four reaction counters from the counts response.
     */
    private void handleDataStat(CommentStatBean bean) {
        setText(tvXk, "" + bean.getLaughCryNum());
        setText(tvLike, "" + bean.getLikeNum());
        setText(tvOop, "" + bean.getOocNum());
        setText(tvDislike, "" + bean.getTreadNum());
    }

    /**
     * Sets the sheet to three quarters of the screen height, dividing first: 2400 px gives 2400 /
     * 4 * 3 = 1800, and 2401 also gives 1800.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(mContext) / 4 * 3;
        }
        final View view = getView();
        if (view == null) {
            return;
        }
        // Posted so it runs after layout, when the measured height is known. The peek height
        // becomes the full content height, so the sheet opens fully and can't be dragged away.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(view.getMeasuredHeight());
                //设置弹出菜单是否可以隐藏
                behavior.setHideable(false);
            }
        });
    }

    /**
     * Sends a one-tap reaction of the given type for the item.
     */
    private void addComment(String type) {
        Map<String, Object> params = new HashMap<>();
        if (myMoodBean != null)
            params.put("relationId", myMoodBean.getReply().getYucRelationId());
        else if (myYcBean != null)
            params.put("relationId", myYcBean.getRelationId());
        params.put("type", type);
        mYcDetailsPresenter.ycQuickReply(params);
    }

    @Override
    public void quickReplySuccess(CommentStatBean commentStatBean, String type) {
        // Only the counter matching the returned type is updated from the new counts.
        addData(type, commentStatBean);
        ToastUtil.showToast(mContext, "点赞成功");
    }

    @Override
    public void quickReplyFailed(String failed) {
        ToastUtil.showToast(mContext, failed);

    }

    @Override
    public void quickReplyError(String error) {
        ToastUtil.showToast(mContext, error);
    }

    private void addData(String type, CommentStatBean commentStatBean) {
        // A type other than these four changes no counter.
        switch (type) {
            case "laughCry":
                tvXk.setText("" + commentStatBean.getLaughCryNum());
                break;
            case "like":
                tvLike.setText("" + commentStatBean.getLikeNum());
                break;
            case "ooc":
                tvOop.setText("" + commentStatBean.getOocNum());
                break;
            case "tread":
                tvDislike.setText("" + commentStatBean.getTreadNum());
                break;
        }
    }

    /**
     * Reloads page one rather than inserting the given bean. About 100 ms later it scrolls to the
     * top through a Handler on the calling thread's looper.
     */
    public void addData(CommentBean commentBean) {
        getListData(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycleView != null) {
                    recycleView.scrollToPosition(0);
                    ((LinearLayoutManager) recycleView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        }, 100);
    }

    /**
     * position is the adapter position; for example, tapped row 3 updates mData index 2. The "dot"
     * payload lets the adapter rebind just that part of the row.
     */
    private void notifyDot(CommentBean addDotBean, int position) {
        if (addDotBean == null) return;
        addDotBean.setMyLike(true);
        // the adapter position includes the header, the data list does not
        mData.set(position - 1, addDotBean);
        mAdapter.notifyItemChanged(position, "dot");
    }
}
