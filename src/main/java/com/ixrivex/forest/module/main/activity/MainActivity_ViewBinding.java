/*
 * Binds MainActivity's views for ButterKnife. The constructor looks up each view in source,
 * assigns it to the matching public field and gives the three tab rows debouncing click listeners
 * that call onViewClicked. unbind clears the fields and detaches those listeners. The one-argument
 * constructor uses the window's decor view as source.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept only so unbind can detach the click listener from lin_home.
   */
  public View view7f080138;

  /**
   * Kept only so unbind can detach the click listener from lin_forest.
   */
  public View view7f080137;

  /**
   * Kept only so unbind can detach the click listener from lin_mine.
   */
  public View view7f080139;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", MyViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // Looked up once and then cast, so the same view serves as both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.lin_home, "field 'linHome' and method 'onViewClicked'");
    target.linHome = Utils.castView(view, R.id.lin_home, "field 'linHome'", LinearLayout.class);
    view7f080138 = view;
    // The listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivForest = Utils.findRequiredViewAsType(source, R.id.iv_forest, "field 'ivForest'", ImageView.class);
    target.tvForest = Utils.findRequiredViewAsType(source, R.id.tv_forest, "field 'tvForest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_forest, "field 'linForest' and method 'onViewClicked'");
    target.linForest = Utils.castView(view, R.id.lin_forest, "field 'linForest'", LinearLayout.class);
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_mine, "field 'linMine' and method 'onViewClicked'");
    target.linMine = Utils.castView(view, R.id.lin_mine, "field 'linMine'", LinearLayout.class);
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivHome = null;
    target.tvHome = null;
    target.linHome = null;
    target.ivForest = null;
    target.tvForest = null;
    target.linForest = null;
    target.ivMine = null;
    target.tvMine = null;
    target.linMine = null;

    // Removing the listeners stops the rows from holding a reference to the activity.
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}
