/*
 * Connects NewYcDetailsActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the back view and the bottom bar to onViewClicked. A missing view makes the
 * constructor fail through ButterKnife's required lookups. unbind nulls the fields and removes
 * both listeners, and a second call throws.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewYcDetailsActivity_ViewBinding implements Unbinder {
  public NewYcDetailsActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  public View view7f080377;

  public View view7f0801b9;

  public NewYcDetailsActivity_ViewBinding(NewYcDetailsActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NewYcDetailsActivity_ViewBinding(final NewYcDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    view7f080377 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in a quick burst before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    // The raw view stays in view7f0801b9 for unbind, while the field receives the RelativeLayout
    // cast.
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewYcDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call reaches the exception above.
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTitle = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.rlBottom = null;

    view7f080377.setOnClickListener(null);
    view7f080377 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
  }
}
