package com.ixrivex.forest.view.flexview;

/**
 * Called once when a pull far enough is released while refreshing is allowed.
 */
public interface OnRefreshListener {
    void onRefreshing();
}
