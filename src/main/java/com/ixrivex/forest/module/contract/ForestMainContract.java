/*
 * Presenter and view contract for the forest main screen, where each request, mostly taking a
 * parameter map, ends in view callbacks. Prize info, left time, the prize draw and invite data
 * each have success, failed and error methods. Dt and Ce have only success and failed, the reward
 * has only success, and the switch has success and error.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.module.main.beans.CeBean;
import com.ixrivex.forest.service.beans.ForestHomeBean;
import com.ixrivex.forest.service.beans.ForestPrizeBean;
import com.ixrivex.forest.service.beans.InviteInfoBean;

import java.util.Map;

public class ForestMainContract {
    public interface ForestMainPresenter extends BasePresenter {
        void getPrizeInfo(Map<String,Object> map);//抽奖配置
        void getVideoLeftTime(Map<String,Object> map);//视频剩余次数
        void doPrize(Map<String,Object> map);
        void getDtNumber();//获取丢丢数量
        void getUserDefindCe(Map<String,Object> map);
        void getInviteData(Map<String,Object> map);
        void rewardAd(Map<String,Object> map);
        void auditSwitch();
    }

    public interface ForestMainView extends BaseView{
        void onPrizeInfoSuccess(ForestHomeBean forestHomeBean);
        void onPrizeInfoFailed(String code);
        void onPrizeInfoError(String error);
        /**
         * Success here carries a bare int count instead of a bean, as getDtSuccess also does.
         */
        void getLeftTimeSuccess(int times);
        void getLeftTimeFailed(String code);
        void getLeftTimeError(String error);
        void doPrizeSuccess(ForestPrizeBean forestPrizeBean);//抽奖
        void doPrizeFailed(String code);
        void doPrizeError(String error);
        void getDtSuccess(int number);
        void getDtFailed(String code);
        void getCeSuccess(CeBean ceBean);
        void getCeFailed(String code);
        void getInviteDataSuccess(InviteInfoBean inviteInfoBean);
        void getInviteDataFailed(String code);
        void getInviteDataError(String error);
        void onRewardSuccess();//激励视频奖励成功
        /**
         * Receives the switch state as a boolean. There is no failed-code callback for it, only
         * switchError.
         */
        void switchSuccess(boolean isOpen);
        void switchError(String error);
    }
}
