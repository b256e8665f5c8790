/*
 * Fetches the contribution ranking as a ContribBean and hands it to the view. subscribe creates
 * the ServiceManager and the disposable container and must run before getCont; unSubscribe
 * disposes the container and so cancels any pending request. The reply goes to success with its
 * data or to failure with request_fail for a null reply or the server's message otherwise, and a
 * separate error callback handles thrown exceptions.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ForestContContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ContribBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForestContPresenter implements ForestContContract.ForestContPresenter{

    public CompositeDisposable compositeDisposable;
    public Context context;
    public ForestContContract.ForestContView forestContView;
    public ServiceManager serviceManager;

    public ForestContPresenter(Context context, ForestContContract.ForestContView forestContView) {
        this.context = context;
        this.forestContView = forestContView;
    }

    /**
     * Creates fresh service and container objects on each call.
     */
    @Override
    public void subscribe() {
        serviceManager = new ServiceManager(context);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // Does nothing when subscribe never ran or the container is already disposed.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
    }

    /**
     * Passes params to getContribRank unchanged; the work runs on io and the answer comes back on
     * the main thread.
     */
    @Override
    public void getCont(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getContribRank(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ContribBean>>() {
                    @Override
                    public void accept(ResponseBean<ContribBean> contribBeanResponseBean) throws Exception {
                        if (contribBeanResponseBean == null) {
                            forestContView.onContFailed(context.getString(R.string.request_fail));
                        } else {
                            if (contribBeanResponseBean.isSuccess()) {
                                forestContView.onContSuccess(contribBeanResponseBean.getData());
                            } else {
                                forestContView.onContFailed(contribBeanResponseBean.getErrorMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every throwable maps to the same request_fail text.
                        forestContView.onContError(context.getString(R.string.request_fail));
                    }
                }));
    }
}
