/*
 * Wires the views of the forest task layout onto ForestTaskActivity's fields and sends back-view
 * clicks to its no-argument onViewClicked. unbind reverses every assignment and detaches that
 * listener.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ForestTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to reject a second call with an
     * IllegalStateException.
     */
    public ForestTaskActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the back view.
     */
    public View view7f080377;

    public ForestTaskActivity_ViewBinding(ForestTaskActivity target) {
        // With no explicit root, lookups search the window's decor view, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ForestTaskActivity_ViewBinding(final ForestTaskActivity target, View source) {
        this.target = target;

        // A required lookup raises an error quoting the field description when the ID is absent
        // from the layout.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        View view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
        target.viewBack = view;
        view7f080377 = view;
        // The debouncing listener ignores a click that comes right after another, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ForestTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.viewBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f080377.setOnClickListener(null);
        view7f080377 = null;
    }
}
