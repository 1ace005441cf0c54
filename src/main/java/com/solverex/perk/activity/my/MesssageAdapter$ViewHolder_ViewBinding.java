/*
 * Populates the five view fields of MesssageAdapter.ViewHolder from an inflated news_item row and
 * clears them again on unbind. Every lookup is required. A layout lacking one of these ids
 * therefore fails at construction, not later when the adapter writes text or icons.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class MesssageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MesssageAdapter.ViewHolder target;

  @UiThread
  public MesssageAdapter$ViewHolder_ViewBinding(MesssageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mivIcon'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mtvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mtvSubTitle'", TextView.class);
    target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
    // The unread badge is looked up as a Button, matching the declared type of the holder's
    // munReadCount field.
    target.munReadCount = Utils.findRequiredViewAsType(source, R.id.unReadCount, "field 'munReadCount'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MesssageAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivIcon = null;
    target.mtvTitle = null;
    target.mtvSubTitle = null;
    target.mtvTime = null;
    target.munReadCount = null;
  }
}
