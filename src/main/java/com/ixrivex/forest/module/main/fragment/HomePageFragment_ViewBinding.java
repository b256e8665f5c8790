/*
 * Connects HomePageFragment to its layout. It finds the collapsing toolbar and main container,
 * finds four clickable views, and sends their debounced taps to onViewClicked. The clickable views
 * are kept in fields so unbind can detach their listeners. unbind also nulls every bound field on
 * the fragment and refuses a second call.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  public HomePageFragment target;

  public View view7f080171;

  public View view7f080145;

  public View view7f08015b;

  public View view7f0800b6;

  /**
   * Each lookup requires a view of the matching type to exist, or it throws with the field named
   * in the message. ll_yc, ll_change, ll_msg and fc_add share one local, and each gets a listener
   * that passes the tapped view on so onViewClicked can switch on its id.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.collToolBar = Utils.findRequiredViewAsType(source, R.id.coll_tool_bar, "field 'collToolBar'", CollapsingToolbarLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yc, "field 'llYc' and method 'onViewClicked'");
    target.llYc = Utils.castView(view, R.id.ll_yc, "field 'llYc'", LinearLayout.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_add, "field 'fcAdd' and method 'onViewClicked'");
    target.fcAdd = Utils.castView(view, R.id.fc_add, "field 'fcAdd'", FloatingActionButton.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a repeated call hits the null check and throws
   * instead of touching the views again. After this, collToolBar, llMain, llYc, llChange, llMsg
   * and fcAdd are all null on the fragment.
   */
  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collToolBar = null;
    target.llMain = null;
    target.llYc = null;
    target.llChange = null;
    target.llMsg = null;
    target.fcAdd = null;

    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
