/*
 * A text view that draws a 1.5-pixel line in the text_agreement color along its bottom edge, after
 * the normal text is drawn.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrivex.forest.R;

public class UnderLineTextView extends AppCompatTextView {

    public Context mContext;
    public Paint mPaint;

    public UnderLineTextView(Context context){
        this(context,null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
    }

    private void init(){
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(mContext,R.color.text_agreement));
        mPaint.setStrokeWidth(1.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height=getHeight();
        int width=getWidth();
        // The line sits at y = getHeight(), the bottom boundary of the view. For example, a 40 px
        // tall view draws it at y 40, so only the upper half of the stroke lies inside the view's
        // bounds.
        canvas.drawLine(0,height,width,height,mPaint);
    }
}
