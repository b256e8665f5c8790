/*
 * Connects a MineFragment to its layout. The constructor finds six required views by id, assigns
 * them to the fragment's fields and wires the rl_info view to onViewClicked. unbind reverses both
 * steps, clearing the fields and removing the click listener.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View view7f0801c0;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent from source or the view has a
    // different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    View view;
    // rl_info is looked up once and serves both as the rlInfo field and as the click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view7f0801c0 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap does not open the info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvUid = null;
    target.llCopy = null;
    target.llMain = null;
    target.rlInfo = null;

    // view7f0801c0 is kept only so its listener can be removed here, which releases the listener's
    // reference to the fragment.
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
  }
}
