/*
 * Connects an IdolMainActivity to its layout views. The two-argument constructor finds each
 * required view under the given root and stores it in the activity's fields. It also gives the
 * back and post icons debounced click listeners that both call target.onViewClicked. The
 * one-argument constructor uses the window's decor view as the root, so it needs the content view
 * to be set first. unbind undoes all of this once: it nulls the activity's view fields, removes
 * both listeners and drops its own references, and a second call throws.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;

public class IdolMainActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs; null means the bindings were already cleared.
     */
    public IdolMainActivity target;

    /**
     * Keeps the back icon view so unbind can remove its listener after the activity's ivBack field
     * has been nulled.
     */
    public View view7f0800ea;
    /**
     * Same for the post icon, which is the second view with a listener.
     */
    public View view7f08011a;

    public IdolMainActivity_ViewBinding(IdolMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IdolMainActivity_ViewBinding(final IdolMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fetched as a plain View first so the same instance can be cast into ivBack and also kept
        // in view7f0800ea for removing the listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0800ea = view;
        // The debouncing listener suppresses repeated clicks that come in quick succession, so one
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both icons go to the same activity method, which has to tell them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", LinearLayout.class);
        target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
        target.llDynamicMain = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_main, "field 'llDynamicMain'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onViewClicked'");
        target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
        view7f08011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdolMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivIcon = null;
        target.tvRank = null;
        target.tvWeek = null;
        target.tvTotal = null;
        target.rlInfo = null;
        target.llDynamic = null;
        target.llDynamicMain = null;
        target.toolbar = null;
        target.ivPost = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer point at the activity.
        view7f0800ea.setOnClickListener(null);
        view7f0800ea = null;
        view7f08011a.setOnClickListener(null);
        view7f08011a = null;
    }
}
