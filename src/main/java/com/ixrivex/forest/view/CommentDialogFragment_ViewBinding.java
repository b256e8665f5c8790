/*
 * Binds the comment dialog's views to the fields of a CommentDialogFragment and routes its
 * clickable views to the fragment's single click handler. The constructor looks up each required
 * child of source, casts it to the field's declared type and assigns it on the target. Six of
 * those views (llXk, llXh, llOop, llDislike, ivEmoji, ivRelease) also get a click listener that
 * calls target.onViewClicked, and each is kept in one of the view fields. unbind reverses all of
 * this once: it clears every bound field and detaches the six listeners, and a second call throws
 * IllegalStateException.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public CommentDialogFragment target;

  /**
   * This field and the five like it keep each clickable view, so unbind can remove its listener
   * without looking the view up again.
   */
  public View view7f080170;

  public View view7f08016f;

  public View view7f08015d;

  public View view7f08014c;

  public View view7f0800fb;

  public View view7f080120;

  /**
   * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and the
   * quoted field description goes into that error message. Every field must therefore exist in the
   * layout that source holds.
   */
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.tvXk = Utils.findRequiredViewAsType(source, R.id.tv_xk, "field 'tvXk'", TextView.class);
    View view;
    // The view is found once and reused for the typed field, the listener and the kept reference,
    // so all three point at the same instance.
    view = Utils.findRequiredView(source, R.id.ll_xk, "field 'llXk' and method 'onViewClicked'");
    target.llXk = Utils.castView(view, R.id.ll_xk, "field 'llXk'", LinearLayout.class);
    view7f080170 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All six listeners call the same
    // onViewClicked, so the fragment must tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xh, "field 'llXh' and method 'onViewClicked'");
    target.llXh = Utils.castView(view, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOop = Utils.findRequiredViewAsType(source, R.id.tv_oop, "field 'tvOop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_oop, "field 'llOop' and method 'onViewClicked'");
    target.llOop = Utils.castView(view, R.id.ll_oop, "field 'llOop'", LinearLayout.class);
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'tvDislike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dislike, "field 'llDislike' and method 'onViewClicked'");
    target.llDislike = Utils.castView(view, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RVNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so its fields can still be
    // cleared below.
    CommentDialogFragment target = this.target;
    // The check fails only after an earlier unbind, since the constructor always sets target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvWriter = null;
    target.llOriginal = null;
    target.tvXk = null;
    target.llXk = null;
    target.tvLike = null;
    target.llXh = null;
    target.tvOop = null;
    target.llOop = null;
    target.tvDislike = null;
    target.llDislike = null;
    target.recycleView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.et = null;
    target.ivEmoji = null;
    target.ivRelease = null;
    target.myViewPager = null;

    // The anonymous listeners hold the fragment. Removing them stops these views from keeping it
    // reachable after unbind.
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
