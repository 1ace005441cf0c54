/*
 * Binds SuggestActivity's input and suggest views and sends clicks on the suggest view to
 * onViewClicked. unbind clears the target's fields, detaches the listener and throws if called a
 * second time.
 */
package com.solverex.perk.activity.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class SuggestActivity_ViewBinding implements Unbinder {
	public SuggestActivity target;

	@UiThread
	public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
		this.target = target;

		target.metSearch =  Utils.findRequiredViewAsType(source, R.id.et_search, "field 'metSearch'", EditText.class);
		View view;
		// One lookup serves both the mtvSuggest field and the click binding, so the view is cast
		// after it is found.
		view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'mtvSuggest' and method 'onViewClicked'");
		target.mtvSuggest =  Utils.castView(view, R.id.tv_suggest, "field 'mtvSuggest'", TextView.class);
		suggestView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The handler takes no arguments, so the clicked view is not passed on.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SuggestActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.metSearch = null;
		target.mtvSuggest = null;

		// Detached here so the view no longer calls into the cleared target.
		suggestView.setOnClickListener(null);
		suggestView = null;
	}

	public View suggestView;
}
