/*
 * ButterKnife binder that looks up scroll, pieView and llContainer under a root view and stores
 * them in TestActivity's fields; unbind clears them.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;
import com.ixrivex.forest.view.PieView;

public class TestActivity_ViewBinding implements Unbinder {
	public TestActivity target;

	public TestActivity_ViewBinding(TestActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TestActivity_ViewBinding(TestActivity target, View source) {
		this.target = target;

		target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
		target.pieView = Utils.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieView.class);
		target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TestActivity target = this.target;
		// A second unbind throws, because the first call has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.scroll = null;
		target.pieView = null;
		target.llContainer = null;
	}
}
