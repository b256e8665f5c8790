/*
 * Binds LoginActivity's login-button container, agreement checkbox and agreement text through
 * Butter Knife, and routes clicks on the agreement text to the activity's onViewClicked. unbind
 * clears those fields and removes the click listener.
 */
package com.ixrivex.forest.module.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.UnderLineTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Keeps the agreement view so unbind can remove its click listener.
   */
  public View view7f0802fd;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.llLoginBtn = Utils.findRequiredViewAsType(source, R.id.ll_login_btn, "field 'llLoginBtn'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    // castView checks the found view against UnderLineTextView and fails with the field
    // description on a mismatch.
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", UnderLineTextView.class);
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, since the activity's handler does not take the
        // clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginBtn = null;
    target.checkBox = null;
    target.tvAgreement = null;

    // Removing the listener drops the anonymous class that references the activity.
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
  }
}
