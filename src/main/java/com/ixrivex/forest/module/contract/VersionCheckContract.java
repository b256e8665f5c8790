/*
 * Version check contract: doVersionCheck takes a parameter map, and the view gets a VersionBean on
 * success or a no-argument failure callback.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.VersionBean;

import java.util.Map;

public class VersionCheckContract {
    public interface VersionCheckPresenter extends BasePresenter {
        void doVersionCheck(Map<String, Object> map);
    }
    public interface VersionCheckView extends BaseView {
        void onVersionCheckSuccess(VersionBean versionBean);
        void onVersionFailed();

    }
}
