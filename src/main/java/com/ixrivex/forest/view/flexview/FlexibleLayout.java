/*
 * Reads touches in onInterceptTouchEvent and onTouchEvent, which share the down point and the drag
 * flag. checkDrag decides when a pull starts, move events resize the header through its layout
 * params, and a release may start a refresh before springBack animates the height home. A pull
 * needs setHeader and setReadyListener first. The refresh view comes only from
 * setDefaultRefreshView, and a refresh stays marked until onRefreshComplete clears it.
 */
package com.ixrivex.forest.view.flexview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-zoom container. While the ready listener says yes, a downward drag stretches the header
 * view by half the finger's distance (at most 200dp); on release the header springs back. With
 * refreshing allowed, a release past 80dp of stretch shows the default refresh view and calls the
 * refresh listener until onRefreshComplete().
 */
public class FlexibleLayout extends FrameLayout {

    public View mHeader;
    /**
     * Resting header height in px, captured on the first pull; 0 means it has not been recorded
     * yet.
     */
    public int mHeaderHeight;
    public OnReadyPullListener mReadyListener;
    public OnRefreshListener mRefreshListener;
    public View mRefreshView;
    public boolean mRefreshable;
    public boolean mRefreshing;
    public boolean mIsBeingDragged;
    public float mDownX;
    public float mDownY;
    /**
     * Current stretch in px, clamped to 0..mMaxOffset and reset to 0 once the spring starts.
     */
    public float mOffset;
    public int mTouchSlop;
    public int mMaxOffset;
    public int mRefreshOffset;
    private ValueAnimator mSpringAnimator;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // At density 3 this gives a 600px maximum stretch and a 240px refresh threshold.
        mMaxOffset = (int) (200 * density);
        mRefreshOffset = (int) (80 * density);
    }

    public void setReadyListener(OnReadyPullListener readyListener) {
        mReadyListener = readyListener;
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public FlexibleLayout setRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
        return this;
    }

    /**
     * Adds a spinner at the top center as the refresh view and sets the listener.
     */
    public void setDefaultRefreshView(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
        // A second call only replaces the listener; the spinner is added once.
        if (mRefreshView == null) {
            mRefreshView = new ProgressBar(getContext());
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The top margin equals the spinner size, so the spinner sits one spinner height below
            // the top edge.
            lp.topMargin = size;
            mRefreshView.setVisibility(GONE);
            addView(mRefreshView, lp);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        // The header is not touched here; clearing the flag lets a later release refresh again.
        mRefreshing = false;
        if (mRefreshView != null) {
            mRefreshView.setVisibility(GONE);
        }
    }

    /**
     * Starts the pull on a downward move past the touch slop, steeper than it is wide, when the
     * content is ready.
     */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (!mIsBeingDragged && mHeader != null && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                && mReadyListener != null && mReadyListener.isReady()) {
            mIsBeingDragged = true;
            // Moving the origin here makes the stretch start from zero instead of jumping by the
            // slop distance.
            mDownY = ev.getY();
            // Stops a running spring-back so it no longer overwrites the height the drag sets.
            if (mSpringAnimator != null) {
                mSpringAnimator.cancel();
            }
            // The first pull records the resting height; later pulls reuse it, even mid spring-back.
            if (mHeaderHeight == 0) {
                mHeaderHeight = mHeader.getHeight();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
        }
        // Once the drag starts, returning true takes the rest of the gesture away from the
        // children.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Returning true on DOWN keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (mIsBeingDragged) {
                    // 阻尼：头部拉伸为手指移动距离的一半
                    mOffset = Math.min(mMaxOffset, Math.max(0, (ev.getY() - mDownY) / 2));
                    // Finger 300px below the origin gives a 150px stretch; 1400px gives 700px,
                    // capped at 600px at density 3.
                    setHeaderHeight(mHeaderHeight + (int) mOffset);
                    if (mRefreshView != null && mRefreshable && !mRefreshing) {
                        // The spinner previews whether releasing now would refresh; it is left
                        // alone while a refresh runs.
                        mRefreshView.setVisibility(mOffset >= mRefreshOffset ? VISIBLE : GONE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // mOffset still holds the last move's stretch here, so the threshold is
                    // checked against that.
                    if (mRefreshable && !mRefreshing && mOffset >= mRefreshOffset && mRefreshListener != null) {
                        mRefreshing = true;
                        mRefreshListener.onRefreshing();
                    }
                    // The header springs back even when a refresh starts; the spinner stays
                    // visible until onRefreshComplete.
                    springBack();
                }
                return true;
        }
        // Other actions, such as extra pointers going down, are consumed with no effect.
        return true;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Relies on the header already having layout params, which it has once attached to a
        // parent.
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates from the stretched height back to the resting one, for example 500px to 350px
        // over 300ms.
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderHeight + (int) mOffset, mHeaderHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        // Kept so that checkDrag can cancel it when a new pull starts.
        mSpringAnimator = animator;
        // Zeroed only after the start value has been read above.
        mOffset = 0;
    }
}
