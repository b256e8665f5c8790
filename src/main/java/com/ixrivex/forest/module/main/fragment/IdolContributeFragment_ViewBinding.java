/*
 * Binds the RecyclerView, SmartRefreshLayout and text view of an IdolContributeFragment from the
 * inflated layout when constructed. unbind nulls them and may run only once.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdolContributeFragment_ViewBinding implements Unbinder {
  public IdolContributeFragment target;

  public IdolContributeFragment_ViewBinding(IdolContributeFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks its id or the id names a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    IdolContributeFragment target = this.target;
    // Clearing target first makes any later unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv = null;
  }
}
