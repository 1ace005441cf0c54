/*
 * Connects the public fields of RewardListAdapter.ViewHolder to the views of one inflated row by
 * their resource ids. Each lookup uses ButterKnife's required-view helpers, which fail when the id
 * is absent from the row. unbind sets every field and the stored target back to null.
 */
package com.solverex.perk.activity.my.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class RewardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RewardListAdapter.ViewHolder target;

  @UiThread
  public RewardListAdapter$ViewHolder_ViewBinding(RewardListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mitem1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'mitem1'", RelativeLayout.class);
    target.mitem4 = Utils.findRequiredViewAsType(source, R.id.item_4, "field 'mitem4'", LinearLayout.class);
    target.mtvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mtvAmount'", TextView.class);
    target.mtvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mtvNo'", TextView.class);
    target.mtvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mtvSource'", TextView.class);
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
    target.mtvTaobaoNo = Utils.findRequiredViewAsType(source, R.id.tv_taobao_no, "field 'mtvTaobaoNo'", TextView.class);
    target.mtvTaobaoTime1 = Utils.findRequiredViewAsType(source, R.id.tv_taobao_time1, "field 'mtvTaobaoTime1'", TextView.class);
    target.mtvTaobaoTime2 = Utils.findRequiredViewAsType(source, R.id.tv_taobao_time2, "field 'mtvTaobaoTime2'", TextView.class);
    target.mtvTaobaoAmoun = Utils.findRequiredViewAsType(source, R.id.tv_taobao_amoun, "field 'mtvTaobaoAmoun'", TextView.class);
    // The divider is looked up as a plain View, so no type check or cast is applied.
    target.mviewBgLine = Utils.findRequiredView(source, R.id.view_bg_line, "field 'mviewBgLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which marks this binding as
    // used.
    this.target = null;

    target.mitem1 = null;
    target.mitem4 = null;
    target.mtvAmount = null;
    target.mtvNo = null;
    target.mtvSource = null;
    target.mtvTime = null;
    target.mtvTaobaoNo = null;
    target.mtvTaobaoTime1 = null;
    target.mtvTaobaoTime2 = null;
    target.mtvTaobaoAmoun = null;
    target.mviewBgLine = null;
  }
}
