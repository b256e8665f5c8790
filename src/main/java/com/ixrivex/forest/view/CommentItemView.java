/*
 * Shows a paged list of replies for the relation id carried by a MyMoodBean, and lets new comments
 * and likes be applied locally. Construction inflates view_comment_info, turns off refresh and
 * load-more gestures and requests page 1 through ServiceManager.ycGetReply on an IO thread, with
 * results delivered on the main thread. The RecyclerView sits behind a ViewStub. Either the first
 * non-empty page (handleData) or a local insert (addData) inflates it, and both lazily create and
 * share mRecyclerView, mAdapter and mData. Adapter taps go on to onReplyListener, the page-1 total
 * goes to onGetCountListener, and onDestroy cancels pending requests.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentItemView extends LinearLayout {

    public Context mContext;

    public SmartRefreshLayout mSmartRefreshLayout;

    public ViewStub stubList;
    /**
     * 页码
     */
    public int page = 1;

    /**
     * The adapter is built over this list, so every change to it here is followed by a notify call
     * on mAdapter.
     */
    public List<CommentBean> mData = new ArrayList<>();

    public MyRecyclerView mRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    public CommentItemAdapter mAdapter;

    /**
     * Holds every request subscription, so onDestroy can cancel all of them together.
     */
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public MyMoodBean myMoodBean;

    public OnReplyListener onReplyListener;
    public OnGetCountListener onGetCountListener;

    public CommentItemView(Context context, MyMoodBean myMoodBean) {
        this(context, null, myMoodBean);
    }

    public CommentItemView(Context context, AttributeSet attrs, MyMoodBean myMoodBean) {
        this(context, attrs, 0, myMoodBean);
    }

    /**
     * myMoodBean and its getReply() must be non-null, because initView requests page 1 during
     * construction. The response comes back later on the main thread, so listeners set right after
     * construction on that thread are in place before it arrives.
     */
    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr, MyMoodBean myMoodBean) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.myMoodBean = myMoodBean;
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
        initView();
    }

    private void initView() {
        // The view is inflated without a parent, so it has no layout params yet. They are set by
        // hand to fill this view before addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_comment_info, null);
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        stubList = view.findViewById(R.id.stub_idol);

        LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(mLayoutParams);

        // Refresh and load-more are both disabled here. The refresh listener, and the getListData
        // paging it drives, only runs if something enables them again.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getListData(mContext, false);
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);
        addView(view);

        getData(mContext, 1);
    }


    /**
     * With refresh true, the page resets to 1 and the old rows are dropped. Otherwise the next
     * page is asked for: from page 2 the request is for page 3, and a failure moves page back to
     * 2.
     */
    private void getListData(final Context act, final boolean refresh) {
        if (refresh) {
            page = 1;
            mData.clear();
        } else page++;
        getData(act, page);
    }

    private void getData(final Context context, int pageNum) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("relationId", myMoodBean.getReply().getYucRelationId());
        mMap.put("pageNumber", pageNum);
        // The page size goes as the string "10", while pageNumber goes as an int.
        mMap.put("pageSize", "10");
        compositeDisposable.add(serviceManager.ycGetReply(mMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<YcCommentBean>>() {
            @Override
            public void accept(ResponseBean<YcCommentBean> response) throws Exception {
                // This runs on success and on a failed response, so loading ends either way.
                finishLoading();
                // A null response only ends the loading state and leaves the list as it was.
                if (response == null) return;
                handleData(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Rolls back the increment from getListData, so the next load asks for the same
                // page again. Page 1 is never lowered below 1.
                if (page > 1) page--;
                finishLoading();
            }
        }));
    }

    private void handleData(ResponseBean<YcCommentBean> responseBean) {
        // A null body or an empty page changes nothing, so rows already shown stay.
        if (responseBean.getData() == null) return;
        List<CommentBean> mList = responseBean.getData().getContent();
        if (mList != null && mList.size() > 0) {
            // Page 1 replaces the whole list. A ViewStub can be inflated only once, so the stub is
            // inflated only while mRecyclerView is still null, and later page-1 results reuse the
            // same RecyclerView.
            if (page == 1) {
                mData.clear();
                if (mRecyclerView == null) mRecyclerView = (MyRecyclerView) stubList.inflate();
                initRecycleView(mContext);

                // Only page 1 reports the server's total size. Later pages leave the count alone.
                if (onGetCountListener != null)
                    onGetCountListener.onGetCount(responseBean.getData().getTotalSize());
            }
            mData.addAll(mList);

            // The adapter is created with the first rows. Later pages only notify, because the
            // adapter already reads mData.
            if (mAdapter == null) {
                mAdapter = newAdapter();
                mRecyclerView.setAdapter(mAdapter);
            } else mAdapter.notifyDataSetChanged();
        }
    }

    /** An adapter over mData whose like and reply taps go on to onReplyListener. */
    private CommentItemAdapter newAdapter() {
        CommentItemAdapter adapter = new CommentItemAdapter(mContext, mData);
        adapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
            @Override
            public void onDzClick(CommentBean bean, int position) {
                if (onReplyListener != null)
                    onReplyListener.onDzClick(bean, position);
            }

            @Override
            public void onReplyClick(CommentBean bean) {
                if (onReplyListener != null)
                    onReplyListener.onReplyClick(bean);
            }
        });
        return adapter;
    }

    /**
     * Vertical and not reversed, so position 0 is the top row, where addData places new comments.
     */
    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void finishLoading() {
        // The load-more animation is ended only while it is running, so finishing when idle is a
        // no-op.
        if (mSmartRefreshLayout.isLoading()) mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 评论
     */
    public void addData(CommentBean bean) {
        // Works before any page has loaded: it inflates the stub and creates the adapter itself,
        // so a first comment shows even on an empty list.
        if (bean == null) return;
        if (mRecyclerView == null) {
            mRecyclerView = (MyRecyclerView) stubList.inflate();
            initRecycleView(mContext);
        }
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(bean);
        } else mData.add(0, bean);
        if (mAdapter == null) {
            mAdapter = newAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        // After inserting at the top, the rows that follow are rebound because their positions
        // shifted. With 5 rows after the insert, positions 1 to 4 are rebound.
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(1, mData.size() - 1);

        // The 100 ms delay lets the insert be laid out before scrolling. The offset of 0 puts the
        // new row flush with the top edge. new Handler() uses the calling thread's Looper, so this
        // must run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        }, 100);
    }

    /**
     * position must index mData, and mAdapter must exist, meaning a page has loaded or addData has
     * run. The "dot" payload lets the adapter rebind only the like state of that row.
     */
    public void addDot(CommentBean bean, int position) {
        if (bean == null) return;
        bean.setMyLike(true);
        mData.set(position, bean);
        mAdapter.notifyItemChanged(position, "dot");
    }

    public MyRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * After dispose, any subscription later added to the CompositeDisposable is disposed at once,
     * so requests made after this never deliver.
     */
    public void onDestroy() {
        //RxJava取消订阅
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    public void setOnGetCountListener(OnGetCountListener onGetCountListener) {
        this.onGetCountListener = onGetCountListener;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    /**
     * onDzClick passes the row position that a caller can hand back to addDot once a like
     * succeeds.
     */
    public interface OnReplyListener {
        void onReplyClick(CommentBean bean);

        void onDzClick(CommentBean bean, int position);
    }

    public interface OnGetCountListener {
        void onGetCount(int count);
    }
}
