/*
 * Binds the eight views of a popular-list row to PopularAdapter.ViewHolder by id and nulls them on
 * unbind. Those views are the product image, rank background, rank number, title, subtitle, price,
 * buy label and clickable container.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.LeanTextView;

import butterknife.internal.Utils;

public class PopularAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PopularAdapter.ViewHolder target;

  @UiThread
  public PopularAdapter$ViewHolder_ViewBinding(PopularAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the row lacks the id or the
    // view has another type. For example, tv_no must be a LeanTextView.
    target.miv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'miv_main'", ImageView.class);
    target.miv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'miv_bg'", ImageView.class);
    target.mtv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mtv_no'", LeanTextView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtbSubTitle = Utils.findRequiredViewAsType(source, R.id.tb_sub_title, "field 'mtbSubTitle'", TextView.class);
    target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
    target.mtvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mtvBuy'", TextView.class);
    target.mcvProduct = Utils.findRequiredViewAsType(source, R.id.cv_product, "field 'mcvProduct'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.miv_main = null;
    target.miv_bg = null;
    target.mtv_no = null;
    target.mtvTitle = null;
    target.mtbSubTitle = null;
    target.mtvPrice = null;
    target.mtvBuy = null;
    target.mcvProduct = null;
  }
}
