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

import i.a.a.e_2;
import i.a.a.k;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有fragment的父类
 */

public abstract class BaseFragment extends Fragment implements IBase {
    /**
     * Lazy loading: fetchData runs only once the view is ready and the page is visible. These
     * three flags track that state.
     */
    public View view;
    public boolean isViewInitiated;
    public boolean isVisibleToUser;
    /**
     * Stays true after the first fetch, so later calls skip fetchData unless
     * prepareFetchData(true) is used.
     */
    public boolean isDataInitiated;
    public Unbinder bind;
    public d.t.a.a.b_2 dialog;
    /**
     * The layout is inflated before binding, and initView runs after binding so that bound fields
     * are already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(bindLayout(), container, false);
        bind = ButterKnife.bind(this, view);
        initView(view);
        doBusiness(getActivity());
        e_2.a().c(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
        if (e_2.a().a(this)) {
            e_2.a().d(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The view is marked ready here, so a visibility hint that arrived earlier triggers the fetch
     * now.
     */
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

    /**
     * Whichever of this and onActivityCreated comes last starts the first fetch.
     */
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
        // Example: visible, ready and already loaded means no fetch unless forceUpdate is true.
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
            dialog.d();
        }
    }

    /**
     * Empty by default. Subclasses override it to react to a MessageEvent.
     */
    @k(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * The dialog is created and configured only on the first call. Later calls reuse the same
     * instance.
     */
    public void showLoading(Context context) {
        if (dialog == null) {
            dialog = new d.t.a.a.b_2(context);
            dialog.a(Z_TYPE.SINGLE_CIRCLE)
                    .c(a.h.b.a_2.a(getActivity(), R.color.mainColor))
                    .a(getActivity().getString(R.string.loading))
                    .a(16.0F)
                    .b(Color.GRAY)
                    .a(0.8)
                    .b(false)
                    .a(false)
                    .a(getResources().getColor(R.color.white))
                    .f();
        } else {
            dialog.f();
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    public void showCenterToast(String message) {
        ToastUtil.showCenterToast(getActivity(), message);
    }
}
