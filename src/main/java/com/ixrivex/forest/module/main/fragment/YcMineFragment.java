/*
 * Shows the user's own paged list of MyYcBean items plus two count labels, all driven by
 * YcMinePresenter. fetchData creates and subscribes the presenter, asks for the counts, then
 * starts a pull-to-refresh whose listener maps refresh and load-more to getListData. getListData
 * moves the shared page number and calls getData. The presenter answers through onGetSuccess,
 * onGetFailed or onGetError, which add rows via handleData, roll the page back on failure and
 * decide whether load-more stays on. A "refreshMyYc" message event restarts the list from page 1.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcMineContract;
import com.ixrivex.forest.module.main.adapter.MineYcAdapter;
import com.ixrivex.forest.module.presenter.YcMinePresenter;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.MyYcInfoBean;
import com.ixrivex.forest.service.beans.MyYcListBean;
import com.ixrivex.forest.view.MoodCommentDialogFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 【yc】mine
 */
public class YcMineFragment extends BaseFragment implements YcMineContract.YcMineView {

    /**
     * handleInfo fills this with the quick reply number; both info failure callbacks reset it to
     * "0".
     */
    @BindView(R.id.tv_dz)
    public TextView tvDz;
    /**
     * handleInfo fills this with the reply number, or "0" when the info request fails.
     */
    @BindView(R.id.tv_pl)
    public TextView tvPl;

    /**
     * The inflated stub is cast to the RecyclerView on the first non-empty page-1 result; the
     * mRecyclerView null check stops a second inflate, which ViewStub does not allow.
     */
    @BindView(R.id.stub_yc)
    public ViewStub stubYc;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    public YcMinePresenter mMinePresenter;
    /**
     * One-based page that getData requests next: refresh sets it to 1, load-more adds one, and a
     * failed load above page 1 subtracts one again.
     */
    public int page;
    /**
     * The same list object is handed to the adapter, so every change clears or appends in place
     * and then notifies the adapter instead of replacing the list.
     */
    public List<MyYcBean> mData=new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView mRecyclerView;
    public MineYcAdapter mAdapter;
    public MoodCommentDialogFragment commentDialogFragment;

    /**
     * Sends pageNumber from the page field with a fixed pageSize of 20; for example, two
     * load-mores after a refresh request pageNumber 3. The reply arrives later through the onGet
     * callbacks.
     */
    private void getData(){
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", 20);
        mMinePresenter.getMineYc(params);
    }

    /**
     * Takes no arguments, and the fragment reads nothing from a bundle.
     */
    public static YcMineFragment getInstance() {
        YcMineFragment fragment = new YcMineFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_yc_mine;
    }

    /**
     * Left empty; loading starts in fetchData instead.
     */
    @Override
    public void doBusiness(Context mContext) {
    }



    /**
     * Refresh resets to page 1 and empties the list at once, notifying the adapter if it exists so
     * old rows vanish before the reply arrives; load-more only advances the page.
     */
    private void getListData(Context context, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mData.clear();
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            // Load-more stays off during a refresh until a reply leaves rows in mData.
            mSmartRefreshLayout.setEnableLoadMore(false);
        }else {
            page++;
        }
        getData();
    }


    /**
     * Null or empty content returns early and leaves the list as it was.
     */
    private void handleData(MyYcListBean myYcListBean) {

        List<MyYcBean> content = myYcListBean.getContent();
        if(content == null || content.size()<=0) {
            return;
        }
        // A page-1 result sets up the RecyclerView and clears mData again before appending, so
        // page 1 never adds to older rows.
        if(page==1) {
            if(null==mRecyclerView) {
                View inflate = stubYc.inflate();
                mRecyclerView = (RecyclerView) inflate;
            }
            initRecycleView(getActivity());
            mData.clear();
        }
        mData.addAll(content);
        // The adapter is built lazily on the first data, and comment and dz clicks both open the
        // comment dialog for the tapped item; later pages only notify.
        if(null==mAdapter) {
            mAdapter = new MineYcAdapter(getActivity(),mData);
            mAdapter.setOnBottomClickListener(new MineYcAdapter.OnBottomClickListener(){

                @Override
                public void onCommentClick(MyYcBean data) {
                    Log.e("myYcBean==",data.toString());
                    showCommentDialog(data);
                }

                @Override
                public void onDzClick(MyYcBean data) {
                    showCommentDialog(data);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null info is ignored; concatenating with "" turns each count into text for setText.
     */
    private void handleInfo(MyYcInfoBean myYcInfoBean) {
        if (null==myYcInfoBean) {
            return;
        }
        tvDz.setText(""+myYcInfoBean.getQuickReplyNum());
        tvPl.setText(""+myYcInfoBean.getReplyNum());
    }



    /**
     * Sets a vertical, non-reversed linear layout; it runs on every page-1 result, so the layout
     * manager is replaced each time.
     */
    private void initRecycleView(Context mContext) {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }


    /**
     * Shows the comment dialog for the given item.
     */
    private void showCommentDialog(MyYcBean myYcBean) {
        // Builds a new dialog on every click, replacing the earlier reference, and shows it
        // through the activity's support fragment manager.
        commentDialogFragment = new MoodCommentDialogFragment(getActivity(), myYcBean);
        commentDialogFragment.show(getActivity().getSupportFragmentManager(), "MoodCommentDialogFragment");
    }

    /**
     * The presenter must be created and subscribed before any request. The counts request sends an
     * empty map, and autoRefresh leads to onRefresh, which calls getListData with true.
     */
    @Override
    public void fetchData() {
        mMinePresenter = new YcMinePresenter(getActivity(), this);
        mMinePresenter.subscribe();
        mMinePresenter.getMineYcInfo(new HashMap<>());
        mSmartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getListData(getActivity(), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getListData(getActivity(), true);

            }
        });
        // Load-more stays off until a reply leaves rows in mData.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Both info failure paths show 0 for both counts.
     */
    @Override
    public void getInfoError(String toString) {
        tvDz.setText("0");
        tvPl.setText("0");
    }

    @Override
    public void getInfoFailed(String errorMsg) {
        tvDz.setText("0");
        tvPl.setText("0");
    }

    @Override
    public void getInfoSuccess(MyYcInfoBean data) {
        handleInfo(data);
    }

    /**
     * Ends the presenter's subscription; the null check covers a fragment destroyed before
     * fetchData ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMinePresenter != null) {
            mMinePresenter.unSubscribe();
        }
    }

    /**
     * Undoes the page step taken by load-more so the next attempt asks for the same page: a failed
     * page 3 leaves page 2, and the next load-more requests 3 again. Page 1 is never lowered. Both
     * spinners stop, and load-more returns only when rows exist.
     */
    @Override
    public void onGetError(String s) {
        if (page > 1) {
            page--;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Same handling as onGetError, here for a reply the server marked as failed.
     */
    @Override
    public void onGetFailed(String s) {
        if (page > 1) {
            page--;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * handleData runs first so that mData's size already includes the new rows when load-more is
     * re-enabled.
     */
    @Override
    public void onGetSuccess(MyYcListBean data) {
        handleData(data);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mData.size() > 0) {
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * A "refreshMyYc" event reloads from page 1 through the refresh listener.
     */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.getMessage().equals("refreshMyYc")) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
