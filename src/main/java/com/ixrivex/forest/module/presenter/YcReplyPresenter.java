/*
 * Creates an item by sending an encrypted, signed JSON body through ServiceManager.createMyYc2 and
 * reports the result to a YcReplyView. createYc serializes the bean with Gson and gathers a
 * timestamp, the version name, the stored token and the device id. It builds a sign from these and
 * the serialized JSON, then sends the encrypted JSON together with that sign and timestamp. As in
 * the other presenters, subscribe() must run first and unSubscribe() disposes the pending call.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.module.contract.YcReplyContract;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.util.AESUtil;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.CommonUtils;
import com.ixrivex.forest.util.SignUtil;
import com.ixrivex.forest.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YcReplyPresenter implements YcReplyContract.YcReplyPresenter{

    public Context mContext;
    public YcReplyContract.YcReplyView mYcReplyView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public YcReplyPresenter(Context context,YcReplyContract.YcReplyView view){
        this.mContext=context;
        this.mYcReplyView=view;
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
    public void createYc(CreateYcBeans bean) {
        // The same JSON string is both an input to the sign and the plaintext encrypted into the
        // body, so the sign covers the unencrypted content.
        String param=new Gson().toJson(bean);
        // This one timestamp string goes into the sign and is also passed to createMyYc2, so both
        // carry the same value.
        String time= String.valueOf(CommonUtils.getTimestamp(new Date()));
        String version= AppUtils.getVersionName(App.getContext());
        String token= UserUtils.getToken();
        String deviceId=AppUtils.getDeviceId(App.getContext());
        // Argument order matters for the resulting sign: token, channel id, device id, device
        // type, time, version, JSON, then the version key. The version name and device id are read
        // through App.getContext(), not mContext.
        String sign= SignUtil.getSign(token,App.channelId,deviceId,App.deviceType,time,version,param,App.versionKey);

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = null;
        try {
            // The body holds the hex text produced by AESUtil.encryptToHex, sent with a JSON media
            // type. If encryption throws, the trace is printed and body is still null when the
            // request is built.
            body = RequestBody.create(JSON,AESUtil.encryptToHex(param,"YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        compositeDisposable.add(serviceManager.createMyYc2(body,sign,time)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyYcBean>>() {
                    @Override
                    public void accept(ResponseBean<MyYcBean> loginBeanResponseBean) throws Exception {
                        if(loginBeanResponseBean==null){
                            mYcReplyView.onCreateFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        // A null body reaches onCreateFailed with the request_fail text; an
                        // unsuccessful one reaches it with the server's errorMsg.
                        if(loginBeanResponseBean.isSuccess()){
                            mYcReplyView.onCreateSuccess(loginBeanResponseBean.getData());
                        }else{
                            mYcReplyView.onCreateFailed(loginBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcReplyView.onCreateError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
