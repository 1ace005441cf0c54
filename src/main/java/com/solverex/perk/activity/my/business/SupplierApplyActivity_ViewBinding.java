/*
 * Connects SupplierApplyActivity's annotated fields to views in the given root and routes tv_sure
 * clicks to onViewClicked. unbind reverses all of it and may be called only once.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that null to reject a second call.
   */
  public SupplierApplyActivity target;

  public View sureView;

  @UiThread
  public SupplierApplyActivity_ViewBinding(final SupplierApplyActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here with an exception whose text names
    // the field.
    target.metName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'metName'", EditText.class);
    target.metNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'metNo'", EditText.class);
    target.metPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'metPerson'", EditText.class);
    target.met_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'met_phone'", EditText.class);
    target.metEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'metEmail'", EditText.class);
    target.mcbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mcbIsDefault'", CheckBox.class);
    target.metMainProduct = Utils.findRequiredViewAsType(source, R.id.et_main_product, "field 'metMainProduct'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit the form
    // twice.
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
    SupplierApplyActivity target = this.target;
    // Calling unbind twice throws. target is cleared before the fields, so a second call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metName = null;
    target.metNo = null;
    target.metPerson = null;
    target.met_phone = null;
    target.metEmail = null;
    target.mcbIsDefault = null;
    target.metMainProduct = null;
    target.mGridView = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
