/*
 * The constructor registers a global-layout listener on the window's decor view, and that listener
 * compares each new visible-frame height with the height stored in rootViewVisibleHeight. Only
 * changes larger than the threshold update the stored height and reach the callback. The callback
 * is read on every layout, so it may be set after construction. setListener keeps no reference to
 * the instance it builds, so the instance stays reachable only through the layout listener it
 * registered.
 */
package com.ixrivex.forest.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible height of the activity's window. A drop of more than 200px is the keyboard
 * opening, a rise of more than 200px its closing; the difference is passed on as the keyboard
 * height.
 */
public class SoftKeyBoardListener {
    public View rootView;
    /**
     * A value of 0 means no height has been recorded yet; after that, the field holds the visible
     * height at the last reported change, not at the last layout.
     */
    public int rootViewVisibleHeight;
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The visible display frame shrinks when the keyboard covers part of the window,
                // so its height is the value being tracked.
                int visibleHeight = r.height();
                // The first layout only records the height to compare against.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: with 1920 stored and 1100 now visible, keyBoardShow gets 820. A change
                // of 200px or less leaves the stored height as it was, so a drift from 1920 to
                // 1750 keeps 1920 as the baseline.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
