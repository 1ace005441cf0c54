/*
 * Binds TabSlideNavigationBannerFragment's list and empty-label fields to views in its layout, and
 * clears them on unbind. Utils.findRequiredViewAsType throws if a view id is missing or has the
 * wrong type.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class TabSlideNavigationBannerFragment_ViewBinding implements Unbinder {
	public TabSlideNavigationBannerFragment target;

	@UiThread
	public TabSlideNavigationBannerFragment_ViewBinding(TabSlideNavigationBannerFragment target, View source) {
		this.target = target;

		target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
		target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TabSlideNavigationBannerFragment target = this.target;
		// A second unbind call throws, so each binding must be unbound exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mXRV = null;
		target.mEmptyTv = null;
	}
}
