/*
 * Wires SupplierCenterActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, stores the text views in the activity's fields, and attaches a debouncing
 * listener that forwards every click to onViewClicked. Each clickable view is also kept in a field
 * here so that unbind can later detach its listener and drop the reference. The constructor runs
 * on the UI thread before the activity reads its fields, and unbind may be called only once.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class SupplierCenterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to detect a second call.
   */
  public SupplierCenterActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the activity's own fields are
   * cleared separately.
   */
  public View leftView;
  public View rightView;
  public View left2View;
  public View right2View;
  public View newProductView;
  public View leftTipsView;
  public View rightTipsView;
  public View left2TipsView;
  public View right2TipsView;

  @UiThread
  public SupplierCenterActivity_ViewBinding(SupplierCenterActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // missing view shows up at bind time rather than as a null later.
    View left = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(left, R.id.tv_left, "field 'tvLeft'", TextView.class);
    leftView = left;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not start
    // the target screen twice. The clicked view is passed on so that onViewClicked can switch on
    // its id.
    left.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View right = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(right, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = right;
    right.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View left2 = Utils.findRequiredView(source, R.id.tv_left_2, "field 'tvLeft2' and method 'onViewClicked'");
    target.tvLeft2 = Utils.castView(left2, R.id.tv_left_2, "field 'tvLeft2'", TextView.class);
    left2View = left2;
    left2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View right2 = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tvRight2' and method 'onViewClicked'");
    target.tvRight2 = Utils.castView(right2, R.id.tv_right_2, "field 'tvRight2'", TextView.class);
    right2View = right2;
    right2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    // tvTotal is only for display: it has no case in onViewClicked, so it is bound as a TextView
    // with no listener.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);

    // The tips labels are click targets only and have no field on the activity, so they are looked
    // up but never cast.
    View leftTips = Utils.findRequiredView(source, R.id.tv_left_tips, "method 'onViewClicked'");
    leftTipsView = leftTips;
    leftTips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View rightTips = Utils.findRequiredView(source, R.id.tv_right_tips, "method 'onViewClicked'");
    rightTipsView = rightTips;
    rightTips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View left2Tips = Utils.findRequiredView(source, R.id.tv_left_2_tips, "method 'onViewClicked'");
    left2TipsView = left2Tips;
    left2Tips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View right2Tips = Utils.findRequiredView(source, R.id.tv_right_2_tips, "method 'onViewClicked'");
    right2TipsView = right2Tips;
    right2Tips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });

    View newto = Utils.findRequiredView(source, R.id.tv_to_new_product, "method 'onViewClicked'");
    newProductView = newto;
    newto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View face) {
        target.onViewClicked(face);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierCenterActivity target = this.target;
    // target is read into a local before the field is nulled, so the rest of the method can still
    // clear the activity's fields while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.tvLeft2 = null;
    target.tvRight2 = null;
    target.tvTotal = null;

    // Removing each listener cuts the link from the view back to the activity, which runs through
    // the anonymous listener, before the reference is dropped.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    left2View.setOnClickListener(null);
    left2View = null;
    right2View.setOnClickListener(null);
    right2View = null;
    leftTipsView.setOnClickListener(null);
    leftTipsView = null;
    rightTipsView.setOnClickListener(null);
    rightTipsView = null;
    left2TipsView.setOnClickListener(null);
    left2TipsView = null;
    right2TipsView.setOnClickListener(null);
    right2TipsView = null;
    newProductView.setOnClickListener(null);
    newProductView = null;
  }
}
