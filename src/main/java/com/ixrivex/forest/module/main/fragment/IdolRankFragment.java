/*
 * Shows one idol ranking list a page at a time, with a header row for the user's own idol.
 * fetchData subscribes a ForestRankPresenter and requests page 1, and load-more asks for the next
 * page. The presenter answers through onRankSuccess, onRankFailed or onRankError. The first page
 * with rows creates the adapter and builds the header; later results refresh the header and notify
 * the adapter. A changeIdolInfo message reloads from page 1.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.ForestRankContract;
import com.ixrivex.forest.module.main.activity.IdolMainActivity;
import com.ixrivex.forest.module.main.adapter.IdolRankAdapter;
import com.ixrivex.forest.module.presenter.ForestRankPresenter;
import com.ixrivex.forest.service.beans.IdolRankBean;
import com.ixrivex.forest.service.beans.MyIdolRank;
import com.ixrivex.forest.service.beans.RankBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜Fragment
 */

public class IdolRankFragment extends BaseFragment implements ForestRankContract.ForestRankView {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public IdolRankAdapter mAdapter;
    /**
     * The adapter is given this same list, so later pages are appended here and announced with
     * notifyDataSetChanged.
     */
    public List<RankBean> mData = new ArrayList<>();

    public LinearLayoutManager linearLayoutManager;
    public ForestRankPresenter mForestRankPresenter;
    /**
     * 1-based number of the last page requested; stepped back when a request fails.
     */
    public int page;
    public String type;

    /**
     * Header view and its child views. setHeader fills them on the first page with rows, and
     * refreshHeader reuses them afterwards.
     */
    public View header;
    public TextView tvNumber;
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvTree, tvTree1;
    public TextView tvWater;

    /**
     * The request carries no idol id: only page number, a page size of 20 and the list type.
     */
    private void getData(int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        map.put("type", type);
        mForestRankPresenter.getRank(map);
    }

    public static IdolRankFragment getInstance(String type) {
        IdolRankFragment fragment = new IdolRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_idol_rank;
    }

    @Override
    public void fetchData() {
        mForestRankPresenter = new ForestRankPresenter(getActivity(), this);
        mForestRankPresenter.subscribe();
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
     * Refresh returns to page 1 and empties the list before the request, while load-more advances
     * page. If page 2 fails, page goes back to 1, and the next load-more asks for 2 again.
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

    private void handleData(IdolRankBean bean) {
        // A null reply changes nothing, and an empty idol list likewise leaves the list and header
        // as they were.
        if (bean == null) {
            return;
        }
        List<RankBean> content = bean.getIdolRank();
        if (content != null && content.size() > 0) {

            if (page == 1) {
                mData.clear();
            }
            mData.addAll(content);

            if (mAdapter == null) {
                mAdapter = new IdolRankAdapter(getActivity(), mData);
                mRecyclerView.setAdapter(mAdapter);
                // Runs after mAdapter is assigned, since setHeader ends by handing the header to
                // the adapter.
                setHeader(mRecyclerView, bean.getMyIdolRank());
            } else {
                // Later pages, including a reload after changeIdolInfo, reuse the existing header
                // and only rewrite its contents.
                refreshHeader(bean.getMyIdolRank());
                mAdapter.notifyDataSetChanged();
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

    /**
     * Relies on header and its text views having been set by setHeader. Does nothing when there is
     * no own-rank data; otherwise it also attaches the header if it isn't yet.
     */
    private void refreshHeader(MyIdolRank myIdolRank) {
        if (myIdolRank == null) {
            return;
        }
        // setText skips null or empty values, so a field missing from the reply keeps the header's
        // previous text.
        setText(tvNumber, myIdolRank.getRank());
        if (!TextUtils.isEmpty(myIdolRank.getAvatar())) {
            Glide.with(getActivity()).load(myIdolRank.getAvatar()).into(ivIcon);
        }
        setText(tvName, myIdolRank.getName() + "的森林（我自己）");
        setText(tvTree, myIdolRank.getTreeNum());
        setText(tvWater, myIdolRank.getWaterNum());
        // The listener is replaced each time, so a click opens the idol from the latest own-rank
        // data.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdolMainActivity.start(getActivity(), myIdolRank.getIdolId());
            }
        });
        // A header left out by setHeader, for want of own-rank data then, is attached now.
        if (mAdapter.mHeaderView == null) {
            mAdapter.setHeaderView(header);
        }
    }

    private void setText(TextView tv, String txt) {
        if (TextUtils.isEmpty(txt)) return;
        tv.setText(txt);
    }

    /**
     * 头布局
     */
    private void setHeader(RecyclerView recyclerView, MyIdolRank myIdolRank) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated against the RecyclerView to get its layout params but not attached; attaching
        // is left to setHeaderView.
        header = layoutInflater.inflate(R.layout.rank_header, recyclerView, false);
        tvNumber = header.findViewById(R.id.tv_rank_number);
        ivIcon = header.findViewById(R.id.iv_icon);
        tvName = header.findViewById(R.id.tv_name);
        tvTree = header.findViewById(R.id.tv_tree);
        tvTree1 = header.findViewById(R.id.tv_tree1);
        tvWater = header.findViewById(R.id.tv_water);
        // Sets the tree label for week, month or total; any other type keeps the layout's own
        // text.
        switch (type) {
            case "week":
                tvTree1.setText("本周累计种成 ");
                break;
            case "month":
                tvTree1.setText("本月累计种成 ");
                break;
            case "total":
                tvTree1.setText("累计种成 ");
                break;
        }

        // Without own-rank data the header is left unfilled and is not given to the adapter here.
        if (myIdolRank == null) {
            return;
        }
        setText(tvNumber, myIdolRank.getRank());
        if (!TextUtils.isEmpty(myIdolRank.getAvatar())) {
            Glide.with(getActivity()).load(myIdolRank.getAvatar()).into(ivIcon);
        }
        setText(tvName, myIdolRank.getName() + "的森林（我自己）");
        setText(tvTree, myIdolRank.getTreeNum());
        setText(tvWater, myIdolRank.getWaterNum());
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdolMainActivity.start(getActivity(), myIdolRank.getIdolId());
            }
        });
        // Needs mAdapter to exist, which handleData ensures by creating it first.
        mAdapter.setHeaderView(header);
    }

    @Override
    public void onRankSuccess(IdolRankBean bean) {
        refreshLayout.finishLoadMore();
        handleData(bean);
    }

    @Override
    public void onRankFailed(String failMsg) {
        refreshLayout.finishLoadMore();
        // Page never drops below 1. After a failed load-more, the next one retries the same page.
        if (page > 1) {
            page--;
        }
        showToast(failMsg);
    }

    @Override
    public void onRankError(String error) {
        refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
        showToast(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (isAdded()) {

            // The type must be set before fetchData, since every request and the header label read
            // it.
            this.type = getArguments().getString("type");

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mForestRankPresenter != null) {
            mForestRankPresenter.unSubscribe();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // changeIdolInfo triggers a full reload from page 1, which also rewrites the header
        // through handleData.
        if (messageEvent != null && messageEvent.getMessage().equals("changeIdolInfo")) {
            getListData(true);
        }
    }
}
