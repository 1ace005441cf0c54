/*
 * Wires the four row fields of Messsage2Adapter.ViewHolder to views found by id in an inflated
 * row, and undoes that in unbind. Construction must come first. unbind then drops the holder
 * reference before nulling each field, so the row's views are no longer reachable through the
 * holder.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class Messsage2Adapter$ViewHolder_ViewBinding implements Unbinder {
  public Messsage2Adapter.ViewHolder target;

  @UiThread
  public Messsage2Adapter$ViewHolder_ViewBinding(Messsage2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mtvSubTitle'", TextView.class);
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
    // The divider is bound as a plain View with no cast, since the adapter only toggles its
    // visibility.
    target.mviewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mviewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Messsage2Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvSubTitle = null;
    target.mtvTime = null;
    target.mviewLine = null;
  }
}
