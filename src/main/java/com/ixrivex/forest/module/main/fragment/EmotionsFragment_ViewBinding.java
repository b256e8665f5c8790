/*
 * Connects EmotionsFragment to its inflated layout by finding the view with id rv_emoji and
 * storing it in the fragment's rvEmoji field. unbind clears that field and this binding's
 * reference to the fragment.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class EmotionsFragment_ViewBinding implements Unbinder {
    public EmotionsFragment target;

    @UiThread
    public EmotionsFragment_ViewBinding(EmotionsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming field 'rvEmoji' if the layout has
        // no view with this id or the view is not a RecyclerView.
        target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmotionsFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEmoji = null;
    }
}
