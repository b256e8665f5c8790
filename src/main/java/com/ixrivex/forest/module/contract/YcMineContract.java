/*
 * Contract for the mine Yc items: getMineYc and getMineYcInfo each take a parameter map. The view
 * answers them with a MyYcListBean or a MyYcInfoBean, with failed and error callbacks for both.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.MyYcInfoBean;
import com.ixrivex.forest.service.beans.MyYcListBean;

import java.util.Map;

public class YcMineContract {
    public interface YcMinePresenter extends BasePresenter {
        void getMineYc(Map<String, Object> map);

        void getMineYcInfo(Map<String, Object> map);
    }

    public interface YcMineView extends BaseView{
        void onGetSuccess(MyYcListBean myYcListBean);

        void onGetFailed(String code);

        void onGetError(String error);

        void getInfoSuccess(MyYcInfoBean myYcInfoBean);

        void getInfoFailed(String code);

        void getInfoError(String code);
    }
}
