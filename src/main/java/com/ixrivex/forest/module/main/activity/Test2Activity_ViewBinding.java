/*
 * Assigns Test2Activity's six header and list views from the given root by id. Each lookup fails
 * at once if the id is missing or the view has another type. unbind nulls all six fields so the
 * activity holds no view references after teardown. A second call throws because target has
 * already been cleared.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.forest.R;

public class Test2Activity_ViewBinding implements Unbinder {
  public Test2Activity target;

  /**
   * The decor view is the root, so ids resolve anywhere in the window, including inside the app
   * bar and toolbar.
   */
  public Test2Activity_ViewBinding(Test2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Test2Activity_ViewBinding(Test2Activity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBg'", ImageView.class);
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_background_cover, "field 'ivBgCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Test2Activity target = this.target;
    // Clearing target first turns any later unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBgCover = null;
    target.toolbar = null;
    target.appbar = null;
    target.rlPlay = null;
    target.recyclerView = null;
  }
}
