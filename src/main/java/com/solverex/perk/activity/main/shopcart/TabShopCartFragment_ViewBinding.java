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

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Looks up the fragment's bound views and wires the operate button's click. unbind reverses both.
 */
public class TabShopCartFragment_ViewBinding implements Unbinder {
  public TabShopCartFragment target;

  public View operateView;

  @UiThread
  public TabShopCartFragment_ViewBinding(final TabShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.mXRV = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.shopCartEmpty = ViewFinder.findViewAsType(source, R.id.shop_cart_empty, "field 'shopCartEmpty'", LinearLayout.class);
    target.mtvTotalPrice = ViewFinder.findViewAsType(source, R.id.tv_total_price, "field 'mtvTotalPrice'", TextView.class);
    // Looked up as a plain View first so the same instance can take the click listener. It is kept
    // in operateView so unbind can detach that listener.
    view = ViewFinder.findView(source, R.id.tv_operate, "field 'mtvOperate' and method 'onViewClicked'");
    target.mtvOperate = ViewFinder.castView(view, R.id.tv_operate, "field 'mtvOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mcvBottom = ViewFinder.findViewAsType(source, R.id.cv_bottom, "field 'mcvBottom'", ConstraintLayout.class);
    target.mckbMain = ViewFinder.findViewAsType(source, R.id.ckb_main, "field 'mckbMain'", ImageView.class);
    target.mll_check = ViewFinder.findView(source, R.id.ll_check, "field 'mll_check'");
    target.mtvCoutTips = ViewFinder.findViewAsType(source, R.id.tv_cout_tips, "field 'mtvCoutTips'", TextView.class);
    target.ivLine = ViewFinder.findViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.mtvMaxcouponamount = ViewFinder.findViewAsType(source, R.id.tv_maxcouponamount, "field 'mtvMaxcouponamount'", TextView.class);
    target.cvBottomMain = ViewFinder.findViewAsType(source, R.id.cv_bottom_main, "field 'cvBottomMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabShopCartFragment target = this.target;
    // A second unbind throws. Clearing target first also stops the click action from reaching the
    // fragment afterwards.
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

    // Removes the listener so the view stops holding a reference to the fragment after unbinding.
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
