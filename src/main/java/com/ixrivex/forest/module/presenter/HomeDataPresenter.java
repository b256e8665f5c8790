package com.ixrivex.forest.module.presenter;

import android.content.Context;
import android.util.Log;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.HomeContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ConverInfoBean;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.MineMoodsBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;
import com.ixrivex.forest.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the home screen. It runs several independent requests, and each one reports
 * through its own set of view callbacks.
 */
public class HomeDataPresenter implements HomeContract.HomeDataPresenter{

    public Context mContext;
    public HomeContract.HomeDataView mHomeDataView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public HomeDataPresenter(Context context, HomeContract.HomeDataView homeDataView) {
        this.mContext = context;
        this.mHomeDataView = homeDataView;
    }

    /**
     * subscribe() must run first, because serviceManager stays null until then. A rejected reply
     * passes on the server's error message. A null reply and a thrown error both use request_fail.
     */
    @Override
    public void getConverInfo(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.converInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ConverInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<ConverInfoBean> converInfoBeanResponseBean) throws Exception {
                        if (converInfoBeanResponseBean == null)
                        {
                            mHomeDataView.getConverFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if (converInfoBeanResponseBean.isSuccess())
                        {
                            mHomeDataView.getConverSuccess(converInfoBeanResponseBean.getData());
                        }
                        else
                        {
                            mHomeDataView.getConverFailed(converInfoBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mHomeDataView.getCoverError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * Always sends an empty parameter map and calls no view method. A successful reply only stores
     * the idol name through UserUtils. An unsuccessful reply is ignored and a thrown error is only
     * logged.
     */
    @Override
    public void getFansName() {
        compositeDisposable.add(serviceManager.firstMeet(new HashMap<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<FirstMeetBean>>() {
                    @Override
                    public void accept(ResponseBean<FirstMeetBean> bean) throws Exception {
                        Log.e("getIdolInfo s=",bean.toString());
                        if (bean == null)
                        {
                            return;
                        }
                        if (bean.isSuccess())
                        {
                            // A successful reply must carry data, because getData() is
                            // dereferenced here without a check.
                            UserUtils.saveIdolName(bean.getData().getIdolName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("getIdolInfo e=",throwable.toString());
                    }
                }));
    }

    /**
     * Follows the same pattern as getConverInfo: getHomeDataFailed for a null or rejected reply,
     * getHomeDataError for a thrown error.
     */
    @Override
    public void getHomeData(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.getMyMoods(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MineMoodsBean>>() {
                    @Override
                    public void accept(ResponseBean<MineMoodsBean> mineMoodsBeanResponseBean) throws Exception {
                        if (mineMoodsBeanResponseBean == null)
                        {
                            mHomeDataView.getHomeDataFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if (mineMoodsBeanResponseBean.isSuccess())
                        {
                            mHomeDataView.getHomeDataSuccess(mineMoodsBeanResponseBean.getData());
                        }
                        else
                        {
                            mHomeDataView.getHomeDataFailed(mineMoodsBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mHomeDataView.getHomeDataError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * The count is handed to the view exactly as getData() returns it, an Integer with no unboxing
     * or null check.
     */
    @Override
    public void getMessageNumber(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.getUnReadMessage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Integer>>() {
                    @Override
                    public void accept(ResponseBean<Integer> integerResponseBean) throws Exception {
                        if (integerResponseBean == null)
                        {
                            mHomeDataView.getMessageNumberFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if (integerResponseBean.isSuccess())
                        {
                            mHomeDataView.getMessageNumberSuccess(integerResponseBean.getData());
                        }
                        else
                        {
                            mHomeDataView.getMessageNumberFailed(integerResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mHomeDataView.getMessageNumberError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * Only a successful reply reaches the view. A rejected reply and a thrown error both end
     * without any callback, so the view receives no signal in those cases.
     */
    @Override
    public void getMoodType(Map<String, Object> map) {
        compositeDisposable.add(serviceManager.getMoodType(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MoodTypeBean>>() {
                    @Override
                    public void accept(ResponseBean<MoodTypeBean> moodTypeBeanResponseBean) throws Exception {
                        if (moodTypeBeanResponseBean == null)
                        {
                            mHomeDataView.getMoodTypeFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if (moodTypeBeanResponseBean.isSuccess())
                        {
                            mHomeDataView.getMoodTypeSuccess(moodTypeBeanResponseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are discarded here and nothing is reported.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Every call replaces both fields with new instances. The order of the two assignments does
     * not matter.
     */
    @Override
    public void subscribe() {
        compositeDisposable = new CompositeDisposable();
        serviceManager = new ServiceManager(mContext);
    }

    /**
     * The null check lets this run before subscribe() without throwing.
     */
    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
        }
    }
}
