// Stand-in for the Pangle ad SDK (not served): set up once by the app; hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return sAdManager;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
