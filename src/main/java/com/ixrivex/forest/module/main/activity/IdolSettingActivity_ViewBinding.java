/*
 * Looks up each view of IdolSettingActivity by id under the given root and stores it in the
 * activity's fields. For back, the icon and the change-icon button, it installs a debounced
 * listener that hands the clicked view to onViewClicked. unbind undoes all of this: it nulls the
 * fields, removes the listeners and drops the target.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;

/**
 * Binds IdolSettingActivity's views and routes clicks on back, the icon and the change-icon button
 * to onViewClicked.
 */
public class IdolSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public IdolSettingActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  public View viewBackClickView;

  public View ivIconClickView;

  public View ivChangeClickView;

  @UiThread
  public IdolSettingActivity_ViewBinding(IdolSettingActivity target) {
    // Searches the whole window, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdolSettingActivity_ViewBinding(final IdolSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    viewBackClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView and throws otherwise.
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    ivIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_icon, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change_icon, "field 'ivChange'", ImageView.class);
    ivChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdolSettingActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivChange = null;
    target.llMain = null;

    // Each listener captures the target activity, so removing the listeners releases that
    // reference.
    viewBackClickView.setOnClickListener(null);
    viewBackClickView = null;
    ivIconClickView.setOnClickListener(null);
    ivIconClickView = null;
    ivChangeClickView.setOnClickListener(null);
    ivChangeClickView = null;
  }
}
