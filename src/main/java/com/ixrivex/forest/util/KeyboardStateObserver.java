/*
 * Watches global layout changes on the activity's root content child and compares the window's
 * visible height with the root view's height. Each time the visible height changes, the listener
 * hears show or hide.
 */
package com.ixrivex.forest.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Tells when the keyboard opens or closes: the content view's visible height falling below four
 * fifths of its full height counts as open.
 */
public class KeyboardStateObserver {
    public View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always reports a state to a listener already set.
     */
    public int usableHeightPrevious;
    public OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    /**
     * The activity's content view must already be set, since the first child of
     * android.R.id.content is read here.
     */
    public KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (listener != null) {
                // Example: with a 2000px root and 1200px visible, the difference of 800 exceeds
                // 400, so onKeyboardShow runs; 1940px visible leaves 60, so onKeyboardHide runs.
                if (heightDifference > usableHeightSansKeyboard / 5) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
