/*
 * Binds a YcDetailsActivity's views into its fields and wires its click handlers, then undoes both
 * in unbind. The constructor resolves each id under one root view, and ButterKnife's Utils throws
 * if a required view is absent or has the wrong type. Seven clickable views also get a
 * DebouncingOnClickListener that calls the activity's onViewClicked, and each is kept in a field
 * here so unbind can detach its listener later. unbind may run only once; a second call throws.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MyViewPager;
import com.ixrivex.forest.view.RVNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YcDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings are already gone.
   */
  public YcDetailsActivity target;

  /**
   * This and the six following fields hold the views that got listeners, so unbind can clear each
   * listener without looking the views up again.
   */
  public View viewBackClick;

  public View ivReleaseClick;

  public View llXkClick;

  public View llXhClick;

  public View llOopClick;

  public View llDislikeClick;

  public View ivEmojiClick;

  /**
   * Searches the window's decor view, so the activity's layout must already be in the window or
   * the required lookups below throw.
   */
  public YcDetailsActivity_ViewBinding(YcDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is resolved inside source, and target's fields are written directly, so they
   * must stay accessible to this class.
   */
  public YcDetailsActivity_ViewBinding(final YcDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message if view_back is missing.
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack', method 'onViewClicked', and method 'onViewClicked'");
    target.viewBack = view;
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both overloads run on each debounced click, the no-argument one first and then the one
        // taking the clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.tvIdolType = Utils.findRequiredViewAsType(source, R.id.tv_idol_type, "field 'tvIdolType'", TextView.class);
    target.tvMoodType = Utils.findRequiredViewAsType(source, R.id.tv_mood_type, "field 'tvMoodType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.tvXk = Utils.findRequiredViewAsType(source, R.id.tv_xk, "field 'tvXk'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvOop = Utils.findRequiredViewAsType(source, R.id.tv_oop, "field 'tvOop'", TextView.class);
    target.tvDislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'tvDislike'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Clickable views are found once as plain View, then cast for the typed field, so the field
    // and the listener holder are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    // castView throws if iv_release is not an ImageView, before any listener is set on it.
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    ivReleaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xk, "field 'llXk' and method 'onViewClicked'");
    target.llXk = Utils.castView(view, R.id.ll_xk, "field 'llXk'", LinearLayout.class);
    llXkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xh, "field 'llXh' and method 'onViewClicked'");
    target.llXh = Utils.castView(view, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    llXhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oop, "field 'llOop' and method 'onViewClicked'");
    target.llOop = Utils.castView(view, R.id.ll_oop, "field 'llOop'", LinearLayout.class);
    llOopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dislike, "field 'llDislike' and method 'onViewClicked'");
    target.llDislike = Utils.castView(view, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
    llDislikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    ivEmojiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups do not depend on the click wiring above, so their place in the sequence does
    // not matter.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    target.ivIdolType = Utils.findRequiredViewAsType(source, R.id.iv_idol_type, "field 'ivIdolType'", CircleImageView.class);
    target.ivMoodType = Utils.findRequiredViewAsType(source, R.id.iv_mood_type, "field 'ivMoodType'", CircleImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RVNestedScrollView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is already null.
    YcDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views it was bound to.
    target.viewBack = null;
    target.viewStatus = null;
    target.tvTitle = null;
    target.ll1 = null;
    target.llMain = null;
    target.tvWriter = null;
    target.tvIdolType = null;
    target.tvMoodType = null;
    target.tvTime = null;
    target.ivIcon = null;
    target.llOriginal = null;
    target.tvXk = null;
    target.tvLike = null;
    target.tvOop = null;
    target.tvDislike = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.et = null;
    target.ivRelease = null;
    target.llXk = null;
    target.llXh = null;
    target.llOop = null;
    target.llDislike = null;
    target.ivEmoji = null;
    target.myViewPager = null;
    target.ivIdolType = null;
    target.ivMoodType = null;
    target.scrollView = null;

    // Every click view was set in the constructor, so each is non-null on the first unbind;
    // removing the listener also drops the anonymous class's reference to the activity.
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    ivReleaseClick.setOnClickListener(null);
    ivReleaseClick = null;
    llXkClick.setOnClickListener(null);
    llXkClick = null;
    llXhClick.setOnClickListener(null);
    llXhClick = null;
    llOopClick.setOnClickListener(null);
    llOopClick = null;
    llDislikeClick.setOnClickListener(null);
    llDislikeClick = null;
    ivEmojiClick.setOnClickListener(null);
    ivEmojiClick = null;
  }
}
