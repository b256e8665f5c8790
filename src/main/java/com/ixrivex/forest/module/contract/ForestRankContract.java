/*
 * Rank contract: getRank takes a parameter map, and the view gets an IdolRankBean on success, a
 * code on failure, or an error text.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.IdolRankBean;

import java.util.Map;

public class ForestRankContract {
    public interface ForestRankPresenter extends BasePresenter {
        void getRank(Map<String,Object> map);
    }
    public interface ForestRankView extends BaseView{
        void onRankSuccess(IdolRankBean idolRankBean);
        void onRankFailed(String code);
        void onRankError(String error);
    }
}
