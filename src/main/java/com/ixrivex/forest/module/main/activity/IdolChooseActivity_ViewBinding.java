/*
 * Binds the idol picker layout's views onto IdolChooseActivity and sends clicks on the back view
 * and the search text to its onViewClicked(View), which tells them apart by ID. unbind nulls the
 * fields, detaches both listeners and may be called only once.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;

public class IdolChooseActivity_ViewBinding implements Unbinder {
    public IdolChooseActivity target;

    /**
     * Held only so unbind can remove the listener set on this view.
     */
    public View view7f080377;
    /**
     * Same role for the search text view.
     */
    public View view7f08034e;

    public IdolChooseActivity_ViewBinding(IdolChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IdolChooseActivity_ViewBinding(final IdolChooseActivity target, View source) {
        this.target = target;

        View view;
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
        target.viewBack = view;
        view7f080377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, because the shared handler switches on its ID.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        // The view is fetched once as a plain View for the listener, then cast to TextView for the
        // field, so a different widget type in the layout fails here.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f08034e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdolChooseActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.viewBack = null;
        target.tvSearch = null;

        view7f080377.setOnClickListener(null);
        view7f080377 = null;
        view7f08034e.setOnClickListener(null);
        view7f08034e = null;
    }
}
