/*
 * Connects the tv_match and tv_back views of MatchFinishActivity to its onViewClicked method. Each
 * listener is a DebouncingOnClickListener, so clicks arriving in quick succession are collapsed
 * before they reach onViewClicked. The two views are kept in fields only so that unbind() can
 * detach their listeners and release them, and a second unbind() throws.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class MatchFinishActivity_ViewBinding implements Unbinder {
  public MatchFinishActivity target;

  public View matchView;

  public View backView;

  @UiThread
  public MatchFinishActivity_ViewBinding(MatchFinishActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if tv_match is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_match, "method 'onViewClicked'");
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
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
    MatchFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    matchView.setOnClickListener(null);
    matchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
