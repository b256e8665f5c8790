/*
 * A centered, non-cancelable dialog that loads users from serviceManager.getStealUsers six at a
 * time into a three-column grid and sends a changeWaters request with type "2" when one is tapped.
 * The constructor inflates the layout, wires the refresh and close buttons, and loads page 1 at
 * once. Each refresh click advances page and replaces the grid with the next page. A success
 * response updates only the tapped cell through a payload and posts a "stealWaterSuccess" event on
 * the default EventBus. All requests share one CompositeDisposable, which dismiss() clears while
 * resetting page to 0.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.main.adapter.StealUserAdapter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ChangeWatersBean;
import com.ixrivex.forest.service.beans.StealUsersBean;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StealWaterDialog extends AppCompatDialog {

    public Context mContext;
    public RecyclerView mRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public List<StealUsersBean> showData;
    public StealUserAdapter stealUserAdapter;
    public TextView tvChange;
    public ImageView ivNoData;
    public TextView tvNoData;
    public ServiceManager serviceManager;
    /**
     * Page number of the most recent request. getStealUsers increments it before building the
     * query, so it is 0 only before the first load and again after dismiss().
     */
    public int page = 0;
    /**
     * Collects every network subscription so that dismiss() can drop all pending callbacks
     * together.
     */
    public CompositeDisposable compositeDisposable;
    public ImageView ivClose;

    public StealWaterDialog(Context context) {
        this(context, 0);
    }

    /**
     * The dialog is styled with R.style.mdialog. initView runs last so that mContext,
     * serviceManager and compositeDisposable already exist when it fires the first request.
     */
    public StealWaterDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        this.mContext = context;
        serviceManager = new ServiceManager(context);
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_steal_water, null);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        tvChange = v.findViewById(R.id.tv_change);
        ivNoData = v.findViewById(R.id.iv_no_data);
        tvNoData = v.findViewById(R.id.tv_no_data);
        ivClose = v.findViewById(R.id.iv_close);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStealUsers();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initR();
        // The view was inflated with a null parent, so it has no LayoutParams until setContentView
        // attaches it. That is why initSize must run after this call.
        setContentView(v);
        // Back press and outside touches are ignored, so from the UI the dialog closes only
        // through ivClose.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindows();
        initSize(v);
    }

    private void initR() {
        // Three columns, so a full page of pageSize 6 fills exactly two rows.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        getStealUsers();
    }

    /**
     * Builds the request by incrementing page and then sending pageNumber=page with pageSize as
     * the string "6". The network call runs on the io scheduler and the callbacks run on the main
     * thread, so they can touch views. A null response or any thrown error shows a toast, and a
     * non-success response shows its errorMsg. Only a success passes data on to handleData. Page
     * has already advanced even when the request fails, so the next tap asks for the following
     * page.
     */
    private void getStealUsers() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "6");
        map.put("pageNumber", page);
        compositeDisposable.add(serviceManager.getStealUsers(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBeans<StealUsersBean>>() {
            @Override
            public void accept(ResponseBeans<StealUsersBean> response) throws Exception {
                if (response == null) {
                    ToastUtil.showCenterToast(mContext, "暂无更多数据");
                    return;
                }
                if (response.isSuccess()) {
                    handleData(response.getData());
                } else {
                    ToastUtil.showCenterToast(mContext, response.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showCenterToast(mContext, "暂无更多数据");
            }
        }));
    }

    /**
     * Replaces the grid contents rather than appending. showData is cleared and refilled in place
     * instead of being reassigned, and later pages only call notifyDataSetChanged on the adapter
     * built from this list. The adapter and its click listener are created once, on the first
     * non-empty page. Null or empty data only shows a toast and leaves the previous page on
     * screen.
     */
    private void handleData(List<StealUsersBean> data) {
        if (data != null && data.size() > 0) {
            showRecy(true);
            if (showData == null) {
                showData = new ArrayList<>();
            } else {
                showData.clear();
            }
            showData.addAll(data);
            if (stealUserAdapter == null) {
                stealUserAdapter = new StealUserAdapter(mContext, showData);
                stealUserAdapter.setOnUserClickListener(new StealUserAdapter.OnUserClickListener() {
                    @Override
                    public void onClick(int position, StealUsersBean changeData) {
                        change(changeData, position);
                    }
                });
                mRecyclerView.setAdapter(stealUserAdapter);
            } else {
                stealUserAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showCenterToast(mContext, "暂无更多数据");
        }
    }

    /**
     * Sends the tapped user's id with type "2". The position is captured in the callback so the
     * response updates that same cell.
     */
    private void change(StealUsersBean changeData, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", changeData.getId());
        map.put("type", "2");
        compositeDisposable.add(serviceManager.changeWaters(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<ChangeWatersBean>>() {
            @Override
            public void accept(ResponseBean<ChangeWatersBean> response) throws Exception {
                if (response == null) {
                    ToastUtil.showCenterToast(mContext, "偷取失败");
                    return;
                }
                if (response.isSuccess()) {
                    handleChangeData(response.getData(),position);
                } else {
                    ToastUtil.showCenterToast(mContext, response.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showCenterToast(mContext, "偷取失败");
            }
        }));
    }

    /**
     * Builds a three-string payload {"change", result, waterNum as text} so only the tapped cell
     * rebinds. For example, result "0" with waterNum 5 gives {"change","0","5"}. A result of "0"
     * posts the event immediately. Any other result posts the same event after 2000 ms through a
     * Handler bound to the current thread, which is the main thread here because of observeOn.
     */
    private void handleChangeData(final ChangeWatersBean changeWatersBean,int position) {
        String[] payload = {"change", changeWatersBean.getResult(), changeWatersBean.getWaterNum() + ""};
        stealUserAdapter.notifyItemChanged(position, payload);
        if (changeWatersBean.getResult().equals("0")) {
            EventBus.getDefault().post(new MessageEvent("stealWaterSuccess", changeWatersBean));
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("stealWaterSuccess", changeWatersBean));
                }
            }, 2000);
        }
    }

    /**
     * The grid and refresh button are always shown in the opposite state to the empty-state image
     * and text.
     */
    private void showRecy(boolean isVisible){
        ivNoData.setVisibility(isVisible?View.GONE:View.VISIBLE);
        tvNoData.setVisibility(isVisible?View.GONE:View.VISIBLE);
        tvChange.setVisibility(isVisible?View.VISIBLE:View.GONE);
        mRecyclerView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Sets the content width to the screen width minus 80 dp. For example, if 80 dp is 240 px, a
     * 1080 px screen gives 840 px.
     */
    private void initSize(View v) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
    }

    /**
     * The window wraps its content and is centered, so the width set in initSize determines the
     * dialog's width.
     */
    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * After dismiss, page is 0 again, so the next refresh requests page 1. clear() cancels
     * in-flight requests but, unlike dispose(), leaves the container usable if the dialog is shown
     * again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        page=0;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }
}
