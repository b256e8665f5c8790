/*
 * Login contract: userLogin and checkToken each take a parameter map. The view hears success as a
 * ThirdLoginBean or UserInfoBeans, and failure only as a code string, with no separate error
 * callbacks.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;

import java.util.Map;

public class LoginContract {

    public interface LoginPresenter extends BasePresenter {
        void userLogin(Map<String, Object> map);
        void checkToken(Map<String, Object> map);
    }
    public interface LoginView extends BaseView {
        void onLoginSuccess(ThirdLoginBean thirdLoginBean);
        void onLoginFailed(String code);
        void checkSuccess(UserInfoBeans loginBean);
        void checkFailed(String code);
    }
}
