/*
 * Connects the title and time text views of MesssageDetailsAdapter.ViewHolder to a row by id and
 * nulls them on unbind. unbind throws if the binding was already cleared.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class MesssageDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MesssageDetailsAdapter.ViewHolder target;

  @UiThread
  public MesssageDetailsAdapter$ViewHolder_ViewBinding(MesssageDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    // In the adapter, tv_time receives the value half of each key/value row.
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MesssageDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvTime = null;
  }
}
