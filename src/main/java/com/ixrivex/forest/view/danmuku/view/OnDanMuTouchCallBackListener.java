package com.ixrivex.forest.view.danmuku.view;

import com.ixrivex.forest.view.danmuku.model.DanMuModel;

/**
 * Called when a touch-enabled item is tapped.
 */
public interface OnDanMuTouchCallBackListener {
    void callBack(DanMuModel danMuView);
}
