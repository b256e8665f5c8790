package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.ForestRankContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolRankBean;

import e.a.a.b.b_2;
import e.a.b.a_2;
import e.a.d.d_2;

import java.util.Map;

/**
 * Presenter for the rank screen. Results reach mForestRankView through onRankSuccess, onRankFailed
 * or onRankError.
 */
public class ForestRankPresenter implements ForestRankContract.ForestRankPresenter{

    public Context context;
    public ServiceManager serviceManager;
    public ForestRankContract.ForestRankView mForestRankView;
    public a_2 compositeDisposable;

    public ForestRankPresenter(Context context,ForestRankContract.ForestRankView forestRankView){
        this.context = context;
        this.mForestRankView = forestRankView;
    }

    /**
     * subscribe() must run first, because serviceManager stays null until then and this call would
     * throw.
     */
    @Override
    public void getRank(Map<String, Object> map) {
        serviceManager.getIdolRank(map)
                .b(e.a.h.b_2.b())
                .a(b_2.a())
                .a(new d_2<ResponseBean<IdolRankBean>>() {
                    @Override
                    public void accept(ResponseBean<IdolRankBean> idolRankBeanResponseBean) throws Exception {
                        // A null reply goes to onRankFailed with the generic request_fail text,
                        // the same callback used when the server rejects the request.
                        if (idolRankBeanResponseBean == null)
                        {
                            mForestRankView.onRankFailed(context.getString(R.string.request_fail));
                            return;
                        }
                        if (idolRankBeanResponseBean.isSuccess())
                        {
                            mForestRankView.onRankSuccess(idolRankBeanResponseBean.getData());
                        }
                        else
                        {
                            mForestRankView.onRankFailed(idolRankBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new d_2<Throwable>() {
                    // Thrown errors go to onRankError rather than onRankFailed, so the view can
                    // tell the two apart.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mForestRankView.onRankError(context.getString(R.string.request_fail));
                    }
                });
    }

    /**
     * Every call replaces both fields with new instances.
     */
    @Override
    public void subscribe() {
        serviceManager = new ServiceManager(context);
        compositeDisposable = new a_2();
    }

    /**
     * The null check lets this run before subscribe() without throwing.
     */
    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && compositeDisposable.a())
        {
            compositeDisposable.dispose();
        }
    }
}
