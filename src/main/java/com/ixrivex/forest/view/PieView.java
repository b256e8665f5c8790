/*
 * onDraw builds the sectors by index from mTexts, mColors and mRadiusScales, so the last two need
 * at least as many entries as mTexts, and the number of texts sets the sector angle. rotate
 * animates the view's own rotation from 0 every time, so each spin starts from upright, not from
 * where the previous spin stopped. Touch only forwards the press to the listener, which decides
 * whether to call rotate.
 */
package com.ixrivex.forest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Test prototype of the prize wheel (see RotaryView): a pie whose sectors have different radii.
 * Touching it calls onTouch, and rotate() spins the wheel until the given sector is at the top,
 * then reports that sector's text.
 */
public class PieView extends View {

    public String[] mTexts = {"1", "2", "3", "4", "5", "6"};
    public int[] mColors = {0xFFEF5350, 0xFFFFA726, 0xFFFFEE58, 0xFF66BB6A, 0xFF42A5F5, 0xFFAB47BC};
    // 每个扇形的半径比例
    public float[] mRadiusScales = {1.0f, 0.9f, 0.8f, 0.95f, 0.85f, 0.75f};
    public Paint mArcPaint;
    public Paint mTextPaint;
    public RectF mRectF = new RectF();
    public ObjectAnimator animator;// 转盘动画

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Six texts give 60° per sector, so sector 0 spans -120° to -60° and is centred at -90°.
        float sweepAngle = 360f / mTexts.length;
        // Sector 0 is centered at the top; canvas angles run clockwise from 3 o'clock.
        float startAngle = -90 - sweepAngle / 2;
        for (int i = 0; i < mTexts.length; i++) {
            float r = radius * mRadiusScales[i];
            mRectF.set(cx - r, cy - r, cx + r, cy + r);
            mArcPaint.setColor(mColors[i]);
            canvas.drawArc(mRectF, startAngle, sweepAngle, true, mArcPaint);
            // 文字画在扇形中线的半径中点
            double middle = Math.toRadians(startAngle + sweepAngle / 2);
            // For sector 0 the middle angle is -90°, so cos is 0 and sin is -1, which puts its
            // label at (cx, cy - r/2).
            canvas.drawText(mTexts[i], (float) (cx + r / 2 * Math.cos(middle)), (float) (cy + r / 2 * Math.sin(middle)), mTextPaint);
            startAngle += sweepAngle;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && rotateListener != null) {
            rotateListener.onTouch();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 转动到第position个扇形，负数从末尾倒数
     */
    public void rotate(int position) {
        // A touch during a spin is ignored.
        if (animator != null && animator.isRunning()) return;
        // This maps any position into 0..length-1: with 6 sectors, -1 gives (-1 % 6 + 6) % 6 = 5,
        // and 8 gives 2.
        final int index = (position % mTexts.length + mTexts.length) % mTexts.length;
        // Two full turns, minus the sector offset, bring the sector to the top.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 720f - 360f / mTexts.length * index);
        // For index 2 of 6 the end angle is 720 - 120 = 600°; that sector starts 120° clockwise
        // from the top, so it ends at 720°, upright again, with the deceleration slowing it into
        // that stop.
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This reports the index captured when the spin started, not a value read from the
                // final angle. It also runs after a cancel, because a cancelled animator still
                // calls onAnimationEnd.
                if (rotateListener != null)
                    rotateListener.value(mTexts[index]);
            }
        });
        animator.start();
    }

    public RotateListener rotateListener;

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public interface RotateListener {
        void onTouch();

        void value(String value);
    }
}
