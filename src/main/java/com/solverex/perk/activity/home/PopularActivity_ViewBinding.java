/*
 * Finds the back button, title and list views of PopularActivity by id, sends back-button clicks
 * to onViewClicked, and undoes all of it in unbind.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopularActivity_ViewBinding implements Unbinder {
  public PopularActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  public View backButtonView;

  @UiThread
  public PopularActivity_ViewBinding(final PopularActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
    target.mivBack = Utils.castView(view, R.id.iv_back, "field 'mivBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails with an exception naming mXRV unless popular_layout has recycler_view as an
    // XRecyclerView.
    target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivBack = null;
    target.tvTitle = null;
    target.mXRV = null;

    // Removing the listener stops the back button from keeping a reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
