/*
 * Loads a list through globalMoods and a task configuration through getTaskConfig, reporting each
 * to a YcMainView. Both calls run on the io scheduler, deliver on the main thread and are added to
 * a CompositeDisposable. Because subscribe() creates that container and the ServiceManager, it
 * must run before either request; unSubscribe() disposes both pending calls together.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.YcMainContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.GlobalMoodsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class YcMainPresenter implements YcMainContract.YcMainPresenter {

    public Context mContext;
    public YcMainContract.YcMainView mYcMainView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public YcMainPresenter(Context context,YcMainContract.YcMainView view){
        this.mContext=context;
        this.mYcMainView=view;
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
    public void getYcList(Map<String, Object> map) {
        // A null body or an unsuccessful response goes to onListFailed; only a thrown error goes
        // to onListError. The GlobalMoodsBean data is passed on unchanged when the request
        // succeeds.
        compositeDisposable.add(serviceManager.globalMoods(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GlobalMoodsBean>>() {
                    @Override
                    public void accept(ResponseBean<GlobalMoodsBean> globalMoodsBeanResponseBean) throws Exception {
                        if(globalMoodsBeanResponseBean==null){
                            mYcMainView.onListFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(globalMoodsBeanResponseBean.isSuccess()){
                            mYcMainView.onListSuccess(globalMoodsBeanResponseBean.getData());
                        }else{
                            mYcMainView.onListFailed(globalMoodsBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcMainView.onListError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getTaskWater(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.getTaskConfig(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    // Null and unsuccessful responses share one branch here, unlike getYcList.
                    // Both the failed path and the error path pass an empty string instead of the
                    // request_fail text or the server's errorMsg, so the view gets no message to
                    // show.
                    if(beans!=null&&beans.isSuccess()){
                        mYcMainView.getWaterSuccess(beans.getData());
                    }else{
                        mYcMainView.getWaterFailed("");
                    }
                }, throwable -> mYcMainView.getWaterError("")));
    }
}
