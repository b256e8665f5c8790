/*
 * Holds the request paths that RetrofitService's annotations reference. Each path joins one of
 * three prefixes, /user, /post or /tree, to a literal tail. Because every piece is a static final
 * String literal, each result is a compile-time constant, which Java requires for annotation
 * values. Turning any of them into a computed or non-final value would stop RetrofitService from
 * compiling.
 */
package com.ixrivex.forest.service;

public class ServiceApi {
    /**
     * Prefix for account paths. USER_LOGIN below spells out the same /user start as a literal, so
     * changing this value does not move the login path.
     */
    public static final String API_USER = "/user";


   public static final String USER_LOGIN = "/user/login";

   /**
    * Prefix for most content paths; for example, GET_SERVER_INFO resolves to /post/others/sundry.
    */
   public static final String API = "/post";

    /**
     * Prefix for the forest and idol-home paths; for example, REWARDED becomes /tree/ad/rewarded.
     */
    public static final String TREE = "/tree";

   public static final String GET_SERVER_INFO = API+"/others/sundry";

   public static final String GET_IDOL_TYPE = API+"/idol/idolIdentities";

    public static final String IDOL_CATEGORIES = API+"/idol/idolCategories";

   public static final String GET_IDOL_LIST = API+"/idol/hotIdols";

   public static final String GET_MINE_IDOL = API+"/idol/myIdols";

   public static final String GET_IDOL_LIST_WITH_ID = API+"/idol/categoryIdols";

   public static final String SEARCH_IDOL = API+"/idol/keywordIdols";

    public static final String UPLOAD_FILE = API+"/file";

    public static final String UPLOAD_FILE2 = API+"/fileV2";

   public static final String MY_YC_LIST = API+"/yuc/myYuc";


    /**
     * Differs from MY_YC_LIST only by yucOp versus yuc, giving /post/yucOp/myYuc. Both create
     * methods in RetrofitService post here.
     */
    public static final String CREATE_MINE_YC = API+"/yucOp/myYuc";

    public static final String MY_YC_INFO = API+"/yuc/myYucStat";


    public static final String GET_MOODTYPE = API+"/myMood/moodType";

    /**
     * /post/myMood is also the start of GET_MOODTYPE, GET_REPLY and MY_MOODS, but each constant is
     * sent as its own full path, so they are separate endpoints.
     */
    public static final String RELEASE_MOOD = API+"/myMood";

    public static final String MY_MOODS = API+"/myMood/moods";

    public static final String GET_AD_INFO = API+"/ad/getInfo";

    public static final String INVITE_INFO = TREE+"/invite/myInviteStat";

    public static final String GLOBAL_MOODS = API+"/yuc/globalMoods";

    public static final String GLOBAL_PICS = API+"/yuc/globalPics";

    public static final String GET_REPLY = API+"/myMood/getReply";

    public static final String MY_PICS = API+"/yuc/myPics";

    public static final String GET_YC_BY_ID = API+"/yuc/getYuc";
    //版本检测
    public static final String VERSION_CHECK = API+"/others/versionCheck";

    /**
     * Resolves to /user/token/getByToken, under the account prefix rather than /post.
     */
    public static final String GET_TOKEN = API_USER+"/token/getByToken";

    public static final String INVITE_CODE = API_USER+"/user/inviteCode";

    public static final String SET_USER_INFO = API_USER+"/user/alterInfo";

    public static final String ADD_IDOL = API+"/myIdol";

    public static final String CONVER_INFO = API+"/myIdol/converInfo";

    public static final String IDOL_CONFIG = API+"/myIdol/config";

    public static final String FIRST_MEET = API+"/myIdol/firstMeet";

    public static final String GET_STEAL_USERS = TREE+"/home/getStealUsers";

    public static final String GET_ACTIVITIES = TREE+"/idolHome/getActivities";

    public static final String GET_WATERING = TREE+"/home/getWaterings";

    public static final String REWARDED = TREE+"/ad/rewarded";



    public static final String USER_DEFIND = TREE+"/cert/userDefined";


    public static final String GET_BARRAGES = TREE+"/idolHome/getBarrages";
    public static final String GET_TOPIC = TREE+"/task/getSuperTopicContent";
    public static final String POST_BARRAGE = TREE+"/idolHome/postBarrage";
    public static final String POST_TOPIC = TREE+"/task/postSuperTopicLink";

    public static final String GET_SHARE_INFO = API+"/share/getShareInfo";

    public static final String GET_VIDEO_LEFT_TIME = TREE+"/home/getVideoLeftPlayTimes";

    public static final String GET_CONTRIB_RANK = TREE+"/idolHome/getContribRank";

    /**
     * Only the prefix plus /rank, giving /tree/rank, with no /home segment, unlike GET_IDOL_RANK.
     */
    public static final String GET_WATER_RANK = TREE+"/rank";
    public static final String GET_IDOL_RANK = TREE+"/home/getIdolRank";
    public static final String GET_TASK_CONFIG = TREE+"/task/getTaskConfig";

    public static final String CHANGE_WATERS = TREE+"/home/changeWaters";

    /**
     * This is /tree/home itself, which is also the start of several paths such as FOREST_PRIZE at
     * /tree/home/prize.
     */
    public static final String FOREST_HOME = TREE+"/home";

    public static final String AUDIT_SWITCH = TREE+"/others/auditSwitch";

    public static final String FOREST_PRIZE = TREE+"/home/prize";

    public static final String GET_HOME_INFO = TREE+"/idolHome/getHomeInfo";

    //消息中心
    public static final String GET_MESSAGES = API+"/message/getMessages";
    //全部已读
    public static final String READ_ALL = API+"/message/readAll";
    //获取未读消息
    public static final String GET_UNREAD_MESSAGE = API+"/message/unreadNum";

    //获取回复详情
    public static final String YC_REPLY_GET = API+"/reply/getReply";

    //回复一条回复
    public static final String YC_REPLY_COMMENT = API+"/reply/postReplyReply";
    //根据主回复获取回复评论列表
    public static final String YC_REPLY_COMMENT_BY_ID = API+"/reply/getReplyReplies";

    /**
     * These reply paths all sit under /post/reply; here the result is /post/reply/replyLike.
     */
    public static final String YC_REPLY_LIKE = API+"/reply/replyLike";

    public static final String YC_CREATE_REPLY = API+"/reply/postReply";

    public static final String YC_GET_REPLY = API+"/reply/getReplies";

    public static final String YC_REPLY_GET_AND_ORIGINAL = API+"/reply/getReplyAndOriginal";

    public static final String DT_UNREAD_NUMBER = TREE+"/msg/getNewMsgNum";

    public static final String YC_QUICK_REPLY = API+"/yucOp/yucQuickReply";

    public static final String YC_COMMENT_STAT = API+"/yuc/yucQuickReplyStat";

}
