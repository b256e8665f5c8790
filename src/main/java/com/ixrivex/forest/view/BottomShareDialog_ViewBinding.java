/*
 * Connects BottomShareDialog's six views to its fields and sends their clicks to onViewClicked;
 * unbind undoes both. The one-argument constructor searches the dialog window's decor view. The
 * two-argument form is the one reached when BottomShareDialog passes its freshly inflated layout
 * to ButterKnife.bind. Each view is also kept in a field of this class, so unbind can detach its
 * listener after the dialog's fields are cleared.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  public BottomShareDialog target;

  public View llWx1View;
  public View llWx2View;
  public View llQq1View;
  public View llQq2View;
  public View llSave1View;
  public View tvCancelView;

  public BottomShareDialog_ViewBinding(BottomShareDialog target) {
    // getWindow must return a window here, because lookups run against its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_wx1, "field 'llWx1' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.llWx1 = Utils.castView(view, R.id.ll_wx1, "field 'llWx1'", LinearLayout.class);
    llWx1View = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx2, "field 'llWx2' and method 'onViewClicked'");
    target.llWx2 = Utils.castView(view, R.id.ll_wx2, "field 'llWx2'", LinearLayout.class);
    llWx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq1, "field 'llQq1' and method 'onViewClicked'");
    target.llQq1 = Utils.castView(view, R.id.ll_qq1, "field 'llQq1'", LinearLayout.class);
    llQq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq2, "field 'llQq2' and method 'onViewClicked'");
    target.llQq2 = Utils.castView(view, R.id.ll_qq2, "field 'llQq2'", LinearLayout.class);
    llQq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save1, "field 'llSave1' and method 'onViewClicked'");
    target.llSave1 = Utils.castView(view, R.id.ll_save1, "field 'llSave1'", LinearLayout.class);
    llSave1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cancel is bound like the others even though onViewClicked has no case for it; its click
    // only leads to dismiss.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWx1 = null;
    target.llWx2 = null;
    target.llQq1 = null;
    target.llQq2 = null;
    target.llSave1 = null;
    target.tvCancel = null;

    // Removing the listeners drops each view's reference to the dialog, and nulling the fields
    // drops this object's references to the views.
    llWx1View.setOnClickListener(null);
    llWx1View = null;
    llWx2View.setOnClickListener(null);
    llWx2View = null;
    llQq1View.setOnClickListener(null);
    llQq1View = null;
    llQq2View.setOnClickListener(null);
    llQq2View = null;
    llSave1View.setOnClickListener(null);
    llSave1View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
