/*
 * Connects MoreBrandSearchActivity's annotated fields and its click handler to the views of its
 * inflated layout, and undoes this on unbind. The constructor finds each required view by id and
 * stores it in the target. The close and search views get debounced listeners that call
 * onViewClicked. Those two views are also kept here, so unbind can remove their listeners.
 */
package com.solverex.perk.activity.home.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreBrandSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public MoreBrandSearchActivity target;

    public View viewIvClose;
    public View viewTvSearch;

    @UiThread
    public MoreBrandSearchActivity_ViewBinding(final MoreBrandSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id, and this text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mivClose' and method 'onViewClicked'");
        target.mivClose = Utils.castView(view, R.id.iv_close, "field 'mivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // processed the previous one, so a double tap does not close or search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.ClearEditText, "field 'mClearEditText'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mtvSearch' and method 'onViewClicked'");
        target.mtvSearch = Utils.castView(view, R.id.tv_search, "field 'mtvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cvTop'", ConstraintLayout.class);
        target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
        target.mtvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'mtvNone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreBrandSearchActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the views.
        target.mivClose = null;
        target.mClearEditText = null;
        target.llSearch = null;
        target.mtvSearch = null;
        target.cvTop = null;
        target.sortListView = null;
        target.mtvNone = null;

        // Removing the listeners drops their references to the target.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
