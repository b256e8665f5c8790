/*
 * Connects an IdolRankFragment to its inflated layout. The constructor looks up the recycler and
 * refresh views by id and stores them in the fragment's fields, and unbind clears them again so
 * the fragment stops holding those views.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdolRankFragment_ViewBinding implements Unbinder {
  public IdolRankFragment target;

  public IdolRankFragment_ViewBinding(IdolRankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IdolRankFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
