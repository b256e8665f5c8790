package com.ixrivex.forest.view.flexview;

/**
 * Asked at the start of every downward drag: true lets FlexibleLayout take the pull, false leaves
 * the gesture to the content (e.g. the list scrolls).
 */
public interface OnReadyPullListener {
    boolean isReady();
}
