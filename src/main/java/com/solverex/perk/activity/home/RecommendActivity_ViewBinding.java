/*
 * Fills RecommendActivity's annotated view fields by looking each id up under the given root view,
 * and clears them again on unbind.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class RecommendActivity_ViewBinding implements Unbinder {
  public RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.mrg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mrg_type'", RadioGroup.class);
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mXRV'", XRecyclerView.class);
    target.mXRV_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mXRV_right'", XRecyclerView.class);
    target.mrbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mrbLeft'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrg_type = null;
    target.mXRV = null;
    target.mXRV_right = null;
    target.mrbLeft = null;
  }

}
