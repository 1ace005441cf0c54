/*
 * Binds MatchPriceActivity's eight view fields by id and routes clicks on iv_select and bt_commit
 * to onViewClicked. Each lookup casts to the field's declared type, so a missing id or a
 * mismatched view fails immediately with a message naming the field. Both click listeners
 * debounce, dropping taps that arrive before the previous tap has been handled.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class MatchPriceActivity_ViewBinding implements Unbinder {
  public MatchPriceActivity target;

  public View selectView;

  public View commitView;

  @UiThread
  public MatchPriceActivity_ViewBinding(MatchPriceActivity target, View source) {
    this.target = target;

    View view;
    target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
    target.mtvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mtvSku'", TextView.class);
    target.mtvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'mtvNeedCount'", TextView.class);
    target.mtvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'mtvTodayOrderCount'", TextView.class);
    target.metPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'metPrice'", EditText.class);
    target.mtvSelelctOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_selelct_order_count, "field 'mtvSelelctOrderCount'", TextView.class);
    // iv_select is both a field and a click target. It is looked up once as a plain View and cast
    // separately, so the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mivSelect' and method 'onViewClicked'");
    target.mivSelect = Utils.castView(view, R.id.iv_select, "field 'mivSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_commit has no field in the activity. Only commitView keeps it, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw above instead of running twice.
    this.target = null;

    target.mivMain = null;
    target.mtvName = null;
    target.mtvSku = null;
    target.mtvNeedCount = null;
    target.mtvTodayOrderCount = null;
    target.metPrice = null;
    target.mtvSelelctOrderCount = null;
    target.mivSelect = null;

    // Listeners are detached before the views are dropped so that a late click cannot call
    // onViewClicked on an unbound activity.
    selectView.setOnClickListener(null);
    selectView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
