/*
 * ButterKnife binder that finds btn_1 and tv under a root view and stores them in the activity's
 * fields. It sends clicks on either view to onViewClicked through a debouncing listener. unbind
 * reverses all of it.
 */
package com.ixrivex.forest.module.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.forest.R;

public class Test4Activity_ViewBinding implements Unbinder {
	public Test4Activity target;

	public View btn1View;
	public View tvView;

	public Test4Activity_ViewBinding(Test4Activity target) {
		// With no explicit root, the search covers the activity's whole window decor view.
		this(target, target.getWindow().getDecorView());
	}

	public Test4Activity_ViewBinding(final Test4Activity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
		target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
		btn1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
		target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
		tvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		Test4Activity target = this.target;
		// A second unbind throws, because the first call clears target. Clearing the fields and
		// listeners leaves the views with no reference back to the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn1 = null;
		target.tv = null;

		btn1View.setOnClickListener(null);
		btn1View = null;
		tvView.setOnClickListener(null);
		tvView = null;
	}
}
