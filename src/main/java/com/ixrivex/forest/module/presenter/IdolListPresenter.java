/*
 * Drives a list view through five server requests: a list by id, types, the user's own list,
 * recommendations, and a search. Each method passes the caller's map straight to one
 * ServiceManager call, runs it on the IO scheduler and delivers the outcome on the main thread
 * through that request's own group of view callbacks. All five subscriptions share one
 * CompositeDisposable, so subscribe() must come before any request and unSubscribe() cancels every
 * pending one together. Calls are not deduplicated. Two getSearchList() calls both run, and the
 * view receives each result as it completes, so the one finishing last is the one left showing.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.IdolListContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ResponseBeans;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.IdolListBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class IdolListPresenter implements IdolListContract.IdolListPresenter{

    /**
     * Used both for building ServiceManager and for reading the generic request_fail string that
     * every null response or stream error reports.
     */
    public Context mContext;
    public IdolListContract.IdolListView mIdolListView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public IdolListPresenter(Context context, IdolListContract.IdolListView idolListView) {
        this.mContext = context;
        this.mIdolListView = idolListView;
    }

    @Override
    public void getIdolList(Map<String, Object> map) {
        // The map is handed to getIdolListWithId unchanged. Its results go to the getList
        // callbacks, which are separate from the recommendation and search callbacks even though
        // all three carry an IdolListBean.
        compositeDisposable.add(serviceManager.getIdolListWithId(map)
                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<ResponseBean<IdolListBean>>() {
                            @Override
                            public void accept(ResponseBean<IdolListBean> idolListBeanResponseBean) throws Exception {
                                if (idolListBeanResponseBean == null)
                                {
                                    mIdolListView.getListFailed(mContext.getString(R.string.request_fail));
                                    return;
                                }
                                // Success hands the IdolListBean to getListSuccess. A response
                                // without success passes the server's message to getListFailed,
                                // and a null response passes the generic string there too.
                                if (idolListBeanResponseBean.isSuccess())
                                {
                                    mIdolListView.getListSuccess(idolListBeanResponseBean.getData());
                                }
                                else
                                {
                                    mIdolListView.getListFailed(idolListBeanResponseBean.getErrorMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A stream error uses getListError, so the view can treat a
                                // request that threw differently from one the server declined.
                                mIdolListView.getListError(mContext.getString(R.string.request_fail));
                            }
                        }));
    }

    @Override
    public void getIdolType(Map<String, Object> map) {
        // Uses getIdolType2 and a ResponseBeans wrapper, like the chooser's type request, but
        // forwards the caller's map instead of an empty one.
        compositeDisposable.add(serviceManager.getIdolType2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBeans<IdolTypeBean>>() {
                    @Override
                    public void accept(ResponseBeans<IdolTypeBean> result) throws Exception {
                        // The if/else nesting gives the same three outcomes as the early-return
                        // style in getIdolList: null or not successful goes to onGetTypeFailed,
                        // success goes to onGetTypeSuccess.
                        if (result == null)
                        {
                            mIdolListView.onGetTypeFailed(mContext.getString(R.string.request_fail));
                        }
                        else
                        {
                            if (result.isSuccess())
                            {
                                mIdolListView.onGetTypeSuccess(result.getData());
                            }
                            else
                            {
                                mIdolListView.onGetTypeFailed(result.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIdolListView.onGetTypeError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getMineIdolList(Map<String, Object> map) {
        // The user's own list comes from getMineIdol and shares IdolListBean with the other list
        // requests, but reports through its own onGetMine callbacks.
        compositeDisposable.add(serviceManager.getMineIdol(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<IdolListBean>>() {
                    @Override
                    public void accept(ResponseBean<IdolListBean> result) throws Exception {
                        // A null response or one without success both go to onGetMineFailed. Only
                        // the message differs: generic text for null, the server's message
                        // otherwise.
                        if (result == null)
                        {
                            mIdolListView.onGetMineFailed(mContext.getString(R.string.request_fail));
                        }
                        else
                        {
                            if (result.isSuccess())
                            {
                                mIdolListView.onGetMineSuccess(result.getData());
                            }
                            else
                            {
                                mIdolListView.onGetMineFailed(result.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error goes to onGetMineError with the generic string.
                        mIdolListView.onGetMineError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getRecommendIdol(Map<String, Object> map) {
        // Recommendations come from serviceManager.getIdolList, not getIdolListWithId. The two
        // calls feed different callbacks.
        compositeDisposable.add(serviceManager.getIdolList(map)
                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<ResponseBean<IdolListBean>>() {
                            @Override
                            public void accept(ResponseBean<IdolListBean> idolListBeanResponseBean) throws Exception {
                                if (idolListBeanResponseBean == null)
                                {
                                    mIdolListView.getRecommendFailed(mContext.getString(R.string.request_fail));
                                    return;
                                }
                                // On success the IdolListBean goes to getRecommendSuccess.
                                // Otherwise the server's message goes to getRecommendFailed.
                                if (idolListBeanResponseBean.isSuccess())
                                {
                                    mIdolListView.getRecommendSuccess(idolListBeanResponseBean.getData());
                                }
                                else
                                {
                                    mIdolListView.getRecommendFailed(idolListBeanResponseBean.getErrorMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Unlike the other four requests, this one sends stream errors to
                                // getRecommendFailed as well, so for recommendations the view
                                // receives the same callback and generic text whether the response
                                // was null or the stream raised.
                                mIdolListView.getRecommendFailed(mContext.getString(R.string.request_fail));
                            }
                        }));
    }

    @Override
    public void getSearchList(Map<String, Object> map) {
        // The search parameters in the map go to searchIdol unchanged. Each call adds a new
        // subscription without cancelling an earlier search.
        compositeDisposable.add(serviceManager.searchIdol(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<IdolListBean>>() {
                    @Override
                    public void accept(ResponseBean<IdolListBean> idolListBeanResponseBean) throws Exception {
                        // For example, a null response produces getSearchFailed with request_fail.
                        // A response whose isSuccess() is false produces getSearchFailed with its
                        // getErrorMsg(). Only a successful one reaches getSearchSuccess.
                        if (idolListBeanResponseBean == null)
                        {
                            mIdolListView.getSearchFailed(mContext.getString(R.string.request_fail));
                        }
                        else
                        {
                            if (idolListBeanResponseBean.isSuccess())
                            {
                                mIdolListView.getSearchSuccess(idolListBeanResponseBean.getData());
                            }
                            else
                            {
                                mIdolListView.getSearchFailed(idolListBeanResponseBean.getErrorMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error reaches getSearchError, with the generic string.
                        mIdolListView.getSearchError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void subscribe() {
        // Creates the container that all five request methods add to. Without this call, the first
        // request throws NullPointerException.
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    @Override
    public void unSubscribe() {
        // Disposing the shared container cancels every one of the five request types still
        // pending. Additions made after this are disposed immediately by RxJava until subscribe()
        // runs again.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
        }
    }
}
