/*
 * Requests a rank for the attached view and reports back through three callbacks: success with the
 * payload, failed with a message, or error when the stream raises. subscribe() must run before
 * getRank(), because it creates the service and the disposable container that getRank()
 * dereferences. unSubscribe() cancels whatever request is still pending, so no callback reaches
 * the view afterwards.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ForestRankContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolRankBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class ForestRankPresenter implements ForestRankContract.ForestRankPresenter{

    public Context context;
    public ServiceManager serviceManager;
    public ForestRankContract.ForestRankView mForestRankView;
    public CompositeDisposable compositeDisposable;

    public ForestRankPresenter(Context context,ForestRankContract.ForestRankView forestRankView){
        this.context = context;
        this.mForestRankView = forestRankView;
    }

    @Override
    public void getRank(Map<String, Object> map) {
        // The request runs on the IO scheduler and its result comes back on the Android main
        // thread, so the view callbacks may touch the UI. The subscription is held in
        // compositeDisposable so that unSubscribe() can cancel it.
        compositeDisposable.add(serviceManager.getIdolRank(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<IdolRankBean>>() {
                    @Override
                    public void accept(ResponseBean<IdolRankBean> idolRankBeanResponseBean) throws Exception {
                        if (idolRankBeanResponseBean == null)
                        {
                            mForestRankView.onRankFailed(context.getString(R.string.request_fail));
                            return;
                        }
                        // A response that arrives but reports failure passes the server's own
                        // message to onRankFailed. A null response gets the generic request_fail
                        // string instead.
                        if (idolRankBeanResponseBean.isSuccess())
                        {
                            mForestRankView.onRankSuccess(idolRankBeanResponseBean.getData());
                        }
                        else
                        {
                            mForestRankView.onRankFailed(idolRankBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error raised by the stream goes to onRankError rather than
                        // onRankFailed, with the generic string.
                        mForestRankView.onRankError(context.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void subscribe() {
        serviceManager = new ServiceManager(context);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // After dispose, RxJava disposes any later addition at once, so getRank() called after
        // unSubscribe() reaches no callback until subscribe() builds a new container.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
        }
    }
}
