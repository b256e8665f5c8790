/*
 * ButterKnife binding for IdolMoodCommentDialogFragment: the constructor looks up the three
 * required views in the inflated layout and wires a debounced click on the bottom bar to
 * onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdolMoodCommentDialogFragment_ViewBinding implements Unbinder {
  public IdolMoodCommentDialogFragment target;

  public View viewLlBottom;

  public IdolMoodCommentDialogFragment_ViewBinding(final IdolMoodCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stubIdol = Utils.findRequiredViewAsType(source, R.id.stub_idol, "field 'stubIdol'", ViewStub.class);
    target.tvCommentCount2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count2, "field 'tvCommentCount2'", TextView.class);
    // The bottom bar is kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
    viewLlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdolMoodCommentDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.stubIdol = null;
    target.tvCommentCount2 = null;

    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;
  }
}
