/*
 * Binds ToSendOrderActivity's recycler view and empty-state text into its fields, failing at bind
 * time if the layout lacks either id. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ToSendOrderActivity_ViewBinding implements Unbinder {
  public ToSendOrderActivity target;

  @UiThread
  public ToSendOrderActivity_ViewBinding(ToSendOrderActivity target, View source) {
    this.target = target;

    // The view is cast to XRecyclerView, so the layout must use that class for this id.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToSendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
    target.mtvEmpty = null;
  }
}
