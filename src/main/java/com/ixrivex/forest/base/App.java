package com.ixrivex.forest.base;

import android.app.Application;
import android.content.Context;

import com.ixrivex.forest.service.beans.AdvResponseBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.ixrivex.forest.util.TTAdManagerHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application: holds the app context, the WeChat api and the ad-slot config, and starts the local
 * store, the ad SDK and analytics at launch.
 */
public class App extends Application {

    /**
     * Ad slot names. Each value is its own name: SplashActivity asks the server for exactly these
     * ids, and getAdvBean looks the answers up by them.
     */
    public static final String openScreen_cold = "openScreen_cold";
    public static final String openScreen_hot = "openScreen_hot";
    public static final String forest_launch_interstitial = "forest_launch_interstitial";
    public static final String forest_getDraw_rewardedVideo = "forest_getDraw_rewardedVideo";
    public static final String forest_dropMission_bottom_newsFeed = "forest_dropMission_bottom_newsFeed";
    public static final String forest_dropMission_getDrop_rewardedVideo = "forest_dropMission_getDrop_rewardedVideo";

    /**
     * Sent as headers and signed into the encrypted calls (SignUtil.getSign).
     */
    public static final String channelId = "official";
    public static final String deviceType = "android";
    public static final String versionKey = "forest-sign-key";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static App mApp;
    public static IWXAPI api;
    /**
     * Ad-slot config keyed by AdvResponseBean id, filled by setIdList.
     */
    public static Map<String, AdvResponseBean> advBeans = new HashMap<>();

    static {
        // SmartRefreshLayout refreshes and loads more only through a header and a footer, and the
        // layouts name none: every list gets the same plain one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new PlainRefresh(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new PlainRefresh(context));
    }

    /**
     * The empty strip shown while a list is pulled, refreshes or loads more.
     */
    static class PlainRefresh extends SimpleComponent implements RefreshHeader, RefreshFooter {
        PlainRefresh(Context context) {
            super(context, null, 0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        LitePal.initialize(this);
        regToWx();
        TTAdManagerHolder.init(this);
        UMConfigure.preInit(this, UMENG_APP_KEY, channelId);
        UMConfigure.init(this, UMENG_APP_KEY, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static Context getContext() {
        return mApp.getApplicationContext();
    }

    public static App getApplication() {
        return mApp;
    }

    public static IWXAPI getApi() {
        return api;
    }

    /**
     * Adds the entries to the cache; SplashActivity calls clearAdv before asking again.
     */
    public static void setIdList(List<AdvResponseBean> list) {
        if (list == null) {
            return;
        }
        for (AdvResponseBean bean : list) {
            advBeans.put(bean.getId(), bean);
        }
    }

    /**
     * Null when the server sent no config for the slot.
     */
    public static AdvResponseBean getAdvBean(String id) {
        return advBeans.get(id);
    }

    public static void clearAdv() {
        advBeans.clear();
    }
}
