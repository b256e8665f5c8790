/*
 * Binds NewHomeFragment's views from a root view with ButterKnife and releases them again. The
 * constructor looks up each required view by id, casts it and stores it in the fragment's fields.
 * Four of these views (llChange, llMessage, llYc and faRelease) also get a debounced click
 * listener that forwards to the fragment's onViewClicked, so that one method must tell them apart
 * by the View it receives. unbind must run after the constructor and only once: it clears the
 * fields and detaches those four listeners.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  public NewHomeFragment target;

  /**
   * These four View fields keep the clickable views so that unbind can still remove their
   * listeners after it has cleared the fragment's own fields.
   */
  public View view7f080145;

  public View view7f08015a;

  public View view7f080171;

  public View view7f0800b3;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string only names the field in that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBg'", ImageView.class);
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_background_cover, "field 'ivBgCover'", ImageView.class);
    View view;
    // Clickable views are first fetched as plain Views and then cast for the field. The same View
    // is kept locally so the listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view7f080145 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the final constructor parameter, not this.target, so it keeps calling
        // the fragment until unbind detaches it.
        target.onViewClicked(p0);
      }
    });
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.view_msg, "field 'viewMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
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
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llplay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llplay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fa_release, "field 'faRelease' and method 'onViewClicked'");
    target.faRelease = Utils.castView(view, R.id.fa_release, "field 'faRelease'", FloatingActionButton.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Nulling target before anything else makes a repeated unbind fail fast here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // on to it.
    target.ivBg = null;
    target.ivBgCover = null;
    target.llChange = null;
    target.viewMsg = null;
    target.llMessage = null;
    target.rlTitle = null;
    target.ivIconMine = null;
    target.ivIconIdol = null;
    target.tvTip = null;
    target.tvDays = null;
    target.tv3 = null;
    target.llYc = null;
    target.rl = null;
    target.appbar = null;
    target.recyclerView = null;
    target.llplay = null;
    target.faRelease = null;
    target.refreshLayout = null;
    target.tvMsgNumber = null;

    // The listeners hold the fragment, so they are removed before the kept views are dropped;
    // after this the views no longer call onViewClicked.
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
