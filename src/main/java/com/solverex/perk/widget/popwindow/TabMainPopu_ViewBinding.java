/*
 * Binds TabMainPopu's views for ButterKnife. It finds the iv_get and iv_cancel views in the
 * content view, stores iv_get in mivGet, and routes clicks on both to onViewClicked through
 * debounced listeners. Both views are kept in fields so unbind can detach their listeners.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class TabMainPopu_ViewBinding implements Unbinder {
  private TabMainPopu target;

  private View view7f0a019a;

  private View view7f0a0191;

  @UiThread
  public TabMainPopu_ViewBinding(TabMainPopu target, View source) {
    this.target = target;

    View view;
    // Throws if iv_get is missing from source; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_get, "field 'mivGet' and method 'onViewClicked'");
    target.mivGet = Utils.castView(view, R.id.iv_get, "field 'mivGet'", ImageView.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.onViewClicked(view2);
      }
    });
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
    TabMainPopu target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivGet = null;

    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
  }
}
