/*
 * Publishing contract: doLoad uploads a file under a name and doRelease sends a ReleaseBean. The
 * view gets a File and name on upload success and a MyMoodBean on release success, with failed and
 * error callbacks for each.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.ReleaseBean;

import java.io.File;

public class ReleaseContract {
    public interface ReleasePresenter extends BasePresenter {
        void doLoad(File file,String fileName);
        void doRelease(ReleaseBean releaseBean);
    }
    public interface ReleaseView extends BaseView{
        void onLoadSuccess(File file,String fileName);
        void onLoadFailed(String code);
        void onLoadError(String error);
        void onReleaseSuccess(MyMoodBean myMoodBean);
        void onReleaseFailed(String code);
        void onReleaseError(String error);
    }
}
