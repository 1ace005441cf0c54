/*
 * Binds one order row's views into a ToSendOrderActivity.Adapter.ViewHolder. The constructor looks
 * up four text views and the bottom view by id and stores them in the holder's fields, and unbind
 * clears them again. Every lookup is required, so an item layout missing any of these ids fails at
 * bind time; unbind throws if it is called a second time.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class ToSendOrderActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public ToSendOrderActivity.Adapter.ViewHolder target;

  @UiThread
  public ToSendOrderActivity$Adapter$ViewHolder_ViewBinding(ToSendOrderActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mtvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mtvOrderNo'", TextView.class);
    target.mtvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'mtvProductName'", TextView.class);
    target.mtvSkuTitle = Utils.findRequiredViewAsType(source, R.id.tv_skuTitle, "field 'mtvSkuTitle'", TextView.class);
    target.mtvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mtvCount'", TextView.class);
    // mllBottom is taken as a plain View, so no cast is made and any view class is accepted for
    // that id.
    target.mllBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToSendOrderActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvOrderNo = null;
    target.mtvProductName = null;
    target.mtvSkuTitle = null;
    target.mtvCount = null;
    target.mllBottom = null;
  }
}
