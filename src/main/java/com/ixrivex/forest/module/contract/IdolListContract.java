/*
 * List contract with five map-parameter requests: types, list, search, recommendations and the
 * mine list. The view gets types as a list of IdolTypeBean and the other four results as
 * IdolListBean, each with its own failed and error callbacks.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.IdolListBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import java.util.List;
import java.util.Map;

public class IdolListContract {
    public interface IdolListPresenter extends BasePresenter {
        void getIdolType(Map<String, Object> map);

        void getIdolList(Map<String, Object> map);

        void getSearchList(Map<String, Object> map);

        void getRecommendIdol(Map<String, Object> map);

        void getMineIdolList(Map<String, Object> map);
    }

    public interface IdolListView extends BaseView {
        /**
         * Types arrive as a bare list rather than a wrapper bean.
         */
        void onGetTypeSuccess(List<IdolTypeBean> types);

        void onGetTypeFailed(String code);

        void onGetTypeError(String error);

        /**
         * The list, search, recommend and mine successes all deliver an IdolListBean.
         */
        void getListSuccess(IdolListBean idolListBean);

        void getListFailed(String code);

        void getListError(String code);

        void getSearchSuccess(IdolListBean idolListBean);

        void getSearchFailed(String code);

        void getSearchError(String code);

        void getRecommendSuccess(IdolListBean idolListBean);

        void getRecommendFailed(String code);

        void getRecommendError(String code);

        void onGetMineSuccess(IdolListBean idolListBean);

        void onGetMineFailed(String code);

        void onGetMineError(String error);
    }
}
