/*
 * Keeps the signed-in user in two LitePal tables: a UserInfoBeans profile and a ThirdLoginBean
 * record. Each table holds one row at most, because every save clears its table first. Most
 * profile getters read the profile row first. They fall back to the third-party row when the
 * profile row is missing or its field is null or empty, and return "" otherwise. The user-id and
 * identity-id getters return "0" instead, and the idol-id getter returns "-1". Smaller values
 * (wxCode, fansName, idolName, the default-icon flag) live under SPTools keys, and logout clears
 * both tables plus the idolName key.
 */
package com.ixrivex.forest.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrivex.forest.module.main.beans.AdExtraBean;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import org.litepal.LitePal;

public class UserUtils {
    /**保存用户信息*/
    public static void saveUserInfo(UserInfoBeans userInfoBeans){
        // Deleting first keeps a single row, so findFirst in getUserInfoBeans returns this record
        // and not an older one.
        LitePal.deleteAll(UserInfoBeans.class);
        userInfoBeans.save();
    }

    /**保存微信 或qq 登录的信息*/
    public static void saveThirdUserInfo(ThirdLoginBean thirdLoginBean){
        LitePal.deleteAll(ThirdLoginBean.class);
        thirdLoginBean.save();
    }

    /**获取微信登录信息*/
    public static ThirdLoginBean getThirdUserInfo(){
        // findFirst returns null on an empty table. The check and the return each run their own
        // query.
        if (LitePal.findFirst(ThirdLoginBean.class)!=null){
            return LitePal.findFirst(ThirdLoginBean.class);
        }else {
            return null;
        }
    }


    /**获取用户自己的昵称*/
    public static String getMyNickName(){
        // TextUtils.isEmpty treats null as empty, so a profile row with a null nickname still
        // falls through to the third-party row.
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getMyNickName())){
            return getUserInfoBeans().getMyNickName();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getMyNickName())){
            return getThirdUserInfo().getMyNickName();
        }
        return "";
    }

    /**退出登录*/
    public static void logout(){
        // Only idolName is removed from SPTools; fansName, wxCode and isDefaultIdolIcon survive a
        // logout.
        LitePal.deleteAll(UserInfoBeans.class);
        LitePal.deleteAll(ThirdLoginBean.class);;
        SPTools.clearItem("idolName");
    }

    /**获取token*/
    public static String getToken(){
        // The token comes only from the third-party row; a profile row alone yields "".
        if (LitePal.findFirst(ThirdLoginBean.class)!=null&&!TextUtils.isEmpty( LitePal.findFirst(ThirdLoginBean.class).getToken())){
            return  LitePal.findFirst(ThirdLoginBean.class).getToken();
        }else {
            return "";
        }
    }

    /**设置测试账号token*/
    public static void setTestToken(){
        // This replaces any third-party login with a row whose only field set here is the token,
        // so getToken returns it afterwards.
        LitePal.deleteAll(ThirdLoginBean.class);
        ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
        thirdLoginBean.setToken("YOUR_TEST_TOKEN");
        thirdLoginBean.save();
    }

    public static String getWxCode() {
        return SPTools.getString("wxCode","");
    }

    public static void saveWxCode(String wxCode) {
        SPTools.saveString("wxCode",wxCode);
    }

    /**获取用户信息*/
    public static UserInfoBeans getUserInfoBeans(){
        if (LitePal.findFirst(UserInfoBeans.class)!=null){
            return LitePal.findFirst(UserInfoBeans.class);
        }else {
            return null;
        }
    }

    public static String getFansName() {
        return SPTools.getString("fansName","");
    }
    public static void saveFansName(String fansName) {
        SPTools.saveString("fansName",fansName);
    }

    public static String getIdolName() {
        return SPTools.getString("idolName","");
    }

    public static void saveIdolName(String idolName) {
        SPTools.saveString("idolName",idolName);
    }

    /**是否是默认的偶像图标*/
    public static boolean getIsDefaultIdolIcon() {
        // Reads true until false has been saved through setDefaultIdolIcon.
        return SPTools.getBoolean("isDefaultIdolIcon",true);
    }

    public static void setDefaultIdolIcon(boolean isDefaultIdolIcon) {
        SPTools.saveBoolean("isDefaultIdolIcon",isDefaultIdolIcon);
    }

    /**获取广告信息*/
    public static String getAdExtra(String idolAdCode){
        Gson gson = new Gson();
        AdExtraBean adExtraBean = new AdExtraBean();
        adExtraBean.setIdolAdCode(idolAdCode);
        // getIdolId supplies "-1" when neither row has an idol id, so the JSON always carries some
        // id.
        adExtraBean.setIdolId(getIdolId());
        adExtraBean.setCid("android");
        String extra =  gson.toJson(adExtraBean);
        Log.e("extra===",extra);
        return extra;
    }

    public static String getIdolIdentityId() {
        String id = "";
        // Example: a profile value of "" and a third-party value of "12" gives "12". If both are
        // empty, or the chosen value is the text "null", the result is "0".
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getIdolIdentityId())){
            id = getUserInfoBeans().getIdolIdentityId();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getIdolIdentityId())){
            id = getThirdUserInfo().getIdolIdentityId();
        }

        if (id.equals("null") || TextUtils.isEmpty(id)){
            return "0";
        }
        return id;
    }

    public static String getIdolNickName() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getIdolNickName())){
            return getUserInfoBeans().getIdolNickName();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getIdolNickName())){
            return getThirdUserInfo().getIdolNickName();
        }
        return "";
    }

    public static String getIdolId() {
        String idolId = "-1";
        // Because the default is "-1", this never returns "". A stored "null" string is also
        // mapped back to "-1".
        if (getUserInfoBeans()!=null && getUserInfoBeans().getIdolId()!=null && !TextUtils.isEmpty(getUserInfoBeans().getIdolId())){
            idolId = getUserInfoBeans().getIdolId();
        }else if (getThirdUserInfo()!=null && getThirdUserInfo().getIdolId()!=null&& !TextUtils.isEmpty(getThirdUserInfo().getIdolId())){
            idolId =  getThirdUserInfo().getIdolId();
        }
        if (idolId.equals("null")){
            return "-1";
        }
        return idolId;
    }

    public static String getUserId() {
        String userId = "";
        // The two beans expose the user id under different getters, getUid on the profile and
        // getUserId on the third-party row.
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getUid())){
            userId = getUserInfoBeans().getUid();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getUserId())){
            userId = getThirdUserInfo().getUserId();
        }

        if (userId.equals("null") || TextUtils.isEmpty(userId)){
            return "0";
        }
        return userId;

    }

    public static String getInviteCode() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getInviteCode())){
            return getUserInfoBeans().getInviteCode();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getInviteCode())){
            return getThirdUserInfo().getInviteCode();
        }
        return "";
    }

    public static String getNickName() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getNickName())){
            return getUserInfoBeans().getNickName();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getNickName())){
            return getThirdUserInfo().getNickName();
        }
        return "";
    }

    public static String getSex() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getSex())){
            return getUserInfoBeans().getSex();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getSex())){
            return getThirdUserInfo().getSex();
        }
        return "";
    }

    public static String getBirthDay() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getBirthDay())){
            return getUserInfoBeans().getBirthDay();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getBirthDay())){
            return getThirdUserInfo().getBirthDay();
        }
        return "";
    }

    public static String getIdolAvatar() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getIdolAvatar())){
            return getUserInfoBeans().getIdolAvatar();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getIdolAvatar())){
            return getThirdUserInfo().getIdolAvatar();
        }
        return "";
    }

    public static String getIdolIdentityName() {
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getIdolIdentityName())){
            return getUserInfoBeans().getIdolIdentityName();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getIdolIdentityName())){
            return getThirdUserInfo().getIdolIdentityName();
        }
        return "";
    }

    public static String getAvatar() {
        // The profile getter is getAvator while the third-party one is getAvatar; both are read in
        // the same profile-first order.
        if (getUserInfoBeans()!=null && !TextUtils.isEmpty(getUserInfoBeans().getAvator())){
            return getUserInfoBeans().getAvator();
        }else if (getThirdUserInfo()!=null && !TextUtils.isEmpty(getThirdUserInfo().getAvatar())){
            return getThirdUserInfo().getAvatar();
        }
        return "";
    }
}
