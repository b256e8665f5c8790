package com.ixrivex.forest.view.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Picture pager that can be dragged down to close. A single-finger move that is mostly downward
 * takes the current page's view along with the finger, shrinking it down to half size. Released
 * more than a sixth of the height down, it hands the view to onPictureRelease; otherwise it springs
 * back. A tap reports onPictureClick. Horizontal swipes page as usual.
 */
public class DragViewPager extends ViewPager {

    public View currentShowView;
    public IAnimClose iAnimClose;
    public float mDownX;
    public float mDownY;
    public boolean mIsDragging;
    public int mTouchSlop;

    public DragViewPager(Context context) {
        this(context, null);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }

    /**
     * The view that a drag moves. It may be null before the page's fragment has its view; no drag
     * starts then.
     */
    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mIsDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mIsDragging && iAnimClose != null
                && Math.abs(ev.getX() - mDownX) < mTouchSlop && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
            iAnimClose.onPictureClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // 单指、向下且纵向距离大于横向两倍时开始拖拽
        if (currentShowView != null && ev.getPointerCount() == 1
                && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) * 2) {
            mIsDragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
            if (mIsDragging) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsDragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        if (!mIsDragging) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float scale = Math.max(0.5f, 1 - Math.max(0, dy) / getHeight());
                currentShowView.setTranslationX(dx);
                currentShowView.setTranslationY(dy);
                currentShowView.setScaleX(scale);
                currentShowView.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 6f && iAnimClose != null) {
                    iAnimClose.onPictureRelease(currentShowView);
                } else {
                    currentShowView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                }
                break;
        }
        return true;
    }

    public interface IAnimClose {
        void onPictureClick();

        void onPictureRelease(View view);
    }
}
