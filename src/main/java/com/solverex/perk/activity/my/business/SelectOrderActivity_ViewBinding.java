/*
 * Stores the activity's four views in its fields and routes clicks on the confirm button to
 * onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks. The button
 * itself is not stored on the activity; only this binding keeps it. unbind nulls the four fields
 * and removes the click listener; a second call throws.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectOrderActivity_ViewBinding implements Unbinder {
  public SelectOrderActivity target;

  /**
   * Held so that unbind can detach the click listener from the button.
   */
  public View sureView;

  @UiThread
  public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtvEmpty'", TextView.class);
    target.mll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mll_check'", LinearLayout.class);
    target.mckbMain = Utils.findRequiredViewAsType(source, R.id.ckb_main, "field 'mckbMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    sureView = view;
    // The debouncing wrapper passes the clicked view on, and onViewClicked then switches on its
    // id.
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
    SelectOrderActivity target = this.target;
    // The second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
    target.mtvEmpty = null;
    target.mll_check = null;
    target.mckbMain = null;

    // Removing the listener stops further clicks from reaching an activity whose bindings are
    // cleared.
    this.sureView.setOnClickListener(null);
    this.sureView = null;
  }
}
