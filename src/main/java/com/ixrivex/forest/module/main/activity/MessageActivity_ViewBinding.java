/*
 * Binds MessageActivity's status view, back button, title, ViewStub and refresh layout from
 * source, and wires the back button to onViewClicked through a debouncing listener. unbind clears
 * these fields, detaches the listener and throws if called twice. mRecyclerView is not bound here,
 * because it exists only after the stub is inflated.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  public View view7f080377;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // After the activity inflates the stub, this field still points to the stub, not to the
    // inflated list.
    target.stubYc = Utils.findRequiredViewAsType(source, R.id.stub_yc, "field 'stubYc'", ViewStub.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTitle = null;
    target.stubYc = null;
    target.mSmartRefreshLayout = null;

    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
