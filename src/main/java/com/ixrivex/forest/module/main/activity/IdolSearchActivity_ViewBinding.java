/*
 * Connects an IdolSearchActivity to its layout. The constructor looks up the five required views
 * under the root into the activity's fields and gives the clear and cancel views debounced
 * listeners that call target.onViewClicked. unbind can run once. It nulls those fields, removes
 * both listeners and throws if called again.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class IdolSearchActivity_ViewBinding implements Unbinder {
    public IdolSearchActivity target;

    /**
     * Keeps the clear icon view so unbind can remove its listener once the activity field is
     * nulled. view7f080307 does the same for the cancel text.
     */
    public View view7f0800f2;
    public View view7f080307;

    public IdolSearchActivity_ViewBinding(IdolSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IdolSearchActivity_ViewBinding(final IdolSearchActivity target, View source) {
        this.target = target;

        View view;
        // Uses the untyped lookup because viewStatus is declared as a plain View, so no cast is
        // needed.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        // Fetched untyped so the same instance is both cast into ivClear and kept for removing its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f0800f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f080307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdolSearchActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here rather than calling
        // methods on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.etSearch = null;
        target.llMain = null;
        target.ivClear = null;
        target.tvCancel = null;

        view7f0800f2.setOnClickListener(null);
        view7f0800f2 = null;
        view7f080307.setOnClickListener(null);
        view7f080307 = null;
    }
}
