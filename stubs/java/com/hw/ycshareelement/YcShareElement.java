// Stand-in for YcShareElement (not served): no shared-element transition; screens just open and close.
package com.hw.ycshareelement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hw.ycshareelement.transition.IShareElementSelector;

/**
 * Nothing is animated, so nothing is postponed, waited for or handed back: each call returns at
 * once.
 */
public class YcShareElement {

    public static void enableContentTransition(Application application) {
    }

    public static void postStartTransition(Activity activity) {
    }

    public static void onActivityReenter(Activity activity, int resultCode, Intent data, IShareElementSelector selector) {
    }
}
