package com.ixrivex.forest;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixrivex.forest.base.AppManager;
import com.ixrivex.forest.module.main.activity.AdvActivity;

/**
 * Watches MainActivity for the warm start: when the app comes back to the foreground, AdvActivity
 * shows the hot-start splash ad (it closes itself when the slot says no).
 */
public class BasePresent implements LifecycleObserver {

    /**
     * True only while MainActivity is stopped with no other screen of the app above it, that is
     * when the app went to the background from MainActivity.
     */
    public boolean inBackground;

    /**
     * A screen the app opens over MainActivity (AdvActivity too) is created before MainActivity
     * stops, so it is then the current one and the stop does not count.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        inBackground = AppManager.getInstance().currentActivity() == owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        if (inBackground) {
            inBackground = false;
            AdvActivity.start((Context) owner);
        }
    }
}
