/*
 * Sends user-settings requests through ServiceManager and reports each outcome back to a
 * SetUserInfoView. Every request runs on the RxJava io scheduler and its result is delivered on
 * the Android main thread. subscribe() must run before any request method, because it creates the
 * CompositeDisposable and ServiceManager those methods dereference; unSubscribe() then disposes
 * the token and user-info calls added to that container. In changeUserInfo and doLoad, a null body
 * and a server-side failure go to the failed callback and a thrown error goes to the error
 * callback; in checkToken, all three go to checkFailed.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.SetUserInfoContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SetUserPresenter implements SetUserInfoContract.SetUserInfoPresenter{

    public Context mContext;
    public SetUserInfoContract.SetUserInfoView mSetUserInfoView;

    /**
     * Created in subscribe() rather than the constructor, so it is null until then. Once
     * unSubscribe() has disposed it, RxJava disposes anything later passed to add() at once, so
     * subscribe() must run again before new requests.
     */
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;
    public SetUserPresenter(Context context, SetUserInfoContract.SetUserInfoView mView){
        this.mContext=context;
        this.mSetUserInfoView=mView;
    }
    @Override
    public void subscribe() {
        compositeDisposable=new CompositeDisposable();
        serviceManager=new ServiceManager(mContext);
    }

    /**
     * Dispose is only reached when the holder exists and a() returns false, so calling this before
     * subscribe() does nothing.
     */
    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void checkToken(Map<String, Object> map) {
        // The view receives the token response data only on success. A null body, an unsuccessful
        // response and any thrown error all end in checkFailed. The server's errorMsg is used only
        // for the unsuccessful case; the other two get the request_fail string.
        compositeDisposable.add(serviceManager.getToken(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBeans>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBeans> tokenBean) throws Exception {
                        if(tokenBean==null){
                            mSetUserInfoView.checkFailed(mContext.getString(R.string.request_fail));
                        }else{
                            if(tokenBean.isSuccess()){
                                mSetUserInfoView.checkSuccess(tokenBean.getData());
                            }else{
                                mSetUserInfoView.checkFailed(tokenBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mSetUserInfoView.checkFailed(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void changeUserInfo(Map<String, Object> map) {
        // Success carries no data, only the onSetSuccess signal. Unlike checkToken, a thrown error
        // here goes to onSetError instead of onSetFailed, which keeps stream errors apart from a
        // null or rejected response.
        compositeDisposable.add(serviceManager.setUserInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Object>>() {
                    @Override
                    public void accept(ResponseBean<Object> objectResponseBean) throws Exception {
                        // The early return means isSuccess() is only called on a non-null body.
                        if(objectResponseBean==null){
                            mSetUserInfoView.onSetFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(objectResponseBean.isSuccess()){
                            mSetUserInfoView.onSetSuccess();
                        }else{
                            mSetUserInfoView.onSetFailed(objectResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mSetUserInfoView.onSetError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void doLoad(final File file,String from) {
        // The file is wrapped as a multipart/form-data body and sent as a part named "file", with
        // the file's own name as the filename. For example, a File at /tmp/a.jpg is sent with
        // filename a.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        serviceManager.uploadImage(body,from)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                        if(stringResponseBean==null){
                            mSetUserInfoView.onLoadFailed(mContext.getString(R.string.request_fail));
                        }else{
                            if(stringResponseBean.isSuccess()){
                                // The view gets back the same File it passed in, paired with the
                                // string data the server returned for the upload.
                                mSetUserInfoView.onLoadSuccess(file,stringResponseBean.getData());
                            }else{
                                mSetUserInfoView.onLoadFailed(stringResponseBean.getErrorMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mSetUserInfoView.onLoadError(mContext.getString(R.string.request_fail));
                    }
                });
    }
}
