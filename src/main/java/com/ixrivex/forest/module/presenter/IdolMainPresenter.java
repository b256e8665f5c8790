/*
 * Presenter for the idol main screen. It turns four service calls (home info, barrage list,
 * activities and posting a barrage) into callbacks on the view. Each request runs on the RxJava io
 * scheduler and delivers its result on the Android main thread, so view methods can touch widgets
 * directly. subscribe() must run before any request method, because it creates the service manager
 * and the disposable container that each request is added to; unSubscribe() cancels them together.
 * Every handler splits outcomes the same way: a null or unsuccessful response goes to a Failed
 * callback with a message, and a thrown error goes to an Error callback.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolMainContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ActivityBean;
import com.ixrivex.forest.service.beans.BarrageBean;
import com.ixrivex.forest.service.beans.IdolHomeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class IdolMainPresenter implements IdolMainContract.IdolMainPresenter{
    public Context mContext;
    public IdolMainContract.IdolMainView mIdolMainView;
    /**
     * Holds the subscription of each request started here so unSubscribe() can cancel them all at
     * once. It is null until subscribe() runs.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Built in subscribe() from the stored context. Calling a request method before subscribe()
     * throws NullPointerException on this field or on compositeDisposable.
     */
    public ServiceManager serviceManager;

    public IdolMainPresenter(Context context, IdolMainContract.IdolMainView view) {
        mContext = context;
        mIdolMainView = view;
    }

    @Override
    public void subscribe() {
        // Both fields are recreated on each call. After unSubscribe(), calling subscribe() again
        // gives a fresh container; a disposed CompositeDisposable would dispose any newly added
        // request at once.
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // The null check covers unSubscribe() being called before subscribe(). Disposing cancels
        // in-flight requests, so no callback reaches a view that is being torn down.
        if(compositeDisposable!=null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void getHomeMain(Map<String, Object> map){
        // Adding the subscription to the container ties it to unSubscribe(). subscribeOn moves the
        // service call off the main thread, and observeOn brings the result back to it before
        // accept runs.
        compositeDisposable.add(serviceManager.getHomeInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<IdolHomeBean>>() {
                    @Override
                    public void accept(ResponseBean<IdolHomeBean> bean) throws Exception {
                        // A null response carries no error text of its own, so the localized
                        // request_fail string is reported instead.
                        if(bean==null){
                            mIdolMainView.onHomeFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        // isSuccess() decides between handing the payload to the view and passing
                        // on the server's own error message.
                        if(bean.isSuccess()){
                            mIdolMainView.onHomeSuccess(bean.getData());
                        }else{
                            mIdolMainView.onHomeFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any Throwable from the chain is routed to the Error callback rather than
                        // Failed, so the view can treat it differently. The exception detail is
                        // dropped and only the generic text is shown.
                        mIdolMainView.onHomeError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getBarrageList(Map<String, Object> map){
        // This follows the same pattern as getHomeMain, but the response is a ResponseBeans, and
        // its data goes whole to onBarrageListSuccess.
        compositeDisposable.add(serviceManager.getBarrages(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBeans<BarrageBean>>() {
                    @Override
                    public void accept(ResponseBeans<BarrageBean> bean) throws Exception {
                        if(bean==null){
                            mIdolMainView.onBarrageListFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mIdolMainView.onBarrageListSuccess(bean.getData());
                        }else{
                            mIdolMainView.onBarrageListFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolMainView.onBarrageListError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getActivities(Map<String, Object> map){
        // Activities come back as a single-object ResponseBean. The outcomes map to
        // onActivitySuccess, onActivityFailed and onActivityError.
        compositeDisposable.add(serviceManager.getActivities(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ActivityBean>>() {
                    @Override
                    public void accept(ResponseBean<ActivityBean> bean) throws Exception {
                        if(bean==null){
                            mIdolMainView.onActivityFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mIdolMainView.onActivitySuccess(bean.getData());
                        }else{
                            mIdolMainView.onActivityFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolMainView.onActivityError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void postBarrage(Map<String, Object> map){
        // The map is passed straight to postBarrage. On success the returned BarrageBean is handed
        // to onPostSuccess.
        compositeDisposable.add(serviceManager.postBarrage(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<BarrageBean>>() {
                    @Override
                    public void accept(ResponseBean<BarrageBean> bean) throws Exception {
                        if(bean==null){
                            mIdolMainView.onPostFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mIdolMainView.onPostSuccess(bean.getData());
                        }else{
                            mIdolMainView.onPostFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolMainView.onPostError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
