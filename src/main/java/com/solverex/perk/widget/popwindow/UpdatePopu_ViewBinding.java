/*
 * Binds UpdatePopu for ButterKnife. tv_update_now goes into mtv_update_now and gets a debounced
 * click listener, and tv_platformNum goes into mtv_platformNum. iv_cancel, which has no field,
 * gets the same kind of listener. Both clickable views route to onViewClicked, which tells them
 * apart by id. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * also nulls both text fields and throws if called twice.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class UpdatePopu_ViewBinding implements Unbinder {
  private UpdatePopu target;

  private View view7f0a0551;

  private View view7f0a0191;

  @UiThread
  public UpdatePopu_ViewBinding(UpdatePopu target, View source) {
    this.target = target;

    View view;
    // Found as a plain view so that one reference serves both the cast into mtv_update_now and the
    // listener kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_update_now, "field 'mtv_update_now' and method 'onViewClicked'");
    target.mtv_update_now = Utils.castView(view, R.id.tv_update_now, "field 'mtv_update_now'", TextView.class);
    view7f0a0551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.onViewClicked(view2);
      }
    });
    // This view has no click binding, so it is found and cast in one call and no view field is
    // kept for it.
    target.mtv_platformNum = Utils.findRequiredViewAsType(source, R.id.tv_platformNum, "field 'mtv_platformNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.onViewClicked(view2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePopu target = this.target;
    // target is cleared before the fields, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_update_now = null;
    target.mtv_platformNum = null;

    view7f0a0551.setOnClickListener(null);
    view7f0a0551 = null;
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
  }
}
