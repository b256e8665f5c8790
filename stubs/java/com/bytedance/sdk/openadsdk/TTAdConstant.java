// Stand-in for the Pangle ad SDK (not served): constants, with the SDK's values.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int HORIZONTAL = 2;

    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
