/*
 * Binds TabSlideNavigationFragment's list, empty label and back-to-top button, and routes the
 * button's clicks to its onViewClicked method. The button view is kept in toTopView so that unbind
 * can detach its listener as well as null the fields.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabSlideNavigationFragment_ViewBinding implements Unbinder {
	public TabSlideNavigationFragment target;

	public View toTopView;

	@UiThread
	public TabSlideNavigationFragment_ViewBinding(final TabSlideNavigationFragment target, View source) {
		this.target = target;

		target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
		target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.to_top_btn, "field 'mtoTopBtn' and method 'onViewClicked'");
		target.mtoTopBtn = Utils.castView(view, R.id.to_top_btn, "field 'mtoTopBtn'", ImageView.class);
		toTopView = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// so a burst of rapid taps calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TabSlideNavigationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mXRV = null;
		target.mEmptyTv = null;
		target.mtoTopBtn = null;

		// Removing the listener releases the reference to target that the anonymous listener
		// captured.
		toTopView.setOnClickListener(null);
		toTopView = null;
	}
}
