/*
 * Shows one item's details, its reaction counts and a paged list of comments, and lets the user
 * post a comment, reply to one, like one, or add a quick reaction. doBusiness sets up a presenter
 * and a pull-to-refresh list. Each refresh asks the presenter for the details, the stats and page
 * 1, and each load more asks for the next page. Results come back through the YcDetailView
 * callbacks, which fill a header view and the mData list that CommentItemAdapter shows. Writes
 * also go through the presenter, and a successful comment or reply reloads everything from page 1.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.module.presenter.YcDetailsPresenter;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.AddCommentDialogFragment;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.CommentView4;
import com.ixrivex.forest.view.ReplyViewType1;
import com.ixrivex.forest.view.ReplyViewType2;
import com.ixrivex.forest.view.ReplyViewType3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewYcDetailsActivity extends BaseActivity implements YcDetailsContract.YcDetailView{


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;

    /**
     * Created in initRecycleView. addData's delayed scroll reads the manager back from recycleView
     * instead.
     */
    public LinearLayoutManager linearLayoutManager;
    public YcDetailsPresenter mYcDetailsPresenter;

    /**
     * One-based number of the last comment page requested. It is set to 1 on refresh, raised on
     * load more and lowered again when that request fails.
     */
    public int page;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    public CommentItemAdapter mAdapter;
    /**
     * The same list object is handed to CommentItemAdapter. It is cleared and refilled in place,
     * never replaced, so a notify on the adapter is enough to show changes.
     */
    public List<CommentBean> mData = new ArrayList<>();
    /**
     * Inflated once in initHeaderView and given to the adapter when the first page arrives.
     */
    public View header;
    /**
     * The comment last chosen for a reply. replyComment reads its id when the dialog sends.
     */
    public CommentBean mCommentBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_yc_details_new;
    }


    @Override
    public void doBusiness(Context mContext) {
        // The title is fixed here. The item id comes only from the extra that start puts in, so
        // without that extra ycId stays null for every request.
        setStatusHeight(viewStatus);
        tvTitle.setText("语C详情");
        if (getIntent() != null && getIntent().hasExtra("ycId")) {
            ycId = getIntent().getStringExtra("ycId");
        }
        // The presenter must exist before autoRefresh, because the refresh path goes straight to
        // mYcDetailsPresenter.
        mYcDetailsPresenter = new YcDetailsPresenter(mContext, this);

        mYcDetailsPresenter.subscribe();

        initRecycleView(mContext);

        // The header views are looked up here, before the refresh starts, because the detail, stat
        // and list callbacks write into them.
        initHeaderView();

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps mData and appends the next page.
                getListData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh also reloads the details and the stats, not only the list.
                getListData(true);
            }
        });


    }


    @Override
    public void getDetailsSuccess(MyYcBean myYcBean) {
        if (myYcBean == null) {
            return;
        }
        handleData(myYcBean);
    }


    @Override
    public void getDetailsFailed(String e) {

    }

    @Override
    public void getDetailsError(String e) {

    }

    @Override
    public void getListSuccess(YcCommentBean bean) {
        // The count label is in the header, so it updates even when the page has no items.
        tvCommentCount.setText("语C评论 " + bean.getTotalSize());

        handleData(bean.getContent());

        // Both spinners are stopped, because the same callback answers both a refresh and a load
        // more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void getListFailed(String e) {
        // This undoes the increment from a failed load more, so the next pull asks for the same
        // page again. For example, if page 3 fails, page goes back to 2 and the retry asks for 3.
        // The floor of 1 keeps a failed first page at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getListError(String e) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void getCommentStatSuccess(CommentStatBean commentStatBean) {
        handleDataStat(commentStatBean);

    }

    @Override
    public void getCommentStatFailed(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void getCommentStatError(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void onCreateCommentFailed(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void onCreateCommentError(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void onCreateCommentSuccess(CommentBean bean) {
        //发表评论后刷新列表
        addData(bean);
        //让 EventBus 保持跟主页面数据刷新的关联。
        EventBus.getDefault().post(new MessageEvent("refreshHomeList"));
    }

    @Override
    public void onReplyFailed(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void onReplyError(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void onReplySuccess(CommentBean bean) {

        addData(bean);
    }

    @Override
    public void addDotSuccess(Integer result) {
        // This callback receives only a result code, so the tapped bean and position come from the
        // queue addDot filled, taken in request order.
        if (!pendingDotBeans.isEmpty()) {
            // The oldest entry is matched to this result. Entries are removed in step from both
            // lists, so they stay the same length.
            notifyDot(pendingDotBeans.remove(0), pendingDotPositions.remove(0));
        }
    }

    @Override
    public void addDotFailed(String e) {
        // A failed like still uses up its queue entry, so later results do not pair with the wrong
        // bean.
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
        ToastUtil.showToast(this, e);
    }

    @Override
    public void addDotError(String e) {
        if (!pendingDotBeans.isEmpty()) {
            pendingDotBeans.remove(0);
            pendingDotPositions.remove(0);
        }
        ToastUtil.showToast(this, e);
    }

    @Override
    public void quickReplySuccess(CommentStatBean result, String type) {
        // The type echoed back selects which header counter to overwrite with the new totals.
        addData(type, result);
        ToastUtil.showToast(this, "点赞成功");
        //让 EventBus 保持跟主页面数据刷新的关联。
        EventBus.getDefault().post(new MessageEvent("refreshHomeList"));
    }

    @Override
    public void quickReplyFailed(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    public void quickReplyError(String e) {
        ToastUtil.showToast(this, e);
    }


    /**
     * true means a full reload: details, stats and page 1, with mData emptied at once so old
     * comments do not stay on screen while loading. false keeps mData and advances page by one.
     */
    private void getListData(boolean flag) {
        if (flag) {
            getDetails();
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
        map.put("pageNumber", page);
        // Each page holds up to 20 comments. The page number is the one-based value of page.
        map.put("pageSize", "20");
        mYcDetailsPresenter.getCommentList(map);
    }

    private void getDetails() {
        // A guard for calls made before doBusiness has created the presenter.
        if (mYcDetailsPresenter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        mYcDetailsPresenter.getYcDetails(map);
        // The same map, holding only relationId, serves both the details request and the stats
        // request.
        mYcDetailsPresenter.getYcCommentStat(map);
    }


    /**
     * The posted bean is not inserted into the list. The whole list is reloaded from page 1
     * instead, so the new entry appears in whatever order the server returns.
     */
    public void addData(CommentBean bean) {
        getListData(true);
        // The scroll to the top runs 100 ms later on a Handler tied to the calling thread's
        // looper. The null check covers the activity's views being unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycleView != null) {
                    recycleView.scrollToPosition(0);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycleView
                            .getLayoutManager();
                    // Offset 0 puts the first row, the header, flush with the top edge.
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }, 100);
    }

    private void addData(String type, CommentStatBean result) {
        // The strings match the ones addComment sends from the header's click listeners. Any other
        // type changes no counter.
        switch (type) {
            case "laughCry":
                tvXk.setText("" + result.getLaughCryNum());

                break;
            case "like":
                tvLike.setText("" + result.getLikeNum());
                break;
            case "ooc":
                tvOop.setText("" + result.getOocNum());
                break;
            case "tread":
                tvDislike.setText("" + result.getTreadNum());
                break;
        }
    }

    private void handleData(List<CommentBean> content) {
        // A null or empty page changes nothing once the adapter exists, so a load more past the
        // last page leaves the list as it is.
        if (content != null && (content.size() > 0 || mAdapter == null)) {
            // Page 1 replaces the list rather than appending to it. This covers a refresh whose
            // reply comes after items were added again.
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(content);
            // The adapter, its listeners and the header are created with the first page, even an
            // empty one, so the details and counts show on an item without comments.
            // Later pages reuse the adapter over the same mData list, so a full notify is enough.
            if (mAdapter == null) {
                // The adapter is built over mData itself, not a copy, and the header is set after
                // the adapter is attached to the list.
                mAdapter = new CommentItemAdapter(this, mData);
                mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
                    @Override
                    public void onReplyClick(CommentBean result) {
                        mCommentBean = result;
                        showAddCommentDialog(NewYcDetailsActivity.this, result);
                    }

                    @Override
                    public void onDzClick(CommentBean result, int position) {
                        // The position from the adapter is passed through unchanged; addDot queues
                        // it with the bean.
                        addDot(result, position);
                    }
                });
                recycleView.setAdapter(mAdapter);
                mAdapter.setHeaderView(header);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    private void handleDataStat(CommentStatBean commentStatBean) {
        // setText skips empty strings, so each counter keeps its old text unless a value is
        // present.
        setText(tvXk, "" + commentStatBean.getLaughCryNum());
        setText(tvLike, "" + commentStatBean.getLikeNum());
        setText(tvOop, "" + commentStatBean.getOocNum());
        setText(tvDislike, "" + commentStatBean.getTreadNum());
    }

    /**
     * All of these views live in the header and are found in initHeaderView rather than bound by
     * ButterKnife.
     */
    public LinearLayout llMain;
    public TextView tvCommentCount;
    public TextView tvTime, tvWriter, tvIdolType, tvMoodType;
    public CircleImageView ivMoodType, ivIdolType, ivIcon;
    public LinearLayout llOriginal, llXk, llXh, llDislike, llOop;
    public TextView tvXk, tvLike, tvDislike, tvOop;

    private void handleData(MyYcBean myYcBean) {
        tvTime.setText(AppUtils.getTimeAgo(myYcBean.getPublishTime()));
        // This replaces the nickname initHeaderView wrote, but only when the new one is non-empty.
        setText(tvWriter, UserUtils.getNickName());
        setText(tvIdolType, myYcBean.getIdolIdentity());
        setText(tvMoodType, myYcBean.getType());

        // Each image loads only when its link is non-empty, so a missing link keeps whatever the
        // view already shows.
        if (!TextUtils.isEmpty(myYcBean.getTypeIconLink())) {
            Glide.with(this)
                    .load(myYcBean.getTypeIconLink())
                    .into(ivMoodType);
        }
        if (!TextUtils.isEmpty(myYcBean.getIdolIdentityIcon())) {
            Glide.with(this)
                    .load(myYcBean.getIdolIdentityIcon())
                    .into(ivIdolType);
        }
        if (!TextUtils.isEmpty(myYcBean.getIdolAvatar())) {
            Glide.with(this)
                    .load(myYcBean.getIdolAvatar())
                    .into(ivIcon);
        }
        //contents 中的数组按照不同的 type 转换成不同的视图。
        // Old content views are removed on every call.
        llMain.removeAllViews();
        if (myYcBean.getContents() != null && myYcBean.getContents().size() > 0) {
            for (int i = 0; i < myYcBean.getContents().size(); i++) {
                // Type 1 maps to ReplyViewType2, type 3 to ReplyViewType3, and any other type to
                // ReplyViewType1. For example, contents of types [1, 2, 3] add Type2, Type1 and
                // Type3 in that order.
                if (myYcBean.getContents().get(i).getType() == 1) {
                    //初始化语C
                    ReplyViewType2 view = new ReplyViewType2(this);
                    view.setData(myYcBean.getIdolAvatar(), myYcBean.getContents().get(i).getContent());
                    llMain.addView(view);
                } else if (myYcBean.getContents().get(i).getType() == 3) {
                    //初始化语C
                    ReplyViewType3 view = new ReplyViewType3(this);
                    view.setData(myYcBean.getContents().get(i).getContent());
                    llMain.addView(view);
                } else {
                    //初始化语C
                    ReplyViewType1 view = new ReplyViewType1(this);
                    view.setData(myYcBean.getIdolAvatar(), myYcBean.getContents().get(i).getContent());
                    llMain.addView(view);
                }
            }
        }

        // CommentView4 is added after the content loop on every call.
        CommentView4 view4 = new CommentView4(this);
        // The two counts are turned into strings by concatenation.
        view4.setData(myYcBean.getReplyNum() + "", myYcBean.getQuickReplyNum() + "");
        llMain.addView(view4);

    }

    private void setText(TextView textView, String content) {
        // Null or empty content leaves the view's existing text in place. TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        textView.setText(content);
    }

    /**
     * Two queues, indexed together: entry i of the beans matches entry i of the positions. Entries
     * are added by addDot and removed one per like result, which assumes results arrive in request
     * order.
     */
    private final List<CommentBean> pendingDotBeans = new ArrayList<>();
    private final List<Integer> pendingDotPositions = new ArrayList<>();

    /**
     * 给评论点赞成功时更新数据
     */
    private void notifyDot(CommentBean result, int position) {
        if (result == null) {
            return;
        }
        result.setMyLike(true);
        // The adapter position includes the header row, so mData is indexed one lower. For
        // example, tapping position 3 updates mData[2]. The "dot" payload lets the adapter do a
        // partial rebind of that row.
        mData.set(position - 1, result);
        mAdapter.notifyItemChanged(position, "dot");
    }

    private void addDot(CommentBean result, int position) {
        // Queued for addDotSuccess. The position is an adapter position, counted
        // with the header row.
        pendingDotBeans.add(result);
        pendingDotPositions.add(position);
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", result.getId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.addDot(map);
    }


    /**
     * Entry point for opening this screen: the id travels as the "ycId" extra that doBusiness
     * reads.
     */
    public static void start(Context mContext, String ycId) {
        Intent intent = new Intent(mContext, NewYcDetailsActivity.class);
        intent.putExtra("ycId", ycId);
        mContext.startActivity(intent);
    }


    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.view_status)
    public View viewStatus;
    public String ycId;

    @OnClick({R.id.view_back, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.rl_bottom:
                // A null bean makes the dialog post a new top-level comment instead of a reply.
                showAddCommentDialog(getActivity(), null);
                break;
        }
    }


    private void initRecycleView(Context mContext) {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        recycleView.setLayoutManager(linearLayoutManager);

    }


    public AddCommentDialogFragment addCommentDialogFragment;


    private void showAddCommentDialog(Context mContext, CommentBean result) {
        // A new dialog is made on every call. The field keeps only the latest one, for onDestroy.
        addCommentDialogFragment = new AddCommentDialogFragment(mContext, result);
        addCommentDialogFragment.setOnSendClickListener(new AddCommentDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String msg) {
                // Whether a bean was given picks the request: none means a new comment on the
                // item, and a bean means a reply to mCommentBean.
                if (result == null) {
                    createReply(msg);
                } else {
                    replyComment(msg);
                }
            }
        });
        addCommentDialogFragment.show(getSupportFragmentManager(), "AddCommentDialogFragment");


    }

    private void replyComment(String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", msg);
        // The id comes from mCommentBean, which onReplyClick sets just before it opens the dialog.
        map.put("replyId", mCommentBean.getId());
        map.put("replyType", "yuc");
        mYcDetailsPresenter.replyComment(map);
    }

    private void createReply(String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", msg);
        map.put("relationId", ycId);
        map.put("replyType", "yuc");
        mYcDetailsPresenter.createReply(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mYcDetailsPresenter != null)
            mYcDetailsPresenter.unSubscribe();
        if (addCommentDialogFragment != null) {
            addCommentDialogFragment.onDestroy();
        }
    }

    private void initHeaderView() {
        // The header is inflated with recycleView as its layout parent but not attached to it.
        // This applies the right layout params while leaving placement to the adapter.
        header = LayoutInflater.from(this).inflate(R.layout.comment_details_header, recycleView, false);
        tvWriter = header.findViewById(R.id.tv_writer);
        ivIcon = header.findViewById(R.id.iv_icon);
        llOriginal = header.findViewById(R.id.ll_original);
        llXk = header.findViewById(R.id.ll_xk);
        tvXk = header.findViewById(R.id.tv_xk);
        llXh = header.findViewById(R.id.ll_xh);
        tvLike = header.findViewById(R.id.tv_like);
        llOop = header.findViewById(R.id.ll_oop);
        tvOop = header.findViewById(R.id.tv_oop);
        ivIdolType = header.findViewById(R.id.iv_idol_type);
        tvIdolType = header.findViewById(R.id.tv_idol_type);
        ivMoodType = header.findViewById(R.id.iv_mood_type);
        tvMoodType = header.findViewById(R.id.tv_mood_type);
        tvTime = header.findViewById(R.id.tv_time);
        llMain = header.findViewById(R.id.ll_main);
        llDislike = header.findViewById(R.id.ll_dislike);
        tvCommentCount = header.findViewById(R.id.tv_comment_count);
        tvDislike = header.findViewById(R.id.tv_dislike);

        llXk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reaction area sends its own type string, and quickReplySuccess routes the
                // result back to the matching counter.
                addComment("laughCry");
            }
        });
        llXh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment("like");
            }
        });
        llOop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment("ooc");
            }
        });
        llDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment("tread");
            }
        });


        tvWriter.setText(UserUtils.getMyNickName());
    }


    /**
     * Sends a quick reaction on the item itself, keyed by ycId, not on a comment.
     */
    private void addComment(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", ycId);
        map.put("type", type);
        mYcDetailsPresenter.ycQuickReply(map);
    }
}
