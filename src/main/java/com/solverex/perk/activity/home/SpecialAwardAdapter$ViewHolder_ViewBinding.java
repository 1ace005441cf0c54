/*
 * Finds the four views of one inflated list row and stores them in the holder's fields. unbind
 * nulls those fields and throws if it is called a second time.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class SpecialAwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SpecialAwardAdapter.ViewHolder target;

  @UiThread
  public SpecialAwardAdapter$ViewHolder_ViewBinding(SpecialAwardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type.
    target.mivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mivIcon'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtbSubTitle = Utils.findRequiredViewAsType(source, R.id.tb_sub_title, "field 'mtbSubTitle'", TextView.class);
    target.mtvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_currentValue, "field 'mtvCurrentValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAwardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivIcon = null;
    target.mtvTitle = null;
    target.mtbSubTitle = null;
    target.mtvCurrentValue = null;
  }
}
