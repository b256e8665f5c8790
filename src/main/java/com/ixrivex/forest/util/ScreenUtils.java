/*
 * Both conversions read the density from the given context's resources on each call and round to
 * the nearest int, and the two size getters read the same display metrics.
 */
package com.ixrivex.forest.util;

import android.content.Context;

/**
 * Screen size in pixels and dp/px conversion, from the context's display metrics.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px; adding 0.5 before truncating
        // rounds positive values to the nearest whole pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**屏幕宽度（px）*/
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**屏幕高度（px）*/
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
