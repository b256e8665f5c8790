/*
 * A plain View whose constructors all chain to the three-argument one. That constructor stores the
 * context and creates an anti-aliased Paint. mRadius is not assigned here, and no drawing method
 * is overridden.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverlapImageView extends View {
    public Context mContext;
    public Paint mPaint;
    public int mRadius;

    public OverlapImageView(Context context) {
        this(context,null);
    }
    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    public OverlapImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OverlapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

}
