/*
 * Paints an image cropped to the view. Each onDraw turns the current drawable into a bitmap and
 * wraps it in a clamped BitmapShader whose local matrix scales it to cover the view. It then fills
 * a rounded rectangle the size of the view with that shader. mMatrix and mPaint are reused across
 * draws, while the shader is rebuilt each time.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws the drawable scaled to cover the view, clipped to a rounded rectangle with corner radius
 * mBorderRadius px. A translucent white circle of radius mCircleRadius is drawn first, so the
 * image paints over it wherever the image is opaque.
 */
public class RoundImageView2 extends AppCompatImageView {

    public Paint mPaint;
    public int mBorderRadius=10;//圆角的大小
    public int mCircleRadius=12;
    public Paint mCirclePaint;
    public BitmapShader mBitmapShader;
    public Matrix mMatrix;

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mCirclePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.WHITE);//画笔颜色
        // Alpha 150 of 255, about 59% opaque.
        mCirclePaint.setAlpha(150);//设置透明度
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, or at the view's size on an axis whose intrinsic
     * size is zero or negative, and has its bounds reset to that size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable nothing is painted, not even the circle.
        if (getDrawable() == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(getDrawable());

        // CLAMP repeats edge pixels wherever the shader samples outside the bitmap.
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        canvas.drawCircle(getWidth()/2, getHeight()/2, mCircleRadius, mCirclePaint);

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Filling this shape with the shader paint is what draws the image; the rounding comes
        // from the shape.
        canvas.drawRoundRect(rectF, mBorderRadius, mBorderRadius, mPaint);
    }
}
