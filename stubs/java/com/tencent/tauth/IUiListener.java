// Stand-in for the QQ open SDK (not served): the answer to a login or share call.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
