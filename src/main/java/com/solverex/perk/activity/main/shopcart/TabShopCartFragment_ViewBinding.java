/*
 * Binds the fragment's view fields to views in the inflated layout and routes clicks on the
 * operate button to `onViewClicked` through a debouncing listener. The constructor runs when the
 * fragment calls `ButterKnife.bind` in `onCreateView`. `unbind` nulls every bound field and
 * removes the click listener, and it may be called only once per binding.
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

public class TabShopCartFragment_ViewBinding implements Unbinder {
  public TabShopCartFragment target;

  /**
   * Kept so `unbind` can detach the click listener it sets.
   */
  public View operateView;

  @UiThread
  public TabShopCartFragment_ViewBinding(final TabShopCartFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or has the wrong view type,
    // so layout changes fail at bind time.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
    target.shopCartEmpty = Utils.findRequiredViewAsType(source, R.id.shop_cart_empty, "field 'shopCartEmpty'", LinearLayout.class);
    target.mtvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mtvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mtvOperate' and method 'onViewClicked'");
    target.mtvOperate = Utils.castView(view, R.id.tv_operate, "field 'mtvOperate'", TextView.class);
    operateView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot start two settle or
    // delete actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    TabShopCartFragment target = this.target;
    // A second call throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's callbacks detect that the view is gone.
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

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
