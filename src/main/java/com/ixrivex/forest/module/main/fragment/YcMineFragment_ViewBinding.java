/*
 * Looks up the four views of YcMineFragment in the given root by id and stores them in its fields;
 * each lookup requires the view to be present with the stated type. unbind nulls those fields and
 * clears the target, so it can run only once.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YcMineFragment_ViewBinding implements Unbinder {
    public YcMineFragment target;

    public YcMineFragment_ViewBinding(YcMineFragment target, View source) {
        this.target = target;

        target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
        target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
        target.stubYc = Utils.findRequiredViewAsType(source, R.id.stub_yc, "field 'stubYc'", ViewStub.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YcMineFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDz = null;
        target.tvPl = null;
        target.stubYc = null;
        target.mSmartRefreshLayout = null;
    }
}
