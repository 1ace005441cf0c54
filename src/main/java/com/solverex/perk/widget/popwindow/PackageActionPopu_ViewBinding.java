/*
 * Binds PackageActionPopu's five view fields to views under a root view and forwards taps on the
 * pay button to onViewClicked; unbind clears the fields and listener and throws if called a second
 * time.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class PackageActionPopu_ViewBinding implements Unbinder {
  private PackageActionPopu target;

  /**
   * Kept so unbind can detach the pay button's listener.
   */
  private View payClickView;

  @UiThread
  public PackageActionPopu_ViewBinding(final PackageActionPopu target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is absent or its view is of
    // another class.
    target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mll_item'", LinearLayout.class);
    target.mtvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mtvCount'", TextView.class);
    target.mtvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mtvSave'", TextView.class);
    target.mtvSave2 = Utils.findRequiredViewAsType(source, R.id.tv_save_2, "field 'mtvSave2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mbtPay' and method 'onViewClicked'");
    target.mbtPay = Utils.castView(view, R.id.bt_pay, "field 'mbtPay'", Button.class);
    payClickView = view;
    // Debounced so repeat taps in quick succession don't fire buyPack more than once.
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
    PackageActionPopu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mll_item = null;
    target.mtvCount = null;
    target.mtvSave = null;
    target.mtvSave2 = null;
    target.mbtPay = null;

    // Removing the listener drops its captured reference to the popup.
    payClickView.setOnClickListener(null);
    payClickView = null;
  }
}
