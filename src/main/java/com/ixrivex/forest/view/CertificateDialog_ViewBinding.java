/*
 * Wires CertificateDialog's annotated fields and click method to views in its layout. The
 * two-argument constructor, which ButterKnife.bind(this, view) reaches, looks up each required
 * view by id, assigns it to the dialog's public fields and attaches click listeners to the four
 * clickable ids. unbind reverses this once, nulling the dialog's fields and detaching the
 * listeners.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class CertificateDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  public CertificateDialog target;

  /**
   * The clickable views are kept here and below so unbind can detach their listeners without
   * looking them up again.
   */
  public View ivCloseView;
  /**
   * Uses the window's decor view as the lookup root, so setContentView must have run first.
   */
  public CertificateDialog_ViewBinding(CertificateDialog target) {
    this(target, target.getWindow().getDecorView());
  }
  public View tvSaveView;
  public View tvShareView;
  public View tvKnowView;
  public CertificateDialog_ViewBinding(final CertificateDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or has a different
    // type, so a layout change that drops or retypes a view fails here rather than later.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivZsIcon = Utils.findRequiredViewAsType(source, R.id.iv_zs_icon, "field 'ivZsIcon'", ImageView.class);
    // The clickable view is found untyped first and then cast for the dialog field, so the
    // listener holder and the typed field refer to the same view.
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(ivCloseView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs a post
    // queued by the first, so a fast double tap on close or save calls onViewClicked once.
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners forwards the tapped view, and onViewClicked switches on its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.cardMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", CardView.class);
    tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(tvSaveView, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvShareView = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(tvShareView, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    tvKnowView = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(tvKnowView, R.id.tv_know, "field 'tvKnow'", TextView.class);
    tvKnowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKnow = Utils.findRequiredViewAsType(source, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificateDialog target = this.target;
    // A second call throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivZsIcon = null;
    target.ivClose = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvNumber = null;
    target.rlNumber = null;
    target.rlMain = null;
    target.cardMain = null;
    target.tvSave = null;
    target.tvShare = null;
    target.llSave = null;
    target.tvKnow = null;
    target.llKnow = null;
    target.tvTip = null;

    // Listeners are cleared before the references are dropped, so the views no longer reach the
    // dialog through the anonymous listener classes.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
