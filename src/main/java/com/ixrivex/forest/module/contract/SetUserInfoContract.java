/*
 * Profile-editing contract with three requests: upload a file under a name, change user info from
 * a parameter map, and check the token. The view has success, failed and error callbacks for the
 * upload and the change, but only success and failed for the check, which returns UserInfoBeans.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import java.io.File;
import java.util.Map;

public class SetUserInfoContract {
    public interface SetUserInfoPresenter extends BasePresenter {
        void doLoad(File file,String fileName);
        void changeUserInfo(Map<String, Object> map);
        void checkToken(Map<String,Object> map);
    }
    public interface SetUserInfoView extends BaseView {
        void onLoadSuccess(File file,String fileName);
        void onLoadFailed(String code);
        void onLoadError(String error);
        void onSetSuccess();
        void onSetFailed(String code);
        void onSetError(String error);
        void checkSuccess(UserInfoBeans loginBean);
        void checkFailed(String code);
    }

}
