/*
 * Binds SelectionActivity's list and empty-view fields from a view tree and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls
 * target first, so a second unbind throws IllegalStateException, and then clears both fields.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

public class SelectionActivity_ViewBinding implements Unbinder {
  public SelectionActivity target;

  @UiThread
  public SelectionActivity_ViewBinding(SelectionActivity target, View source) {
    this.target = target;

    target.mlvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'mlvNews'", XListView.class);
    target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvNews = null;
    target.mllEmpty = null;
  }
}
