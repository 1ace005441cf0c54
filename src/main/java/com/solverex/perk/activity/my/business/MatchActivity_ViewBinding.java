/*
 * Looks up the activity's recycler_view and tv_empty by id, casts them to XRecyclerView and
 * TextView, and assigns them to MatchActivity's fields. A missing id or a wrong type throws with a
 * message naming the field. unbind() nulls both fields and throws if called a second time.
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

public class MatchActivity_ViewBinding implements Unbinder {
  public MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
    target.mtvEmpty = null;
  }
}
