/*
 * Binds HomeFragment's views from its inflated layout, sends taps on its three clickable views to
 * onViewClicked, and clears all of this again in unbind. The constructor looks up each view by id,
 * requires it to exist and casts it to the field's type. It also keeps the clickable views in its
 * own fields so unbind can remove their listeners. DebouncingOnClickListener folds rapid repeated
 * taps into one call.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.MyRecyclerView;
import com.ixrivex.forest.view.flexview.FlexibleLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View view7f0800b3;

  public View view7f080145;

  public View view7f08015a;

  /**
   * Every one of the six views must be in source. A missing id throws, and the message names the
   * field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.flexibleLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flexibleLayout'", FlexibleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", MyRecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    // One local is reused for each clickable view. Each view is stored, cast into the target
    // field, and given a listener that passes the tapped view to the target's onViewClicked, which
    // switches on its id.
    View view;
    view = Utils.findRequiredView(source, R.id.fa_release, "field 'faRelease' and method 'onViewClicked'");
    target.faRelease = Utils.castView(view, R.id.fa_release, "field 'faRelease'", FloatingActionButton.class);
    view7f0800b3 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException. It
   * then nulls the fragment's bound fields and removes the click listeners, so the views no longer
   * hold listeners that call back into the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexibleLayout = null;
    target.mRecyclerView = null;
    target.relativeLayout = null;
    target.faRelease = null;
    target.llChange = null;
    target.llMessage = null;

    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
