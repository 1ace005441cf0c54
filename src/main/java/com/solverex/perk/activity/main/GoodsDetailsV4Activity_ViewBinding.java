/*
 * Binds the views of a goods-details screen into fields of a GoodsDetailsV4Activity and sends
 * clicks on seven views to that activity's single onViewClicked method. The constructor looks up
 * each view by id inside the given root, casts it to its widget type and stores it on the
 * activity. Each clickable view is also kept in a field of this object so its listener can be
 * removed later. unbind undoes both steps and may run only once after construction.
 */
package com.solverex.perk.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.ObservableScrollView;
import com.tmall.ultraviewpager.UltraViewPager;

import butterknife.internal.Utils;

public class GoodsDetailsV4Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and a later unbind call uses that
   * null to detect that bindings were already cleared.
   */
  public GoodsDetailsV4Activity target;

  /**
   * Each of these View fields is the same object as the matching activity field, or for
   * btnBackView the only reference, held here so unbind can detach its click listener.
   */
  public View bottomLeftView;

  public View bottomRightView;

  public View saveView;

  public View imView;

  public View backView;

  public View shareView;

  public View btnBackView;

  /**
   * Must run on the UI thread. Each required lookup fails when the id is absent from view or the
   * found view is not of the requested class, and the quoted text names the field or method in
   * that failure; fields assigned before such a failure stay set.
   */
  @UiThread
  public GoodsDetailsV4Activity_ViewBinding(GoodsDetailsV4Activity target, View view) {
    this.target = target;

    target.mllEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    target.msvGoodsDetail = Utils.findRequiredViewAsType(view, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
    target.mll_item = Utils.findRequiredViewAsType(view, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
    target.mcvCenter = Utils.findRequiredViewAsType(view, R.id.cv_center, "field 'mcvCenter'", ConstraintLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Found first as a plain View so one reference serves the typed activity field, this object's
    // listener field and the listener itself.
    View bottomLeft = Utils.findRequiredView(view, R.id.bt_bottom_left, "field 'mbtBottomLeft' and method 'onViewClicked'");
    target.mbtBottomLeft = Utils.castView(bottomLeft, R.id.bt_bottom_left, "field 'mbtBottomLeft'", Button.class);
    bottomLeftView = bottomLeft;
    // The debouncing listener suppresses rapid repeat clicks. Every listener here forwards the
    // clicked view to the same onViewClicked, so the activity must tell the seven views apart,
    // presumably by id.
    bottomLeft.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View bottomRight = Utils.findRequiredView(view, R.id.bt_bottom_right, "field 'mbtBottomRight' and method 'onViewClicked'");
    target.mbtBottomRight = Utils.castView(bottomRight, R.id.bt_bottom_right, "field 'mbtBottomRight'", Button.class);
    bottomRightView = bottomRight;
    bottomRight.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View save = Utils.findRequiredView(view, R.id.tv_save, "field 'mtvSave' and method 'onViewClicked'");
    target.mtvSave = Utils.castView(save, R.id.tv_save, "field 'mtvSave'", TextView.class);
    saveView = save;
    save.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View im = Utils.findRequiredView(view, R.id.iv_im, "field 'mivIm' and method 'onViewClicked'");
    target.mivIm = Utils.castView(im, R.id.iv_im, "field 'mivIm'", ImageView.class);
    imView = im;
    im.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: bound to activity fields with no click handling.
    target.mtvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mtvName'", TextView.class);
    target.mtvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mtvPrice'", TextView.class);
    target.mtvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
    target.mtvIncomePrice = Utils.findRequiredViewAsType(view, R.id.tv_income_price, "field 'mtvIncomePrice'", TextView.class);
    target.mtvSellerCount = Utils.findRequiredViewAsType(view, R.id.tv_seller_count, "field 'mtvSellerCount'", TextView.class);
    target.mcvTopAction = Utils.findRequiredViewAsType(view, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
    target.mcvTopRight = Utils.findRequiredViewAsType(view, R.id.cv_top_right, "field 'mcvTopRight'", ConstraintLayout.class);
    target.mtvGoodsTitle = Utils.findRequiredViewAsType(view, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
    View back = Utils.findRequiredView(view, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
    target.mivBack = Utils.castView(back, R.id.iv_back, "field 'mivBack'", ImageView.class);
    backView = back;
    back.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View share = Utils.findRequiredView(view, R.id.iv_share, "field 'mivShare' and method 'onViewClicked'");
    target.mivShare = Utils.castView(share, R.id.iv_share, "field 'mivShare'", ImageView.class);
    shareView = share;
    share.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mcvContainer = Utils.findRequiredViewAsType(view, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
    // btn_back gets only a listener and no activity field, so unbind needs this reference to
    // detach it.
    btnBackView = Utils.findRequiredView(view, R.id.btn_back, "method 'onViewClicked'");
    btnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field cleared first, so a second unbind throws instead of clearing
    // an activity that is no longer bound.
    GoodsDetailsV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the activity drop its references to the view tree after
    // unbinding.
    target.mllEmpty = null;
    target.msvGoodsDetail = null;
    target.mll_item = null;
    target.mViewPager = null;
    target.mcvCenter = null;
    target.llBottom = null;
    target.mbtBottomLeft = null;
    target.mbtBottomRight = null;
    target.mtvSave = null;
    target.mivIm = null;
    target.mtvName = null;
    target.mtvPrice = null;
    target.mtvOldPrice = null;
    target.mtvIncomePrice = null;
    target.mtvSellerCount = null;
    target.mcvTopAction = null;
    target.mcvTopRight = null;
    target.mtvGoodsTitle = null;
    target.mivBack = null;
    target.mivShare = null;
    target.mcvContainer = null;

    // Listeners are removed before the references are dropped so these views stop calling
    // onViewClicked on the activity; this assumes the constructor completed, since each field is
    // dereferenced without a null check.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    imView.setOnClickListener(null);
    imView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
