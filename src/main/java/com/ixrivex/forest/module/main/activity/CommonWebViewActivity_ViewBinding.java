/*
 * Binds the four CommonWebViewActivity views from the given root, defaulting to the window decor
 * view, and routes clicks on view_back to onViewClicked through a debouncing listener. The clicked
 * view is also kept in its own field, so unbind can remove the listener after clearing the
 * activity fields. A second unbind throws, because target is nulled first.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  public CommonWebViewActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  public View view7f080377;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    view7f080377 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.llMain = null;
    target.viewBack = null;
    target.tvTitle = null;

    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
