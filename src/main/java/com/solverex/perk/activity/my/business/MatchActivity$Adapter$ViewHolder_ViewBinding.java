/*
 * Wires the seven views of one product row to the fields of MatchActivity.Adapter.ViewHolder and
 * clears them again. The constructor looks up each view by id in the row's root view and casts it
 * to the field's type, so a missing id or a wrong view type fails at construction with a message
 * naming the field. unbind() later nulls the same fields and can run only once.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class MatchActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public MatchActivity.Adapter.ViewHolder target;

  @UiThread
  public MatchActivity$Adapter$ViewHolder_ViewBinding(MatchActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtvCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'mtvCount'", TextView.class);
    target.mtvOrdrCount = Utils.findRequiredViewAsType(source, R.id.tv_ordr_count, "field 'mtvOrdrCount'", TextView.class);
    target.mtvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mtvSku'", TextView.class);
    // ll_bottom is looked up without a cast because mllBottom is declared as a plain View.
    target.mllBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
    target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
    target.mcv_item = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mcv_item'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity.Adapter.ViewHolder target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvCount = null;
    target.mtvOrdrCount = null;
    target.mtvSku = null;
    target.mllBottom = null;
    target.mivMain = null;
    target.mcv_item = null;
  }
}
