/*
 * Presenter for publishing a post. doLoad uploads an image file as multipart form data. doRelease
 * turns a ReleaseBean into JSON, signs it, encrypts it with AESUtil and sends it with the
 * signature and a timestamp. Both calls run on the io scheduler and call the view on the main
 * thread, using Success, Failed or Error callbacks. subscribe() must run before either, since it
 * creates the service manager and the disposable container.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.module.contract.ReleaseContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.ReleaseBean;
import com.ixrivex.forest.util.AESUtil;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.CommonUtils;
import com.ixrivex.forest.util.SignUtil;
import com.ixrivex.forest.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleasePresenter implements ReleaseContract.ReleasePresenter{
    public Context mContext;
    public ReleaseContract.ReleaseView mReleaseView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public ReleasePresenter(Context context, ReleaseContract.ReleaseView releaseView){
        mContext = context;
        mReleaseView = releaseView;
    }

    @Override
    public void subscribe() {
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    @Override
    public void unSubscribe() {
        if(compositeDisposable!=null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void doLoad(File file, String type){
        // The file is wrapped as a multipart/form-data body. The part below names the form field
        // "file".
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // type is passed with the part to uploadImage, and the result is delivered on the main
        // thread.
        serviceManager.uploadImage(body, type).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> bean) throws Exception {
                        if(bean==null){
                            mReleaseView.onLoadFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            // The original File is returned along with the server's string, so the
                            // view knows which local image the result belongs to.
                            mReleaseView.onLoadSuccess(file, bean.getData());
                        }else{
                            mReleaseView.onLoadFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mReleaseView.onLoadError(mContext.getString(R.string.request_fail));
                    }
                });
    }

    @Override
    public void doRelease(ReleaseBean releaseBean){
        // The plain JSON string is used twice: it is signed as-is and then encrypted for the body.
        // The signature therefore covers the cleartext rather than the text that is sent.
        Gson gson = new Gson();
        String releaseJson = gson.toJson(releaseBean);
        // A single timestamp string is computed once and passed both to the signer and to
        // releaseMoods2, which keeps the two values identical.
        String timestamp = String.valueOf(CommonUtils.getTimestamp(new Date()));
        String version = AppUtils.getVersionName(App.getContext());
        String userToken = UserUtils.getToken();
        String deviceId = AppUtils.getDeviceId(App.getContext());
        // The sign is built from the user token, channel id, device id, device type, timestamp,
        // app version name, the JSON and App.versionKey, in that argument order.
        String reqSign = SignUtil.getSign(userToken, App.channelId, deviceId, App.deviceType, timestamp, version,
                releaseJson, App.versionKey);
        // The body is labelled UTF-8 JSON even though its content is the output of encryptToHex.
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = null;
        // If encryption throws, the stack trace is printed and requestBody remains null when it is
        // passed to releaseMoods2.
        try {
            requestBody = RequestBody.create(JSON, AESUtil.encryptToHex(releaseJson, "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike doLoad, this request is added to the container, so unSubscribe() cancels it.
        compositeDisposable.add(serviceManager.releaseMoods2(requestBody, reqSign, timestamp).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyMoodBean>>() {
                    @Override
                    public void accept(ResponseBean<MyMoodBean> bean) throws Exception {
                        if(bean==null){
                            mReleaseView.onReleaseFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            // A successful publish hands the returned MyMoodBean to the view.
                            mReleaseView.onReleaseSuccess(bean.getData());
                        }else{
                            mReleaseView.onReleaseFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any Throwable, including one raised while building or sending the
                        // request, is reported through onReleaseError with the generic text.
                        mReleaseView.onReleaseError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
