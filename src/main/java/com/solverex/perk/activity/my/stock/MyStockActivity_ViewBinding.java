/*
 * Connects MyStockActivity to its layout. It looks up the two TextViews into mtvLeft and mtvRight
 * and attaches a DebouncingOnClickListener to the center, left and right items, each forwarding to
 * onViewClicked. The three clickable views are kept in fields so that unbind can detach their
 * listeners and drop every reference; unbind may be called only once.
 */
package com.solverex.perk.activity.my.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyStockActivity_ViewBinding implements Unbinder {
  public MyStockActivity target;

  public View centerView;

  public View leftView;

  public View rightView;

  @UiThread
  public MyStockActivity_ViewBinding(final MyStockActivity target, View source) {
    this.target = target;

    // view is reused for each of the three lookups before being stored in its own field.
    View view;
    target.mtvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mtvLeft'", TextView.class);
    target.mtvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mtvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_center, "method 'onViewClicked'");
    centerView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_right, "method 'onViewClicked'");
    rightView = view;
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
    MyStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvLeft = null;
    target.mtvRight = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    centerView.setOnClickListener(null);
    centerView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
