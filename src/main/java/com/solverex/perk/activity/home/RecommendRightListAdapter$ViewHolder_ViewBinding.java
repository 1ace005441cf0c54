/*
 * Assigns the ranking row holder's title, container and nested list fields from views found by id
 * under the row view, and nulls them on unbind.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class RecommendRightListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecommendRightListAdapter.ViewHolder target;

  @UiThread
  public RecommendRightListAdapter$ViewHolder_ViewBinding(RecommendRightListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
    target.mcv_product = Utils.findRequiredViewAsType(source, R.id.cv_product, "field 'mcv_product'", ConstraintLayout.class);
    // The nested list is looked up as an XRecyclerView; a missing id or another view type makes
    // binding throw.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRightListAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_title = null;
    target.mcv_product = null;
    target.mXRV = null;
  }

}
