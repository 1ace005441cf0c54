/*
 * Routes clicks on tv_sure in SupplierApplyOKActivity to onViewClicked through a debouncing
 * listener, and removes that listener on unbind.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierApplyOKActivity_ViewBinding implements Unbinder {
  public SupplierApplyOKActivity target;

  public View sureView;

  @UiThread
  public SupplierApplyOKActivity_ViewBinding(final SupplierApplyOKActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception at bind time if the layout has no tv_sure view.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
