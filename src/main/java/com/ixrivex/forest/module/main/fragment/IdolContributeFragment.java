/*
 * Shows one idol's contribution ranking a page at a time: the user's own totals and rank in a text
 * line, above a list of ranked contributors. fetchData subscribes a ForestContPresenter and
 * requests page 1, and each load-more gesture asks for the next page. The presenter answers
 * through onContSuccess, onContFailed or onContError. Rows are appended to mData, which backs an
 * adapter created on the first page with rows. page is stepped back when a request fails.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.ForestContContract;
import com.ixrivex.forest.module.main.adapter.IdolContributeAdapter;
import com.ixrivex.forest.module.presenter.ForestContPresenter;
import com.ixrivex.forest.service.beans.ContribBean;
import com.ixrivex.forest.service.beans.ContribRankBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献榜Fragment
 */

public class IdolContributeFragment extends BaseFragment implements ForestContContract.ForestContView {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv)
    public TextView tv;

    public IdolContributeAdapter mAdapter;
    /**
     * The adapter is created with this same list, so later changes here only need
     * notifyDataSetChanged.
     */
    public List<ContribRankBean> mData = new ArrayList<>();

    public LinearLayoutManager linearLayoutManager;
    /**
     * 1-based number of the last page requested. It is advanced before a load-more request and
     * stepped back if that request fails.
     */
    public int page;
    public String type;
    public String idolId;
    public ForestContPresenter forestRankPresenter;

    /**
     * Sends one page request of 20 rows for this idol and list type. The reply arrives later
     * through one of the onCont callbacks.
     */
    private void getData(int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("idolId", idolId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        map.put("type", type);
        forestRankPresenter.getCont(map);
    }

    public static IdolContributeFragment getInstance(String type, String idolId) {
        IdolContributeFragment fragment = new IdolContributeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("idolId", idolId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_idol_rank2;
    }

    @Override
    public void fetchData() {
        forestRankPresenter = new ForestContPresenter(getActivity(), this);
        forestRankPresenter.subscribe();
        initRecycleView(getActivity());
        getListData(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false);
            }
        });
    }

    /**
     * Refresh resets to page 1 and empties the list at once, while load-more just advances.
     * Example: refresh asks for page 1 and two load-mores ask for 2 and 3. If page 3 fails, page
     * drops back to 2, so the next load-more asks for 3 again.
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

    private void handleData(ContribBean bean) {
        String add = "";
        // Picks the rank label for the week, month or all list. Any other type leaves the label
        // empty, and a null type throws here.
        switch (type) {
            case "week":
                add = "滴，周榜排名：";
                break;
            case "month":
                add = "滴，月榜排名：";
                break;
            case "all":
                add = "滴，总榜排名：";
                break;
        }
        if (bean != null && bean.getMyRank() != null) {
            // A rank of -1 means the user is not ranked, and text is shown in place of the number.
            tv.setText("我累计种下" + bean.getMyRank().getTreeNum() + "颗树，浇水" + bean.getMyRank().getWaterNum() + add + (bean.getMyRank().getRank() == -1 ? "未进入" : bean.getMyRank().getRank()));
        }
        // An empty or missing page leaves mData and the adapter untouched.
        if (bean != null && bean.getRankPage() != null && bean.getRankPage().getContent() != null && bean.getRankPage().getContent().size() != 0) {
            List<ContribRankBean> content = bean.getRankPage().getContent();
            if (content != null && content.size() > 0) {

                // Page 1 replaces what is shown instead of appending to it.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(content);

                // The adapter is created lazily on the first page with rows, so the RecyclerView
                // has none before that.
                if (mAdapter == null) {
                    mAdapter = new IdolContributeAdapter(getActivity(), mData);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    private void setText(TextView tv, String txt) {
        if (TextUtils.isEmpty(txt)) return;
        tv.setText(txt);
    }

    @Override
    public void onContSuccess(ContribBean bean) {

        // Ends the load-more spinner whatever the outcome, so the next gesture can fire.
        refreshLayout.finishLoadMore();
        handleData(bean);

    }

    @Override
    public void onContFailed(String failMsg) {
        refreshLayout.finishLoadMore();
        // Keeps page at least 1, so the next load-more retries the page that failed.
        if (page > 1) page--;
        showToast(failMsg);
    }


    @Override
    public void onContError(String error) {

        refreshLayout.finishLoadMore();
        if (page > 1) page--;
        showToast(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (isAdded()) {

            this.type = getArguments().getString("type");
            this.idolId = getArguments().getString("idolId");

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when fetchData never ran, and then there is nothing to unsubscribe.
        if (forestRankPresenter != null) {
            forestRankPresenter.unSubscribe();
        }
    }

}
