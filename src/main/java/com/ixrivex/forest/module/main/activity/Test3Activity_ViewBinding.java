/*
 * Assigns Test3Activity's tab bar and pager from the given root by id. unbind nulls both fields
 * and throws once the bindings are already cleared.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;

public class Test3Activity_ViewBinding implements Unbinder {
  public Test3Activity target;

  public Test3Activity_ViewBinding(Test3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a layout missing either id fails at bind time.
   */
  public Test3Activity_ViewBinding(Test3Activity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Test3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
