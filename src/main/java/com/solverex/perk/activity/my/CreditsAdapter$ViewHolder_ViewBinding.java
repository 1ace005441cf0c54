/*
 * Binds the credits product row's views onto a CreditsAdapter.ViewHolder and releases them again.
 * The constructor finds each view in the inflated row by id and stores it on the holder, and
 * unbind() later clears those same fields.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class CreditsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CreditsAdapter.ViewHolder target;

  @UiThread
  public CreditsAdapter$ViewHolder_ViewBinding(CreditsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class, so the layout must keep all five ids.
    target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
    target.mtvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtvGoodsName'", TextView.class);
    target.mtvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
    target.mtvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mtvCredits'", TextView.class);
    target.mcvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mcvItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsAdapter.ViewHolder target = this.target;
    // A binding can be cleared once; a second unbind() hits the null target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivMain = null;
    target.mtvGoodsName = null;
    target.mtvOldPrice = null;
    target.mtvCredits = null;
    target.mcvItem = null;
  }
}
