/*
 * Binds YcIdolMainActivity's ten view fields and routes clicks on four of them (back, both tab
 * rows and the rule view) through DebouncingOnClickListener to onViewClicked(View). The clicked
 * views are also kept in fields here, and unbind uses them to clear the listeners after it nulls
 * the activity's fields. A second unbind throws because target is already null.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.MyViewPager;

public class YcIdolMainActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared.
   */
  public YcIdolMainActivity target;

  /**
   * This and the next three fields exist only so unbind can remove the listeners set in the
   * constructor.
   */
  public View viewBackClick;

  public View llTab1Click;

  public View llTab2Click;

  public View viewRuleClick;

  public YcIdolMainActivity_ViewBinding(YcIdolMainActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, which stops binding partway
   * through.
   */
  public YcIdolMainActivity_ViewBinding(final YcIdolMainActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    // The tab row is found once, then cast for the field, and the same instance keeps the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_tab2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rule, "field 'viewRule' and method 'onViewClicked'");
    target.viewRule = view;
    viewRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    YcIdolMainActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.viewTab2 = null;
    target.llTab2 = null;
    target.viewRule = null;
    target.viewpager = null;

    // Each click view is non-null on the first unbind because the constructor set all four.
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    llTab1Click.setOnClickListener(null);
    llTab1Click = null;
    llTab2Click.setOnClickListener(null);
    llTab2Click = null;
    viewRuleClick.setOnClickListener(null);
    viewRuleClick = null;
  }
}
