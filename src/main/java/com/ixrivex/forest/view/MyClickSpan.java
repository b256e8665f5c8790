/*
 * Makes a stretch of text clickable. A tap is forwarded to the given View.OnClickListener if one
 * is set, and the text is painted with the span's own colour and underline flag. The one-argument
 * constructor keeps the defaults: opaque blue with no underline.
 */
package com.ixrivex.forest.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickSpan extends ClickableSpan {
    public View.OnClickListener mClickListener;//点击事件监听
    public int mHighLightColor = 0xFF0000FF;//颜色设置
    public boolean mUnderLine = false;//下划线设置
    public MyClickSpan(View.OnClickListener l){
        mClickListener = l;
    }
    //自定义颜色和下划线
    public MyClickSpan (int color, boolean underline, View.OnClickListener l){
        mHighLightColor = color;
        mUnderLine = underline;
        mClickListener = l;
    }
    @Override
    public void onClick(View widget) {
        if (mClickListener != null){
            mClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //不调用super父方法，自己来设置属性
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(mUnderLine);
    }
}
