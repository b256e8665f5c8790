/*
 * Shows a four-column grid of pictures loaded page by page through ExpressionPresenter, which
 * reports back through the getGlobal* and getMine* callbacks. In refresh mode the pull-to-refresh
 * layout drives getListData: a refresh resets page to 1 and clears the list, and a load-more
 * advances the page. getData then picks the global or the user's own request from type. A
 * successful page is merged into mData by handleData. The adapter is created once with that list
 * and is only notified afterwards. The owner calls onDestroy to unsubscribe the presenter.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ExpressionContract;
import com.ixrivex.forest.module.main.adapter.ExpressionAdapter;
import com.ixrivex.forest.module.presenter.ExpressionPresenter;
import com.ixrivex.forest.service.beans.GlobalPicsBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 表情列表view
 */
public class ExpressionView extends LinearLayout implements ExpressionContract.ExpressionView {

    /**
     * Rows shown by the grid. Refresh and handleData clear and append to this list, and the
     * adapter is built on it.
     */
    public List<PictureBean> mData = new ArrayList<>();
    public Context mContext;
    /**
     * 0 selects the global picture request in getData, and any other value selects the user's own
     * pictures.
     */
    public int type;
    /**
     * Page number sent as pageNumber. It is 0 until the first refresh sets it to 1, and the
     * failure callbacks step it back after a load-more.
     */
    public int page;
    /**
     * When false, refresh and load-more are both disabled and this view starts no request.
     */
    public boolean isNeedRefresh;


    public RecyclerView mRecyclerView;
    public GridLayoutManager gridLayoutManager;

    public ExpressionAdapter expressionAdapter;

    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the grid layout until the first non-empty first page arrives. A ViewStub inflates only
     * once, so a non-null mRecyclerView marks that it has been inflated.
     */
    public ViewStub stubList;

    public ExpressionPresenter mExpressionPresenter;


    public ExpressionView(Context context, boolean isNeedRefresh, int type) {
        this(context, null, isNeedRefresh, type);
    }

    public ExpressionView(Context context, AttributeSet attrs, boolean isNeedRefresh, int type) {
        this(context, attrs, 0, isNeedRefresh, type);
    }

    public ExpressionView(Context context, AttributeSet attrs, int defStyleAttr, boolean isNeedRefresh, int type) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.type = type;
        this.isNeedRefresh = isNeedRefresh;
        initView();
    }

    private void initView() {
        mExpressionPresenter = new ExpressionPresenter(mContext, this);
        mExpressionPresenter.subscribe();
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_exp_choose, null);
        mSmartRefreshLayout = mView.findViewById(R.id.refreshLayout);
        stubList = mView.findViewById(R.id.stub_idol);
        mView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isNeedRefresh) {
            mSmartRefreshLayout.autoRefresh();
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getListData(mContext, false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    getListData(mContext, true);
                }
            });
            // Load-more stays off until finishLoad sees at least one item, so no page 2 can be
            // requested before page 1 has produced data.
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        addView(mView);
    }

    private void addTestData(){
        mData.clear();
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) stubList.inflate();
        }
        initRecycleView(mContext);
        PictureBean bean = new PictureBean();
        bean.setPreviewLink("http://gank.io/images/d237f507bf1946d2b0976e581f8aab9b");
        mData.add(bean);
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(mContext, mData);
            expressionAdapter.setOnViewClickListener(new ExpressionAdapter.OnViewClickListener() {
                @Override
                public void onClick(int position, PictureBean bean) {
                    if (onExpViewClick != null) {
                        onExpViewClick.onClick(position, bean);
                    }
                }
            });
            mRecyclerView.setAdapter(expressionAdapter);
        } else {
            expressionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * b true is a refresh: page becomes 1, and the list is cleared and the adapter notified at
     * once, so old rows disappear before the reply arrives. b false is a load-more and moves page
     * forward, for example from 1 to 2.
     */
    private void getListData(Context context, boolean b) {
        if (b) {
            page = 1;
            mData.clear();
            if (expressionAdapter != null) {
                expressionAdapter.notifyDataSetChanged();
            }
        } else {
            page++;
        }
        getData();
    }

    private void getData() {
        // Request body: the current pageNumber and a fixed pageSize of 30 items.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", 30);
        if (type == 0) {
            mExpressionPresenter.getGlobalPic(params);
        } else {
            mExpressionPresenter.getMinePic(params);
        }
    }

    /**
     * Every presenter callback (success, failure or error) calls this, a success after merging its
     * page, so the refresh layout is finished whatever the outcome. The final call runs only in
     * refresh mode and only when at least one item is held.
     */
    private void finishLoad() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (isNeedRefresh && mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    private void initRecycleView(Context context) {
        // Four columns per row. This runs again on every first page and replaces the layout
        // manager each time.
        gridLayoutManager = new GridLayoutManager(context, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off, so the grid does not pass scroll events up to nested-scrolling
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void getGlobalSuccess(GlobalPicsBean bean) {
        handleData(bean);
        finishLoad();
    }

    @Override
    public void getGlobalFailed(String failed) {
        // A failed load-more undoes its page++. For example, a failed request for page 3 leaves
        // page at 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
        if (page > 1) page--;
        finishLoad();
    }

    @Override
    public void getGlobalError(String error) {
        if (page > 1) page--;
        finishLoad();
    }

    @Override
    public void getMineSuccess(GlobalPicsBean bean) {
        handleData(bean);
        finishLoad();
    }

    @Override
    public void getMineFailed(String failed) {
        // Same page rollback as the global failure path.
        if (page > 1) page--;
        finishLoad();
    }

    @Override
    public void getMineError(String error) {
        if (page > 1) page--;
        finishLoad();
    }

    /**
     * Null or empty content leaves mData unchanged and only shows a toast. On page 1, old items
     * are cleared and the stub is inflated the first time, while later pages are appended. The
     * click listener reads onExpViewClick at click time, so a listener set after data arrives
     * still receives clicks.
     */
    private void handleData(GlobalPicsBean bean) {
        List<PictureBean> contentList = bean.getContent();
        if (contentList != null && contentList.size() > 0) {
            if (page == 1) {
                mData.clear();
                if (mRecyclerView == null) {
                    mRecyclerView = (RecyclerView) stubList.inflate();
                }
                initRecycleView(mContext);
            }
            mData.addAll(contentList);
            if (expressionAdapter == null) {
                expressionAdapter = new ExpressionAdapter(mContext, mData);
                expressionAdapter.setOnViewClickListener(new ExpressionAdapter.OnViewClickListener() {
                    @Override
                    public void onClick(int position, PictureBean bean) {
                        if (onExpViewClick != null) {
                            onExpViewClick.onClick(position, bean);
                        }
                    }
                });
                mRecyclerView.setAdapter(expressionAdapter);
            } else {
                expressionAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(mContext, "暂无数据");
        }
    }

    public List<PictureBean> getmData() {
        return mData;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Optional receiver for grid item clicks. While it is null, clicks are ignored.
     */
    public OnExpViewClick onExpViewClick;

    public void setOnExpViewClick(OnExpViewClick onExpViewClick) {
        this.onExpViewClick = onExpViewClick;
    }

    public interface OnExpViewClick {
        void onClick(int position, PictureBean bean);
    }

    /**
     * Unsubscribes the presenter. The view does not do this on its own, so the owner must call it
     * when the view is discarded.
     */
    public void onDestroy() {
        if (mExpressionPresenter != null) {
            mExpressionPresenter.unSubscribe();
        }
    }
}
