/*
 * Contract with one request: getCont takes a parameter map, and the view receives a ContribBean, a
 * failure code, or an error text.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.ContribBean;

import java.util.Map;

public class ForestContContract {
    public interface ForestContPresenter extends BasePresenter {
        void getCont(Map<String,Object> map);
    }
    public interface ForestContView extends BaseView{
        void onContSuccess(ContribBean contribBean);
        void onContFailed(String code);
        void onContError(String error);
    }
}
