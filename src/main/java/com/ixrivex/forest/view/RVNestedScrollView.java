package com.ixrivex.forest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that holds a RecyclerView with nested scrolling off. It takes over a gesture
 * only when it moves more vertically than horizontally, so horizontal swipes reach the children.
 */
public class RVNestedScrollView extends NestedScrollView {

    public float downX;
    public float downY;

    public RVNestedScrollView(Context context) {
        this(context, null);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动交给子View处理
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
