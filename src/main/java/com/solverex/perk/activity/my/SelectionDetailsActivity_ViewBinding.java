/*
 * Binds SelectionDetailsActivity's product grid and its container layout by id, and clears them on
 * unbind. mivMain is not handled here, because the activity finds it itself in the separately
 * inflated header. A second unbind finds target already null and throws IllegalStateException.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.solverex.perk.widget.WeightGridLayout;

public class SelectionDetailsActivity_ViewBinding implements Unbinder {
  public SelectionDetailsActivity target;

  @UiThread
  public SelectionDetailsActivity_ViewBinding(SelectionDetailsActivity target, View source) {
    this.target = target;

    target.mGrid = Utils.findRequiredViewAsType(source, R.id.dataoke_class_grid, "field 'mGrid'", WeightGridLayout.class);
    target.mllGridTypeItem = Utils.findRequiredViewAsType(source, R.id.ll_grid_type_item, "field 'mllGridTypeItem'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrid = null;
    target.mllGridTypeItem = null;
  }
}
