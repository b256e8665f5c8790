/*
 * Binds the llMain container of an IdolChooseFragment when constructed and nulls it in unbind,
 * which throws if called a second time.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class IdolChooseFragment_ViewBinding implements Unbinder {
  public IdolChooseFragment target;

  public IdolChooseFragment_ViewBinding(IdolChooseFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks ll_main or it is not a LinearLayout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdolChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
