/*
 * Builds a vertical list of MyMoodBean rows inside a refresh layout, all set up in the
 * constructor. The RecyclerView is inflated from its ViewStub immediately. In refresh mode,
 * pull-to-refresh and load-more drive getListData; otherwise getData runs once. Each getData call
 * appends two default-constructed MyMoodBean entries to mData and creates the adapter once, only
 * notifying it afterwards. It then ends the refresh and load-more animations.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.adapter.HomeIdolAdapter;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 展示idol或相关信息view
 *
 *
 */
public class HomeIdolView extends LinearLayout {


    public List<MyMoodBean> mData = new ArrayList<>();
    public Context mContext;
    /**
     * Starts at 0, and the non-refresh path passes that 0 to getData. A refresh sets it to 1, and
     * each load-more adds 1.
     */
    public int page;
    public boolean isNeedRefresh;


    public RecyclerView mRecyclerView;
    public LinearLayoutManager linearLayoutManager;

    public HomeIdolAdapter mAdapter;

    public SmartRefreshLayout mSmartRefreshLayout;
    public ViewStub stubList;

    public HomeIdolView(Context context, boolean isNeedRefresh) {
        this(context, null, isNeedRefresh);
    }

    public HomeIdolView(Context context, AttributeSet attrs, boolean isNeedRefresh) {
        this(context, attrs, 0, isNeedRefresh);
    }

    public HomeIdolView(Context context, AttributeSet attrs, int defStyleAttr, boolean isNeedRefresh) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.isNeedRefresh = isNeedRefresh;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_idol_info, null);
        mSmartRefreshLayout = mView.findViewById(R.id.refreshLayout);
        stubList = mView.findViewById(R.id.stub_idol);
        mView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // mRecyclerView is always null at this point in construction, so the stub is inflated
        // exactly once, here.
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) stubList.inflate();
        }
        initRecycleView(mContext);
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
            // Load-more stays disabled until getData has added items and turns it on.
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            getData(mContext, page);
        }
        addView(mView);
    }


    /**
     * A refresh clears mData before getData appends, so after a refresh the list holds exactly two
     * rows. Each load-more then adds two more: 2, then 4, then 6.
     */
    private void getListData(Context context, boolean b) {
        if (b) {
            page = 1;
            mData.clear();
        } else {
            page++;
        }
        getData(context, page);
    }

    private void getData(Context context, int page) {
        for (int i = 0; i < 2; i++) {
            mData.add(new MyMoodBean());
        }
        // The adapter is built on mData the first time, and later calls only notify it of the new
        // rows.
        if (mAdapter == null) {
            mAdapter = new HomeIdolAdapter(context, mData);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Two rows were just added, so in refresh mode this always enables load-more after the
        // first load.
        if (isNeedRefresh && mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }
}
