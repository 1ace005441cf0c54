/*
 * Links ShopCartActivity's view fields to views found by id in a source view, and sends clicks on
 * the operate button to onViewClicked through a debouncing listener. unbind reverses both steps,
 * clearing the fields and detaching the listener.
 */
package com.solverex.perk.activity.main.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopCartActivity_ViewBinding implements Unbinder {
  public ShopCartActivity target;

  /**
   * Kept so unbind can detach the click listener from the operate button.
   */
  public View operateView;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is of the wrong
    // type.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.shopCartEmpty = Utils.findRequiredViewAsType(source, R.id.shop_cart_empty, "field 'shopCartEmpty'", LinearLayout.class);
    target.mtvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mtvTotalPrice'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports both users.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mtvOperate' and method 'onViewClicked'");
    target.mtvOperate = Utils.castView(view, R.id.tv_operate, "field 'mtvOperate'", TextView.class);
    operateView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mcvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'mcvBottom'", ConstraintLayout.class);
    target.mckbMain = Utils.findRequiredViewAsType(source, R.id.ckb_main, "field 'mckbMain'", ImageView.class);
    target.mll_check = Utils.findRequiredView(source, R.id.ll_check, "field 'mll_check'");
    target.mtvCoutTips = Utils.findRequiredViewAsType(source, R.id.tv_cout_tips, "field 'mtvCoutTips'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.mtvMaxcouponamount = Utils.findRequiredViewAsType(source, R.id.tv_maxcouponamount, "field 'mtvMaxcouponamount'", TextView.class);
    target.cvBottomMain = Utils.findRequiredViewAsType(source, R.id.cv_bottom_main, "field 'cvBottomMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second call to unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRV = null;
    target.shopCartEmpty = null;
    target.mtvTotalPrice = null;
    target.mtvOperate = null;
    target.mcvBottom = null;
    target.mckbMain = null;
    target.mll_check = null;
    target.mtvCoutTips = null;
    target.ivLine = null;
    target.mtvMaxcouponamount = null;
    target.cvBottomMain = null;

    // Detaching the listener drops the reference from the button back to the activity.
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
