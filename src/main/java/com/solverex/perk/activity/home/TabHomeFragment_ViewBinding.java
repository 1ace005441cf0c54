/*
 * Binds TabHomeFragment's views to its fields and routes clicks on the search, invite and news
 * views to onViewClicked through DebouncingOnClickListener. The constructor looks up each required
 * view in the inflated layout and keeps the three clickable ones in fields, so unbind can later
 * detach their listeners. unbind may run once: it nulls the target and its view fields, and a
 * second call throws IllegalStateException.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabHomeFragment_ViewBinding implements Unbinder {
  public TabHomeFragment target;

  @UiThread
  public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup fails with this description.
    view = Utils.findRequiredView(source, R.id.cv_search, "field 'mcvSearch' and method 'onViewClicked'");
    target.mcvSearch = Utils.castView(view, R.id.cv_search, "field 'mcvSearch'", ConstraintLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invitefriend, "field 'mivInvitefriend' and method 'onViewClicked'");
    target.mivInvitefriend = Utils.castView(view, R.id.iv_invitefriend, "field 'mivInvitefriend'", ImageView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'mivNews' and method 'onViewClicked'");
    target.mivNews = Utils.castView(view, R.id.iv_news, "field 'mivNews'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mbtNewUnread = Utils.findRequiredViewAsType(source, R.id.bt_new_unread, "field 'mbtNewUnread'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // The target is cleared first, so any repeated unbind stops here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcvSearch = null;
    target.mivInvitefriend = null;
    target.mivNews = null;
    target.mbtNewUnread = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    this.searchView.setOnClickListener(null);
    this.searchView = null;
    this.inviteView.setOnClickListener(null);
    this.inviteView = null;
    this.newsView.setOnClickListener(null);
    this.newsView = null;
  }

  public View searchView;

  public View inviteView;

  public View newsView;
}
