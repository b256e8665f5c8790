/*
 * Binds YcReplyActivity's view fields to views found under a root view and sends clicks on the
 * four buttons to onViewClicked; unbind undoes all of it. The constructor must run before the
 * activity uses any bound field. unbind works only once, because a second call throws. Clicks pass
 * through DebouncingOnClickListener, which guards against rapid repeated clicks.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MyViewPager;

public class YcReplyActivity_ViewBinding implements Unbinder {
    public YcReplyActivity target;

    public View tvAddTextView;
    public View tvAddPhotoView;
    public View tvAddPbView;
    public View tvCommitView;

    /**
     * Uses the window's decor view as the root, so ids are searched in the whole activity layout.
     */
    public YcReplyActivity_ViewBinding(YcReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is missing or the view has the wrong type, and the
     * message names the field. Clickable views are also kept in fields, so unbind can detach their
     * listeners.
     */
    public YcReplyActivity_ViewBinding(final YcReplyActivity target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_add_text, "field 'tvAddText' and method 'onViewClicked'");
        target.tvAddText = Utils.castView(view, R.id.tv_add_text, "field 'tvAddText'", TextView.class);
        this.tvAddTextView = view;
        // Every listener passes on the clicked view, so onViewClicked tells the buttons apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'onViewClicked'");
        target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
        this.tvAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_pb, "field 'tvAddPb' and method 'onViewClicked'");
        target.tvAddPb = Utils.castView(view, R.id.tv_add_pb, "field 'tvAddPb'", TextView.class);
        this.tvAddPbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        this.tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        YcReplyActivity target = this.target;
        // Clearing target first makes any later call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvAddText = null;
        target.tvAddPhoto = null;
        target.tvAddPb = null;
        target.llMain = null;
        target.tvCommit = null;
        target.myViewPager = null;
        target.frameLayout = null;

        // Listeners are removed from the saved views, so the views no longer call back into the
        // activity.
        this.tvAddTextView.setOnClickListener(null);
        this.tvAddTextView = null;
        this.tvAddPhotoView.setOnClickListener(null);
        this.tvAddPhotoView = null;
        this.tvAddPbView.setOnClickListener(null);
        this.tvAddPbView = null;
        this.tvCommitView.setOnClickListener(null);
        this.tvCommitView = null;
    }
}
