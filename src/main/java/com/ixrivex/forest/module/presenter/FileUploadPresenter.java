/*
 * Uploads one file as a multipart form part together with a type string and reports the result to
 * the view. The part is named "file" and carries the file's own name. The request runs on the io
 * scheduler and answers on the main thread. Null or unsuccessful replies go to onLoadFailed, and
 * thrown errors go to onLoadError with the generic request_fail text. subscribe must run first
 * because it creates the ServiceManager that doLoad uses.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.FileUploadContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.UploadBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadPresenter implements FileUploadContract.FileUploadPresenter {
    public FileUploadContract.FileUploadView mFileUploadView;
    public Context mContext;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public FileUploadPresenter(Context mContext, FileUploadContract.FileUploadView fileUploadView) {
        this.mContext = mContext;
        this.mFileUploadView = fileUploadView;
    }

    @Override
    public void doLoad(File mFile,String type) {

        // The request body takes its bytes from mFile with the multipart/form-data media type.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part photoMultipartBody = MultipartBody.Part.createFormData("file", mFile.getName(), photoRequestBody);
        serviceManager
                .uploadImage2(photoMultipartBody,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UploadBean>>() {
                    @Override
                    public void accept(ResponseBean<UploadBean> uploadBeanResponseBean) throws Exception {
                        // A null reply is reported as the generic request failure; a reply marked
                        // unsuccessful passes on the server's message.
                        if (uploadBeanResponseBean == null) {
                            mFileUploadView.onLoadFailed(mContext.getString(R.string.request_fail));
                        } else {
                            if (uploadBeanResponseBean.isSuccess()) {
                                mFileUploadView.onLoadSuccess(uploadBeanResponseBean.getData());
                            } else {
                                mFileUploadView.onLoadFailed(uploadBeanResponseBean.getErrorMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // The throwable is not passed on; the view only gets request_fail.
                        mFileUploadView.onLoadError(mContext.getString(R.string.request_fail));
                    }
                });

    }


    /**
     * Creates the container and the service; a doLoad call before this finds serviceManager null.
     */
    @Override
    public void subscribe() {
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    @Override
    public void unSubscribe() {
        if (compositeDisposable != null) {
            if (compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
    }
}
