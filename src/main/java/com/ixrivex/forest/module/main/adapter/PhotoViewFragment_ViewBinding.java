/*
 * Binds the fragment's image field to the SubsamplingScaleImageView with id image inside the
 * source view, and sets that field back to null on unbind.
 */
package com.ixrivex.forest.module.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixrivex.forest.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  public PhotoViewFragment target;

  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
