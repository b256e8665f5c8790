/*
 * Binds YcIdolFragment's five view fields from a root view with ButterKnife, including the
 * ViewStub that the fragment later inflates into its list, and clears them in unbind. Each lookup
 * throws if its id is missing or the view is of another type. A second unbind throws because
 * target is already null.
 */
package com.ixrivex.forest.module.main.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.UnderLineTextView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YcIdolFragment_ViewBinding implements Unbinder {
  public YcIdolFragment target;

  public YcIdolFragment_ViewBinding(YcIdolFragment target, View source) {
    this.target = target;

    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", UnderLineTextView2.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    // Binds the stub itself; the RecyclerView it inflates into is not bound here but assigned by
    // the fragment.
    target.stubYc = Utils.findRequiredViewAsType(source, R.id.stub_yc, "field 'stubYc'", ViewStub.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ivIconIdol = Utils.findRequiredViewAsType(source, R.id.iv_icon_idol, "field 'ivIconIdol'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    YcIdolFragment target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName1 = null;
    target.tvName2 = null;
    target.stubYc = null;
    target.mSmartRefreshLayout = null;
    target.ivIconIdol = null;
  }
}
