/*
 * Binds EditNickActivity's views through Butter Knife. The constructor looks up each required
 * view, stores it in the activity's fields, and routes clicks on the back and delete views to
 * onViewClicked. unbind reverses this so the views and listeners are released.
 */
package com.ixrivex.forest.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class EditNickActivity_ViewBinding implements Unbinder {
  public EditNickActivity target;

  /**
   * Holds the two clickable views so unbind can detach their listeners after the activity's own
   * fields are cleared.
   */
  public View view7f08037b;

  public View view7f080377;

  public EditNickActivity_ViewBinding(EditNickActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditNickActivity_ViewBinding(final EditNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted description names the field in that
    // error.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
    target.viewBack = view;
    view7f080377 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_delete, "field 'viewDelete' and method 'onViewClicked'");
    target.viewDelete = view;
    view7f08037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.viewDelete = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
    view7f08037b.setOnClickListener(null);
    view7f08037b = null;
  }
}
