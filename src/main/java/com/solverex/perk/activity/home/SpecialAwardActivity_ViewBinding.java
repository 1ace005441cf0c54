/*
 * Looks up the activity's views in a root view, assigns them to its fields, and routes clicks on
 * the rule text to onViewClicked. unbind undoes all of this.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialAwardActivity_ViewBinding implements Unbinder {
  public SpecialAwardActivity target;

  public View tvRuleView;

  @UiThread
  public SpecialAwardActivity_ViewBinding(final SpecialAwardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The clickable view is kept in this object as well, so unbind can remove its listener after
    // the target's fields are nulled.
    tvRuleView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the rule page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAwardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
    target.price = null;
    target.tips = null;
    target.tvRule = null;

    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
