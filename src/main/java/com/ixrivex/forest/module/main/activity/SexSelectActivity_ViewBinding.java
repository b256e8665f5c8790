/*
 * Looks up the gender selection screen's views by id in the given root and stores them in
 * SexSelectActivity's fields. It sends taps on the back view and on both gender rows to the
 * activity's single onViewClicked handler. The three clickable views are also kept here, so that
 * unbind can clear the activity's fields and then detach each listener. Unbinding a second time
 * throws.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class SexSelectActivity_ViewBinding implements Unbinder {
  public SexSelectActivity target;

  /**
   * Holds the back view, and the next two fields hold the two gender rows, only so that unbind can
   * remove their click listeners.
   */
  public View view7f080377;

  public View view7f0801bd;

  public View view7f0801c3;

  /**
   * Using the window's decor view as the root means every id is searched for across the whole
   * activity layout.
   */
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexSelectActivity_ViewBinding(final SexSelectActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    view7f080377 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'onViewClicked'");
    // The row is first found as a plain View for the listener and then cast, so an id bound to a
    // non-RelativeLayout fails here.
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'onViewClicked'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
  }

  @Override
  public void unbind() {
    SexSelectActivity target = this.target;
    // target doubles as the "still bound" flag: it is nulled before anything else, so a repeated
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.rlFemale = null;
    target.rlMale = null;
    target.ivFemale = null;
    target.ivMale = null;

    // Each listener is an inner class that references target, so it is detached before the view
    // reference is dropped.
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
  }
}
