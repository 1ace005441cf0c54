/*
 * Routes taps on tv_continue and tv_back of UpdateOKActivity to its onViewClicked, through
 * listeners that ignore rapid repeat taps. unbind() detaches both listeners and drops the
 * references; this binding sets no fields on the activity.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.solverex.perk.R;

public class UpdateOKActivity_ViewBinding implements Unbinder
{
	public UpdateOKActivity activity;
	
	/**
	 * Both buttons are held only so unbind() can remove their listeners.
	 */
	public View view2131362853;
	
	public View view2131362831;
	
	@UiThread
	public UpdateOKActivity_ViewBinding(final UpdateOKActivity activity, View source)
	{
		this.activity = activity;
		
		view2131362853 = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
		view2131362853.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				activity.onViewClicked(v);
			}
		});
		
		view2131362831 = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
		view2131362831.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				activity.onViewClicked(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		// A second unbind() throws because activity is already null.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;
		
		view2131362853.setOnClickListener(null);
		
		view2131362853 = null;
		
		view2131362831.setOnClickListener(null);
		
		view2131362831 = null;
	}
}
