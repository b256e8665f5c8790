/*
 * Home screen contract. The presenter takes parameter maps for home data, message count, mood
 * types and cover info, plus a no-argument getFansName. The view has success, failed and error
 * callbacks for home data, message number, cover and mood type.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.ConverInfoBean;
import com.ixrivex.forest.service.beans.MineMoodsBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;

import java.util.Map;

public class HomeContract {
    public interface HomeDataPresenter extends BasePresenter {
        void getHomeData(Map<String,Object> map);
        void getMessageNumber(Map<String,Object> map);
        void getFansName();
        void getMoodType(Map<String,Object> map);
        void getConverInfo(Map<String,Object> map);
    }
    public interface HomeDataView extends BaseView{
        void getHomeDataSuccess(MineMoodsBean mineMoodsBean);//获取心情栏目
        void getHomeDataFailed(String code);
        void getHomeDataError(String error);
        /**
         * The message count comes as a plain int.
         */
        void getMessageNumberSuccess(int number);
        void getMessageNumberFailed(String code);
        void getMessageNumberError(String message);
        void getConverSuccess(ConverInfoBean converInfoBean);
        void getConverFailed(String code);
        /**
         * Error callback for the cover request, whose success passes a ConverInfoBean.
         */
        void getCoverError(String error);
        void getMoodTypeSuccess(MoodTypeBean moodTypeBean);
        void getMoodTypeFailed(String code);
        void getMoodTypeError(String error);
    }

}
