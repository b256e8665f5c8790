/*
 * Shows a paged list of messages in a RecyclerView that is inflated from a ViewStub when the first
 * non-empty first page arrives. doBusiness subscribes the presenter, starts an auto refresh,
 * registers refresh and load-more handlers that go through getListData and getData, and sends a
 * readAll request. Responses reach getMessageListSuccess, which merges the page into mData, or the
 * failure and error callbacks, which roll page back. page and mData are shared by all of these
 * methods.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.contract.MessageContract;
import com.ixrivex.forest.module.main.adapter.MessageAdapter;
import com.ixrivex.forest.module.presenter.MessagePresenter;
import com.ixrivex.forest.service.beans.MessageBean;
import com.ixrivex.forest.service.beans.MessageDetailsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.stub_yc)
    public ViewStub stubYc;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Not bound; stays null until handleData inflates stubYc. A ViewStub can be inflated only
     * once, which is why that call is guarded by a null check.
     */
    public RecyclerView mRecyclerView;

    public MessagePresenter mMessagePresenter;

    public MessageAdapter mAdapter;
    public LinearLayoutManager linearLayoutManager;


    /**
     * 1-based page index sent as "pageNumber"; it is 0 until the first refresh.
     */
    public int page;
    /**
     * The adapter is built over this same list, so changes here followed by notifyDataSetChanged
     * update the rows.
     */
    public List<MessageDetailsBean> mData = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void doBusiness(final Context context) {
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.message2);
        mMessagePresenter = new MessagePresenter(context, this);
        mMessagePresenter.subscribe();
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(getActivity(), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(getActivity(), true);
            }
        });
        // Load-more starts disabled; finishLoading turns it on once rows exist.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // readAll is sent with an empty map, and its three callbacks do nothing here.
        Map<String, Object> map = new HashMap<>();
        mMessagePresenter.readAll(map);
    }

    /**
     * A refresh resets page to 1 and clears mData. Load-more increments page before fetching, and
     * a failed request rolls it back.
     */
    private void getListData(Context context, boolean refresh) {
        if (refresh) {
            page = 1;
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            page++;
        }
        getData();
    }

    /**
     * Ends both indicators, whichever one was running. Load-more is enabled once mData has rows
     * and is never disabled again here.
     */
    private void finishLoading() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Requests a fixed 20 rows. For example, after a refresh and two load-mores, the request sends
     * pageNumber 3.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        mMessagePresenter.getMessageList(map);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter != null) {
            mMessagePresenter.unSubscribe();
        }
    }

    @Override
    public void onReadSuccess() {

    }

    @Override
    public void onReadFailed(String msg) {

    }

    @Override
    public void onReadError(String msg) {

    }

    @Override
    public void getMessageListSuccess(MessageBean bean) {
        // The page goes into mData first: finishLoading enables load-more only when mData holds
        // rows.
        handleData(bean);
        finishLoading();
    }

    /**
     * A null or empty page only shows a toast and leaves mData and page as they are. On page 1 the
     * list is cleared, the stub is inflated if needed and a vertical layout manager is set. The
     * adapter is created once and afterwards only notified.
     */
    private void handleData(MessageBean messageBean) {
        List<MessageDetailsBean> data = messageBean.getContent();
        if (data != null && data.size() > 0) {
            if (page == 1) {
                mData.clear();
                if (mRecyclerView == null) {
                    mRecyclerView = (RecyclerView) stubYc.inflate();
                }
                initRecycleView(getActivity());
            }
            mData.addAll(data);
            if (mAdapter == null) {
                mAdapter = new MessageAdapter(this, mData);
                mAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                    @Override
                    public void onYcClick(String id) {
                        NewYcDetailsActivity.start(MessageActivity.this, id);
                    }

                    @Override
                    public void onCommentClick(String id) {
                        NewYcDetailsActivity.start(MessageActivity.this, id);
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast("暂无数据");
        }
    }

    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The page > 1 guard keeps page at least 1. For example, a failed load of page 3 returns page
     * to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void getMessageListFailed(String message) {
        if (page > 1) {
            page--;
        }
        finishLoading();
    }

    /**
     * Same rollback as the failure path.
     */
    @Override
    public void getMessageListError(String message) {
        if (page > 1) {
            page--;
        }
        finishLoading();
    }

    @OnClick(R.id.view_back)
    public void onViewClicked() {
        finish();
    }
}
