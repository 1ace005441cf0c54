/*
 * Connects UpdateNewActivity's checkbox, grid and three text fields to their layout views and
 * routes taps on tv_sure to onViewClicked; unbind() undoes each step. ButterKnife's findRequired
 * calls throw an exception naming the given field or method when a view is absent or of the wrong
 * type.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.solverex.perk.R;

public class UpdateNewActivity_ViewBinding implements Unbinder
{
	public UpdateNewActivity activity;

	/**
	 * Held so unbind() can clear the submit button's listener.
	 */
	public View view2131363113;

	@UiThread
	public UpdateNewActivity_ViewBinding(final UpdateNewActivity activity, View source)
	{
		this.activity = activity;
		
		activity.mcbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mcbIsDefault'", CheckBox.class);

		activity.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'mGridView'", GridView.class);

		activity.metName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'metName'", EditText.class);
		activity.metPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'metPrice'", EditText.class);
		activity.metPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'metPrice2'", EditText.class);

		view2131363113 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
		// The debouncing listener ignores taps that arrive while an earlier one is still being
		// handled, so a fast double tap submits once.
		view2131363113.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				activity.onViewClicked(v);
			}
		});
	}

	/**
	 * activity is cleared before the fields, so a second call finds it null and throws.
	 */
	@Override
	@CallSuper
	public void unbind()
	{
		UpdateNewActivity target = activity;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		activity = null;

		target.mcbIsDefault = null;

		target.mGridView = null;

		target.metName = null;
		target.metPrice = null;
		target.metPrice2 = null;

		view2131363113.setOnClickListener(null);
		view2131363113 = null;
	}
}
