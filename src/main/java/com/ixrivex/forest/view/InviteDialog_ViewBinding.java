/*
 * Binds InviteDialog's annotated fields to views found in a source view and routes clicks on the
 * copy, share and record views to the dialog's handlers. The one-argument constructor searches the
 * dialog window's decor view, which holds the views only after setContentView; InviteDialog itself
 * binds against its inflated root instead. Each clickable view is kept in a field so unbind can
 * detach its listener, and unbind may run only once.
 */
package com.ixrivex.forest.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class InviteDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    public InviteDialog target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the names are used as they
     * stand.
     */
    public View view7f080312;
    public View view7f08016d;
    public View view7f08016e;
    public View view7f080162;
    public View view7f080163;
    public View view7f0801c1;

    public InviteDialog_ViewBinding(InviteDialog target) {
        // Uses the decor view, so the lookups succeed only once the dialog's content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public InviteDialog_ViewBinding(final InviteDialog target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field when the id is absent or the view
        // has another type, so the layout and the field types must match.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view7f080312 = view;
        // Debouncing listeners ignore clicks that follow the first within the same main-thread
        // cycle, so a quick double tap does not run a share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The copy and share views all use one handler, which switches on the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx1, "field 'llWx1' and method 'onViewClicked'");
        target.llWx1 = Utils.castView(view, R.id.ll_wx1, "field 'llWx1'", LinearLayout.class);
        view7f08016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx2, "field 'llWx2' and method 'onViewClicked'");
        target.llWx2 = Utils.castView(view, R.id.ll_wx2, "field 'llWx2'", LinearLayout.class);
        view7f08016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq1, "field 'llQq1' and method 'onViewClicked'");
        target.llQq1 = Utils.castView(view, R.id.ll_qq1, "field 'llQq1'", LinearLayout.class);
        view7f080162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq2, "field 'llQq2' and method 'onViewClicked'");
        target.llQq2 = Utils.castView(view, R.id.ll_qq2, "field 'llQq2'", LinearLayout.class);
        view7f080163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAlreadyInvite = Utils.findRequiredViewAsType(source, R.id.tv_already_invite, "field 'tvAlreadyInvite'", TextView.class);
        target.tvAlreadyEarn = Utils.findRequiredViewAsType(source, R.id.tv_already_earn, "field 'tvAlreadyEarn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_invite_record, "field 'rlInviteRecord' and method 'onViewClicked'");
        target.rlInviteRecord = Utils.castView(view, R.id.rl_invite_record, "field 'rlInviteRecord'", RelativeLayout.class);
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The record row calls the no-argument overload instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InviteDialog target = this.target;
        // A second call throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields drops its references to the bound views.
        target.tvCode = null;
        target.tvCopy = null;
        target.tvEarn = null;
        target.llWx1 = null;
        target.llWx2 = null;
        target.llQq1 = null;
        target.llQq2 = null;
        target.tvAlreadyInvite = null;
        target.tvAlreadyEarn = null;
        target.rlInviteRecord = null;

        // Removing the listeners ends each anonymous listener's hold on target.
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
        view7f08016d.setOnClickListener(null);
        view7f08016d = null;
        view7f08016e.setOnClickListener(null);
        view7f08016e = null;
        view7f080162.setOnClickListener(null);
        view7f080162 = null;
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
    }
}
