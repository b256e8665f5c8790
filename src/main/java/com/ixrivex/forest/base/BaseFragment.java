/*
 * Base class for the app's fragments. onCreateView inflates the layout from bindLayout, binds
 * views, runs initView and doBusiness, then registers with EventBus; onDestroyView undoes the
 * binding and the registration. Data loading is lazy: fetchData runs once the view is ready and
 * the fragment is visible, whichever of onActivityCreated and setUserVisibleHint comes second. A
 * shared non-cancelable loading dialog and toast helpers complete it.
 */
package com.ixrivex.forest.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ToastUtil;
import com.zyao89.view.zloading.Z_TYPE;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有fragment的父类
 */

public abstract class BaseFragment extends Fragment implements IBase {
    public View view;
    /**
     * Set in onActivityCreated, and holds fetchData back until the view exists.
     */
    public boolean isViewInitiated;
    public boolean isVisibleToUser;
    /**
     * True after the first fetchData, and blocks further fetches unless forceUpdate is passed.
     */
    public boolean isDataInitiated;
    public Unbinder bind;
    public com.zyao89.view.zloading.ZLoadingDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(bindLayout(), container, false);
        // Binding must come before initView so subclasses find their bound views already set.
        bind = ButterKnife.bind(this, view);
        initView(view);
        doBusiness(getActivity());
        // EventBus rejects a subscriber with no @Subscribe method, and onMessageEvent supplies
        // one, so registration succeeds even when a subclass adds none.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        bind.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    /**
     * 获取数据
     */
    public abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    public void prepareFetchData(boolean forceUpdate) {
        // Both flags must hold. For example, with the fragment visible, the view initiated and
        // data already loaded, fetchData runs only when forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
        }
    }


    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {

    }

    /**
     * 关闭dialog
     */
    public void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs on the main thread, and subclasses override it to react to posted MessageEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    public void showLoading(Context context) {
        // The dialog is built once and reused, so later calls only show it again. It cannot be
        // dismissed by touch or back, so closeLoading must be called to hide it.
        if (dialog == null) {
            dialog = new com.zyao89.view.zloading.ZLoadingDialog(context);
            dialog.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE)
                    .setLoadingColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.mainColor))
                    .setHintText(getActivity().getString(R.string.loading))
                    .setHintTextSize(16.0F)
                    .setHintTextColor(Color.GRAY)
                    .setDurationTime(0.8)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setDialogBackgroundColor(getResources().getColor(R.color.white))
                    .show();
        } else {
            dialog.show();
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    public void showCenterToast(String message) {
        ToastUtil.showCenterToast(getActivity(), message);
    }
}
