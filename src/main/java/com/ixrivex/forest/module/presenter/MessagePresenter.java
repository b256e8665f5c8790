/*
 * Presenter for the message screen. getMessageList loads messages and readAll marks them read;
 * each runs on the io scheduler and calls the view on the main thread. subscribe() must run first,
 * because it creates the service manager and the disposable container. A null or unsuccessful
 * response is reported through a Failed callback, and a thrown error through an Error callback
 * carrying the localized request_fail text.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.MessageContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.MessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class MessagePresenter implements MessageContract.MessagePresenter{
    public Context mContext;
    public MessageContract.MessageView mMessageView;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public MessagePresenter(Context context, MessageContract.MessageView view) {
        mContext = context;
        mMessageView = view;
    }

    @Override
    public void subscribe() {
        // Recreating both fields on each subscribe() means a disposed container is never reused.
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        // The null check covers unSubscribe() before subscribe(). Disposing cancels the tracked
        // message-list request.
        if(compositeDisposable!=null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void getMessageList(Map<String, Object> map){
        // The subscription is added to the container, so unSubscribe() stops its callbacks. The
        // map is passed straight to getMessages.
        compositeDisposable.add(serviceManager.getMessages(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MessageBean>>() {
                    @Override
                    public void accept(ResponseBean<MessageBean> bean) throws Exception {
                        // A null response has no error text of its own, so request_fail is shown
                        // instead.
                        if(bean==null){
                            mMessageView.getMessageListFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            // On success the whole MessageBean from getData() goes to the view.
                            mMessageView.getMessageListSuccess(bean.getData());
                        }else{
                            mMessageView.getMessageListFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMessageView.getMessageListError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void readAll(Map<String, Object> map){
        // The response data is typed as Object and never read. Only success or failure matters
        // here, so onReadSuccess takes no arguments.
        serviceManager.readAll(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Object>>() {
                    @Override
                    public void accept(ResponseBean<Object> bean) throws Exception {
                        if(bean==null){
                            mMessageView.onReadFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(bean.isSuccess()){
                            mMessageView.onReadSuccess();
                        }else{
                            mMessageView.onReadFailed(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any Throwable becomes onReadError with the generic text rather than the
                        // exception message.
                        mMessageView.onReadError(mContext.getString(R.string.request_fail));
                    }
                });
    }
}
