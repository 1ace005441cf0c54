/*
 * Binds each view field of the shopping cart row holder to its child view inside an inflated row,
 * and drops those references again on unbind. The constructor looks up every id under the given
 * source view and casts it to the field's type. unbind clears the stored holder first and then
 * nulls every field, so calling unbind a second time throws IllegalStateException.
 */
package com.solverex.perk.activity.main.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class ShopCartAdaper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already released.
   */
  public ShopCartAdaper.ViewHolder target;

  @UiThread
  public ShopCartAdaper$ViewHolder_ViewBinding(ShopCartAdaper.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the found view is not of
    // the given class; the quoted field name is used only in that error message.
    target.mckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'mckb'", ImageView.class);
    target.mllCkb = Utils.findRequiredViewAsType(source, R.id.ll_ckb, "field 'mllCkb'", LinearLayout.class);
    target.mivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_productImage, "field 'mivProductImage'", ImageView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
    target.mtvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mtvSku'", TextView.class);
    target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", LinearLayout.class);
    target.mtvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'mtvMinus'", ImageView.class);
    target.mtvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mtvGoodsCount'", TextView.class);
    target.mrlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'mrlGoodsCount'", LinearLayout.class);
    target.mtvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'mtvPlus'", ImageView.class);
    target.mllCountEdit = Utils.findRequiredViewAsType(source, R.id.ll_count_edit, "field 'mllCountEdit'", LinearLayout.class);
    // mcontent and mmenu are the foreground content and the delete menu inside the row's slide
    // layout.
    target.mcontent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mcontent'", LinearLayout.class);
    target.mmenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mmenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdaper.ViewHolder target = this.target;
    // The first unbind leaves this.target null, so a repeated call fails here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder no longer holds any reference to the row's views.
    target.mckb = null;
    target.mllCkb = null;
    target.mivProductImage = null;
    target.mtvName = null;
    target.mtvSku = null;
    target.mtvPrice = null;
    target.rlInfo = null;
    target.mtvMinus = null;
    target.mtvGoodsCount = null;
    target.mrlGoodsCount = null;
    target.mtvPlus = null;
    target.mllCountEdit = null;
    target.mcontent = null;
    target.mmenu = null;
  }
}
