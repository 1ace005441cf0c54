/*
 * Looks up each required child view of a saved-item row by its resource id and stores it in the
 * matching MySaveAdapter.ViewHolder field. Lookup throws if a view is absent or has another type.
 * unbind reverses the binding by nulling the same fields, and it may be called only once.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class MySaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  public MySaveAdapter.ViewHolder target;

  @UiThread
  public MySaveAdapter$ViewHolder_ViewBinding(MySaveAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the id is missing or
    // the view's class does not match.
    target.mivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_productImage, "field 'mivProductImage'", ImageView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
    target.mtvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellPrice, "field 'mtvSellPrice'", TextView.class);
    target.mtvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'mtvOldprice'", TextView.class);
    target.mtvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mtvProfit'", TextView.class);
    target.mivFailure = Utils.findRequiredViewAsType(source, R.id.iv_failure, "field 'mivFailure'", ImageView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menuView'", TextView.class);
    target.mrlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mrlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaveAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivProductImage = null;
    target.mtvName = null;
    target.mtvSellPrice = null;
    target.mtvOldprice = null;
    target.mtvProfit = null;
    target.mivFailure = null;
    target.menuView = null;
    target.mrlInfo = null;
  }
}
