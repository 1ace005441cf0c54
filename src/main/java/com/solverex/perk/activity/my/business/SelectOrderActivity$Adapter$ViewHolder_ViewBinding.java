/*
 * Looks up the six views of one order row by resource id, casts them, and stores them in the row
 * holder's fields; unbind later sets the same fields to null. The constructor must run before the
 * adapter reads these fields. A missing or wrongly typed required view makes the lookup fail, and
 * the quoted field description is what ButterKnife puts in that error.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class SelectOrderActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectOrderActivity.Adapter.ViewHolder target;

  @UiThread
  public SelectOrderActivity$Adapter$ViewHolder_ViewBinding(SelectOrderActivity.Adapter.ViewHolder target, View source) {
    // Kept so that unbind can find the holder whose fields it has to clear.
    this.target = target;

    target.mckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'mckb'", ImageView.class);
    target.mllCkb = Utils.findRequiredViewAsType(source, R.id.ll_ckb, "field 'mllCkb'", LinearLayout.class);
    target.mtvOrdrCount = Utils.findRequiredViewAsType(source, R.id.tv_ordr_count, "field 'mtvOrdrCount'", TextView.class);
    // The holder declares this field as a plain View, so no cast is requested here.
    target.mllBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
    target.mcvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mcvItem'", ConstraintLayout.class);
    target.mtv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mtv_order_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference first because the field is nulled next, while the holder's fields are
    // still cleared through the copy.
    SelectOrderActivity.Adapter.ViewHolder target = this.target;
    // Calling unbind a second time throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mckb = null;
    target.mllCkb = null;
    target.mtvOrdrCount = null;
    target.mllBottom = null;
    target.mcvItem = null;
    target.mtv_order_no = null;
  }
}
