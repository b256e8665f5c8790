/*
 * Fetches a list and a summary of the user's own items through ServiceManager and delivers each to
 * a YcMineView. The two request methods share the flow used by the other presenters. The call runs
 * on the io scheduler and the result is observed on the main thread, then added to a
 * CompositeDisposable. The outcome is split three ways: a successful body goes to Success, a null
 * or unsuccessful one goes to Failed, and a thrown error goes to Error. subscribe() must be called
 * first, since it creates the service and container, and unSubscribe() disposes both pending
 * requests.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.YcMineContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.MyYcInfoBean;
import com.ixrivex.forest.service.beans.MyYcListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class YcMinePresenter implements YcMineContract.YcMinePresenter {

    public Context mContext;
    public YcMineContract.YcMineView mMineView;

    /**
     * Null until subscribe(); after unSubscribe() it stays disposed, so any later request is
     * disposed as soon as it is added.
     */
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public YcMinePresenter(Context context, YcMineContract.YcMineView view){
        this.mContext=context;
        this.mMineView=view;
    }
    @Override
    public void subscribe() {
        serviceManager=new ServiceManager(mContext);
        compositeDisposable=new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void getMineYc(Map<String, Object> map) {
        // Requests the list through getMyYcList. A null body gets the request_fail text, while an
        // unsuccessful one gets the server's errorMsg; both go to onGetFailed.
        compositeDisposable.add(serviceManager.getMyYcList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyYcListBean>>() {
                    @Override
                    public void accept(ResponseBean<MyYcListBean> bean) throws Exception {
                        if(bean==null){
                            mMineView.onGetFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mMineView.onGetSuccess(bean.getData());
                        }else{
                            mMineView.onGetFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMineView.onGetError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getMineYcInfo(Map<String, Object> map) {
        // Requests the summary through getMyYcInfo. It mirrors getMineYc step by step but reports
        // through the getInfo callbacks, so the two requests can be in flight together without
        // their results mixing.
        compositeDisposable.add(serviceManager.getMyYcInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyYcInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<MyYcInfoBean> bean) throws Exception {
                        if(bean==null){
                            mMineView.getInfoFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mMineView.getInfoSuccess(bean.getData());
                        }else{
                            mMineView.getInfoFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMineView.getInfoError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
