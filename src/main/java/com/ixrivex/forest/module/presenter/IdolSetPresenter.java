/*
 * Presenter for the idol settings screen. It saves settings, uploads an image file and loads idol
 * types through the service manager, and reports each outcome to the view on the main thread.
 * subscribe() must run first, because it creates the service manager and the disposable container
 * that every request here is added to; unSubscribe() cancels them. A null or unsuccessful response
 * goes to a Failed callback with a message. A thrown error goes to an Error callback with the
 * localized request_fail text.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolSetContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdolSetPresenter implements IdolSetContract.IdolSetPresenter{
    public Context mContext;
    public IdolSetContract.IdolSetView mIdolSetView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public IdolSetPresenter(Context context, IdolSetContract.IdolSetView view) {
        mContext = context;
        mIdolSetView = view;
    }

    @Override
    public void subscribe() {
        // Both fields are rebuilt here, so a later subscribe() after unSubscribe() makes requests
        // usable again.
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // The null check allows unSubscribe() before subscribe(). Disposing stops pending
        // callbacks from reaching the view.
        if(compositeDisposable!=null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void doIdolSet(Map<String, Object> map) {
        // The raw ResponseBean type is used because success carries no payload; only isSuccess()
        // and getErrorMsg() are read.
        compositeDisposable.add(serviceManager.idolConfig(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        // A null response has no message, so the localized request_fail text
                        // stands in for it.
                        if(bean==null){
                            mIdolSetView.onSetFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mIdolSetView.onSetSuccess();
                        }else{
                            mIdolSetView.onSetFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolSetView.onSetError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void doLoad(File file, String type){
        // The file is wrapped as a multipart/form-data body. OkHttp reads the file's bytes when
        // the request is written, not at this line.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // type is passed to uploadImage alongside the part, and the subscription joins the
        // container like the other requests.
        compositeDisposable.add(serviceManager.uploadImage(body, type).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> bean) throws Exception {
                        if(bean==null){
                            mIdolSetView.onLoadFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            // The File argument captured by the handler is returned together with
                            // the server's string result. This lets the view pair the local file
                            // with what the server sent back.
                            mIdolSetView.onLoadSuccess(file, bean.getData());
                        }else{
                            mIdolSetView.onLoadFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing errors use onLoadError, which is kept apart from
                        // the server-side failure reported by onLoadFailed.
                        mIdolSetView.onLoadError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getIdolType(Map<String, Object> map){
        // The map goes to getIdolType2. The list in the ResponseBeans is handed to
        // onGetTypeSuccess.
        compositeDisposable.add(serviceManager.getIdolType2(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBeans<IdolTypeBean>>() {
                    @Override
                    public void accept(ResponseBeans<IdolTypeBean> bean) throws Exception {
                        if(bean==null){
                            mIdolSetView.onGetTypeFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mIdolSetView.onGetTypeSuccess(bean.getData());
                        }else{
                            mIdolSetView.onGetTypeFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolSetView.onGetTypeError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
