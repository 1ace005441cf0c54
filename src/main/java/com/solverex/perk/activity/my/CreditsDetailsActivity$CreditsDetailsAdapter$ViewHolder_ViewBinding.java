/*
 * Binds the title, time, credits and bottom views of a credits-history row onto the activity
 * adapter's ViewHolder. The constructor looks each view up by id in the row, and unbind() nulls
 * the same fields once.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class CreditsDetailsActivity$CreditsDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CreditsDetailsActivity.CreditsDetailsAdapter.ViewHolder target;

  @UiThread
  public CreditsDetailsActivity$CreditsDetailsAdapter$ViewHolder_ViewBinding(
      CreditsDetailsActivity.CreditsDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
    target.mtvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mtvCredits'", TextView.class);
    // The bottom view is kept as a plain View because the adapter only toggles its visibility.
    target.mllBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsDetailsActivity.CreditsDetailsAdapter.ViewHolder target = this.target;
    // unbind() may run once per binding; a repeat call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvTime = null;
    target.mtvCredits = null;
    target.mllBottom = null;
  }
}
