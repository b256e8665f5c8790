/*
 * Setup contract with three requests: an upload of a file under a name, a map-parameter set
 * request and a type lookup. Each has success, failed and error callbacks on the view.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class IdolSetContract {
    public interface IdolSetPresenter extends BasePresenter {
        void doLoad(File file,String fileName);
        void doIdolSet(Map<String, Object> map);

        void getIdolType(Map<String, Object> map);

    }
    public interface IdolSetView extends BaseView{
        /**
         * Upload success passes a File and a name, not a server response bean as
         * FileUploadContract does.
         */
        void onLoadSuccess(File file,String fileName);
        void onLoadFailed(String code);
        void onLoadError(String error);
        void onSetSuccess();
        void onSetFailed(String code);
        void onSetError(String error);
        void onGetTypeSuccess(List<IdolTypeBean> idolTypeBeans);
        void onGetTypeFailed(String code);
        void onGetTypeError(String error);

    }
}
