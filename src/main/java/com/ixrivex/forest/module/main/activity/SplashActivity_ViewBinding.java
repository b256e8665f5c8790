/*
 * Assigns the splash container and the bottom bar from the given root to SplashActivity's fields.
 * unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * The decor view is used as the root, so both ids are searched for across the whole window.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
    target.llBottom = null;
  }
}
