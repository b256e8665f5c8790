/*
 * Shows a paged list of mood posts for the user's idol, together with the idol's name and avatar
 * and a fans name fetched from the server. The load order is fixed. fetchData creates the
 * presenter and asks for task water, and whichever water callback arrives triggers autoRefresh.
 * The refresh handler resets to page 1 and requests the list. Results land in handleData, which
 * inflates the ViewStub into the RecyclerView on first content and enables load more once rows
 * exist. Reply events update single rows, and onDestroy releases the presenter and the fans-name
 * request.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcMainContract;
import com.ixrivex.forest.module.main.activity.YcReplyActivity;
import com.ixrivex.forest.module.main.adapter.IdolHideAdapter;
import com.ixrivex.forest.module.presenter.YcMainPresenter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.GlobalMoodBean;
import com.ixrivex.forest.service.beans.GlobalMoodsBean;
import com.ixrivex.forest.service.beans.TaskBean;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.UnderLineTextView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YcIdolFragment extends BaseFragment implements YcMainContract.YcMainView {
    @BindView(R.id.stub_yc)
    public ViewStub stubYc;
    @BindView(R.id.tv_name1)
    public UnderLineTextView2 tvName1;
    @BindView(R.id.tv_name2)
    public TextView tvName2;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_icon_idol)
    public CircleImageView ivIconIdol;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView mRecyclerView;
    /**
     * 1-based index of the last requested page. The error handlers decrement it again so that the
     * next load more retries the same page.
     */
    public int page = 1;
    public IdolHideAdapter mAdapter;
    /**
     * Rows passed to IdolHideAdapter when it is created. handleData and onMessageEvent change this
     * list in place and then notify the adapter.
     */
    public List<GlobalMoodBean> mData = new ArrayList<>();
    public int position = 0;

    /**
     * Water count from the task of type "3". It is passed to the adapter only when the adapter is
     * created, and stays 0 if no such task arrived before the first list page.
     */
    public int waterNum;
    public YcMainPresenter ycMainPresenter;
    /**
     * Kept so that onDestroy can cancel the fans-name request.
     */
    private Disposable fansNameDisposable;

    public static YcIdolFragment getInstance() {
        return new YcIdolFragment();
    }

    @Override
    public void fetchData() {
        // The presenter is created here, not in doBusiness, and its callbacks all come back to
        // this fragment's YcMainView methods.
        ycMainPresenter = new YcMainPresenter(getActivity(), this);
        ycMainPresenter.subscribe();
        // The list is not requested directly. Each of the three water callbacks calls autoRefresh,
        // so the first page waits for the water request to finish either way.
        ycMainPresenter.getTaskWater(new HashMap<>());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(getActivity(),false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(getActivity(),true);
            }
        });
        // Load more stays off until handleData or an error handler finds rows in mData, so an
        // empty list cannot page forward.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_yc_idol;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The fans name loads on its own, separately from the presenter; the idol name and avatar
        // come from UserUtils.
        getFansName(mContext);
        tvName1.setText(UserUtils.getIdolName());
        Glide.with(mContext).load(UserUtils.getIdolAvatar())
                .into(ivIconIdol);


    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // page is sent as pageNumber with a fixed pageSize of 20. The reply arrives in
        // onListSuccess, onListError or onListFailed.
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        ycMainPresenter.getYcList(map);
    }

    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void getListData(Context context,boolean isRefresh) {
        // A refresh empties the list and notifies the adapter before the request, so old rows
        // disappear at once, and it disables load more until new rows arrive. A load more only
        // advances page; for example, from page 2 it asks for page 3.
        if (isRefresh) {
            page = 1;
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            page += 1;
        }
        getData();
    }

    private void handleData(GlobalMoodsBean mBean) {
        List<GlobalMoodBean> content = mBean.getContent();
        // An empty or null page shows a toast and keeps the current rows. On a refresh, mData was
        // already cleared, so the list stays empty.
        if (content != null && content.size() > 0) {
            if (page == 1) {
                // The stub is inflated only once, because a second inflate would throw once the
                // stub has left its parent.
                if (mRecyclerView == null) {
                    mRecyclerView = (RecyclerView) stubYc.inflate();
                }

                // A new layout manager is set on every page-1 result, including each refresh. Page
                // 1 replaces the rows; later pages append to them.
                initRecycleView(getActivity());
                mData.clear();
            }
            mData.addAll(content);
            // The adapter is made once, with the waterNum known at that moment; later pages only
            // notify it.
            if (mAdapter == null) {
                mAdapter = new IdolHideAdapter(getActivity(), mData,waterNum);
                mAdapter.setOnReplyClickListener(new IdolHideAdapter.OnReplyClickListener() {
                    @Override
                    public void onClick(int position, GlobalMoodBean bean) {
                        showReplyDialog(bean);
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast("暂无数据");
        }
        // Both finish calls run after either kind of request, since this method does not track
        // which one is pending.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Load more is switched on whenever any rows are shown, even after an empty later page.
        if (mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onListSuccess(GlobalMoodsBean mBean) {
        handleData(mBean);
    }

    @Override
    public void onListError(String error) {
        showToast(error);
        // Undoes the page increment of a failed load more. For example, a failed request for page
        // 3 leaves page at 2, so the next load more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onListFailed(String error) {
        // Handled the same way as onListError: page rollback, both finish calls, then load more
        // re-enabled if rows exist.
        showToast(error);
        if (page > 1) {
            page -= 1;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getWaterSuccess(List<TaskBean> taskBeans) {

        // Takes the first task whose type is "3"; later matches are ignored. waterNum keeps its
        // previous value if none matches.
        for (TaskBean bean:taskBeans) {
            if (bean.getType().equals("3")){
                waterNum=bean.getWaterNum();
                break;
            }
        }

        //水滴数量已取得，开始加载列表
        if (mSmartRefreshLayout != null) {
            // autoRefresh leads to onRefresh, which loads page 1.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getWaterError(String error) {
        // The list still loads without a water count, leaving waterNum unchanged.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getWaterFailed(String error) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void test() {
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) stubYc.inflate();
        }
        initRecycleView(getActivity());
        mData = new ArrayList<>();
        mData.add(new GlobalMoodBean());
        if (mAdapter == null) {
            mAdapter = new IdolHideAdapter(getActivity(), mData,waterNum);
            mAdapter.setOnReplyClickListener(new IdolHideAdapter.OnReplyClickListener() {
                @Override
                public void onClick(int position, GlobalMoodBean bean) {
                    YcIdolFragment.this.position = position;
                    showReplyDialog(bean);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showReplyDialog(GlobalMoodBean bean) {
        YcReplyActivity.start(getActivity(), bean);
    }

    private void getFansName(Context mContext) {
        // The request runs on the io scheduler and is delivered on the main thread, where tvName2
        // can be updated. Errors are only logged.
        fansNameDisposable = new ServiceManager(mContext).firstMeet(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<FirstMeetBean>>() {
                    @Override
                    public void accept(ResponseBean<FirstMeetBean> s) throws Exception {
                        Log.e("getIdolInfo s=", s.toString());
                        if (s == null) {
                            return;
                        }

                        // Only a successful response changes tvName2; otherwise the previous text
                        // stays.
                        if (s.isSuccess()) {

                            tvName2.setText(s.getData().getFansName());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("getIdolInfo e=", e.toString());

                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Finds the row whose id equals the event data and marks it to show its info. Its contents
        // are replaced only when the event carries some. Only the first match is updated, and only
        // that row is redrawn.
        if ("replySuccess".equals(event.getMessage())) {
            // Before any list has loaded there is no adapter and nothing to update.
            if (mAdapter == null) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getId().equals(event.getData())) {
                    mData.get(i).setShowInfo(true);
                    if (event.getContents() != null && event.getContents().size() > 0) {
                        mData.get(i).setContents(event.getContents());
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if fetchData never ran.
        if (ycMainPresenter != null) {
            ycMainPresenter.unSubscribe();
        }
        // Cancels the fans-name request so its callback cannot touch views after the fragment is
        // destroyed.
        if (fansNameDisposable != null) {
            fansNameDisposable.dispose();
        }
    }
}
