/*
 * Looks up every view of the fragment's inflated layout by resource id and stores each one in the
 * matching field of a HomeScrollFragment. It also wires four clickable views, llChange, llMessage,
 * llYc and faRelease, to the fragment's one onViewClicked handler. The constructor does all
 * lookups and wiring in one pass. unbind undoes them: it nulls each field and detaches the four
 * click listeners. The binding holds the target between the two calls, and unbind may run only
 * once.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.RVNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeScrollFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it, and unbind uses null here
   * to detect a second call.
   */
  public HomeScrollFragment target;

  /**
   * Kept so unbind can remove the click listener from the llChange view. The three fields below do
   * the same for llMessage, llYc and faRelease.
   */
  public View view7f080145;

  public View view7f08015a;

  public View view7f080171;

  public View view7f0800b3;

  /**
   * Each lookup in ButterKnife's Utils throws when source lacks the id or the view has the wrong
   * type, so the layout must contain every view bound here. The string argument names the field in
   * that error.
   */
  public HomeScrollFragment_ViewBinding(final HomeScrollFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RVNestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view7f080145 = view;
    // The debouncing listener drops further clicks until its re-enable message, posted to the main
    // thread, runs. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivIconMine = Utils.findRequiredViewAsType(source, R.id.iv_icon_mine, "field 'ivIconMine'", CircleImageView.class);
    target.ivIconIdol = Utils.findRequiredViewAsType(source, R.id.iv_icon_idol, "field 'ivIconIdol'", CircleImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yc, "field 'llYc' and method 'onViewClicked'");
    target.llYc = Utils.castView(view, R.id.ll_yc, "field 'llYc'", LinearLayout.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fa_release, "field 'faRelease' and method 'onViewClicked'");
    target.faRelease = Utils.castView(view, R.id.fa_release, "field 'faRelease'", FloatingActionButton.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom1, "field 'rlBottom1'", RelativeLayout.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom2, "field 'rlBottom2'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewMsg = Utils.findRequiredView(source, R.id.view_msg, "field 'viewMsg'");
  }

  @Override
  public void unbind() {
    HomeScrollFragment target = this.target;
    // A second unbind throws here instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.scrollView = null;
    target.llChange = null;
    target.llMessage = null;
    target.refreshLayout = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.ivIconMine = null;
    target.ivIconIdol = null;
    target.tvTip = null;
    target.tvDays = null;
    target.tv3 = null;
    target.llYc = null;
    target.rl = null;
    target.faRelease = null;
    target.rlBottom1 = null;
    target.rlBottom2 = null;
    target.rlMain = null;
    target.viewMsg = null;

    // Each anonymous listener captures the fragment, so listeners left attached would keep it
    // reachable from these views.
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
