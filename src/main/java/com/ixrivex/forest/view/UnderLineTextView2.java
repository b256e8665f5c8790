/*
 * A text view that paints a light_yellow band behind the lower third of its area and then draws
 * the text over it.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrivex.forest.R;

public class UnderLineTextView2 extends AppCompatTextView {

    public Context mContext;
    public Paint mPaint;

    public UnderLineTextView2(Context context){
        this(context,null);
    }

    public UnderLineTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
    }

    private void init(){
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(mContext,R.color.light_yellow));
        mPaint.setStrokeWidth(50);
    }

    @Override
    public void onDraw(Canvas canvas) {

        int height=getHeight();
        int width=getWidth();
        new RectF();
        // The band runs from height*2/3 to the bottom using integer division, so a height of 60
        // gives a top of 40. Because it is drawn before super.onDraw, the text appears on top of
        // the band.
        canvas.drawRect(0,height*2/3,width,height,mPaint);
        super.onDraw(canvas);
    }
}
