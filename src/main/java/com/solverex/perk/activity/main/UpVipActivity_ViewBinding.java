/*
 * Attaches UpVipActivity's views and click handling for ButterKnife. The constructor finds each
 * required view in the source layout and casts it into the activity's matching field. The five
 * clickable views get a debouncing listener that forwards to onViewClicked, and they are kept in
 * fields so unbind can strip those listeners. unbind clears every field the constructor set, and
 * it may run only once.
 */
package com.solverex.perk.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public UpVipActivity target;

  public View viewTitlebarLeftButton;

  public View viewItemTop;

  public View viewItemCenter;

  public View viewItemBottom;

  public View viewRule;

  @UiThread
  public UpVipActivity_ViewBinding(final UpVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from the
    // description string when the layout lacks the id. A removed view therefore fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.titlebar_left_button, "field 'mtitlebarLeftButton' and method 'onViewClicked'");
    target.mtitlebarLeftButton = Utils.castView(view, R.id.titlebar_left_button, "field 'mtitlebarLeftButton'", ImageView.class);
    viewTitlebarLeftButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread. It then calls doClick, which hands the view to onViewClicked for dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_top, "field 'mivItemTop' and method 'onViewClicked'");
    target.mivItemTop = Utils.castView(view, R.id.iv_item_top, "field 'mivItemTop'", ImageView.class);
    viewItemTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go straight to findRequiredViewAsType, which combines lookup
    // and cast and needs no extra field.
    target.mprice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_item_center, "field 'mivItemCenter' and method 'onViewClicked'");
    target.mivItemCenter = Utils.castView(view, R.id.iv_item_center, "field 'mivItemCenter'", ImageView.class);
    viewItemCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_bottom, "field 'mivItemBottom' and method 'onViewClicked'");
    target.mivItemBottom = Utils.castView(view, R.id.iv_item_bottom, "field 'mivItemBottom'", ImageView.class);
    viewItemBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mtvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mtvRule' and method 'onViewClicked'");
    target.mtvRule = Utils.castView(view, R.id.tv_rule, "field 'mtvRule'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mtvInviteCount'", TextView.class);
    target.mtvFengliCount = Utils.findRequiredViewAsType(source, R.id.tv_fengli_count, "field 'mtvFengliCount'", TextView.class);
    target.mtvFengliCount2 = Utils.findRequiredViewAsType(source, R.id.tv_fengli_count_2, "field 'mtvFengliCount2'", TextView.class);
    target.mtvCartTips = Utils.findRequiredViewAsType(source, R.id.tv_cart_tips, "field 'mtvCartTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpVipActivity target = this.target;
    // Checking and nulling target first makes a second unbind fail fast instead of touching fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebarLeftButton = null;
    target.mivItemTop = null;
    target.mprice = null;
    target.mivItemCenter = null;
    target.mivItemBottom = null;
    target.mtvBottom = null;
    target.mtvRule = null;
    target.mtvInviteCount = null;
    target.mtvFengliCount = null;
    target.mtvFengliCount2 = null;
    target.mtvCartTips = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which reference
    // the activity.
    viewTitlebarLeftButton.setOnClickListener(null);
    viewTitlebarLeftButton = null;
    viewItemTop.setOnClickListener(null);
    viewItemTop = null;
    viewItemCenter.setOnClickListener(null);
    viewItemCenter = null;
    viewItemBottom.setOnClickListener(null);
    viewItemBottom = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
