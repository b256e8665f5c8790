/*
 * Binds TestFragment's seven view fields from a root view with ButterKnife and clears them again
 * in unbind. Each lookup throws if its id is missing or the view is of another type, so the layout
 * must contain all seven. No listeners are attached, so unbind only nulls the fields and rejects a
 * second call.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.forest.R;

public class TestFragment_ViewBinding implements Unbinder {
  public TestFragment target;

  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    // Each quoted field name appears only in the exception message when a lookup fails.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBg'", ImageView.class);
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_background_cover, "field 'ivBgCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom2, "field 'rlBottom2'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBgCover = null;
    target.toolbar = null;
    target.rlBottom2 = null;
    target.appbar = null;
    target.recyclerView = null;
    target.rlPlay = null;
  }
}
