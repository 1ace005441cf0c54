/*
 * Finds the six required views of a fans row by resource id and assigns them to the
 * MyfansAdapter.ViewHolder fields. A missing or wrongly typed view throws, with the quoted field
 * description in the message. unbind nulls every field and then marks the binding cleared, so a
 * second call throws.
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

public class MyfansAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null serves as the already-unbound marker.
   */
  public MyfansAdapter.ViewHolder target;

  @UiThread
  public MyfansAdapter$ViewHolder_ViewBinding(MyfansAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
    target.mivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mivLevel'", ImageView.class);
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    // The right-hand level block is bound here so the adapter can hide it for level -1.
    target.mllRightButton = Utils.findRequiredViewAsType(source, R.id.ll_right_button, "field 'mllRightButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfansAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivHead = null;
    target.mtvName = null;
    target.mtvTime = null;
    target.mivLevel = null;
    target.mtvLevel = null;
    target.mllRightButton = null;
  }
}
