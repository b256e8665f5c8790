/*
 * Binds SettingActivity's seven view fields by id and routes clicks on the back view and the
 * logout row to onViewClicked. Both clicks go through ButterKnife's DebouncingOnClickListener,
 * which drops a second click arriving right after the first. unbind clears the fields and removes
 * both listeners; calling it a second time throws IllegalStateException.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View viewBackClickView;

  public View llLogoutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view;
    // The description names both the field and the method, and is used in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    viewBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout; the click listener goes on the view
    // as found.
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.llCopy = null;
    target.llCommon = null;
    target.llLogout = null;

    // Removing the listeners stops the views from reaching the activity through them after
    // unbinding.
    viewBackClickView.setOnClickListener(null);
    viewBackClickView = null;
    llLogoutClickView.setOnClickListener(null);
    llLogoutClickView = null;
  }
}
