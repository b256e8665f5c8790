/*
 * Contract for the Yc list screen: getYcList and getTaskWater each take a parameter map. The view
 * receives a GlobalMoodsBean or a List of TaskBean on success, plus failed and error callbacks for
 * each.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.GlobalMoodsBean;
import com.ixrivex.forest.service.beans.TaskBean;

import java.util.List;
import java.util.Map;

public class YcMainContract {
    public interface YcMainPresenter extends BasePresenter {
        void getYcList(Map<String, Object> map);

        void getTaskWater(Map<String, Object> map);

    }

    public interface YcMainView extends BaseView {
        void onListSuccess(GlobalMoodsBean globalMoodsBean);

        void onListFailed(String code);

        void onListError(String error);

        void getWaterSuccess(List<TaskBean> tasks);

        void getWaterFailed(String code);

        void getWaterError(String error);
    }
}
