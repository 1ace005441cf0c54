/*
 * Binds the activity's XRecyclerView field to the view with id recycler_view in the layout.
 * unbind() clears that field again.
 */
package com.solverex.perk.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CreditsDetailsActivity_ViewBinding implements Unbinder {
  public CreditsDetailsActivity target;

  @UiThread
  public CreditsDetailsActivity_ViewBinding(CreditsDetailsActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks the id or the view is not an XRecyclerView.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsDetailsActivity target = this.target;
    // A second unbind() finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
  }
}
