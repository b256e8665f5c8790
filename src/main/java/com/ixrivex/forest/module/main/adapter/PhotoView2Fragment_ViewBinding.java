/*
 * Binds the PhotoView with id iv in the given source view to PhotoView2Fragment's image field, and
 * unbind releases both the field and the fragment reference.
 */
package com.ixrivex.forest.module.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixrivex.forest.R;

public class PhotoView2Fragment_ViewBinding implements Unbinder {
  public PhotoView2Fragment target;

  public PhotoView2Fragment_ViewBinding(PhotoView2Fragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv, "field 'image'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoView2Fragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
