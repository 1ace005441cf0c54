/*
 * Fills the activity's seven view fields from the given root view and sets them back to null on
 * unbind. The constructor has to run before the activity uses those fields, and unbind may run
 * only once.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

import butterknife.internal.Utils;

public class MySaveActivity_ViewBinding implements Unbinder {
  public MySaveActivity activity;

  @UiThread
  public MySaveActivity_ViewBinding(MySaveActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has a different type.
    activity.mrgOrderType = Utils.findRequiredViewAsType(view, R.id.rg_order_type, "field 'mrgOrderType'", RadioGroup.class);
    activity.mllEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    activity.mlvFeng = Utils.findRequiredViewAsType(view, R.id.lv_feng, "field 'mlvFeng'", XListView.class);
    activity.mlvTaobao = Utils.findRequiredViewAsType(view, R.id.lv_taobao, "field 'mlvTaobao'", XListView.class);
    activity.mlvJd = Utils.findRequiredViewAsType(view, R.id.lv_jd, "field 'mlvJd'", XListView.class);
    activity.mrlOrderFeng = Utils.findRequiredViewAsType(view, R.id.rl_order_feng, "field 'mrlOrderFeng'", RelativeLayout.class);
    activity.mrlOrderTaobao = Utils.findRequiredViewAsType(view, R.id.rl_order_taobao, "field 'mrlOrderTaobao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaveActivity activity = this.activity;
    // A second unbind call throws because the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so later calls fail fast.
    this.activity = null;

    activity.mrgOrderType = null;
    activity.mllEmpty = null;
    activity.mlvFeng = null;
    activity.mlvTaobao = null;
    activity.mlvJd = null;
    activity.mrlOrderFeng = null;
    activity.mrlOrderTaobao = null;
  }
}
