/*
 * Fills a SelectionAdapter.ViewHolder's title, banner image and subtitle fields from one inflated
 * row view, and clears them on unbind. Each lookup is required and typed, so a row layout missing
 * one of the three ids fails during binding rather than later at setText. unbind clears target
 * before the fields, which makes a repeated unbind throw IllegalStateException.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class SelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectionAdapter.ViewHolder target;

  @UiThread
  public SelectionAdapter$ViewHolder_ViewBinding(SelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
    target.mtvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mtvSubTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mivMain = null;
    target.mtvSubTitle = null;
  }
}
