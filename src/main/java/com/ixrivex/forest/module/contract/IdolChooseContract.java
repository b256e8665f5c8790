/*
 * Type-choice contract: getType takes no parameters, and the view receives a list of IdolTypeBean,
 * a failure code, or an error text.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import java.util.List;

public class IdolChooseContract {
    public interface IdolChoosePresenter extends BasePresenter {
        void getType();
    }
    public interface IdolChooseView extends BaseView{
        void getTypeSuccess(List<IdolTypeBean> idolTypeBeans);
        void getTypeFailed(String code);
        void getTypeError(String error);
    }
}
