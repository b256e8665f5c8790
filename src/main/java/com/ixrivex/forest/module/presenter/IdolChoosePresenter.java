package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolChooseContract;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import e.a.a.b.b_2;
import e.a.b.a_2;
import e.a.d.d_2;

import java.util.HashMap;

/**
 * Presenter for the idol type chooser. It loads the available types and reports through
 * getTypeSuccess, getTypeFailed or getTypeError.
 */
public class IdolChoosePresenter implements IdolChooseContract.IdolChoosePresenter{

    public Context mContext;
    public IdolChooseContract.IdolChooseView mIdolChooseView;
    public a_2 compositeDisposable;
    public ServiceManager serviceManager;

    public IdolChoosePresenter(Context context, IdolChooseContract.IdolChooseView idolChooseView) {
        this.mContext = context;
        this.mIdolChooseView = idolChooseView;
    }

    /**
     * Always sends an empty parameter map. subscribe() must run first, because serviceManager
     * stays null until then. The reply is a ResponseBeans, and the view receives getData() as
     * returned.
     */
    @Override
    public void getType() {
        serviceManager.getIdolType(new HashMap<String, Object>())
                      .b(e.a.h.b_2.b())
                      .a(b_2.a())
                      .a(new d_2<ResponseBeans<IdolTypeBean>>() {
                            @Override
                            public void accept(ResponseBeans<IdolTypeBean> idolTypeBeanBaseRespone) throws Exception {
                                // A null reply is reported through getTypeFailed with
                                // request_fail, the same callback used for a rejected reply.
                                // Thrown errors go to getTypeError.
                                if (idolTypeBeanBaseRespone == null)
                                {
                                    mIdolChooseView.getTypeFailed(mContext.getString(R.string.request_fail));
                                    return;
                                }
                                if (idolTypeBeanBaseRespone.isSuccess())
                                {
                                    mIdolChooseView.getTypeSuccess(idolTypeBeanBaseRespone.getData());
                                }
                                else
                                {
                                    mIdolChooseView.getTypeFailed(idolTypeBeanBaseRespone.getErrorMsg());
                                }
                            }
                        }, new d_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mIdolChooseView.getTypeError(mContext.getString(R.string.request_fail));
                            }
                        });
    }

    /**
     * Every call replaces both fields with new instances.
     */
    @Override
    public void subscribe() {
        compositeDisposable = new a_2();
        serviceManager = new ServiceManager(mContext);
    }

    /**
     * The null check lets this run before subscribe() without throwing.
     */
    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && compositeDisposable.a()){
            compositeDisposable.dispose();
        }
    }
}
