/*
 * Registers one scroll listener that pauses Glide loads for the list's context during a fling
 * (SETTLING) and resumes them in any other state.
 */
package com.ixrivex.forest.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's image requests while the list flings and resumes them when it slows down or
 * stops. destroy takes the listener off again.
 */
public class RecyclerViewUtil {
    public RecyclerView mRecyclerView;
    /**
     * Kept so destroy can remove the same listener instance it added.
     */
    public RecyclerView.OnScrollListener mOnScrollListener;

    public void initScrollListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING pauses; a finger drag keeps images loading.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                } else {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            }
        };
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void destroy() {
        // The null check makes destroy before initScrollListener, or a second destroy, do nothing.
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
            mRecyclerView = null;
        }
    }
}
