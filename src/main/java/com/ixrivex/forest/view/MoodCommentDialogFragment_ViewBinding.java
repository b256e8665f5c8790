/*
 * Generated ButterKnife binding for MoodCommentDialogFragment. The constructor finds five views in
 * the inflated sheet, stores them in the target's fields and routes clicks on ll_bottom through a
 * debouncing listener to onViewClicked. unbind clears those fields and the listener, and throws if
 * called a second time.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoodCommentDialogFragment_ViewBinding implements Unbinder {
  public MoodCommentDialogFragment target;

  public View llBottomView;

  @UiThread
  public MoodCommentDialogFragment_ViewBinding(final MoodCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout or has another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    // Kept so unbind can remove the click listener it sets here.
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentCount2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count2, "field 'tvCommentCount2'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.llBottom = null;
    target.tvCommentCount2 = null;
    target.llHead = null;

    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
