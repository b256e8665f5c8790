/*
 * Contract with two requests, each taking a parameter map. On the view side, info is answered with
 * a FirstMeetBean and share info with a ShareInfoBean, and both also have failed-code and error
 * callbacks.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;

import java.util.Map;

public class IdolInfoContract {
    public interface IdolInfoPresenter extends BasePresenter {
        void getIdolInfo(Map<String,Object> map);
        void getShareInfo(Map<String,Object> map);
    }
    public interface IdolInfoView extends BaseView{
        void onGetInfoSuccess(FirstMeetBean firstMeetBean);
        void onGetInfoFailed(String code);
        void onGetInfoError(String error);
        void onGetShareSuccess(ShareInfoBean shareInfoBean);
        void onGetShareFailed(String code);
        void onGetShareError(String error);
    }
}
