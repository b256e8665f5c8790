/*
 * Draws a prize wheel and spins it. onMeasure fixes a square size, centre and radius. onDraw then
 * paints a background bitmap and, sector by sector, a label curved along an inner arc plus an icon
 * on each odd sector, advancing the shared startAngle field as it goes. rotate() finds the prize's
 * index by id, animates the view's rotation property through five turns less that sector's offset,
 * and then reports the prize to the RotateListener, which also hears taps near the centre.
 * Instances are built in code, since every constructor needs the prize list.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.ForestPrizeBean;
import com.ixrivex.forest.service.beans.PrizeBean;
import com.ixrivex.forest.util.ScreenUtils;

import java.util.List;

public class RotaryView extends View {

    /**
     * The init loop reads only entries 0 and 1 (i % 2), while drawArcText indexes the whole array
     * with i % 8, so odd sectors get entries 1, 3, 5 and 7 and wrap after eight sectors.
     */
    public int[] mImages = {R.mipmap.forest_tq1, R.mipmap.forest_tq1,
            R.mipmap.forest_yg1, R.mipmap.forest_yg1,
            R.mipmap.forest_hd1, R.mipmap.forest_hd1,
            R.mipmap.forest_js1, R.mipmap.forest_js1};
    /**
     * Stays 8 only when no list is given; otherwise initView replaces it with the list size.
     * Drawing reads a label from mPrizeBeans for each of mCount sectors, so the list must be
     * non-null with at least mCount entries by the first draw.
     */
    public int mCount = 8;
    /**
     * Indexed by i % 2: even sectors get black text, odd sectors white.
     */
    public int[] mTextColor = {Color.BLACK, Color.WHITE};
    public Bitmap[] mBitmap;
    public int mCenter;// 圆心坐标 中心 = 半径 + padding
    public int mRadius;// 半径 = (控件宽度 - 左右padding) / 2
    public Context mContext;
    public Paint mBgPaint;
    public Paint mArcPaint;
    public Paint mTextPaint;
    public float mTextSize = dp2px(14.0F);
    /**
     * Refilled on each draw with every sector's start angle, in degrees clockwise from three
     * o'clock.
     */
    public float[] angles = new float[mCount];
    public float sweepAngle;// 绘制的角度
    /**
     * Shared with drawText and drawIcon: while sector i is drawn it holds that sector's start
     * angle, so both helpers must run before it is advanced.
     */
    public float startAngle;// 滑动开始位置
    public RectF sectorRectF;// 转盘区域
    public ObjectAnimator animator;// 转盘动画
    public int rotateToPosition;// 转动到的位置
    public List<PrizeBean> mPrizeBeans;
    public int position;

    public List<PrizeBean> getmPrizeBeans() {
        return mPrizeBeans;
    }

    public RotaryView(Context context, List<PrizeBean> mPrizeBeans) {
        this(context, null, mPrizeBeans);
    }

    public RotaryView(Context context, AttributeSet attrs, List<PrizeBean> mPrizeBeans) {
        this(context, attrs, 0, mPrizeBeans);
    }

    public RotaryView(Context context, AttributeSet attrs, int defStyleAttr, List<PrizeBean> mPrizeBeans) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mPrizeBeans = mPrizeBeans;
        // initView must run first, because it sizes mBitmap, which initPaint then fills.
        initView();
        initPaint();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        if (mPrizeBeans != null) {
            mCount = mPrizeBeans.size();
        }
        mBitmap = new Bitmap[mCount];
        angles = new float[mCount];
    }

    private void initPaint() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);//文字颜色
        mTextPaint.setTextSize(mTextSize);//文字大小

        // 转盘图片
        for (int i = 0; i < mCount; i++) {
            mBitmap[i] = BitmapFactory.decodeResource(this.getResources(), mImages[i % 2]);
        }
    }

    /**
     * Converts dp to px with the display density and truncates, e.g. 15 dp at density 3.0 gives 45
     * px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources()
                        .getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Background first, so labels and icons paint over it.
        drawBg(canvas);
        drawArcText(canvas);
    }

    /**
     * 绘制文字以及图标
     *
     * @param canvas
     */
    private void drawArcText(Canvas canvas) {
        // 每个扇形的角度
        sweepAngle = 360.0F / mCount;
        // 247.5° is 270° (straight up on the canvas) less half of a 45° sector, so with eight
        // sectors sector 0 is centred at the top, where rotate() brings the chosen sector; with
        // other counts sector 0's middle sits at 247.5 + 180 / mCount degrees.
        startAngle = 247.5F;// 开始角度
        // Text arcs run on the wheel's square inset on every side by the left padding plus 15 dp,
        // so labels sit 15 dp inside the background's edge; like onMeasure, it reads only the left
        // padding.
        sectorRectF = new RectF(getPaddingLeft() + dp2px(15), getPaddingLeft() + dp2px(15),
                mCenter * 2 - getPaddingLeft() - dp2px(15), mCenter * 2 - getPaddingLeft() - dp2px(15));
        // A prize whose name equals the literal in the condition is labelled "+ " plus its count
        // instead of its name.
        for (int i = 0; i < mCount; i++) {
            //绘制文字
            drawText(canvas, mPrizeBeans.get(i).getName().equals("水滴") ? "+ " + mPrizeBeans.get(i).getNum() : mPrizeBeans.get(i).getName(), i);
            //绘制图标
            if (i % 2 != 0) {
                drawIcon(canvas, mImages[i % mImages.length]);
            }
            // Record the start angle and only then advance it, after both helpers have used the
            // current value.
            angles[i] = startAngle;
            startAngle = startAngle + sweepAngle;
        }
    }

    /**
     * 绘制背景图
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        // Decoded on every draw and scaled into the radius-sized square around the centre; a null
        // source rectangle draws the whole bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rotary_bg);
        RectF rectF = new RectF(mCenter - mRadius, mCenter - mRadius, mCenter + mRadius, mCenter + mRadius);
        canvas.drawBitmap(bitmap, null, rectF, null);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     * @param s
     * @param i
     */
    private void drawText(Canvas canvas, String s, int i) {

        mTextPaint.setColor(mTextColor[i % 2]);
        // 绘制文字
        Path path = new Path();
        // The text path spans exactly this sector's arc, starting at its start angle.
        path.addArc(sectorRectF, startAngle, sweepAngle);
        float textWidth = mTextPaint.measureText(s);// 文字的长度
        // Half the sector's arc length on a circle of mRadius, minus half the text width, with int
        // truncation. E.g. mRadius 300 and 8 sectors: 2π·300/8 = 235.6 → 235, halved to 117; a 56
        // px label gives an offset of 89.
        float hOffset = (int) ((int) (mRadius * 2 * Math.PI / mCount) / 2 - textWidth / 2);// 水平偏移,使图标文字显示在扇形中央
        // A positive vOffset moves text below the path; on this clockwise arc that is toward the
        // centre.
        float vOffset = ScreenUtils.dp2px(mContext, 5);// 垂直偏移,使图标文字按圆弧形段显示
        canvas.drawTextOnPath(s, path, hOffset, vOffset, mTextPaint);
    }

    /**
     * 绘制图标
     *
     * @param canvas
     * @param icon
     */
    private void drawIcon(Canvas canvas, int icon) {
        // A square a quarter of the radius wide, centred halfway out along the sector's middle
        // angle. E.g. mRadius and mCenter 300, sector 0 of 8 (middle 270°): centre (300, 150),
        // width 75, half-width 37 by integer division, so about (263, 113) to (337, 187).
        int iWidth = mRadius / 4;// 图标的长度
        float left = (float) (mCenter + mRadius / 2 * Math.cos((float) ((startAngle + sweepAngle / 2) * Math.PI / 180))) - iWidth / 2;
        float top = (float) (mCenter + mRadius / 2 * Math.sin((float) ((startAngle + sweepAngle / 2) * Math.PI / 180))) - iWidth / 2;
        float right = (float) (mCenter + mRadius / 2 * Math.cos((float) ((startAngle + sweepAngle / 2) * Math.PI / 180))) + iWidth / 2;
        float bottom = (float) (mCenter + mRadius / 2 * Math.sin((float) ((startAngle + sweepAngle / 2) * Math.PI / 180))) + iWidth / 2;

        RectF rect = new RectF(left, top, right, bottom);// 图标尺寸
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), icon);
        canvas.drawBitmap(bitmap, null, rect, null);// 绘制图标
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The smaller measured side sets both sides, whatever the spec mode.
        int size = Math.min(widthSize, heightSize);

        // The left padding is taken off both sides, e.g. size 600 with 20 px padding gives radius
        // 280 and centre 300.
        mRadius = (size - getPaddingLeft() * 2) / 2;
        mCenter = size / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Hit box from r/6 before to r/3 past the centre on each axis, using integer
                // division; e.g. centre 300 and radius 300 accept x and y strictly between 250 and
                // 400. The tap is consumed only when a listener is set; otherwise it goes to the
                // default View handling.
                if (x > mCenter - mRadius / 6 && x < mCenter + mRadius / 3 && y > mCenter - mRadius / 6 && y < mCenter + mRadius / 3) {
                    if (rotateListener != null) {
                        rotateListener.onTouch();
                        return true;
                    }
                    break;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 转动转盘
     *
     * @param prizeBean 转动位置
     */
    public void rotate(ForestPrizeBean prizeBean) {
        // Calls made while a spin is running are ignored.
        if (animator != null && animator.isRunning()) return;
        int position = 0;
        // Integer degrees per sector, e.g. 45 for eight.
        int size = 360 / mCount;
        // An empty id or the text "null" leaves position at 0, as does an id that matches no
        // prize; the first prize with an equal id wins.
        if (!TextUtils.isEmpty(prizeBean.getId()) && !TextUtils.equals("null", prizeBean.getId())) {
            for (int i = 0; i < mPrizeBeans.size(); i++) {
                if (mPrizeBeans.get(i).getId().equals(prizeBean.getId())) {
                    position = i;
                    break;
                }
            }
        }
        rotateToPosition = size * position;
        // Each spin starts from 0° and ends turned back by the sector's offset, which lands that
        // sector at the top. E.g. 8 sectors, position 3: 1800 − 135 = 1665°, four turns plus 225°,
        // i.e. −135°, moving sector 3's middle from 45° to 270°.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 1800f - rotateToPosition);
        animator.setDuration(5000);
        animator.setRepeatCount(0);// 不循环
        animator.setInterpolator(new DecelerateInterpolator());
        // Starting this animator cancels any other ObjectAnimator on this view's rotation
        // property.
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the prize is reported in that case
                // too.
                if (rotateListener != null)
                    rotateListener.value(prizeBean);
            }
        });

    }

    /**
     * May be null, in which case both the spin result and centre taps go unreported.
     */
    public RotateListener rotateListener;

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public interface RotateListener {
        /**
         * Receives the same ForestPrizeBean that was passed to rotate(), once the spin ends.
         */
        void value(ForestPrizeBean prizeBean);

        /**
         * Called on ACTION_DOWN inside the centre hit box.
         */
        void onTouch();
    }
}
