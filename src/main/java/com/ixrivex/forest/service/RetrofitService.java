/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and Retrofit generates the
 * implementation at runtime, so no method here has a body. Each method pairs an HTTP verb with a
 * path constant statically imported from ServiceApi, and its parameters say how arguments become
 * the request. Most methods send a caller-built map as form fields. A few send a body with sign
 * and timestamp headers, two upload a multipart file, and one streams a download. Every call
 * returns an RxJava Observable, so the Retrofit instance needs an RxJava 2 call adapter, and no
 * request is sent until something subscribes.
 */
package com.ixrivex.forest.service;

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

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import static com.ixrivex.forest.service.ServiceApi.*;

/**
 * Every path constant begins with a slash, so Retrofit resolves it against the host root and drops
 * any path segment the base URL carries; for example, with a base URL ending in /v1/,
 * GET_SERVER_INFO still targets /post/others/sundry. The Observables are cold: each subscription
 * issues a fresh HTTP call, so resubscribing or retrying repeats the request.
 */
public interface RetrofitService {

    /**
     * Sends the file as a single multipart part and puts fileType in the query string rather than
     * in the body, and a null fileType leaves that query parameter out. The reply payload is a
     * plain String.
     */
    @POST(UPLOAD_FILE)
     @Multipart
     Observable<ResponseBean<String>> uploadImage(@Part MultipartBody.Part file, @Query("fileType") String fileType);

    /**
     * Same argument layout as uploadImage, but it posts to UPLOAD_FILE2 and parses the payload as
     * an UploadBean instead of a String.
     */
    @POST(UPLOAD_FILE2)
    @Multipart
    Observable<ResponseBean<UploadBean>> uploadImage2(@Part MultipartBody.Part file, @Query("fileType") String fileType);

    @FormUrlEncoded
    @POST(GET_SERVER_INFO)
    Observable<ResponseBean<ServerBean>> getServerInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST(GET_MINE_IDOL)
    Observable<ResponseBean<IdolListBean>> getMineIdol(@FieldMap Map<String,Object> params);


    /**
     * getIdolType and getIdolType2 share the same response type but post to different paths,
     * IDOL_CATEGORIES and GET_IDOL_TYPE, so the number suffix does not mark a newer variant of the
     * same endpoint.
     */
    @FormUrlEncoded
    @POST(IDOL_CATEGORIES)
    Observable<ResponseBeans<IdolTypeBean>> getIdolType(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST(GET_IDOL_TYPE)
    Observable<ResponseBeans<IdolTypeBean>> getIdolType2(@FieldMap Map<String,Object> params);


    /**
     * getIdolList, getIdolListWithId and searchIdol all parse the same IdolListBean shape and
     * differ only in the path they post to and in what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST(GET_IDOL_LIST)
    Observable<ResponseBean<IdolListBean>> getIdolList(@FieldMap Map<String,Object> params);


    @FormUrlEncoded
    @POST(GET_IDOL_LIST_WITH_ID)
    Observable<ResponseBean<IdolListBean>> getIdolListWithId(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST(SEARCH_IDOL)
    Observable<ResponseBean<IdolListBean>> searchIdol(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST(MY_YC_LIST)
    Observable<ResponseBean<MyYcListBean>> getMyYcList(@FieldMap Map<String,Object> params);


    /**
     * Posts to the same path as createMyYc, but the caller passes an already built RequestBody and
     * the sign and timestamp header values. Retrofit applies no conversion here and attaches both
     * headers exactly as given, so computing the signature is the caller's job.
     */
    @POST(CREATE_MINE_YC)
    Observable<ResponseBean<MyYcBean>> createMyYc2(@Body RequestBody route, @retrofit2.http.Header("sign") String sign, @retrofit2.http.Header("timestamp") String timestamp);

    /**
     * Lets the converter configured on the Retrofit instance serialize the CreateYcBeans object,
     * and sends no sign or timestamp headers, unlike createMyYc2 on the same path.
     */
    @POST(CREATE_MINE_YC)
    Observable<ResponseBean<MyYcBean>> createMyYc(@Body CreateYcBeans route);


    @FormUrlEncoded
    @POST(MY_YC_INFO)
    Observable<ResponseBean<MyYcInfoBean>> getMyYcInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST(GET_MOODTYPE)
    Observable<ResponseBean<MoodTypeBean>> getMoodType(@FieldMap Map<String,Object> params);


    /**
     * Converter-serialized body with no signing headers; releaseMoods2 posts to the same
     * RELEASE_MOOD path with a prebuilt body and sign and timestamp headers.
     */
    @POST(RELEASE_MOOD)
    Observable<ResponseBean<MyMoodBean>> releaseMoods(@Body ReleaseBean route);

    /**
     * Mirrors createMyYc2: the body goes out unconverted and the caller supplies both header
     * values.
     */
    @POST(RELEASE_MOOD)
    Observable<ResponseBean<MyMoodBean>> releaseMoods2(@Body RequestBody route, @retrofit2.http.Header("sign") String sign, @retrofit2.http.Header("timestamp") String timestamp);

    @FormUrlEncoded
    @POST(MY_MOODS)
    Observable<ResponseBean<MineMoodsBean>> getMyMoods(@FieldMap Map<String,Object> params);


    /**
     * Only a signed variant exists for ad info, so every caller must supply a prebuilt body plus
     * sign and timestamp. The reply is wrapped in ResponseBeans rather than ResponseBean.
     */
    @POST(GET_AD_INFO)
    Observable<ResponseBeans<AdvResponseBean>> getAdInfo(@Body RequestBody route,@retrofit2.http.Header("sign") String sign, @retrofit2.http.Header("timestamp") String timestamp);

    @FormUrlEncoded
    @POST(INVITE_INFO)
    Observable<ResponseBean<InviteInfoBean>> getInviteInfo(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GLOBAL_MOODS)
    Observable<ResponseBean<GlobalMoodsBean>> globalMoods(@FieldMap Map<String , Object> params);


    @FormUrlEncoded
    @POST(GLOBAL_PICS)
    Observable<ResponseBean<GlobalPicsBean>> globalPics(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_REPLY)
    Observable<ResponseBean<ReplyBean>> getReply(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(MY_PICS)
    Observable<ResponseBean<GlobalPicsBean>> getMyPic(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_YC_BY_ID)
    Observable<ResponseBean<MyYcBean>> getYcById(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(VERSION_CHECK)
    Observable<ResponseBean<VersionBean>> versionCheck(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(USER_LOGIN)
    Observable<ResponseBean<ThirdLoginBean>> userLogin(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_TOKEN)
    Observable<ResponseBean<UserInfoBeans>> getToken(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(INVITE_CODE)
    Observable<ResponseBean<Object>> inviteCode(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(SET_USER_INFO)
    Observable<ResponseBean<Object>> setUserInfo(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(ADD_IDOL)
    Observable<ResponseBean<IdolAddBean>> addIdol(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(CONVER_INFO)
    Observable<ResponseBean<ConverInfoBean>> converInfo(@FieldMap Map<String , Object> params);

    /**
     * Declared with the raw ResponseBean type, so the payload has no type argument and any use of
     * it needs a cast.
     */
    @FormUrlEncoded
    @POST(IDOL_CONFIG)
    Observable<ResponseBean> idolConfig(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(FIRST_MEET)
    Observable<ResponseBean<FirstMeetBean>> firstMeet(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_STEAL_USERS)
    Observable<ResponseBeans<StealUsersBean>> getStealUsers(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_ACTIVITIES)
    Observable<ResponseBean<ActivityBean>> getActivities(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_WATERING)
    Observable<ResponseBeans<WateringBean>> getWatering(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(REWARDED)
    Observable<ResponseBean<Object>> rewardAd(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_BARRAGES)
    Observable<ResponseBeans<BarrageBean>> getBarrages(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_TOPIC)
    Observable<ResponseBean<String>> getTopic(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(POST_BARRAGE)
    Observable<ResponseBean<BarrageBean>> postBarrage(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(POST_TOPIC)
    Observable<ResponseBean<Object>> postTopic(@FieldMap Map<String , Object> params);

    /**
     * Unlike the other form methods, the reply is parsed straight into ShareInfoBean with no
     * ResponseBean wrapper around it.
     */
    @FormUrlEncoded
    @POST(GET_SHARE_INFO)
     Observable<ShareInfoBean> getShareInfo(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_VIDEO_LEFT_TIME)
    Observable<ResponseBean<Integer>> getVideoLeftTime(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_CONTRIB_RANK)
    Observable<ResponseBean<ContribBean>> getContribRank(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_WATER_RANK)
    Observable<ResponseBean<WaterRankBean>> getWaterRank(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_IDOL_RANK)
    Observable<ResponseBean<IdolRankBean>> getIdolRank(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_TASK_CONFIG)
    Observable<ResponseBeans<TaskBean>> getTaskConfig(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(CHANGE_WATERS)
    Observable<ResponseBean<ChangeWatersBean>> changeWaters(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(FOREST_HOME)
    Observable<ResponseBean<ForestHomeBean>> getForestHome(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(USER_DEFIND)
    Observable<ResponseBean<CeBean>> userDefind(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(FOREST_PRIZE)
    Observable<ResponseBean<ForestPrizeBean>> getForestPrize(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_HOME_INFO)
    Observable<ResponseBean<IdolHomeBean>> getHomeInfo(@FieldMap Map<String , Object> params);

    /**
     * getDtUnRead and getUnReadMessage both return a bare Integer count, but from different paths
     * under the /tree and /post prefixes.
     */
    @FormUrlEncoded
    @POST(DT_UNREAD_NUMBER)
    Observable<ResponseBean<Integer>> getDtUnRead(@FieldMap Map<String , Object> params);


    @Streaming
    @GET
    Observable<ResponseBody> down(@Url String fileUrl);



    @FormUrlEncoded
    @POST(GET_MESSAGES)
    Observable<ResponseBean<MessageBean>> getMessages(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(READ_ALL)
    Observable<ResponseBean<Object>> readAll(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(GET_UNREAD_MESSAGE)
    Observable<ResponseBean<Integer>> getUnReadMessage(@FieldMap Map<String , Object> params);

    /**
     * ycQuickReply and getYcCommentStat both return CommentStatBean; the first posts under the
     * yucOp path and the second under the yuc path.
     */
    @FormUrlEncoded
    @POST(YC_QUICK_REPLY)
    Observable<ResponseBean<CommentStatBean>> ycQuickReply(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_COMMENT_STAT)
    Observable<ResponseBean<CommentStatBean>> getYcCommentStat(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_GET_REPLY)
    Observable<ResponseBean<YcCommentBean>> ycGetReply(@FieldMap Map<String , Object> params);

    /**
     * The payload is typed only as Object, so its runtime shape is whatever the converter
     * produces, and callers must inspect or cast it.
     */
    @FormUrlEncoded
    @POST(YC_REPLY_GET_AND_ORIGINAL)
    Observable<ResponseBean<Object>> ycReplyGetAndOriginal(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_REPLY_GET)
    Observable<ResponseBean<CommentBean>> ycReplyGet(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_REPLY_LIKE)
    Observable<ResponseBean<Integer>> ycReplyLike(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_CREATE_REPLY)
    Observable<ResponseBean<CommentBean>> ycCreateReply(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_REPLY_COMMENT_BY_ID)
    Observable<ResponseBean<YcCommentBean>> ycReplyGetById(@FieldMap Map<String , Object> params);

    @FormUrlEncoded
    @POST(YC_REPLY_COMMENT)
    Observable<ResponseBean<CommentBean>> ycReplyComment(@FieldMap Map<String , Object> params);

    /**
     * The payload is a boxed Boolean read from the AUDIT_SWITCH path under the /tree prefix.
     */
    @FormUrlEncoded
    @POST(AUDIT_SWITCH)
    Observable<ResponseBean<Boolean>> auditSwitch(@FieldMap Map<String , Object> params);

}
