package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.module.contract.VersionCheckContract;
import com.ixrivex.forest.service.ServiceManager;

import e.a.a.b.b_2;
import e.a.b.a_2;

import java.util.Map;

/**
 * Presenter for the app version check. serviceManager is null until subscribe() runs, so that must
 * happen before doVersionCheck.
 */
public class VersionCheckPresenter implements VersionCheckContract.VersionCheckPresenter{

    public Context mContext;
    public VersionCheckContract.VersionCheckView mVersionCheckView;

    public a_2 compositeDisposable;
    public ServiceManager serviceManager;
    public VersionCheckPresenter(Context context, VersionCheckContract.VersionCheckView mView){
        this.mContext=context;
        this.mVersionCheckView=mView;
    }
    @Override
    public void subscribe() {
        serviceManager=new ServiceManager(mContext);
        compositeDisposable=new a_2();
    }

    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && compositeDisposable.a()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Only a non-null, successful response passes data on. A null body, an unsuccessful response
     * and a thrown error all become onVersionFailed, which carries no message.
     */
    @Override
    public void doVersionCheck(Map<String, Object> map) {
        serviceManager.versionCheck(map)
                .b(e.a.h.b_2.b())
                .a(b_2.a())
                .a(bean -> {
                            if(bean!=null&&bean.isSuccess()){
                                mVersionCheckView.onVersionCheckSuccess(bean.getData());
                            }else{
                                mVersionCheckView.onVersionFailed();
                            }
                        }, throwable -> mVersionCheckView.onVersionFailed());
    }
}
