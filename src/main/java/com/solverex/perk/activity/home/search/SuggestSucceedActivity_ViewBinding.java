/*
 * Routes clicks on SuggestSucceedActivity's suggest view to onViewClicked through a debouncing
 * listener. No fields of the activity are bound, so unbind only detaches that listener, and it
 * throws if called twice.
 */
package com.solverex.perk.activity.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class SuggestSucceedActivity_ViewBinding implements Unbinder {
	public SuggestSucceedActivity target;

	@UiThread
	public SuggestSucceedActivity_ViewBinding(SuggestSucceedActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onViewClicked'");
		suggestView = view;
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
		// No target fields to clear here, so the null check stands in for the earlier local copy
		// of target.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Removing the listener cuts the last link from the view back to the activity.
		suggestView.setOnClickListener(null);
		suggestView = null;
	}

	public View suggestView;
}
