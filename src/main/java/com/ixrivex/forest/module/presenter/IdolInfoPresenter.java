/*
 * Serves a view that shows one item's details and sharing data. It runs two independent requests,
 * both started from the caller's parameter map. getIdolInfo() unwraps a ResponseBean and separates
 * success, server-reported failure and stream error. getShareInfo() receives a bare ShareInfoBean,
 * so it can only tell success, null and error apart. Both requests are held in the one
 * CompositeDisposable created by subscribe(), which must run first. unSubscribe() cancels both at
 * once.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolInfoContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class IdolInfoPresenter implements IdolInfoContract.IdolInfoPresenter{

    public Context mContext;
    public IdolInfoContract.IdolInfoView mIdolInfoView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public IdolInfoPresenter(Context context, IdolInfoContract.IdolInfoView idolInfoView) {
        this.mContext = context;
        this.mIdolInfoView = idolInfoView;
    }

    @Override
    public void getIdolInfo(Map<String, Object> map) {
        // The map goes to serviceManager.firstMeet unchanged. The request runs on the IO scheduler
        // and its result is observed on the main thread, and the subscription is added to the
        // shared container so that unSubscribe() can cancel it.
        compositeDisposable.add(serviceManager.firstMeet(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<FirstMeetBean>>() {
                    @Override
                    public void accept(ResponseBean<FirstMeetBean> firstMeetBeanResponseBean) throws Exception {
                        if (firstMeetBeanResponseBean == null){
                            mIdolInfoView.onGetInfoFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        // Only an explicit isSuccess() hands data to onGetInfoSuccess. Otherwise
                        // the view gets the server's error message, and a null response gets the
                        // generic request_fail text.
                        if (firstMeetBeanResponseBean.isSuccess())
                        {
                            mIdolInfoView.onGetInfoSuccess(firstMeetBeanResponseBean.getData());
                        }
                        else
                        {
                            mIdolInfoView.onGetInfoFailed(firstMeetBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error raised by the stream goes to onGetInfoError instead of
                        // onGetInfoFailed, with the generic string.
                        mIdolInfoView.onGetInfoError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getShareInfo(Map<String, Object> map) {
        // The share request has no response wrapper, so there is no success flag or server message
        // to check.
        compositeDisposable.add(serviceManager.getShareInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareInfoBean>() {
                    @Override
                    public void accept(ShareInfoBean shareInfoBean) throws Exception {
                        // The null check is the only failure test here. Any non-null ShareInfoBean
                        // is passed to onGetShareSuccess, whatever its contents.
                        if (shareInfoBean == null)
                        {
                            mIdolInfoView.onGetShareFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        mIdolInfoView.onGetShareSuccess(shareInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the share stream report through onGetShareError, kept apart
                        // from the info callbacks, so the view can tell which of the two requests
                        // went wrong.
                        mIdolInfoView.onGetShareError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void subscribe() {
        // The constructor leaves serviceManager and compositeDisposable null. Calling either
        // request method before this throws NullPointerException.
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // A single dispose cancels both the info and the share request if either is still pending.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
        }
    }
}
