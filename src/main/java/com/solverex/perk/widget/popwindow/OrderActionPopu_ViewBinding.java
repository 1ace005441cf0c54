/*
 * Attaches OrderActionPopu's four view fields to views found under a root view and sends taps on
 * the confirm view to onViewClicked; unbind reverses both and fails if called twice.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class OrderActionPopu_ViewBinding implements Unbinder {
  private OrderActionPopu target;

  /**
   * Kept so unbind can remove the confirm view's listener.
   */
  private View sureClickView;

  @UiThread
  public OrderActionPopu_ViewBinding(final OrderActionPopu target, View source) {
    this.target = target;

    // These lookups throw, naming the field, if the id is absent or the view is of another class.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mtvSubTitle'", TextView.class);
    target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mll_item'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onViewClicked'");
    target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
    sureClickView = view;
    // Debounced so quick repeat taps don't each reach onViewClicked and notify the order listener
    // more than once.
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
    OrderActionPopu target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvSubTitle = null;
    target.mll_item = null;
    target.mtvSure = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
