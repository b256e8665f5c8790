/*
 * Connects a MoodChooseFragment to its layout by finding the required rv_mood recycler view.
 * unbind clears that field and throws IllegalStateException if it is called a second time.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class MoodChooseFragment_ViewBinding implements Unbinder {
  public MoodChooseFragment target;

  public MoodChooseFragment_ViewBinding(MoodChooseFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view found is not a RecyclerView.
    target.rvMood = Utils.findRequiredViewAsType(source, R.id.rv_mood, "field 'rvMood'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoodChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMood = null;
  }
}
