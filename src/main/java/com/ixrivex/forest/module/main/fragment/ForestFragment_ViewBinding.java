/*
 * Binds the fragment's layout to its fields and click handlers, in the style of a ButterKnife
 * Unbinder. The constructor looks up each view by resource id under the given root view, casts it
 * to the declared type and stores it on the fragment. For thirteen views it also keeps its own
 * reference and installs a debouncing click listener that forwards to the fragment's
 * onViewClicked. unbind reverses all of this once: it clears every fragment field, then detaches
 * and drops the thirteen listeners, so the views stop referencing the fragment.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ForestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public ForestFragment target;

  /**
   * This and the twelve View fields below hold only the views that got a click listener, so unbind
   * can remove those listeners after the fragment's own fields are cleared.
   */
  public View ivGoView;

  public View tvView;

  public View rlTreeView;

  public View rlYgView;

  public View rlHdView;

  public View ivDtView;

  public View ivGlView;

  public View ivPhView;

  public View ivYqView;

  public View ivSdrwView;

  public View ivZsView;

  public View ivXcView;

  public View rlWatchView;

  /**
   * Runs every lookup eagerly in one pass, so a layout lacking any of these ids, or holding one
   * under a different view type, fails here rather than later at use. The description strings are
   * passed only to build the failure message.
   */
  public ForestFragment_ViewBinding(final ForestFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves as both a field and a click target, so it is found once with
    // findRequiredView and then cast, rather than being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the fragment until unbind removes the listener. DebouncingOnClickListener collapses rapid
    // repeated taps into a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike every other listener here, this one calls the no-argument onViewClicked, so the
        // fragment cannot tell from the call which view was tapped.
        target.onViewClicked();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no extra reference here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view through, so one onViewClicked(View) handler serves all twelve
        // views wired this way and must branch on the view itself, for example its id.
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivIconMine = Utils.findRequiredViewAsType(source, R.id.iv_icon_mine, "field 'ivIconMine'", CircleImageView.class);
    target.ivIconIdol = Utils.findRequiredViewAsType(source, R.id.iv_icon_idol, "field 'ivIconIdol'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTree = Utils.findRequiredViewAsType(source, R.id.tv_tree, "field 'tvTree'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlTrees = Utils.findRequiredViewAsType(source, R.id.rl_trees, "field 'rlTrees'", RelativeLayout.class);
    // Same pattern as above: look up, cast to RelativeLayout, keep the raw view for unbind, then
    // forward clicks with the view as argument.
    view = Utils.findRequiredView(source, R.id.rl_tree, "field 'rlTree' and method 'onViewClicked'");
    target.rlTree = Utils.castView(view, R.id.rl_tree, "field 'rlTree'", RelativeLayout.class);
    rlTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivYg = Utils.findRequiredViewAsType(source, R.id.iv_yg, "field 'ivYg'", ImageView.class);
    target.tvYgNumber = Utils.findRequiredViewAsType(source, R.id.tv_yg_number, "field 'tvYgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yg, "field 'rlYg' and method 'onViewClicked'");
    target.rlYg = Utils.castView(view, R.id.rl_yg, "field 'rlYg'", RelativeLayout.class);
    rlYgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivHd = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'ivHd'", ImageView.class);
    target.tvHdNumber = Utils.findRequiredViewAsType(source, R.id.tv_hd_number, "field 'tvHdNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hd, "field 'rlHd' and method 'onViewClicked'");
    target.rlHd = Utils.castView(view, R.id.rl_hd, "field 'rlHd'", RelativeLayout.class);
    rlHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dt, "field 'ivDt' and method 'onViewClicked'");
    target.ivDt = Utils.castView(view, R.id.iv_dt, "field 'ivDt'", ImageView.class);
    ivDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gl, "field 'ivGl' and method 'onViewClicked'");
    target.ivGl = Utils.castView(view, R.id.iv_gl, "field 'ivGl'", ImageView.class);
    ivGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ph, "field 'ivPh' and method 'onViewClicked'");
    target.ivPh = Utils.castView(view, R.id.iv_ph, "field 'ivPh'", ImageView.class);
    ivPhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yq, "field 'ivYq' and method 'onViewClicked'");
    target.ivYq = Utils.castView(view, R.id.iv_yq, "field 'ivYq'", ImageView.class);
    ivYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sdrw, "field 'ivSdrw' and method 'onViewClicked'");
    target.ivSdrw = Utils.castView(view, R.id.iv_sdrw, "field 'ivSdrw'", ImageView.class);
    ivSdrwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings; they receive no listener, so unbind only nulls them.
    target.rlRotary = Utils.findRequiredViewAsType(source, R.id.rl_rotary, "field 'rlRotary'", RelativeLayout.class);
    target.llRote = Utils.findRequiredViewAsType(source, R.id.ll_rote, "field 'llRote'", LinearLayout.class);
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTreeNum = Utils.findRequiredViewAsType(source, R.id.tv_tree_num, "field 'tvTreeNum'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zs, "field 'ivZs' and method 'onViewClicked'");
    target.ivZs = Utils.castView(view, R.id.iv_zs, "field 'ivZs'", ImageView.class);
    ivZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xc, "field 'ivXc' and method 'onViewClicked'");
    target.ivXc = Utils.castView(view, R.id.iv_xc, "field 'ivXc'", ImageView.class);
    ivXcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch, "field 'rlWatch' and method 'onViewClicked'");
    target.rlWatch = Utils.castView(view, R.id.rl_watch, "field 'rlWatch'", RelativeLayout.class);
    rlWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'ivWater'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.cardBanner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'cardBanner'", CardView.class);
    // Looked up without a type, so viewSh is stored as a plain View and no cast can fail.
    target.viewSh = Utils.findRequiredView(source, R.id.view_sh, "field 'viewSh'");
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
    // Last binding; if any earlier lookup threw, the fragment is left partly bound and this object
    // is never returned, so unbind cannot be called on it.
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.view_msg, "field 'viewMsg'", RelativeLayout.class);
  }

  /**
   * Must run at most once per binding. A second call throws IllegalStateException, because target
   * is already null.
   */
  @Override
  public void unbind() {
    ForestFragment target = this.target;
    // The local copy lets the field be cleared up front, so even if a later step throws, the
    // binding still counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the fragment, one for one, so the fragment stops
    // holding the old view tree. A field added to the constructor must be cleared here too.
    target.ivGo = null;
    target.banner = null;
    target.tv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivIconMine = null;
    target.ivIconIdol = null;
    target.tvName = null;
    target.tvTree = null;
    target.ll = null;
    target.rlTrees = null;
    target.rlTree = null;
    target.ivYg = null;
    target.tvYgNumber = null;
    target.rlYg = null;
    target.ivHd = null;
    target.tvHdNumber = null;
    target.rlHd = null;
    target.ivDt = null;
    target.ivGl = null;
    target.ivPh = null;
    target.ivYq = null;
    target.ivSdrw = null;
    target.rlRotary = null;
    target.llRote = null;
    target.ivTree = null;
    target.progressBar = null;
    target.tvTreeNum = null;
    target.tvLeft = null;
    target.ivZs = null;
    target.ivXc = null;
    target.tvLeftTime = null;
    target.rlWatch = null;
    target.tvTime = null;
    target.refreshLayout = null;
    target.ivWater = null;
    target.rlMain = null;
    target.cardBanner = null;
    target.viewSh = null;
    target.tvMsgNumber = null;
    target.viewMsg = null;

    // Detaching each listener removes the view's reference to the anonymous class and, through it,
    // to the fragment. Nulling the field afterward leaves this object holding no views. These
    // calls assume the constructor finished, since a field that was never set would fail here with
    // a NullPointerException.
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    rlTreeView.setOnClickListener(null);
    rlTreeView = null;
    rlYgView.setOnClickListener(null);
    rlYgView = null;
    rlHdView.setOnClickListener(null);
    rlHdView = null;
    ivDtView.setOnClickListener(null);
    ivDtView = null;
    ivGlView.setOnClickListener(null);
    ivGlView = null;
    ivPhView.setOnClickListener(null);
    ivPhView = null;
    ivYqView.setOnClickListener(null);
    ivYqView = null;
    ivSdrwView.setOnClickListener(null);
    ivSdrwView = null;
    ivZsView.setOnClickListener(null);
    ivZsView = null;
    ivXcView.setOnClickListener(null);
    ivXcView = null;
    // Last of the thirteen stored click views; its order matches the constructor's wiring order so
    // each binding can be checked against its counterpart.
    rlWatchView.setOnClickListener(null);
    rlWatchView = null;
  }
}
