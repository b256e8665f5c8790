/*
 * Backs a detail screen: it loads one item by id, its comment statistics and its comment list,
 * posts quick replies, replies and comments, and sends a like through ycReplyLike. Each method
 * follows the same path. A ServiceManager call is subscribed on the io scheduler, observed on the
 * main thread and added to the shared CompositeDisposable. Its ResponseBean is then routed to a
 * Success, Failed or Error callback on the view. A null body gets Failed with the request_fail
 * text, an unsuccessful body gets Failed with the server's errorMsg, and a thrown error gets Error
 * with request_fail. subscribe() must come first to create the container and the service, and
 * unSubscribe() cancels every pending call at once.
 */
package com.ixrivex.forest.module.presenter;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class YcDetailsPresenter implements YcDetailsContract.YcDetailPresenter {

    public Context mContext;
    public YcDetailsContract.YcDetailView mYcDetailView;

    /**
     * Shared by all seven request methods and null until subscribe() runs, so calling any request
     * method earlier throws a NullPointerException.
     */
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;

    public YcDetailsPresenter(Context context, YcDetailsContract.YcDetailView view){
        this.mContext=context;
        this.mYcDetailView=view;
    }
    @Override
    public void subscribe() {
        serviceManager=new ServiceManager(mContext);
        compositeDisposable=new CompositeDisposable();
    }

    @Override
    public void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void getYcDetails(Map<String, Object> map) {
        // Loads one item through getYcById. The MyYcBean data goes to getDetailsSuccess unchanged.
        compositeDisposable.add(serviceManager.getYcById(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyYcBean>>() {
                    @Override
                    public void accept(ResponseBean<MyYcBean> ycBeanResponseBean) throws Exception {
                        // The null check returns early, so isSuccess() is only reached with a
                        // non-null body. The fallback text is the request_fail resource, resolved
                        // through mContext at the moment the response arrives.
                        if(ycBeanResponseBean==null){
                            mYcDetailView.getDetailsFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(ycBeanResponseBean.isSuccess()){
                            mYcDetailView.getDetailsSuccess(ycBeanResponseBean.getData());
                        }else{
                            mYcDetailView.getDetailsFailed(ycBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error signalled by the stream arrives here, as does an exception
                        // thrown inside the success consumer above. It goes to getDetailsError
                        // rather than getDetailsFailed, keeping stream errors apart from a
                        // rejected request.
                        mYcDetailView.getDetailsError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void ycQuickReply(Map<String, Object> map) {
        // The quick-reply response is a CommentStatBean, so the view receives refreshed statistics
        // rather than the new reply itself.
        compositeDisposable.add(serviceManager.ycQuickReply(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentStatBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentStatBean> commentStatBeanResponseBean) throws Exception {
                        if(commentStatBeanResponseBean==null){
                            mYcDetailView.quickReplyFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(commentStatBeanResponseBean.isSuccess()){
                            // The "type" entry is read from the caller's map when the response
                            // arrives, not when the request is sent, and is handed back as text.
                            // For example, an Integer 1 under "type" reaches the view as "1". If
                            // the key is missing, toString() throws inside the consumer, and
                            // RxJava passes that exception to the error consumer, ending in
                            // quickReplyError.
                            mYcDetailView.quickReplySuccess(commentStatBeanResponseBean.getData(),map.get("type").toString());
                        }else{
                            mYcDetailView.quickReplyFailed(commentStatBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.quickReplyError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getYcCommentStat(Map<String, Object> map) {
        // Fetches the same CommentStatBean type as ycQuickReply, but reports through the
        // getCommentStat callbacks, so the view can handle a plain refresh separately from a
        // reply.
        compositeDisposable.add(serviceManager.getYcCommentStat(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentStatBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentStatBean> commentStatBeanResponseBean) throws Exception {
                        if(commentStatBeanResponseBean==null){
                            mYcDetailView.getCommentStatFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(commentStatBeanResponseBean.isSuccess()){
                            mYcDetailView.getCommentStatSuccess(commentStatBeanResponseBean.getData());
                        }else{
                            mYcDetailView.getCommentStatFailed(commentStatBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.getCommentStatError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void getCommentList(Map<String, Object> map) {
        // Reads the comment list through ycGetReply. The YcCommentBean data goes to getListSuccess
        // as returned.
        compositeDisposable.add(serviceManager.ycGetReply(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<YcCommentBean>>() {
                    @Override
                    public void accept(ResponseBean<YcCommentBean> ycCommentBeanResponseBean) throws Exception {
                        if(ycCommentBeanResponseBean==null){
                            mYcDetailView.getListFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(ycCommentBeanResponseBean.isSuccess()){
                            mYcDetailView.getListSuccess(ycCommentBeanResponseBean.getData());
                        }else{
                            mYcDetailView.getListFailed(ycCommentBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.getListError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void replyComment(Map<String, Object> map) {
        // Calls ycReplyComment and reports through the onReply callbacks. The CommentBean it
        // yields is the same type createReply yields, but the two use separate view callbacks.
        compositeDisposable.add(serviceManager.ycReplyComment(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentBean> commentBeanResponseBean) throws Exception {
                        if(commentBeanResponseBean==null){
                            mYcDetailView.onReplyFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(commentBeanResponseBean.isSuccess()){
                            mYcDetailView.onReplySuccess(commentBeanResponseBean.getData());
                        }else{
                            mYcDetailView.onReplyFailed(commentBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.onReplyError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void createReply(Map<String, Object> map) {
        // Calls ycCreateReply but reports through the onCreateComment callbacks. The CommentBean
        // returned on success goes to the view unchanged.
        compositeDisposable.add(serviceManager.ycCreateReply(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentBean> commentBeanResponseBean) throws Exception {
                        if(commentBeanResponseBean==null){
                            mYcDetailView.onCreateCommentFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(commentBeanResponseBean.isSuccess()){
                            mYcDetailView.onCreateCommentSuccess(commentBeanResponseBean.getData());
                        }else{
                            mYcDetailView.onCreateCommentFailed(commentBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.onCreateCommentError(mContext.getString(R.string.request_fail));
                    }
                }));
    }

    @Override
    public void addDot(Map<String, Object> map) {
        // Sends the like through ycReplyLike. The Integer data from the response is passed to
        // addDotSuccess as it is.
        compositeDisposable.add(serviceManager.ycReplyLike(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Integer>>() {
                    @Override
                    public void accept(ResponseBean<Integer> commentBeanResponseBean) throws Exception {
                        if(commentBeanResponseBean==null){
                            mYcDetailView.addDotFailed(mContext.getString(R.string.request_fail));
                            return;
                        }
                        if(commentBeanResponseBean.isSuccess()){
                            mYcDetailView.addDotSuccess(commentBeanResponseBean.getData());
                        }else{
                            mYcDetailView.addDotFailed(commentBeanResponseBean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mYcDetailView.addDotError(mContext.getString(R.string.request_fail));
                    }
                }));
    }
}
