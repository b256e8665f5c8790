/*
 * Loads two picture lists, a global one and the user's own, both as GlobalPicsBean, and reports
 * them to the view. Each request runs on the io scheduler, delivers on the main thread and is kept
 * in compositeDisposable. A null reply or one not marked successful goes to the Failed callback, a
 * successful one passes its data to Success, and a thrown error goes to the Error callback with
 * the generic request_fail text. subscribe must run before either request because it creates the
 * service and the container.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ExpressionContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.GlobalPicsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExpressionPresenter implements ExpressionContract.ExpressionPresenter {

    /**
     * Null until subscribe runs; both requests add their subscriptions here.
     */
    public CompositeDisposable compositeDisposable;
    public Context mContext;
    public ExpressionContract.ExpressionView mExpressionView;
    /**
     * Created in subscribe from mContext.
     */
    public ServiceManager serviceManager;

    public ExpressionPresenter(Context mContext, ExpressionContract.ExpressionView expressionView) {
        this.mContext = mContext;
        this.mExpressionView = expressionView;
    }


    @Override
    public void getGlobalPic(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .globalPics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GlobalPicsBean>>() {
                    @Override
                    public void accept(ResponseBean<GlobalPicsBean> globalPicsBeanResponseBean) throws Exception {
                        // A null reply gets the localised request_fail message; a server failure
                        // gets the server's own error text.
                        if (globalPicsBeanResponseBean == null) {
                            mExpressionView.getGlobalFailed(mContext.getString(R.string.request_fail));
                        } else {
                            if (globalPicsBeanResponseBean.isSuccess()) {
                                mExpressionView.getGlobalSuccess(globalPicsBeanResponseBean.getData());
                            } else {
                                mExpressionView.getGlobalFailed(globalPicsBeanResponseBean.getErrorMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's details are dropped, so the view always receives
                        // request_fail.
                        mExpressionView.getGlobalError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * Same shape as getGlobalPic, but it calls getMyPic and reports through the Mine callbacks.
     */
    @Override
    public void getMinePic(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getMyPic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GlobalPicsBean>>() {
                    @Override
                    public void accept(ResponseBean<GlobalPicsBean> globalPicsBeanResponseBean) throws Exception {
                        if (globalPicsBeanResponseBean == null) {
                            mExpressionView.getMineFailed(mContext.getString(R.string.request_fail));
                        } else {
                            if (globalPicsBeanResponseBean.isSuccess()) {
                                mExpressionView.getMineSuccess(globalPicsBeanResponseBean.getData());
                            } else {
                                mExpressionView.getMineFailed(globalPicsBeanResponseBean.getErrorMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mExpressionView.getMineError(mContext.getString(R.string.request_fail));
                    }
                }));
    }


    @Override
    public void subscribe() {
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Disposing cancels every request added so far, and anything added later to a disposed
     * container is disposed at once, so requests after unSubscribe never reach the view.
     */
    @Override
    public void unSubscribe() {
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
    }
}
