/*
 * Wires the tv_to_supplier view to the activity's onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat taps; no view is stored on the activity.
 * unbind removes that listener and refuses to run twice.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupplierActivity_ViewBinding implements Unbinder {
  public SupplierActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  public View toSupplierView;

  @UiThread
  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_supplier, "method 'onViewClicked'");
    toSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first unbind, so a second call throws here before toSupplierView can
    // be touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.toSupplierView.setOnClickListener(null);
    this.toSupplierView = null;
  }
}
