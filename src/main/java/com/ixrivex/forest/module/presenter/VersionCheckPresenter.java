/*
 * Sends a version-check request through ServiceManager off the main thread and reports the outcome
 * to a VersionCheckView on the main thread. subscribe() must run before doVersionCheck, because it
 * creates the ServiceManager and the CompositeDisposable the request is added to; unSubscribe()
 * disposes that container.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.module.contract.VersionCheckContract;
import com.ixrivex.forest.service.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class VersionCheckPresenter implements VersionCheckContract.VersionCheckPresenter{

    public Context mContext;
    public VersionCheckContract.VersionCheckView mVersionCheckView;

    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;
    public VersionCheckPresenter(Context context, VersionCheckContract.VersionCheckView mView){
        this.mContext=context;
        this.mVersionCheckView=mView;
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
    public void doVersionCheck(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.versionCheck(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // A null body, an unsuccessful response and a thrown error all go to
                            // onVersionFailed, which takes no message, so the view cannot tell
                            // them apart. Only a successful response passes its data on.
                            if(bean!=null&&bean.isSuccess()){
                                mVersionCheckView.onVersionCheckSuccess(bean.getData());
                            }else{
                                mVersionCheckView.onVersionFailed();
                            }
                        }, throwable -> mVersionCheckView.onVersionFailed()));
    }
}
