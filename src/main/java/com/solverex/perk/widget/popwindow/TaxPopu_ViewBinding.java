/*
 * Binds TaxPopu's three text views for ButterKnife and routes clicks on tv_sure to onViewClicked
 * through a debounced listener. tax_tips_2 and tax_tips_3 are found and cast in one step. tv_sure
 * is found as a plain view first, so the same reference can be cast into mtvSure and also kept for
 * unbinding. unbind clears the fields and the listener, and it throws if called a second time.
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

public class TaxPopu_ViewBinding implements Unbinder {
  private TaxPopu target;

  private View view7f0a0529;

  @UiThread
  public TaxPopu_ViewBinding(TaxPopu target, View source) {
    this.target = target;

    View view;
    target.mtaxTips2 = Utils.findRequiredViewAsType(source, R.id.tax_tips_2, "field 'mtaxTips2'", TextView.class);
    target.mtaxTips3 = Utils.findRequiredViewAsType(source, R.id.tax_tips_3, "field 'mtaxTips3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onViewClicked'");
    target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
    // Kept only so that unbind can remove the click listener.
    view7f0a0529 = view;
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
    TaxPopu target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtaxTips2 = null;
    target.mtaxTips3 = null;
    target.mtvSure = null;

    view7f0a0529.setOnClickListener(null);
    view7f0a0529 = null;
  }
}
