/*
 * Shows a paged, pull-to-refresh list of idols inside a LinearLayout and, when an idol is picked,
 * fetches its types and opens an IdolChooseDialog. The constructor creates and subscribes an
 * IdolListPresenter before inflating the layout. Refresh and load-more gestures go through
 * getListData, which sets page, and then getData, which picks one of four presenter requests by
 * isFromSearch and ids. Presenter callbacks land in handleData on success or in showListError on
 * failure, and both share page, mData and the adapter. The owner calls onDestroy to unsubscribe
 * the presenter and dismiss any open dialog.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolListContract;
import com.ixrivex.forest.module.main.adapter.IdolChooseAdapter;
import com.ixrivex.forest.module.presenter.IdolListPresenter;
import com.ixrivex.forest.service.beans.IdolInfoBean;
import com.ixrivex.forest.service.beans.IdolListBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;
import com.ixrivex.forest.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdolInfoView extends LinearLayout implements IdolListContract.IdolListView{

    public Context mContext;
    public ViewStub stubList;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page number of the last request, starting at 1. It is raised before a load-more request and
     * lowered again by showListError when that request fails.
     */
    public int page;
    /**
     * Backing list handed to IdolChooseAdapter. The adapter is created once and sees later changes
     * to this same list through notifyDataSetChanged.
     */
    public List<IdolInfoBean> mData = new ArrayList<>();
    public IdolChooseAdapter mAdapter;
    public IdolListPresenter mIdolListPresenter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Idol picked in the list, kept here because the type response that opens the dialog does not
     * carry it.
     */
    public IdolInfoBean idolInfoBean;
    public String keyWord;
    public boolean isFromSearch;
    public LinearLayout llNoData;
    public IdolChooseDialog idolChooseDialog;

    /**
     * Either a category id sent as categoryId, or one of the two values that getData routes to the
     * recommend or mine requests.
     */
    public int ids;
    /**
     * When true, load-more is turned on after the first response that leaves mData non-empty.
     */
    public boolean isNeedRefresh;
    public IdolInfoView(Context context, boolean isNeedRefresh,int ids, boolean isFromSearch,String keyword) {
        this(context, null,isNeedRefresh,ids,isFromSearch,keyword);
    }

    public IdolInfoView(Context context, AttributeSet attrs, boolean isNeedRefresh,int ids,
                        boolean isFromSearch,String keyword) {
        this(context, attrs, 0,isNeedRefresh,ids,isFromSearch,keyword);
    }

    /**
     * Fields are set before initPresenter and initView, because initView reads isFromSearch and
     * the first request reads keyWord and ids.
     */
    public IdolInfoView(Context context, AttributeSet attrs, int defStyleAttr, boolean isNeedRefresh,int ids,
                        boolean isFromSearch,String keyword) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        keyWord = keyword;
        this.isFromSearch = isFromSearch;
        this.ids = ids;
        this.isNeedRefresh = isNeedRefresh;
        initPresenter();
        initView();
    }

    /**
     * 异步加载数据
     */
    public void doSearch(String keyword){
        keyWord = keyword;
        // initView does not auto-refresh in search mode, so a search's first request comes from
        // here or from a pull gesture.
        getListData(mContext,true);

    }

    /**
     * A refresh resets page to 1 and empties the list at once, so stale rows disappear while the
     * request runs. A load-more advances page: after pages 1 and 2, it asks for page 3.
     */
    private void getListData(Context mContext, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            page++;
        }
        getData(mContext, page);
    }

    /**
     * Builds the request map with a fixed pageSize of 20. Search mode sends an optional keyword to
     * getSearchList; otherwise ids 10015 and 10014 go to getRecommendIdol and getMineIdolList, and
     * any other value is sent as categoryId to getIdolList.
     */
    private void getData(Context mContext, int page) {
        Map<String, Object> map = new HashMap<>();
        if(isFromSearch){
            map.clear();
            // A null or empty keyword leaves the key out, so the search is sent with paging only.
            if (!TextUtils.isEmpty(keyWord)) {
                map.put("keyword", keyWord);
            }
            map.put("pageNumber", page);
            map.put("pageSize", 20);
            mIdolListPresenter.getSearchList(map);

        }else{

            if(ids == 10015){
                map.clear();
                map.put("pageNumber", page);
                map.put("pageSize", 20);
                mIdolListPresenter.getRecommendIdol(map);
            }else if(ids==10014){
                map.clear();
                map.put("pageNumber", page);
                map.put("pageSize", 20);
                mIdolListPresenter.getMineIdolList(map);
            }else{
                map.clear();
                map.put("categoryId", ids);
                map.put("pageNumber", page);
                map.put("pageSize", 20);
                mIdolListPresenter.getIdolList(map);
            }
        }
    }

    /**
     * Views have no onDestroy callback, so the owner has to call this. The dialog is dismissed and
     * cleared only while it is showing.
     */
    public void onDestroy() {
        if (mIdolListPresenter != null) {
            mIdolListPresenter.unSubscribe();
        }
        if(idolChooseDialog!=null&&idolChooseDialog.isShowing()){
            idolChooseDialog.dismiss();
            idolChooseDialog = null;
        }
    }

    /**
     * Runs before initView, so the presenter exists before autoRefresh can trigger a request.
     */
    private void initPresenter() {
        mIdolListPresenter = new IdolListPresenter(mContext, this);
        mIdolListPresenter.subscribe();
    }

    private void initView() {
        // Inflated without a parent, so the root's XML layout params are dropped; MATCH_PARENT
        // params are set by hand before addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_idol_info, null);
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // The RecyclerView stays inside this ViewStub until the first non-empty page arrives in
        // handleData.
        stubList = view.findViewById(R.id.stub_idol);
        llNoData = view.findViewById(R.id.ll_no_data);
        llNoData.setVisibility(GONE);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!isFromSearch) {
            // Only non-search views load at once; autoRefresh fires onRefresh, which requests page
            // 1.
            mSmartRefreshLayout.autoRefresh();
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getListData(mContext, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getListData(mContext, true);

            }
        });
        // Load-more starts off and is enabled by handleData only when isNeedRefresh is true and
        // rows exist.
        mSmartRefreshLayout.setEnableLoadMore(false);
        addView(view);
    }

    /**
     * Called once, right after the stub is inflated.
     */
    private void initRecycleView(Context mContext) {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * List, mine, recommend and search failures all go through showListError, which undoes the
     * load-more page increment.
     */
    @Override
    public void getListError(String s) {
        showListError(s);
    }

    @Override
    public void getListFailed(String s) {
        showListError(s);
    }

    @Override
    public void getListSuccess(IdolListBean idolListBean) {
        handleData(idolListBean);
    }

    @Override
    public void onGetMineError(String s) {
        showListError(s);
    }

    @Override
    public void onGetMineFailed(String s) {
        showListError(s);
    }

    @Override
    public void onGetMineSuccess(IdolListBean idolListBean) {
        handleData(idolListBean);
    }

    /**
     * Shared by all four list success callbacks. A non-empty page 1 inflates or re-shows the list
     * and replaces mData, while later pages append. The adapter is built on the first data, with a
     * choose listener that starts the type request. Both refresh and load-more animations are
     * finished at the end, whatever the outcome.
     */
    private void handleData(IdolListBean idolListBean) {
        // In search mode a page-1 response clears the rows even when it is empty, so a new search
        // never shows the previous results.
        if(isFromSearch && page == 1){
            mData.clear();
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }
        if (idolListBean.getContent() != null && idolListBean.getContent().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(GONE);
                if (mRecyclerView == null) {
                    // A ViewStub inflates only once, so later pages reuse the stored mRecyclerView
                    // and just make it visible.
                    mRecyclerView = (RecyclerView) stubList.inflate();
                    initRecycleView(mContext);
                }else{
                    mRecyclerView.setVisibility(VISIBLE);
                }
                // Cleared again on arrival, so a page-1 response replaces rows instead of joining
                // them.
                mData.clear();
            }
            mData.addAll(idolListBean.getContent());
            if (mAdapter == null) {
                mAdapter = new IdolChooseAdapter(mContext, mData);
                mAdapter.setOnIdolChooseListener(new IdolChooseAdapter.OnIdolChooseListener() {
                    @Override
                    public void onIdolChoose(IdolInfoBean mIdolInfoBean) {
                        getTypes(mIdolInfoBean);
                    }
                });
                mRecyclerView.setAdapter(mAdapter);

            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 hides the list and shows the no-data view; an empty later page
            // keeps the list and shows a toast.
            if(page == 1){
                llNoData.setVisibility(VISIBLE);
                if(mRecyclerView != null){
                    mRecyclerView.setVisibility(GONE);
                }

            }else{

                mRecyclerView.setVisibility(VISIBLE);
                showT("暂无数据");
            }

        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Example: with isNeedRefresh true, a first page of 20 rows turns load-more on, while an
        // empty first page leaves it off.
        if(isNeedRefresh && mData.size()>0){
            if(mSmartRefreshLayout!=null){
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Stores the picked idol first, because onGetTypeSuccess receives only the list of types.
     */
    private void getTypes(IdolInfoBean mIdolInfoBean) {
        idolInfoBean = mIdolInfoBean;
        Map<String, Object> map = new HashMap<>();
        map.put("idolId", mIdolInfoBean.getId());
        mIdolListPresenter.getIdolType(map);

    }

    @Override
    public void onGetTypeError(String s) {
        showError(s);
    }

    @Override
    public void onGetTypeFailed(String s) {
        showError(s);
    }

    @Override
    public void onGetTypeSuccess(List<IdolTypeBean> mNewTypes) {
        Log.e("getTypeSuccess s=", mNewTypes.toString());
        showIdolChoose(mNewTypes);
    }

    /**
     * Each success creates a new dialog and replaces the reference that onDestroy dismisses.
     */
    private void showIdolChoose(List<IdolTypeBean> mNewTypes) {
        idolChooseDialog = new IdolChooseDialog(mContext, idolInfoBean, mNewTypes);
        idolChooseDialog.show();

    }

    /**
     * Also used for type-request failures, where page is left unchanged.
     */
    private void showError(String s) {
        showT(s);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Example: a failed load-more for page 3 sets page back to 2, so the next load-more asks for 3
     * again. Page 1 is never lowered.
     */
    private void showListError(String s) {
        if (page > 1) {
            page--;
        }
        showError(s);
    }

    private void showT(String s) {
        ToastUtil.showToast(mContext, s);
    }

    @Override
    public void getSearchSuccess(IdolListBean idolListBean) {
        // Search callbacks also tell the listener that the search ended, on success and on both
        // kinds of failure.
        handleData(idolListBean);
        if(onIsSearchListener!=null){
            onIsSearchListener.isSearchFinish(true);
        }
    }

    @Override
    public void getSearchFailed(String s) {
        showListError(s);
        if(onIsSearchListener!=null){
            onIsSearchListener.isSearchFinish(true);
        }
    }

    @Override
    public void getSearchError(String s) {
        showListError(s);
        if(onIsSearchListener!=null){
            onIsSearchListener.isSearchFinish(true);
        }
    }

    @Override
    public void getRecommendSuccess(IdolListBean idolListBean) {
        handleData(idolListBean);

    }

    @Override
    public void getRecommendFailed(String s) {
        showListError(s);

    }

    @Override
    public void getRecommendError(String s) {
        showListError(s);
    }

    public OnIsSearchListener onIsSearchListener;

    public void setOnIsSearchListener(OnIsSearchListener onIsSearchListener) {
        this.onIsSearchListener = onIsSearchListener;
    }

    /**
     * Lets the owner learn when a search request has finished; every call here passes true.
     */
    public interface OnIsSearchListener{
        void isSearchFinish(boolean isSearchFinish);
    }

}
