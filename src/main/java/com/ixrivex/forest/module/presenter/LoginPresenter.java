/*
 * Presenter for the login screen, with two requests. checkToken sends a map to the token call and
 * returns user info; userLogin sends a map and returns a ThirdLoginBean. Both run on the io
 * scheduler, report on the main thread, and are held in the disposable container created in
 * subscribe(), which must run before either method. Unlike the other presenters here, thrown
 * errors have no separate callback. They go to the same Failed method as a null or unsuccessful
 * response, with the localized request_fail text.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.LoginContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginPresenter implements LoginContract.LoginPresenter{
    public Context mContext;
    public LoginContract.LoginView mLoginView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public LoginPresenter(Context context, LoginContract.LoginView loginView){
        mContext = context;
        mLoginView = loginView;
    }

    @Override
    public void subscribe() {
        // The two objects are independent, so the order in which they are created does not matter.
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    @Override
    public void unSubscribe() {
        // This is safe to call before subscribe() thanks to the null check. It cancels both kinds
        // of request if they are still running.
        if(compositeDisposable!=null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void checkToken(Map<String, Object> map){
        // On success the view receives the UserInfoBeans payload through checkSuccess. Every other
        // path ends in checkFailed.
        compositeDisposable.add(serviceManager.getToken(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBeans>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBeans> bean) throws Exception {
                        if(bean==null){
                            mLoginView.checkFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mLoginView.checkSuccess(bean.getData());
                        }else{
                            mLoginView.checkFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors fall into checkFailed too, so the view can
                        // tell them apart from a server rejection only by the message text.
                        mLoginView.checkFailed(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void userLogin(Map<String, Object> map){
        // This follows the same pattern as checkToken. A successful response hands its
        // ThirdLoginBean to onLoginSuccess.
        compositeDisposable.add(serviceManager.userLogin(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ThirdLoginBean>>() {
                    @Override
                    public void accept(ResponseBean<ThirdLoginBean> bean) throws Exception {
                        if(bean==null){
                            mLoginView.onLoginFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mLoginView.onLoginSuccess(bean.getData());
                        }else{
                            mLoginView.onLoginFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is reported through onLoginFailed with the generic text,
                        // and the exception itself is dropped.
                        mLoginView.onLoginFailed(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
