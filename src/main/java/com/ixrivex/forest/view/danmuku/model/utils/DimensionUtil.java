/*
 * Converts dp and sp to whole pixels using the display's density and scaled density.
 */
package com.ixrivex.forest.view.danmuku.model.utils;

import android.content.Context;

/**
 * dp/sp to px, rounded to the nearest pixel.
 */
public class DimensionUtil {

    public static int dpToPx(Context context, int dp) {
        // For example, 3dp at density 2.625 gives 7.875 + 0.5, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
