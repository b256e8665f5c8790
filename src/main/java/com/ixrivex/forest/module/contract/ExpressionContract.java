/*
 * Pairs the sticker-pack presenter with its view. The presenter takes request parameters as a map,
 * and each of its two fetches, global and mine, reports back through its own success, failed-code
 * or error-message callback.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.GlobalPicsBean;

import java.util.Map;

public class ExpressionContract {

    //表情包
    public interface ExpressionPresenter extends BasePresenter {
        void getGlobalPic(Map<String, Object> map);

        void getMinePic(Map<String, Object> map);
    }

    public interface ExpressionView extends BaseView{
        void getGlobalSuccess(GlobalPicsBean globalPicsBean);
        void getGlobalFailed(String code);
        void getGlobalError(String error);
        void getMineSuccess(GlobalPicsBean globalPicsBean);
        void getMineFailed(String code);
        void getMineError(String error);
    }
}
