/*
 * Main-page contract: four map-parameter requests fetch the home data, the activities and the
 * barrage list, or post a barrage. The view has success, failed and error callbacks for each, and
 * the barrage list arrives as a List of BarrageBean.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.ActivityBean;
import com.ixrivex.forest.service.beans.BarrageBean;
import com.ixrivex.forest.service.beans.IdolHomeBean;

import java.util.List;
import java.util.Map;

public class IdolMainContract {
    public interface IdolMainPresenter extends BasePresenter {
        void getHomeMain(Map<String,Object> map);
        void getActivities(Map<String,Object> map);
        void getBarrageList(Map<String,Object> map);
        void postBarrage(Map<String,Object> map);
    }
    public interface IdolMainView extends BaseView{
        void onHomeSuccess(IdolHomeBean idolHomeBean);
        void onHomeFailed(String code);
        void onHomeError(String error);
        void onActivitySuccess(ActivityBean activityBean);
        void onActivityFailed(String code);
        void onActivityError(String error);

        void onBarrageListSuccess(List<BarrageBean> barrageBeans);

        void onBarrageListFailed(String code);

        void onBarrageListError(String error);

        /**
         * A successful post delivers a single BarrageBean rather than the whole list.
         */
        void onPostSuccess(BarrageBean barrageBean);

        void onPostFailed(String code);

        void onPostError(String error);

    }
}
