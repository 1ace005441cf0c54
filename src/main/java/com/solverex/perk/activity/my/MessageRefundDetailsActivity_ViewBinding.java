/*
 * Binds the activity's news list field to the lv_news view found in a given root, and releases it
 * again in unbind. The constructor does the lookup. unbind clears both this holder's target and
 * the bound field, so it can succeed only once per binding.
 */
package com.solverex.perk.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

import butterknife.internal.Utils;

public class MessageRefundDetailsActivity_ViewBinding implements Unbinder {
  public MessageRefundDetailsActivity target;

  @UiThread
  public MessageRefundDetailsActivity_ViewBinding(MessageRefundDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted field name is the description used in the error raised when the required view is
    // absent or of the wrong type.
    target.mlvnews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'mlvnews'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvnews = null;
  }
}
