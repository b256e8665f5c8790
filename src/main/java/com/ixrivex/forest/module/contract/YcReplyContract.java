/*
 * Creation contract: createYc sends a CreateYcBeans, and the view receives a MyYcBean, a failure
 * code, or an error text.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.beans.MyYcBean;

public class YcReplyContract {
    public interface YcReplyPresenter extends BasePresenter {
        void createYc(CreateYcBeans createYcBeans);
    }
    public interface YcReplyView extends BaseView{
        void onCreateSuccess(MyYcBean myYcBean);

        void onCreateFailed(String code);

        void onCreateError(String error);
    }
}
