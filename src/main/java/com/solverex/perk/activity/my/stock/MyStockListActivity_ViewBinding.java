/*
 * Assigns the activity's mXRV from the recycler_view id in the given view and clears it on unbind.
 * findRequiredViewAsType fails if the view is missing or is not an XRecyclerView, and a second
 * unbind throws because target is already null.
 */
package com.solverex.perk.activity.my.stock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class MyStockListActivity_ViewBinding implements Unbinder {
  public MyStockListActivity target;

  @UiThread
  public MyStockListActivity_ViewBinding(MyStockListActivity target, View source) {
    this.target = target;

    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
  }
}
