/*
 * Upload contract: doLoad sends a file under the given name, and the view hears back with an
 * UploadBean, a failure code, or an error message.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.UploadBean;

import java.io.File;

public class FileUploadContract {
    public interface FileUploadPresenter extends BasePresenter {
        void doLoad(File file, String fileName);
    }
    public interface FileUploadView extends BaseView {
        void onLoadSuccess(UploadBean uploadBean);
        void onLoadFailed(String code);
        void onLoadError(String error);
    }
}
