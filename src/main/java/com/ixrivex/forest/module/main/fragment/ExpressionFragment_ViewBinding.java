/*
 * Connects ExpressionFragment to its inflated layout by finding the LinearLayout with id ll_main
 * and storing it in llMain. unbind clears that field along with this binding's reference to the
 * fragment.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class ExpressionFragment_ViewBinding implements Unbinder {
    public ExpressionFragment target;

    @UiThread
    public ExpressionFragment_ViewBinding(ExpressionFragment target, View source) {
        this.target = target;

        // Throws with a message naming field 'llMain' if the layout has no ll_main view or that
        // view is not a LinearLayout.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressionFragment target = this.target;
        // The target reference is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, llMain is null, and ExpressionFragment.fetchData checks for that before
        // adding its view.
        target.llMain = null;
    }
}
