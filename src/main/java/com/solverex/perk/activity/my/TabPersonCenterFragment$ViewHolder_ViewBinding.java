/*
 * Connects the personal-center header layout to a TabPersonCenterFragment.ViewHolder. The
 * constructor looks up each view by id under the given root and stores it in the holder's matching
 * field. For clickable ids it also installs a debouncing listener that forwards to the holder's
 * single onViewClicked method. Views the holder needs are found with findRequiredView, which makes
 * construction fail when the layout lacks them; the rest use findOptionalViewAsType and can leave
 * their field null. Each clickable view is also kept in a private field here so that unbind can
 * later detach its listener, null the holder's fields and end the binding; a second unbind throws.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solverex.perk.R;
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Holds the bound holder plus one View reference per clickable id. Those references are the only
 * way unbind reaches the views again to remove their listeners, since the holder's own fields are
 * nulled first and some clickable views, such as iv_setting, have no holder field at all.
 */
public class TabPersonCenterFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared,
   * and unbind checks this before doing anything else.
   */
  private TabPersonCenterFragment.ViewHolder target;

  /**
   * Each of these fields holds the same View that received a click listener in the constructor,
   * one per clickable id. There are 28 of them, and unbind clears all 28 in the same order after
   * calling setOnClickListener(null) on each.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewIvHeadLevel;

  private View viewIvLevel;

  private View viewTvIncome1;

  private View viewLl1;

  private View viewTvIncome2;

  private View viewLl2;

  private View viewTvIncome3;

  private View viewLl3;

  private View viewMyOrder;

  private View viewTvItem11;

  private View viewWait2Pay;

  private View viewTvItem12;

  private View viewWait2Ship;

  private View viewTvItem13;

  private View viewWait2Receive;

  private View viewTvItem14;

  private View viewTvItem21;

  private View viewTvItem22;

  private View viewTvItem23;

  private View viewTvItem24;

  private View viewTvItem31;

  private View viewTvItem32;

  private View viewTvItem33;

  private View viewTvItem34;

  private View viewIvNews;

  private View viewIvSetting;

  /**
   * Must run on the UI thread, and source must be the inflated header layout. The steps for each
   * view are the same: find it, cast it to the holder field's declared type, remember it here,
   * then attach the listener. If a required id is missing or its view has another type,
   * ButterKnife throws and the holder is left partly filled. Optional views get no listener and
   * may stay null.
   */
  @UiThread
  public TabPersonCenterFragment$ViewHolder_ViewBinding(TabPersonCenterFragment.ViewHolder target,
      View source) {
    // The holder is kept so that the anonymous listeners below and unbind can reach it. It stays
    // strongly referenced by this binder until unbind runs.
    this.target = target;

    View view;
    // The quoted text only names the field and the method. ButterKnife uses it in the exception
    // message when R.id.iv_head is absent from source or cannot be cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mivHead' and method 'onViewClicked'");
    target.mivHead = Utils.castView(view, R.id.iv_head, "field 'mivHead'", ImageView.class);
    viewIvHead = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the next main-thread post. A quick double tap on the avatar therefore calls onViewClicked
    // once rather than opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards the clicked View unchanged. The holder's
        // switch on view.getId() is what tells the views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mtvName' and method 'onViewClicked'");
    target.mtvName = Utils.castView(view, R.id.tv_name, "field 'mtvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_level, "field 'mivHeadLevel' and method 'onViewClicked'");
    target.mivHeadLevel = Utils.castView(view, R.id.iv_head_level, "field 'mivHeadLevel'", ImageView.class);
    viewIvHeadLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'mivLevel' and method 'onViewClicked'");
    // The cast is to TextView because the holder declares mivLevel as a TextView. A layout that
    // used an ImageView for iv_level would make castView throw here.
    target.mivLevel = Utils.castView(view, R.id.iv_level, "field 'mivLevel'", TextView.class);
    viewIvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_1, "field 'mtvIncome1' and method 'onViewClicked'");
    target.mtvIncome1 = Utils.castView(view, R.id.tv_income_1, "field 'mtvIncome1'", TextView.class);
    viewTvIncome1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'mll1' and method 'onViewClicked'");
    target.mll1 = Utils.castView(view, R.id.ll_1, "field 'mll1'", LinearLayout.class);
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_2, "field 'mtvIncome2' and method 'onViewClicked'");
    target.mtvIncome2 = Utils.castView(view, R.id.tv_income_2, "field 'mtvIncome2'", TextView.class);
    viewTvIncome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'mll2' and method 'onViewClicked'");
    target.mll2 = Utils.castView(view, R.id.ll_2, "field 'mll2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_3, "field 'mtvIncome3' and method 'onViewClicked'");
    target.mtvIncome3 = Utils.castView(view, R.id.tv_income_3, "field 'mtvIncome3'", TextView.class);
    viewTvIncome3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'mll3' and method 'onViewClicked'");
    target.mll3 = Utils.castView(view, R.id.ll_3, "field 'mll3'", LinearLayout.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "field 'mmyOrder' and method 'onViewClicked'");
    target.mmyOrder = Utils.castView(view, R.id.my_order, "field 'mmyOrder'", LinearLayout.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1_1, "field 'mtvItem11' and method 'onViewClicked'");
    target.mtvItem11 = Utils.castView(view, R.id.tv_item1_1, "field 'mtvItem11'", TextView.class);
    viewTvItem11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three order-count buttons get listeners like the others. The holder's switch has no case
    // for their ids, though, so a click on them reaches its default branch and does nothing.
    view = Utils.findRequiredView(source, R.id.wait2Pay, "field 'mwait2Pay' and method 'onViewClicked'");
    target.mwait2Pay = Utils.castView(view, R.id.wait2Pay, "field 'mwait2Pay'", Button.class);
    viewWait2Pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1_2, "field 'mtvItem12' and method 'onViewClicked'");
    target.mtvItem12 = Utils.castView(view, R.id.tv_item1_2, "field 'mtvItem12'", TextView.class);
    viewTvItem12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait2Ship, "field 'mwait2Ship' and method 'onViewClicked'");
    target.mwait2Ship = Utils.castView(view, R.id.wait2Ship, "field 'mwait2Ship'", Button.class);
    viewWait2Ship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1_3, "field 'mtvItem13' and method 'onViewClicked'");
    target.mtvItem13 = Utils.castView(view, R.id.tv_item1_3, "field 'mtvItem13'", TextView.class);
    viewTvItem13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait2Receive, "field 'mwait2Receive' and method 'onViewClicked'");
    target.mwait2Receive = Utils.castView(view, R.id.wait2Receive, "field 'mwait2Receive'", Button.class);
    viewWait2Receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1_4, "field 'tvItem14' and method 'onViewClicked'");
    target.tvItem14 = Utils.castView(view, R.id.tv_item1_4, "field 'tvItem14'", TextView.class);
    viewTvItem14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2_1, "field 'mtvItem21' and method 'onViewClicked'");
    target.mtvItem21 = Utils.castView(view, R.id.tv_item2_1, "field 'mtvItem21'", TextView.class);
    viewTvItem21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is an optional lookup, so miv_invitefriends is null when the layout has no
    // iv_invitefriends. No listener is attached; taps on it do not reach onViewClicked unless a
    // clickable parent handles them.
    target.miv_invitefriends = Utils.findOptionalViewAsType(source, R.id.iv_invitefriends, "field 'miv_invitefriends'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_item2_2, "field 'mtvItem22' and method 'onViewClicked'");
    target.mtvItem22 = Utils.castView(view, R.id.tv_item2_2, "field 'mtvItem22'", TextView.class);
    viewTvItem22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2_3, "field 'mtvItem23' and method 'onViewClicked'");
    target.mtvItem23 = Utils.castView(view, R.id.tv_item2_3, "field 'mtvItem23'", TextView.class);
    viewTvItem23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2_4, "field 'mtvItem24' and method 'onViewClicked'");
    target.mtvItem24 = Utils.castView(view, R.id.tv_item2_4, "field 'mtvItem24'", TextView.class);
    viewTvItem24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine is required, so a layout without it fails binding, but it gets no click listener
    // and so has no entry among this binder's View fields.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // These three lookups are optional and attach no listener. Any of mtvNewAdd, bg and topview
    // may be null when the layout lacks the id.
    target.mtvNewAdd = Utils.findOptionalViewAsType(source, R.id.tv_new_add, "field 'mtvNewAdd'", TextView.class);
    target.bg = Utils.findOptionalViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.topview = Utils.findOptionalViewAsType(source, R.id.topview, "field 'topview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_item3_1, "field 'mtvItem31' and method 'onViewClicked'");
    target.mtvItem31 = Utils.castView(view, R.id.tv_item3_1, "field 'mtvItem31'", TextView.class);
    viewTvItem31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3_2, "field 'mtvItem32' and method 'onViewClicked'");
    target.mtvItem32 = Utils.castView(view, R.id.tv_item3_2, "field 'mtvItem32'", TextView.class);
    viewTvItem32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3_3, "field 'mtvItem33' and method 'onViewClicked'");
    target.mtvItem33 = Utils.castView(view, R.id.tv_item3_3, "field 'mtvItem33'", TextView.class);
    viewTvItem33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3_4, "field 'mtvItem34' and method 'onViewClicked'");
    target.mtvItem34 = Utils.castView(view, R.id.tv_item3_4, "field 'mtvItem34'", TextView.class);
    viewTvItem34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The unread-count badge is optional, so it is null when bt_new_unread is absent. The ivNews
    // icon below carries the click instead.
    target.mbtNewUnread = Utils.findOptionalViewAsType(source, R.id.bt_new_unread, "field 'mbtNewUnread'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    viewIvNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner pager, its container and the coupon badge are all optional lookups without
    // listeners. Each is null if the header layout does not contain it.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
    target.mcv_vp = Utils.findOptionalViewAsType(source, R.id.cv_vp, "field 'mcv_vp'", ConstraintLayout.class);
    target.mbtCouponsCount = Utils.findOptionalViewAsType(source, R.id.bt_coupons_count, "field 'mbtCouponsCount'", Button.class);
    // iv_setting is required only for its click handler. The holder has no field for it, so the
    // view is reached again solely through viewIvSetting.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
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
    TabPersonCenterFragment.ViewHolder target = this.target;
    // Guards against a second call: once target has been cleared, calling unbind again throws
    // instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any unbind call made while these steps are
    // still running hits the guard above and throws.
    this.target = null;

    target.mivHead = null;
    target.mtvName = null;
    target.mivHeadLevel = null;
    target.mivLevel = null;
    target.mtvIncome1 = null;
    target.mll1 = null;
    target.mtvIncome2 = null;
    target.mll2 = null;
    target.mtvIncome3 = null;
    target.mll3 = null;
    target.mmyOrder = null;
    target.mtvItem11 = null;
    target.mwait2Pay = null;
    target.mtvItem12 = null;
    target.mwait2Ship = null;
    target.mtvItem13 = null;
    target.mwait2Receive = null;
    target.tvItem14 = null;
    target.mtvItem21 = null;
    target.miv_invitefriends = null;
    target.mtvItem22 = null;
    target.mtvItem23 = null;
    target.mtvItem24 = null;
    target.viewLine = null;
    target.mtvNewAdd = null;
    target.bg = null;
    target.topview = null;
    target.mtvItem31 = null;
    target.mtvItem32 = null;
    target.mtvItem33 = null;
    target.mtvItem34 = null;
    target.mbtNewUnread = null;
    target.ivNews = null;
    target.mViewPager = null;
    target.mcv_vp = null;
    target.mbtCouponsCount = null;

    // Removing the listener matters because each anonymous listener captures the holder. A view
    // that outlived this binding would otherwise keep the holder reachable and could still call
    // onViewClicked.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvHeadLevel.setOnClickListener(null);
    viewIvHeadLevel = null;
    viewIvLevel.setOnClickListener(null);
    viewIvLevel = null;
    viewTvIncome1.setOnClickListener(null);
    viewTvIncome1 = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewTvIncome2.setOnClickListener(null);
    viewTvIncome2 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewTvIncome3.setOnClickListener(null);
    viewTvIncome3 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewTvItem11.setOnClickListener(null);
    viewTvItem11 = null;
    viewWait2Pay.setOnClickListener(null);
    viewWait2Pay = null;
    viewTvItem12.setOnClickListener(null);
    viewTvItem12 = null;
    viewWait2Ship.setOnClickListener(null);
    viewWait2Ship = null;
    viewTvItem13.setOnClickListener(null);
    viewTvItem13 = null;
    viewWait2Receive.setOnClickListener(null);
    viewWait2Receive = null;
    viewTvItem14.setOnClickListener(null);
    viewTvItem14 = null;
    viewTvItem21.setOnClickListener(null);
    viewTvItem21 = null;
    viewTvItem22.setOnClickListener(null);
    viewTvItem22 = null;
    viewTvItem23.setOnClickListener(null);
    viewTvItem23 = null;
    viewTvItem24.setOnClickListener(null);
    viewTvItem24 = null;
    viewTvItem31.setOnClickListener(null);
    viewTvItem31 = null;
    viewTvItem32.setOnClickListener(null);
    viewTvItem32 = null;
    viewTvItem33.setOnClickListener(null);
    viewTvItem33 = null;
    viewTvItem34.setOnClickListener(null);
    viewTvItem34 = null;
    viewIvNews.setOnClickListener(null);
    viewIvNews = null;
    // iv_setting's listener is removed like the rest, even though the holder never had a field for
    // it.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
  }
}
