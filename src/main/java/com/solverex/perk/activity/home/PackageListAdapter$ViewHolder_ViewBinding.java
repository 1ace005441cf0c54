/*
 * Binds the three views of a package list row to the fields of PackageListAdapter.ViewHolder by
 * resource id, and clears those fields again on unbind.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class PackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PackageListAdapter.ViewHolder target;

  @UiThread
  public PackageListAdapter$ViewHolder_ViewBinding(PackageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view has
    // another type, so the row layout must contain all three ids.
    target.miv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'miv_main'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mcvProduct = Utils.findRequiredViewAsType(source, R.id.cv_product, "field 'mcvProduct'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv_main = null;
    target.mtvTitle = null;
    target.mcvProduct = null;
  }
}
