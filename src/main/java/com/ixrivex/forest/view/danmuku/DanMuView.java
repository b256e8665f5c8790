package com.ixrivex.forest.view.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrivex.forest.view.danmuku.model.DanMuModel;
import com.ixrivex.forest.view.danmuku.model.utils.DimensionUtil;
import com.ixrivex.forest.view.danmuku.view.IDanMuParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Barrage surface. The height is split into lanes of 40dp; every added item enters at the right
 * edge of the lane with the least backlog, marginLeft behind that lane's last item, and moves left
 * at 80dp per second until it has left the view. Nothing moves before prepare().
 */
public class DanMuView extends View implements IDanMuParent {

    public List<DanMuModel> mDanMuModels = new ArrayList<>();
    public float[] mLaneTails;// 每行最后一条弹幕的右边界
    public int mLaneHeight;
    public float mSpeed;// px/ms
    public long mLastTime;
    public boolean mPrepared;
    public RectF mRectF = new RectF();

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLaneHeight = DimensionUtil.dpToPx(context, 40);
        mSpeed = DimensionUtil.dpToPx(context, 80) / 1000f;
    }

    public void prepare() {
        mPrepared = true;
        mLastTime = 0;
        invalidate();
    }

    /**
     * Lays the text out once; the item's place is chosen on the next frame, when the view has its
     * size.
     */
    @Override
    public void add(DanMuModel danMuView) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(danMuView.textSize);
        paint.setColor(danMuView.textColor);
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(danMuView.text, paint));
        danMuView.textLayout = new StaticLayout(danMuView.text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        danMuView.width = danMuView.avatarWidth + danMuView.textMarginLeft + textWidth + danMuView.textBackgroundPaddingRight;
        danMuView.height = Math.max(danMuView.avatarHeight, danMuView.textLayout.getHeight()
                + danMuView.textBackgroundPaddingTop + danMuView.textBackgroundPaddingBottom);
        danMuView.placed = false;
        mDanMuModels.add(danMuView);
        invalidate();
    }

    @Override
    public void clear() {
        mDanMuModels.clear();
        mLaneTails = null;
        invalidate();
    }

    @Override
    public void release() {
        clear();
        mPrepared = false;
    }

    private void place(DanMuModel model) {
        int lane = 0;
        for (int i = 1; i < mLaneTails.length; i++) {
            if (mLaneTails[i] < mLaneTails[lane]) {
                lane = i;
            }
        }
        model.x = Math.max(getWidth(), mLaneTails[lane] + model.marginLeft);
        // 在行内垂直居中，比行高的弹幕从行顶开始
        model.y = lane * mLaneHeight + Math.max(0, (mLaneHeight - model.height) / 2f);
        mLaneTails[lane] = model.x + model.width;
        model.placed = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!mPrepared) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float dx = mLastTime == 0 ? 0 : (now - mLastTime) * mSpeed;
        mLastTime = now;
        int laneCount = Math.max(1, getHeight() / mLaneHeight);
        if (mLaneTails == null || mLaneTails.length != laneCount) {
            mLaneTails = new float[laneCount];
        }
        for (int i = 0; i < laneCount; i++) {
            mLaneTails[i] -= dx;
        }
        Iterator<DanMuModel> iterator = mDanMuModels.iterator();
        while (iterator.hasNext()) {
            DanMuModel model = iterator.next();
            if (model.placed) {
                model.x -= dx;
            } else {
                place(model);
            }
            // 完全移出左边界后移除
            if (model.x + model.width < 0) {
                iterator.remove();
                continue;
            }
            drawDanMu(canvas, model);
        }
        // Frames run only while something is on the way; the next add starts the clock again.
        if (mDanMuModels.isEmpty()) {
            mLastTime = 0;
        } else {
            postInvalidateOnAnimation();
        }
    }

    private void drawDanMu(Canvas canvas, DanMuModel model) {
        int textHeight = model.textLayout.getHeight();
        float textTop = model.y + (model.height - textHeight) / 2f;
        if (model.textBackground != null) {
            // With an avatar the background starts behind it; without one, at the item's left edge.
            float left = model.x + (model.avatarWidth > 0 ? model.textBackgroundMarginLeft : 0);
            model.textBackground.setBounds((int) left, (int) (textTop - model.textBackgroundPaddingTop),
                    (int) (model.x + model.width), (int) (textTop + textHeight + model.textBackgroundPaddingBottom));
            model.textBackground.draw(canvas);
        }
        canvas.save();
        canvas.translate(model.x + model.avatarWidth + model.textMarginLeft, textTop);
        model.textLayout.draw(canvas);
        canvas.restore();
        // The avatar may arrive after the item was added; it is drawn from then on.
        if (model.avatar != null) {
            float top = model.y + (model.height - model.avatarHeight) / 2f;
            mRectF.set(model.x, top, model.x + model.avatarWidth, top + model.avatarHeight);
            canvas.drawBitmap(model.avatar, null, mRectF, null);
        }
    }

    /**
     * Only a tap on a touch-enabled item is taken; every other touch passes to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (DanMuModel model : mDanMuModels) {
                if (model.touchEnable && model.placed
                        && event.getX() >= model.x && event.getX() <= model.x + model.width
                        && event.getY() >= model.y && event.getY() <= model.y + model.height) {
                    if (model.onTouchCallBackListener != null) {
                        model.onTouchCallBackListener.callBack(model);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
