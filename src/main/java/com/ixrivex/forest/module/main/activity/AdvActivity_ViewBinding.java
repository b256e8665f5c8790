/*
 * Binds AdvActivity's frameLayout from the given root, or from the window decor view by default,
 * and clears it again on unbind.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class AdvActivity_ViewBinding implements Unbinder {
  public AdvActivity target;

  public AdvActivity_ViewBinding(AdvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvActivity_ViewBinding(AdvActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdvActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
