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

import e.a.i_2;

import j.c.a_2;
import j.c.d_2;
import j.c.e_2;
import j.c.f_2;
import j.c.k;
import j.c.n;
import j.c.p;
import j.c.s;
import j.c.v;
import j.c.w;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import static com.ixrivex.forest.service.ServiceApi.*;

public interface RetrofitService {

    @n(UPLOAD_FILE)
     @k
     i_2<ResponseBean<String>> uploadImage(@p MultipartBody.Part file, @s("fileType") String fileType);

    @n(UPLOAD_FILE2)
    @k
    i_2<ResponseBean<UploadBean>> uploadImage2(@p MultipartBody.Part file, @s("fileType") String fileType);

    @e_2
    @n(GET_SERVER_INFO)
    i_2<ResponseBean<ServerBean>> getServerInfo(@d_2 Map<String,Object> params);

    @e_2
    @n(GET_MINE_IDOL)
    i_2<ResponseBean<IdolListBean>> getMineIdol(@d_2 Map<String,Object> params);


    @e_2
    @n(IDOL_CATEGORIES)
    i_2<ResponseBeans<IdolTypeBean>> getIdolType(@d_2 Map<String,Object> params);

    @e_2
    @n(GET_IDOL_TYPE)
    i_2<ResponseBeans<IdolTypeBean>> getIdolType2(@d_2 Map<String,Object> params);


    @e_2
    @n(GET_IDOL_LIST)
    i_2<ResponseBean<IdolListBean>> getIdolList(@d_2 Map<String,Object> params);


    @e_2
    @n(GET_IDOL_LIST_WITH_ID)
    i_2<ResponseBean<IdolListBean>> getIdolListWithId(@d_2 Map<String,Object> params);

    @e_2
    @n(SEARCH_IDOL)
    i_2<ResponseBean<IdolListBean>> searchIdol(@d_2 Map<String,Object> params);

    @e_2
    @n(MY_YC_LIST)
    i_2<ResponseBean<MyYcListBean>> getMyYcList(@d_2 Map<String,Object> params);


    @n(CREATE_MINE_YC)
    i_2<ResponseBean<MyYcBean>> createMyYc2(@a_2 RequestBody route, @j.c.i_2("sign") String sign, @j.c.i_2("timestamp") String timestamp);

    @n(CREATE_MINE_YC)
    i_2<ResponseBean<MyYcBean>> createMyYc(@a_2 CreateYcBeans route);


    @e_2
    @n(MY_YC_INFO)
    i_2<ResponseBean<MyYcInfoBean>> getMyYcInfo(@d_2 Map<String,Object> params);

    @e_2
    @n(GET_MOODTYPE)
    i_2<ResponseBean<MoodTypeBean>> getMoodType(@d_2 Map<String,Object> params);


    @n(RELEASE_MOOD)
    i_2<ResponseBean<MyMoodBean>> releaseMoods(@a_2 ReleaseBean route);

    @n(RELEASE_MOOD)
    i_2<ResponseBean<MyMoodBean>> releaseMoods2(@a_2 RequestBody route, @j.c.i_2("sign") String sign, @j.c.i_2("timestamp") String timestamp);

    @e_2
    @n(MY_MOODS)
    i_2<ResponseBean<MineMoodsBean>> getMyMoods(@d_2 Map<String,Object> params);


    @n(GET_AD_INFO)
    i_2<ResponseBeans<AdvResponseBean>> getAdInfo(@a_2 RequestBody route,@j.c.i_2("sign") String sign, @j.c.i_2("timestamp") String timestamp);

    @e_2
    @n(INVITE_INFO)
    i_2<ResponseBean<InviteInfoBean>> getInviteInfo(@d_2 Map<String , Object> params);

    @e_2
    @n(GLOBAL_MOODS)
    i_2<ResponseBean<GlobalMoodsBean>> globalMoods(@d_2 Map<String , Object> params);


    @e_2
    @n(GLOBAL_PICS)
    i_2<ResponseBean<GlobalPicsBean>> globalPics(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_REPLY)
    i_2<ResponseBean<ReplyBean>> getReply(@d_2 Map<String , Object> params);

    @e_2
    @n(MY_PICS)
    i_2<ResponseBean<GlobalPicsBean>> getMyPic(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_YC_BY_ID)
    i_2<ResponseBean<MyYcBean>> getYcById(@d_2 Map<String , Object> params);

    @e_2
    @n(VERSION_CHECK)
    i_2<ResponseBean<VersionBean>> versionCheck(@d_2 Map<String , Object> params);

    @e_2
    @n(USER_LOGIN)
    i_2<ResponseBean<ThirdLoginBean>> userLogin(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_TOKEN)
    i_2<ResponseBean<UserInfoBeans>> getToken(@d_2 Map<String , Object> params);

    @e_2
    @n(INVITE_CODE)
    i_2<ResponseBean<Object>> inviteCode(@d_2 Map<String , Object> params);

    @e_2
    @n(SET_USER_INFO)
    i_2<ResponseBean<Object>> setUserInfo(@d_2 Map<String , Object> params);

    @e_2
    @n(ADD_IDOL)
    i_2<ResponseBean<IdolAddBean>> addIdol(@d_2 Map<String , Object> params);

    @e_2
    @n(CONVER_INFO)
    i_2<ResponseBean<ConverInfoBean>> converInfo(@d_2 Map<String , Object> params);

    @e_2
    @n(IDOL_CONFIG)
    i_2<ResponseBean> idolConfig(@d_2 Map<String , Object> params);

    @e_2
    @n(FIRST_MEET)
    i_2<ResponseBean<FirstMeetBean>> firstMeet(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_STEAL_USERS)
    i_2<ResponseBeans<StealUsersBean>> getStealUsers(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_ACTIVITIES)
    i_2<ResponseBean<ActivityBean>> getActivities(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_WATERING)
    i_2<ResponseBeans<WateringBean>> getWatering(@d_2 Map<String , Object> params);

    @e_2
    @n(REWARDED)
    i_2<ResponseBean<Object>> rewardAd(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_BARRAGES)
    i_2<ResponseBeans<BarrageBean>> getBarrages(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_TOPIC)
    i_2<ResponseBean<String>> getTopic(@d_2 Map<String , Object> params);

    @e_2
    @n(POST_BARRAGE)
    i_2<ResponseBean<BarrageBean>> postBarrage(@d_2 Map<String , Object> params);

    @e_2
    @n(POST_TOPIC)
    i_2<ResponseBean<Object>> postTopic(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_SHARE_INFO)
     i_2<ShareInfoBean> getShareInfo(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_VIDEO_LEFT_TIME)
    i_2<ResponseBean<Integer>> getVideoLeftTime(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_CONTRIB_RANK)
    i_2<ResponseBean<ContribBean>> getContribRank(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_WATER_RANK)
    i_2<ResponseBean<WaterRankBean>> getWaterRank(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_IDOL_RANK)
    i_2<ResponseBean<IdolRankBean>> getIdolRank(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_TASK_CONFIG)
    i_2<ResponseBeans<TaskBean>> getTaskConfig(@d_2 Map<String , Object> params);

    @e_2
    @n(CHANGE_WATERS)
    i_2<ResponseBean<ChangeWatersBean>> changeWaters(@d_2 Map<String , Object> params);

    @e_2
    @n(FOREST_HOME)
    i_2<ResponseBean<ForestHomeBean>> getForestHome(@d_2 Map<String , Object> params);

    @e_2
    @n(USER_DEFIND)
    i_2<ResponseBean<CeBean>> userDefind(@d_2 Map<String , Object> params);

    @e_2
    @n(FOREST_PRIZE)
    i_2<ResponseBean<ForestPrizeBean>> getForestPrize(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_HOME_INFO)
    i_2<ResponseBean<IdolHomeBean>> getHomeInfo(@d_2 Map<String , Object> params);

    @e_2
    @n(DT_UNREAD_NUMBER)
    i_2<ResponseBean<Integer>> getDtUnRead(@d_2 Map<String , Object> params);


    @v
    @f_2
    i_2<ResponseBody> down(@w String fileUrl);



    @e_2
    @n(GET_MESSAGES)
    i_2<ResponseBean<MessageBean>> getMessages(@d_2 Map<String , Object> params);

    @e_2
    @n(READ_ALL)
    i_2<ResponseBean<Object>> readAll(@d_2 Map<String , Object> params);

    @e_2
    @n(GET_UNREAD_MESSAGE)
    i_2<ResponseBean<Integer>> getUnReadMessage(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_QUICK_REPLY)
    i_2<ResponseBean<CommentStatBean>> ycQuickReply(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_COMMENT_STAT)
    i_2<ResponseBean<CommentStatBean>> getYcCommentStat(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_GET_REPLY)
    i_2<ResponseBean<YcCommentBean>> ycGetReply(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_REPLY_GET_AND_ORIGINAL)
    i_2<ResponseBean<Object>> ycReplyGetAndOriginal(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_REPLY_GET)
    i_2<ResponseBean<CommentBean>> ycReplyGet(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_REPLY_LIKE)
    i_2<ResponseBean<Integer>> ycReplyLike(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_CREATE_REPLY)
    i_2<ResponseBean<CommentBean>> ycCreateReply(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_REPLY_COMMENT_BY_ID)
    i_2<ResponseBean<YcCommentBean>> ycReplyGetById(@d_2 Map<String , Object> params);

    @e_2
    @n(YC_REPLY_COMMENT)
    i_2<ResponseBean<CommentBean>> ycReplyComment(@d_2 Map<String , Object> params);

    @e_2
    @n(AUDIT_SWITCH)
    i_2<ResponseBean<Boolean>> auditSwitch(@d_2 Map<String , Object> params);

}
