/*
 * Gives the app one object for reaching the remote API. The constructor asks RetrofitHelper for a
 * service tied to the given Context, and every other method passes its arguments unchanged to the
 * same-named method of that service and returns its Observable. No method here adds parameters,
 * transforms results, caches or subscribes, so when a request runs, on which thread, and how
 * errors are handled are all left to whoever subscribes. Most endpoints take a Map of request
 * fields; the rest take a prepared body with sign and timestamp strings, a bean, a multipart part
 * and type, or a URL.
 */
package com.ixrivex.forest.service;

import android.content.Context;

import com.ixrivex.forest.module.main.beans.CeBean;
import com.ixrivex.forest.service.beans.ActivityBean;
import com.ixrivex.forest.service.beans.AdvResponseBean;
import com.ixrivex.forest.service.beans.BarrageBean;
import com.ixrivex.forest.service.beans.ChangeWatersBean;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.ContribBean;
import com.ixrivex.forest.service.beans.ConverInfoBean;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.ForestHomeBean;
import com.ixrivex.forest.service.beans.ForestPrizeBean;
import com.ixrivex.forest.service.beans.GlobalMoodsBean;
import com.ixrivex.forest.service.beans.GlobalPicsBean;
import com.ixrivex.forest.service.beans.IdolAddBean;
import com.ixrivex.forest.service.beans.IdolHomeBean;
import com.ixrivex.forest.service.beans.IdolListBean;
import com.ixrivex.forest.service.beans.IdolRankBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;
import com.ixrivex.forest.service.beans.InviteInfoBean;
import com.ixrivex.forest.service.beans.MessageBean;
import com.ixrivex.forest.service.beans.MineMoodsBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.MyYcInfoBean;
import com.ixrivex.forest.service.beans.MyYcListBean;
import com.ixrivex.forest.service.beans.ReleaseBean;
import com.ixrivex.forest.service.beans.ReplyBean;
import com.ixrivex.forest.service.beans.ServerBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;
import com.ixrivex.forest.service.beans.StealUsersBean;
import com.ixrivex.forest.service.beans.TaskBean;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UploadBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.service.beans.VersionBean;
import com.ixrivex.forest.service.beans.WaterRankBean;
import com.ixrivex.forest.service.beans.WateringBean;
import com.ixrivex.forest.service.beans.YcCommentBean;

import io.reactivex.Observable;


import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no per-call state beyond its two fields, so one instance can serve any number of calls;
 * results arrive wrapped in ResponseBean for a single payload or ResponseBeans, except for
 * getShareInfo, idolConfig and down.
 */
public class ServiceManager {
    /**
     * Public and non-final, so other code may call or replace the service directly; every wrapper
     * reads this field at call time, so a replacement affects all later calls.
     */
    public RetrofitService mRetrofitService;
    /**
     * Stored as given; among the shown methods only the constructor uses it.
     */
    public Context context;

    public ServiceManager(Context context) {
        this.context = context;
        // The service is fetched once here rather than per call, so all wrappers share this one
        // service object until the field is reassigned.
        mRetrofitService = RetrofitHelper.getInstance(context).getService();
    }

    /**
     * Unlike createMyYc, which sends one CreateYcBeans object, this takes the body as a
     * RequestBody and the sign and timestamp headers as separate strings, in that order.
     */
    public Observable<ResponseBean<MyYcBean>> createMyYc2(RequestBody body,String sign,String timestamp) {
        return mRetrofitService.createMyYc2(body,sign,timestamp);
    }

    /**
     * The map is handed over as the same reference, with no copy and no check of its keys or
     * values here, so changing it after the call but before subscription is not guarded against
     * here.
     */
    public Observable<ResponseBean<ConverInfoBean>> converInfo(Map<String, Object> map) {
        return mRetrofitService.converInfo(map);
    }
    /**
     * The payload is a bare Integer, so callers read a number from the wrapper rather than a bean.
     */
    public Observable<ResponseBean<Integer>> ycReplyLike(Map<String, Object> map) {
        return mRetrofitService.ycReplyLike(map);
    }
    public Observable<ResponseBean<CommentBean>> ycReplyGet(Map<String, Object> map) {
        return mRetrofitService.ycReplyGet(map);
    }
    public Observable<ResponseBean<YcCommentBean>> ycReplyGetById(Map<String, Object> map){
        return mRetrofitService.ycReplyGetById(map);
    }

    /**
     * Same pass-through pattern as the others; the parameter spelling does not affect what is
     * sent, only the map's contents do.
     */
    public Observable<ResponseBean<CeBean>> userDefind(Map<String, Object> parms) {
        return mRetrofitService.userDefind(parms);
    }
    /**
     * The payload type is Object, so callers must inspect or cast the result themselves; nothing
     * here narrows it.
     */
    public Observable<ResponseBean<Object>> ycReplyGetAndOriginal(Map<String, Object> map) {
        return mRetrofitService.ycReplyGetAndOriginal(map);
    }
    public Observable<ResponseBean<GlobalMoodsBean>> globalMoods(Map<String, Object> map) {
        return mRetrofitService.globalMoods(map);
    }
    /**
     * Shares its payload type with getYcCommentStat, so one handler can read both results.
     */
    public Observable<ResponseBean<CommentStatBean>> ycQuickReply(Map<String, Object> map) {
        return mRetrofitService.ycQuickReply(map);
    }
    public Observable<ResponseBean<CommentStatBean>> getYcCommentStat(Map<String, Object> map) {
        return mRetrofitService.getYcCommentStat(map);
    }
    /**
     * Returns the same payload type as ycReplyGetById but calls a different service method.
     */
    public Observable<ResponseBean<YcCommentBean>> ycGetReply(Map<String, Object> map) {
        return mRetrofitService.ycGetReply(map);
    }

    public Observable<ResponseBean<CommentBean>> ycCreateReply(Map<String, Object> map) {
        return mRetrofitService.ycCreateReply(map);
    }
    public Observable<ResponseBean<GlobalPicsBean>> globalPics(Map<String, Object> map) {
        return mRetrofitService.globalPics(map);
    }

    public Observable<ResponseBean<CommentBean>> ycReplyComment(Map<String, Object> map) {
        return mRetrofitService.ycReplyComment(map);
    }

    public Observable<ResponseBean<MyYcBean>> getYcById(Map<String, Object> map) {
        return mRetrofitService.getYcById(map);
    }

    /**
     * The payload is a UserInfoBeans, so user data arrives together with whatever this call
     * returns.
     */
    public Observable<ResponseBean<UserInfoBeans>> getToken(Map<String, Object> map) {
        return mRetrofitService.getToken(map);
    }
    /**
     * Takes the whole bean instead of a Map, so the fields sent are whatever the bean carries when
     * this is called.
     */
    public Observable<ResponseBean<MyYcBean>> createMyYc(CreateYcBeans createYcBeans) {
        return mRetrofitService.createMyYc(createYcBeans);
    }
    /**
     * Uses the ResponseBeans wrapper, unlike most neighbours, so callers must handle that wrapper
     * type rather than ResponseBean.
     */
    public Observable<ResponseBeans<StealUsersBean>> getStealUsers(Map<String, Object> map) {
        return mRetrofitService.getStealUsers(map);
    }

    public Observable<ResponseBean<MineMoodsBean>> getMyMoods(Map<String, Object> map) {
        return mRetrofitService.getMyMoods( map);
    }
    /**
     * Follows the same body, sign, timestamp order as createMyYc2; swapping the two strings
     * compiles fine, since both are String, but sends them in the wrong slots.
     */
    public Observable<ResponseBean<MyMoodBean>> releaseMoods2(RequestBody body, String sign, String timestamp){
        return mRetrofitService.releaseMoods2( body, sign, timestamp);
    }

    public Observable<ResponseBean<IdolListBean>> searchIdol(Map<String, Object> map) {
        return mRetrofitService.searchIdol( map);
    }

    public Observable<ResponseBean<GlobalPicsBean>> getMyPic(Map<String, Object> map) {
        return mRetrofitService.getMyPic( map);
    }
    public Observable<ResponseBean<IdolHomeBean>> getHomeInfo(Map<String, Object> map) {
        return mRetrofitService.getHomeInfo( map);
    }

    public Observable<ResponseBean<MyYcListBean>> getMyYcList(Map<String, Object> map) {
        return mRetrofitService.getMyYcList(map);
    }

    public Observable<ResponseBean<IdolListBean>> getIdolList(Map<String, Object> map) {
        return mRetrofitService.getIdolList( map);
    }
    /**
     * Same argument and payload types as getIdolList; the two differ only in which service method
     * is called.
     */
    public Observable<ResponseBean<IdolListBean>> getIdolListWithId(Map<String, Object> map) {
        return mRetrofitService.getIdolListWithId( map);

    }

    public Observable<ResponseBean<IdolRankBean>> getIdolRank(Map<String, Object> map) {
        return mRetrofitService.getIdolRank( map);
    }

    public Observable<ResponseBean<WaterRankBean>> getWaterRank(Map<String, Object> map) {
        return mRetrofitService.getWaterRank( map);
    }
    public Observable<ResponseBean<MyYcInfoBean>> getMyYcInfo(Map<String, Object> map) {
        return mRetrofitService.getMyYcInfo( map);
    }

    public Observable<ResponseBean<ContribBean>> getContribRank(Map<String, Object> map) {
        return mRetrofitService.getContribRank( map);
    }

    /**
     * Another ResponseBeans endpoint, like getStealUsers and getTaskConfig.
     */
    public Observable<ResponseBeans<WateringBean>> getWatering(Map<String, Object> map) {
        return mRetrofitService.getWatering( map);
    }
    public Observable<ResponseBean<ActivityBean>> getActivities(Map<String, Object> map) {
        return mRetrofitService.getActivities(map);
    }
    public Observable<ResponseBeans<TaskBean>> getTaskConfig(Map<String, Object> map) {
        return mRetrofitService.getTaskConfig( map);
    }
    /**
     * The only method whose first argument is a RequestBody rather than a Map. The sign and
     * timestamp headers follow as plain strings, in the same order as the service signature.
     */
    public Observable<ResponseBeans<AdvResponseBean>> getAdInfo(RequestBody body,String sign,String timestamp) {
        return mRetrofitService.getAdInfo( body, sign,timestamp);
    }


    /**
     * Returns the bean unwrapped, with no ResponseBean around it, so any status handling built for
     * the wrapper does not apply here.
     */
    public Observable<ShareInfoBean> getShareInfo(Map<String, Object> map) {
        return mRetrofitService.getShareInfo( map);
    }
    /**
     * Uses the raw ResponseBean type, so its payload is untyped and reads as Object without a
     * cast.
     */
    public Observable<ResponseBean> idolConfig(Map<String, Object> map) {
        return mRetrofitService.idolConfig( map);
    }
    public Observable<ResponseBean<VersionBean>> versionCheck(Map<String, Object> map) {
        return mRetrofitService.versionCheck( map);
    }

    public Observable<ResponseBean<Object>> rewardAd(Map<String, Object> map) {
        return mRetrofitService.rewardAd( map);
    }

    public Observable<ResponseBean<Object>> setUserInfo(Map<String, Object> map) {
        return mRetrofitService.setUserInfo( map);
    }
    /**
     * Sends a ReleaseBean, whereas releaseMoods2 sends a prepared body with sign and timestamp;
     * both yield the same MyMoodBean payload.
     */
    public Observable<ResponseBean<MyMoodBean>> releaseMoods(ReleaseBean releaseBean) {
        return mRetrofitService.releaseMoods( releaseBean);
    }

    public Observable<ResponseBeans<IdolTypeBean>> getIdolType(Map<String, Object> map) {
        return mRetrofitService.getIdolType( map);
    }

    public Observable<ResponseBean<ThirdLoginBean>> userLogin(Map<String, Object> map) {
        return mRetrofitService.userLogin( map);
    }
    /**
     * Same argument and result types as getIdolType; only the service method differs.
     */
    public Observable<ResponseBeans<IdolTypeBean>> getIdolType2(Map<String, Object> map) {
        return mRetrofitService.getIdolType2( map);
    }

    public Observable<ResponseBean<MoodTypeBean>> getMoodType(Map<String, Object> map) {
        return mRetrofitService.getMoodType( map);
    }

    public Observable<ResponseBean<IdolAddBean>> addIdol(Map<String, Object> map) {
        return mRetrofitService.addIdol( map);
    }

    public Observable<ResponseBeans<BarrageBean>> getBarrages(Map<String, Object> map) {
        return mRetrofitService.getBarrages( map);
    }
    /**
     * The payload is a plain String rather than a bean.
     */
    public Observable<ResponseBean<String>> getTopic(Map<String, Object> map) {
        return mRetrofitService.getTopic( map);
    }
    public Observable<ResponseBean<IdolListBean>> getMineIdol(Map<String, Object> map) {
        return mRetrofitService.getMineIdol( map);
    }

    /**
     * Takes one multipart part plus a type string; the payload is a String.
     */
    public Observable<ResponseBean<String>> uploadImage(MultipartBody.Part part, String type) {
        return mRetrofitService.uploadImage( part, type);
    }

    /**
     * Same arguments as uploadImage but yields an UploadBean payload, so callers choose a method
     * by the result shape they need.
     */
    public Observable<ResponseBean<UploadBean>> uploadImage2(MultipartBody.Part part, String type) {
        return mRetrofitService.uploadImage2( part, type);
    }

    public Observable<ResponseBean<Object>> postTopic(Map<String, Object> map) {
        return mRetrofitService.postTopic( map);
    }

    /**
     * Returns the posted item as a BarrageBean, the same type that getBarrages lists inside
     * ResponseBeans.
     */
    public Observable<ResponseBean<BarrageBean>> postBarrage(Map<String, Object> map) {
        return mRetrofitService.postBarrage( map);
    }
    public Observable<ResponseBean<FirstMeetBean>> firstMeet(Map<String, Object> map) {
        return mRetrofitService.firstMeet( map);
    }

    public Observable<ResponseBean<ReplyBean>> getReply(Map<String, Object> map) {
        return mRetrofitService.getReply( map);
    }

    public Observable<ResponseBean<MessageBean>> getMessages(Map<String, Object> map) {
        return mRetrofitService.getMessages( map);
    }

    public Observable<ResponseBean<ServerBean>> getServerInfo(Map<String, Object> map) {
        return mRetrofitService.getServerInfo( map);
    }

    public Observable<ResponseBean<ForestHomeBean>> getForestHome(Map<String, Object> map) {
        return mRetrofitService.getForestHome( map);
    }

    public Observable<ResponseBean<InviteInfoBean>> getInviteInfo(Map<String, Object> map) {
        return mRetrofitService.getInviteInfo( map);
    }

    /**
     * The payload is an Integer; unboxing it straight into an int throws if the wrapper holds
     * null.
     */
    public Observable<ResponseBean<Integer>> getUnReadMessage(Map<String, Object> map) {
        return mRetrofitService.getUnReadMessage( map);
    }
    /**
     * Same Integer payload as getUnReadMessage, from a separate service method.
     */
    public Observable<ResponseBean<Integer>> getDtUnRead(Map<String, Object> map) {
        return mRetrofitService.getDtUnRead( map);
    }

    public Observable<ResponseBean<Object>> inviteCode(Map<String, Object> map) {
        return mRetrofitService.inviteCode( map);
    }

    public Observable<ResponseBean<Object>> readAll(Map<String, Object> map) {
        return mRetrofitService.readAll( map);
    }
    public Observable<ResponseBean<ForestPrizeBean>> getForestPrize(Map<String, Object> map) {
        return mRetrofitService.getForestPrize( map);
    }

    /**
     * Integer payload, with the same unboxing concern as the other Integer endpoints.
     */
    public Observable<ResponseBean<Integer>> getVideoLeftTime(Map<String, Object> map){
        return mRetrofitService.getVideoLeftTime( map);
    }
    public Observable<ResponseBean<ChangeWatersBean>> changeWaters(Map<String, Object> map){
        return mRetrofitService.changeWaters( map);
    }
    /**
     * Boolean payload; assigning it straight to a boolean throws if the wrapper holds null.
     */
    public Observable<ResponseBean<Boolean>> auditSwitch(Map<String, Object> map){
        return mRetrofitService.auditSwitch( map);
    }

    /**
     * Takes a URL string instead of a Map and yields the raw OkHttp ResponseBody, so the caller
     * reads the bytes and must close the body when done.
     */
    public Observable<ResponseBody> down(String downUrl) {
        return mRetrofitService.down(downUrl);
    }
}
