/*
 * Loads the list of types for a chooser view and routes the outcome to getTypeSuccess,
 * getTypeFailed or getTypeError. The lifecycle is subscribe(), then any number of getType() calls,
 * then unSubscribe(). getType() depends on the ServiceManager and CompositeDisposable that
 * subscribe() creates and throws NullPointerException without them. Disposing the shared container
 * in unSubscribe() cancels any request still in flight, so the view is not called once it has been
 * torn down.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolChooseContract;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class IdolChoosePresenter implements IdolChooseContract.IdolChoosePresenter{

    public Context mContext;
    public IdolChooseContract.IdolChooseView mIdolChooseView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public IdolChoosePresenter(Context context, IdolChooseContract.IdolChooseView idolChooseView) {
        this.mContext = context;
        this.mIdolChooseView = idolChooseView;
    }

    @Override
    public void getType() {
        // Each call sends a new, empty parameter map, so every request asks for the same
        // unfiltered data. The work runs on the IO scheduler and the callbacks run on the main
        // thread.
        compositeDisposable.add(serviceManager.getIdolType(new HashMap<String, Object>())
                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<ResponseBeans<IdolTypeBean>>() {
                            @Override
                            public void accept(ResponseBeans<IdolTypeBean> idolTypeBeanBaseRespone) throws Exception {
                                if (idolTypeBeanBaseRespone == null)
                                {
                                    mIdolChooseView.getTypeFailed(mContext.getString(R.string.request_fail));
                                    return;
                                }
                                // getTypeFailed serves two cases. A null response carries the
                                // generic request_fail text, while a response that is present but
                                // not successful carries the server's error message.
                                if (idolTypeBeanBaseRespone.isSuccess())
                                {
                                    mIdolChooseView.getTypeSuccess(idolTypeBeanBaseRespone.getData());
                                }
                                else
                                {
                                    mIdolChooseView.getTypeFailed(idolTypeBeanBaseRespone.getErrorMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors raised by the stream take a separate path, getTypeError,
                                // and always carry the generic string rather than anything from
                                // the throwable.
                                mIdolChooseView.getTypeError(mContext.getString(R.string.request_fail));
                            }
                        }));
    }

    @Override
    public void subscribe() {
        // Both fields are built here, not in the constructor, so each subscribe() starts with a
        // fresh container even after an earlier one was disposed.
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    @Override
    public void unSubscribe() {
        // The null check covers unSubscribe() being called without a prior subscribe(). The
        // isDisposed check skips a second dispose.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
    }
}
