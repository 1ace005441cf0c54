/*
 * Connects SearchActivity's annotated fields and click handler to views under a source view. The
 * constructor looks up each required view, assigns it to the matching field and routes clicks on
 * the close, search and delete-history views to onViewClicked through debouncing listeners. It
 * keeps those three views so that unbind can detach their listeners. unbind clears both the
 * target's fields and these references, and may be called only once.
 */
package com.solverex.perk.activity.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;

public class SearchActivity_ViewBinding implements Unbinder {
	public SearchActivity target;

	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType checks both that the view exists and that it has the given type;
		// the quoted string names the field in its error.
		target.metSearch =  Utils.findRequiredViewAsType(source, R.id.et_search, "field 'metSearch'", EditText.class);
		target.mrbTyeRecommend =  Utils.findRequiredViewAsType(source, R.id.rb_tye_recommend, "field 'mrbTyeRecommend'", RadioButton.class);
		target.mrbTyeTaobao =  Utils.findRequiredViewAsType(source, R.id.rb_tye_taobao, "field 'mrbTyeTaobao'", RadioButton.class);
		target.mrbTyeJd =  Utils.findRequiredViewAsType(source, R.id.rb_tye_jd, "field 'mrbTyeJd'", RadioButton.class);
		target.mrgSearch =  Utils.findRequiredViewAsType(source, R.id.rg_search, "field 'mrgSearch'", RadioGroup.class);
		target.mfl_history =  Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'mfl_history'", FlowLayoutScrollView.class);
		target.mfl_find =  Utils.findRequiredViewAsType(source, R.id.fl_find, "field 'mfl_find'", FlowLayoutScrollView.class);
		target.mcvSearchHistory =  Utils.findRequiredViewAsType(source, R.id.cv_search_history, "field 'mcvSearchHistory'", ConstraintLayout.class);
		target.mcvSearchFind =  Utils.findRequiredViewAsType(source, R.id.cv_search_find, "field 'mcvSearchFind'", ConstraintLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
		// Kept so unbind can remove this listener later; the local view variable is reused for the
		// next lookup.
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_de, "method 'onViewClicked'");
		deleteHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchActivity target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.metSearch = null;
		target.mrbTyeRecommend = null;
		target.mrbTyeTaobao = null;
		target.mrbTyeJd = null;
		target.mrgSearch = null;
		target.mfl_history = null;
		target.mfl_find = null;
		target.mcvSearchHistory = null;
		target.mcvSearchFind = null;

		// Listeners are detached before the references are dropped, so later clicks on these views
		// no longer reach the activity.
		closeView.setOnClickListener(null);
		closeView = null;
		searchView.setOnClickListener(null);
		searchView = null;
		deleteHistoryView.setOnClickListener(null);
		deleteHistoryView = null;
	}

	/**
	 * Views with click listeners, set by the constructor and cleared by unbind.
	 */
	public View closeView;
	public View searchView;
	public View deleteHistoryView;
}
