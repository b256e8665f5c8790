/*
 * Shows a bottom sheet with a two-column grid of identity types for one idol. Choosing a type
 * sends an add request built from the type's id and the idol's id. The request runs on the RxJava
 * io scheduler, its result is handled on the main thread, and the sheet dismisses on any reply or
 * error. A reply whose data has an id and is marked successful starts a TokenUtils update. When
 * that update finishes, a changeIdolInfo event is posted on the default EventBus, then
 * IdolViewActivity opens for a first meeting and MainActivity otherwise.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.main.activity.IdolViewActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.adapter.IdolTypeAdapter;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolAddBean;
import com.ixrivex.forest.service.beans.IdolInfoBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.TokenUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * idol身份选择
 *
 *
 */
public class IdolChooseDialog extends BottomSheetDialog {


    public TextView tvTitle;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;

    public Context mContext;

    public IdolTypeAdapter idolTypeAdapter;

    public IdolInfoBean idolInfoBean;

    /**
     * initView must run before initData and before the adapter is set, because both use tvTitle
     * and recyclerView found there. The idolInfo passed here is the one the choose listener sends
     * with each request.
     */
    public IdolChooseDialog(final Context context, final IdolInfoBean idolInfo, List<IdolTypeBean> idolTypes) {
        super(context, R.style.mdialog);
        mContext = context;
        idolInfoBean = idolInfo;
        initView();
        initData();
        idolTypeAdapter = new IdolTypeAdapter(mContext, idolTypes);
        idolTypeAdapter.setOnChooseListener(new IdolTypeAdapter.OnChooseListener() {
            @Override
            public void onChoose(IdolTypeBean bean) {
                choose(idolInfo, bean);
            }
        });
        recyclerView.setAdapter(idolTypeAdapter);
    }

    private void choose(IdolInfoBean idolInfo, IdolTypeBean identity) {
        Map<String, Object> params = new HashMap<>();
        // identityId comes from the chosen type, and idolId from the idol given to the
        // constructor.
        params.put("identityId", identity.getId());
        params.put("idolId", idolInfo.getId());
        new ServiceManager(mContext).addIdol(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<IdolAddBean>>() {
                    @Override
                    public void accept(final ResponseBean<IdolAddBean> responseBean) throws Exception {
                        Log.e("addIdol s==", responseBean.toString());
                        // Dismissed before the reply is checked, so the sheet closes whether or
                        // not the add succeeded.
                        dismiss();
                        if (responseBean == null) {
                            ToastUtil.showToast(mContext, responseBean.getErrorMsg());
                            return;
                        }
                        // A reply with no data, or with an empty data id, shows the server's error
                        // message whatever its success flag.
                        if (responseBean.getData() == null || TextUtils.isEmpty(responseBean.getData().getId())) {
                            ToastUtil.showToast(mContext, responseBean.getErrorMsg());
                        } else {
                            if (responseBean != null && responseBean.isSuccess()) {
                                // The event and the navigation happen only in onRefreshFinish,
                                // after TokenUtils reports that its update is done. If the update
                                // fails, only a toast is shown and no screen opens.
                                TokenUtils.getInstance().upDate(new TokenUtils.OnRefreshFinishListener() {
                                    @Override
                                    public void onRefreshFinish() {
                                        EventBus.getDefault().post(new MessageEvent("changeIdolInfo"));
                                        // isFirstMeet true opens IdolViewActivity, and false
                                        // returns to MainActivity.
                                        if (responseBean.getData().isFirstMeet()) {
                                            IdolViewActivity.start(mContext);
                                        } else {
                                            MainActivity.start(mContext);
                                        }
                                    }

                                    @Override
                                    public void onRefreshFailed() {
                                        ToastUtil.showToast(mContext, "用户信息更新失败");
                                    }
                                });
                            } else {
                                ToastUtil.showToast(mContext, responseBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors are logged and a message is shown after dismissing.
                        Log.e("addIdol e==", throwable.toString());
                        // The error path also dismisses, so the user chooses again by reopening
                        // the sheet.
                        dismiss();
                        ToastUtil.showToast(mContext, "添加失败，请稍后重试");
                    }
                });
    }

    /**
     * The title includes the idol's name. With no idol, the layout's own title stays.
     */
    private void initData() {
        if (idolInfoBean == null) {
            return;
        }
        tvTitle.setText("选择" + idolInfoBean.getName() + "的身份");
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_idol_type_choose, null);
        tvTitle = mView.findViewById(R.id.tv_title);
        recyclerView = mView.findViewById(R.id.recycleView);
        setContentView(mView);
        initR();
    }

    private void initR() {
        // Two identity types per row, with nested scrolling turned off for the grid.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public interface OnChooseListener {
        void onChoose();
    }
}
