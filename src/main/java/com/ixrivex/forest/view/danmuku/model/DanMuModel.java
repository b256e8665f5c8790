package com.ixrivex.forest.view.danmuku.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

import com.ixrivex.forest.view.danmuku.view.OnDanMuTouchCallBackListener;

/**
 * One danmaku item: an optional round avatar on the left, then the text on a background that
 * starts textBackgroundMarginLeft from the item's left edge (behind the avatar's right half).
 * All sizes are px. The fields after the style fields are kept by DanMuView while the item runs.
 */
public class DanMuModel {

    public int marginLeft;// 与同一行前一条弹幕的间距
    public int avatarWidth;
    public int avatarHeight;
    public Bitmap avatar;
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    public int displayType;
    public int priority;
    public boolean touchEnable;
    public OnDanMuTouchCallBackListener onTouchCallBackListener;

    // 运行时位置，由DanMuView设置
    public StaticLayout textLayout;
    public float x;
    public float y;
    public int width;
    public int height;
    public boolean placed;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void enableTouch(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener onTouchCallBackListener) {
        this.onTouchCallBackListener = onTouchCallBackListener;
    }
}
