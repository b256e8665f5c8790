/*
 * Binds DownLoadTipDialog's annotated fields to views found in a source view, failing at bind time
 * if a required view is missing or has the wrong type. The three clickable views are each given a
 * DebouncingOnClickListener that forwards to target.onViewClicked, so rapid repeat taps are
 * dropped. unbind reverses all of this, and a second unbind throws.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class DownLoadTipDialog_ViewBinding implements Unbinder {
    public DownLoadTipDialog target;

    public View viewCancel;
    public View viewDownload;
    public View viewFocusDownload;

    public DownLoadTipDialog_ViewBinding(DownLoadTipDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DownLoadTipDialog_ViewBinding(final DownLoadTipDialog target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        View view;
        // The description string only feeds the error message raised when tv_cancel is absent.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // The raw view is kept so unbind can remove its listener after the target fields are
        // nulled.
        viewCancel= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        viewDownload= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_focus_download, "field 'tvFocusDownload' and method 'onViewClicked'");
        target.tvFocusDownload = Utils.castView(view, R.id.tv_focus_download, "field 'tvFocusDownload'", TextView.class);
        viewFocusDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DownLoadTipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv = null;
        target.tvVersion = null;
        target.tvTip = null;
        target.tvCancel = null;
        target.tvDownload = null;
        target.llChoose = null;
        target.tvFocusDownload = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewFocusDownload.setOnClickListener(null);
        viewFocusDownload = null;
    }
}
