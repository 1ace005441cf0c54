/*
 * Assigns the nested list holder's image and container fields from views found by id under the
 * item view, and nulls them on unbind.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class RecommendNestedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecommendNestedListAdapter.ViewHolder target;

  @UiThread
  public RecommendNestedListAdapter$ViewHolder_ViewBinding(RecommendNestedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Binding fails with an exception if either id is absent from the item layout or has another
    // type.
    target.miv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'miv_main'", ImageView.class);
    target.mcvProduct = Utils.findRequiredViewAsType(source, R.id.cv_product, "field 'mcvProduct'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendNestedListAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv_main = null;
    target.mcvProduct = null;
  }

}
