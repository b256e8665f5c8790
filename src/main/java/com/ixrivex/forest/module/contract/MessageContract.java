/*
 * Messages contract: getMessageList and readAll each take a parameter map. The view gets a
 * MessageBean on list success, nothing on read success, and failed or error callbacks for both.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.MessageBean;

import java.util.Map;

public class MessageContract {
    public interface MessagePresenter extends BasePresenter {
        void getMessageList(Map<String,Object> map);

        void readAll(Map<String,Object> map);
    }

    public interface MessageView extends BaseView{
        void getMessageListSuccess(MessageBean messageBean);
        void getMessageListFailed(String code);
        void getMessageListError(String error);
        void onReadSuccess();
        void onReadFailed(String code);
        void onReadError(String code);
    }

}
