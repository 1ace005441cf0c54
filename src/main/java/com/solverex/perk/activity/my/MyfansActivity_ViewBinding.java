/*
 * Binds MyfansActivity's list and empty-view fields from the layout. It routes clicks on
 * btn_invite to onViewClicked through a debouncing listener. unbind nulls the fields, detaches the
 * click listener and throws if called twice.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

public class MyfansActivity_ViewBinding implements Unbinder {
  public MyfansActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  public View inviteButton;

  @UiThread
  public MyfansActivity_ViewBinding(final MyfansActivity target, View source) {
    this.target = target;

    target.mlvFans = Utils.findRequiredViewAsType(source, R.id.lv_fans, "field 'mlvFans'", XListView.class);
    target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    inviteButton = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }    );
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfansActivity target = this.target;
    // Null target means unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvFans = null;
    target.mllEmpty = null;

    inviteButton.setOnClickListener(null);
    inviteButton = null;
  }
}
