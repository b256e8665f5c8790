package com.ixrivex.forest.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities. BaseActivity adds each one in onCreate and removes it in
 * onDestroy.
 */
public class AppManager {

    public static AppManager instance;
    public Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every activity except the given one, so it stays the only screen.
     */
    public void finishBackActivity(Activity activity) {
        for (Activity item : activityStack) {
            if (item != activity) {
                item.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity item : activityStack) {
            item.finish();
        }
    }
}
