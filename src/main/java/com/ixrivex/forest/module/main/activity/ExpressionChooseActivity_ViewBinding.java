/*
 * Looks up ExpressionChooseActivity's views in a root view (the window's decor view by default),
 * stores them in the activity's public fields, and sends clicks on view_back and ll_load to
 * onViewClicked through debouncing listeners. unbind undoes all of this and can run only once.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;

public class ExpressionChooseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    public ExpressionChooseActivity target;
    /**
     * Keeps the view_back view so unbind can remove its click listener after the activity field is
     * nulled.
     */
    public View view7f080377;
    /**
     * Keeps the ll_load view for the same reason.
     */
    public View view7f080155;

    public ExpressionChooseActivity_ViewBinding(ExpressionChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpressionChooseActivity_ViewBinding(final ExpressionChooseActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing from the
        // layout.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
        target.viewBack = view;
        view7f080377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_load, "field 'llLoad' and method 'onViewClicked'");
        // castView checks that the view found for ll_load is a LinearLayout before it is assigned.
        target.llLoad = Utils.castView(view, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
        view7f080155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExpressionChooseActivity target = this.target;
        // A second call to unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.viewBack = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvName = null;
        target.llLoad = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners are removed through the kept views because the activity's fields are
        // already null.
        view7f080377.setOnClickListener(null);
        view7f080377 = null;
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
    }
}
