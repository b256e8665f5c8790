/*
 * upDate sends the stored token to the service's getToken call on an IO thread and handles the
 * answer on the main thread. A successful body is written through UserUtils.saveUserInfo before
 * onRefreshFinish, so the getters already return the new values inside that callback. A null body,
 * an unsuccessful one, or any error in the request leads to onRefreshFailed. getInstance creates
 * one shared instance lazily under the class lock; the instance holds no state, so every call
 * stands on its own.
 */
package com.ixrivex.forest.util;

import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reloads the signed-in user's profile by token and stores it, as LoginPresenter.checkToken does,
 * so the UserUtils getters show what the server now holds.
 */
public class TokenUtils {

    private static TokenUtils instance;

    public static synchronized TokenUtils getInstance() {
        if (instance == null) {
            instance = new TokenUtils();
        }
        return instance;
    }

    /**刷新用户信息，结果在主线程回调*/
    public void upDate(final OnRefreshFinishListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        // The listener must be non-null, because every outcome calls it without a check. The
        // subscription is not kept, so a request already sent always runs through to one of the
        // callbacks.
        new ServiceManager(App.getContext()).getToken(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBeans>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBeans> bean) throws Exception {
                        // A refusal keeps the stored rows as they were.
                        if (bean != null && bean.isSuccess()) {
                            UserUtils.saveUserInfo(bean.getData());
                            listener.onRefreshFinish();
                        } else {
                            listener.onRefreshFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onRefreshFailed();
                    }
                });
    }

    public interface OnRefreshFinishListener {
        void onRefreshFinish();

        void onRefreshFailed();
    }
}
