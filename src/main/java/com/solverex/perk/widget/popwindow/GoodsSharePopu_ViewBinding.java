/*
 * Connects a GoodsSharePopu's view fields and its click handling to views found under a given root
 * view, and later undoes that connection. The constructor looks up each view by id and casts it
 * into the target's field. It routes taps on six of these views to the target's single
 * onViewClicked, which must tell them apart by view id. unbind clears the fields and listeners and
 * may succeed only once per instance.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class GoodsSharePopu_ViewBinding implements Unbinder {
  private GoodsSharePopu target;

  /**
   * Held only so unbind can detach the listener; the other five click-view fields below follow the
   * same pattern.
   */
  private View howUpdateVipClickView;

  private View updateVipClickView;

  private View wechatClickView;

  private View wechatMomentsClickView;

  private View downloadClickView;

  private View cancelClickView;

  /**
   * Every lookup is required: an id absent from source, or a view of another class, makes the
   * lookup throw with the field name in its message, so the layout and these ids must match.
   */
  @UiThread
  public GoodsSharePopu_ViewBinding(final GoodsSharePopu target, View source) {
    this.target = target;

    target.mtvTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'mtvTakePrice'", TextView.class);
    target.mtvVipTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_take_price, "field 'mtvVipTakePrice'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.tv_how_update_vip, "field 'mtvHowUpdateVip' and method 'onViewClicked'");
    target.mtvHowUpdateVip = Utils.castView(view, R.id.tv_how_update_vip, "field 'mtvHowUpdateVip'", TextView.class);
    howUpdateVipClickView = view;
    // The debouncing listener suppresses repeat taps arriving in quick succession, then forwards
    // the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_vip, "field 'mllUpdateVip' and method 'onViewClicked'");
    target.mllUpdateVip = Utils.castView(view, R.id.ll_update_vip, "field 'mllUpdateVip'", LinearLayout.class);
    updateVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mtvWechat' and method 'onViewClicked'");
    target.mtvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mtvWechat'", TextView.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "field 'mtvWechatMoments' and method 'onViewClicked'");
    target.mtvWechatMoments = Utils.castView(view, R.id.tv_wechat_moments, "field 'mtvWechatMoments'", TextView.class);
    wechatMomentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dowload, "field 'mtvDowload' and method 'onViewClicked'");
    target.mtvDowload = Utils.castView(view, R.id.tv_dowload, "field 'mtvDowload'", TextView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mtvCancel' and method 'onViewClicked'");
    target.mtvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mtvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // popRoot gets no listener, so it has no click-view field to clear in unbind.
    target.popRoot = Utils.findRequiredViewAsType(source, R.id.pop_root, "field 'popRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // IllegalStateException instead of running again.
    GoodsSharePopu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTakePrice = null;
    target.mtvVipTakePrice = null;
    target.mtvHowUpdateVip = null;
    target.mllUpdateVip = null;
    target.mtvWechat = null;
    target.mtvWechatMoments = null;
    target.mtvDowload = null;
    target.mtvCancel = null;
    target.popRoot = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // popup reachable; these view references remain valid here even though the target's fields
    // were just nulled.
    howUpdateVipClickView.setOnClickListener(null);
    howUpdateVipClickView = null;
    updateVipClickView.setOnClickListener(null);
    updateVipClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    wechatMomentsClickView.setOnClickListener(null);
    wechatMomentsClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
