/*
 * Binds TipsPopu for ButterKnife. tv_tips goes into mtvTips, and pop_root, which has no field,
 * gets a debounced click listener that calls onViewClicked. The pop_root view is kept so unbind
 * can remove that listener. unbind also nulls mtvTips and throws if the bindings were already
 * cleared.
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

public class TipsPopu_ViewBinding implements Unbinder {
  private TipsPopu target;

  private View view7f0a02c4;

  @UiThread
  public TipsPopu_ViewBinding(TipsPopu target, View source) {
    this.target = target;

    View view;
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    // Throws if pop_root is missing from source, because the click binding is required.
    view = Utils.findRequiredView(source, R.id.pop_root, "method 'onViewClicked'");
    view7f0a02c4 = view;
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
    TipsPopu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTips = null;

    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
  }
}
