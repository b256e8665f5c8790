/*
 * Serves the forest home screen with eight requests: home prize info, claiming a prize, remaining
 * video time, invite data, the audit switch, the Dt unread number, an ad reward and
 * getUserDefindCe. All share one ServiceManager and one CompositeDisposable created by subscribe,
 * which must therefore run first. Each request runs on the io scheduler with results on the main
 * thread. The first three split replies into null, success and failure and have a separate Error
 * callback. The later ones test non-null and isSuccess together, and each routes errors in its own
 * way, as noted on each.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ForestMainContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ForestHomeBean;
import com.ixrivex.forest.service.beans.ForestPrizeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForestMainPresenter implements ForestMainContract.ForestMainPresenter{

    /**
     * Both fields stay null until subscribe runs; every request adds its subscription here.
     */
    public CompositeDisposable compositeDisposable;
    public Context mContext;
    public ForestMainContract.ForestMainView mForestMainView;
    public ServiceManager serviceManager;

    public ForestMainPresenter(Context mContext, ForestMainContract.ForestMainView forestMainView) {
        this.mContext = mContext;
        this.mForestMainView = forestMainView;
    }

    /**
     * Calls getForestHome and delivers the ForestHomeBean data through the onPrizeInfo callbacks.
     */
    @Override
    public void getPrizeInfo(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getForestHome(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ForestHomeBean>>() {
                    @Override
                    public void accept(ResponseBean<ForestHomeBean> forestHomeBeanResponseBean) throws Exception {
                        // A null reply gets request_fail; a server failure passes on its error
                        // message.
                        if(forestHomeBeanResponseBean==null){
                            mForestMainView.onPrizeInfoFailed(mContext.getString(R.string.request_fail));
                        }else{
                            if(forestHomeBeanResponseBean.isSuccess()){
                                mForestMainView.onPrizeInfoSuccess(forestHomeBeanResponseBean.getData());
                            }else{
                                mForestMainView.onPrizeInfoFailed(forestHomeBeanResponseBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mForestMainView.onPrizeInfoError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * Calls getForestPrize with the caller's params and reports through the doPrize callbacks.
     */
    @Override
    public void doPrize(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getForestPrize(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ForestPrizeBean>>() {
                    @Override
                    public void accept(ResponseBean<ForestPrizeBean> forestPrizeBeanResponseBean) throws Exception {
                        if(forestPrizeBeanResponseBean==null){
                            mForestMainView.doPrizeFailed(mContext.getString(R.string.request_fail));
                        }else{
                            if(forestPrizeBeanResponseBean.isSuccess()){
                                mForestMainView.doPrizeSuccess(forestPrizeBeanResponseBean.getData());
                            }else{
                                mForestMainView.doPrizeFailed(forestPrizeBeanResponseBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mForestMainView.doPrizeError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * The data is an Integer passed to getLeftTimeSuccess as it arrives.
     */
    @Override
    public void getVideoLeftTime(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getVideoLeftTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Integer>>() {
                    @Override
                    public void accept(ResponseBean<Integer> integerResponseBean) throws Exception {
                        if(integerResponseBean==null){
                            mForestMainView.getLeftTimeFailed(mContext.getString(R.string.request_fail));
                        }else{
                            if(integerResponseBean.isSuccess()){
                                mForestMainView.getLeftTimeSuccess(integerResponseBean.getData());
                            }else{
                                mForestMainView.getLeftTimeFailed(integerResponseBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mForestMainView.getLeftTimeError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getInviteData(Map<String, Object> params) {
        compositeDisposable.add(serviceManager
                .getInviteInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inviteInfoBeanResponseBean -> {
                            // Success needs a non-null reply marked successful; any other reply
                            // goes to getInviteDataFailed with the server's message.
                            if (inviteInfoBeanResponseBean != null && inviteInfoBeanResponseBean.isSuccess()) {
                                mForestMainView.getInviteDataSuccess(inviteInfoBeanResponseBean.getData());
                            } else {
                                mForestMainView.getInviteDataFailed(inviteInfoBeanResponseBean.getErrorMsg());
                            }
                        }, throwable -> {
                            // The error callback receives an empty message rather than
                            // request_fail.
                            mForestMainView.getInviteDataError("");
                        }
                ));
    }

    /**
     * Sends an empty parameter map.
     */
    @Override
    public void auditSwitch() {
        // auditSwitch
        Map<String, Object> paramsMap = new HashMap<>();
        compositeDisposable.add(serviceManager.auditSwitch(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDefindBeanResponseBean -> {
                            if (userDefindBeanResponseBean != null && userDefindBeanResponseBean.isSuccess()) {
                                mForestMainView.switchSuccess(userDefindBeanResponseBean.getData());
                            } else {
                                // Server failures and thrown errors share switchError; for a
                                // throwable the view gets its toString, which holds the class name
                                // and message.
                                mForestMainView.switchError(userDefindBeanResponseBean.getErrorMsg());
                            }
                        }, throwable -> {
                            mForestMainView.switchError(throwable.toString());
                        }
                ));
    }

    /**
     * Also sends an empty map. There is no separate error callback: a server failure sends the
     * server's message to getDtFailed, and a throwable sends request_fail.
     */
    @Override
    public void getDtNumber() {
        Map<String, Object> paramsMap = new HashMap<>();
        compositeDisposable.add(serviceManager.getDtUnRead(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean != null && bean.isSuccess()) {
                                mForestMainView.getDtSuccess(bean.getData());
                            } else {
                                mForestMainView.getDtFailed(bean.getErrorMsg());
                            }
                        }, throwable -> {
                            mForestMainView.getDtFailed(mContext.getString(R.string.request_fail));
                        }
                ));
    }

    /**
     * Only a successful reply reaches the view, through onRewardSuccess with no data; failures and
     * errors are ignored.
     */
    @Override
    public void rewardAd(Map<String, Object> paramsMap) {
        // rewardAd
        compositeDisposable.add(serviceManager.rewardAd(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDefindBeanResponseBean -> {
                            if (userDefindBeanResponseBean != null && userDefindBeanResponseBean.isSuccess()) {
                                mForestMainView.onRewardSuccess();
                            }
                        }, throwable -> {
                        }
                ));
    }
    /**
     * Works like getDtNumber but takes the caller's params: failures go to getCeFailed with the
     * server's message, and errors with request_fail.
     */
    @Override
    public void getUserDefindCe(Map<String, Object> paramsMap) {
        compositeDisposable.add(serviceManager.userDefind(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDefindBeanResponseBean -> {
                            if (userDefindBeanResponseBean != null && userDefindBeanResponseBean.isSuccess()) {
                                mForestMainView.getCeSuccess(userDefindBeanResponseBean.getData());
                            } else {
                                mForestMainView.getCeFailed(userDefindBeanResponseBean.getErrorMsg());
                            }
                        }, throwable -> {
                            mForestMainView.getCeFailed(mContext.getString(R.string.request_fail));
                        }
                ));
    }

    /**
     * Each call builds a new service and a new container.
     */
    @Override
    public void subscribe() {
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Disposes only a container that exists and is not yet disposed; pending requests then stop
     * reporting to the view.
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
