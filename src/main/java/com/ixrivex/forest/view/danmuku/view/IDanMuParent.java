package com.ixrivex.forest.view.danmuku.view;

import com.ixrivex.forest.view.danmuku.model.DanMuModel;

/**
 * A surface that shows danmaku items. DanMuHelper hands it the models it builds.
 */
public interface IDanMuParent {
    void add(DanMuModel danMuView);

    void clear();

    void release();
}
