/*
 * Connects TabPersonCenterFragment to its view tree. Three clickable views are found, cast into
 * the fragment's fields and given debouncing click listeners that all forward to onViewClicked;
 * the recycler view is bound without a listener. The raw views are also kept in this object's own
 * fields, so unbind can remove the listeners after the fragment's fields are cleared. A second
 * unbind throws IllegalStateException.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TabPersonCenterFragment_ViewBinding implements Unbinder {
  public TabPersonCenterFragment target;

  /**
   * Kept apart from target.mtvCoutTips so the listener can still be detached in unbind after that
   * fragment field has been nulled.
   */
  public View viewCoutTips;

  public View viewOperate;

  public View viewBottom;

  @UiThread
  public TabPersonCenterFragment_ViewBinding(final TabPersonCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cout_tips, "field 'mtvCoutTips' and method 'onViewClicked'");
    target.mtvCoutTips = Utils.castView(view, R.id.tv_cout_tips, "field 'mtvCoutTips'", TextView.class);
    viewCoutTips = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mtvOperate' and method 'onViewClicked'");
    target.mtvOperate = Utils.castView(view, R.id.tv_operate, "field 'mtvOperate'", TextView.class);
    viewOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bottom, "field 'mcvBottom' and method 'onViewClicked'");
    target.mcvBottom = Utils.castView(view, R.id.cv_bottom, "field 'mcvBottom'", ConstraintLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TabPersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvCoutTips = null;
    target.mtvOperate = null;
    target.mcvBottom = null;
    target.mXRV = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener objects.
    viewCoutTips.setOnClickListener(null);
    viewCoutTips = null;
    viewOperate.setOnClickListener(null);
    viewOperate = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
