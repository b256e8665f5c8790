/*
 * A centered, cancelable dialog that loads watering entries from serviceManager.getWatering, six
 * per page, into a three-column grid and sends changeWaters with type "1" when an entry is tapped.
 * The constructor loads page 1, and the refresh button advances page and replaces the grid with
 * the next page. A success response rebinds only the tapped cell through a payload and posts a
 * "waterSuccess" event on the default EventBus. Every request goes through one
 * CompositeDisposable, which dismiss() clears while resetting page to 0.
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
import com.ixrivex.forest.module.main.adapter.WaterAdapter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ChangeWatersBean;
import com.ixrivex.forest.service.beans.WateringBean;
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

public class WaterDialog extends AppCompatDialog {

    public Context mContext;
    public RecyclerView mRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public List<WateringBean> showData;
    public WaterAdapter waterAdapter;
    public TextView tvChange;
    public ImageView ivNoData;
    public TextView tvNoData;
    public ServiceManager serviceManager;
    /**
     * Page number of the most recent request, incremented before each query. It is 0 only before
     * the first load and after dismiss().
     */
    public int page = 0;
    public CompositeDisposable compositeDisposable;

    public WaterDialog(Context context) {
        this(context, 0);
    }

    public WaterDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        this.mContext = context;
        serviceManager = new ServiceManager(context);
        compositeDisposable = new CompositeDisposable();
        // initView runs last because it fires the first request, which needs serviceManager and
        // compositeDisposable to be set.
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_water, null);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        tvChange = v.findViewById(R.id.tv_change);
        ivNoData = v.findViewById(R.id.iv_no_data);
        tvNoData = v.findViewById(R.id.tv_no_data);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeData();
            }
        });
        // The first page is requested here, before the dialog is shown. setContentView follows so
        // that initSize can read the attached view's LayoutParams.
        initR();
        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        initSize(v);
    }

    private void initR() {
        // Three columns hold a full six-item page in two rows.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        changeData();
    }

    /**
     * Sends pageNumber=page after incrementing page, with pageSize as the string "6". The work
     * runs on io and the results arrive on the main thread. A null response or an error shows a
     * toast, a failure shows its errorMsg, and only success reaches handleData. A failed request
     * still leaves page advanced.
     */
    private void changeData() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "6");
        map.put("pageNumber", page);
        compositeDisposable.add(serviceManager.getWatering(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBeans<WateringBean>>() {
            @Override
            public void accept(ResponseBeans<WateringBean> response) throws Exception {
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
     * Null or empty data shows a toast and returns, keeping the previous page visible. Otherwise
     * showData is cleared and refilled in place. The adapter and its listener are built on the
     * first non-empty page only, and later pages just notify the existing adapter.
     */
    private void handleData(List<WateringBean> data) {
        if (data == null || data.size() == 0) {
            ToastUtil.showCenterToast(mContext, "暂无更多数据");
            return;
        }
        showRecy(true);
        if (showData == null) {
            showData = new ArrayList<>();
        } else {
            showData.clear();
        }
        showData.addAll(data);
        if (waterAdapter == null) {
            waterAdapter = new WaterAdapter(mContext, showData);
            waterAdapter.setOnUserClickListener(new WaterAdapter.OnUserClickListener() {
                @Override
                public void onClick(WateringBean changeData, int position) {
                    change(changeData, position);
                }
            });
            mRecyclerView.setAdapter(waterAdapter);
        } else {
            waterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the entry's id with type "1". The position travels into the callback so the response
     * updates the same cell.
     */
    private void change(WateringBean changeData, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", changeData.getId());
        map.put("type", "1");
        compositeDisposable.add(serviceManager.changeWaters(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<ChangeWatersBean>>() {
            @Override
            public void accept(ResponseBean<ChangeWatersBean> response) throws Exception {
                if (response == null) {
                    ToastUtil.showCenterToast(mContext, "偷取失败");
                    return;
                }
                if (response.isSuccess()) {
                    handleChangeData(response.getData(), position);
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
     * The payload {"change", result, waterNum as text} lets the adapter rebind only that cell; for
     * example, result "2" with waterNum 10 gives {"change","2","10"}. A result of "0" posts
     * "waterSuccess" at once. Any other result posts it after 2000 ms on a main-thread Handler.
     */
    private void handleChangeData(final ChangeWatersBean changeWatersBean, int position) {
        String[] payload = {"change", changeWatersBean.getResult(), changeWatersBean.getWaterNum() + ""};
        waterAdapter.notifyItemChanged(position, payload);
        if (changeWatersBean.getResult().equals("0")) {
            EventBus.getDefault().post(new MessageEvent("waterSuccess", changeWatersBean));
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("waterSuccess", changeWatersBean));
                }
            }, 2000);
        }
    }

    /**
     * The grid and refresh button are always shown in the opposite state to the empty-state image
     * and text.
     */
    private void showRecy(boolean isVisible) {
        ivNoData.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        tvChange.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initSize(View v) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
    }

    /**
     * The window wraps its content and is centered, so the width chosen in initSize sets the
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
     * Resetting page makes the next refresh ask for page 1. clear() cancels pending requests but
     * keeps the container usable, unlike dispose().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        page = 0;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }
}
