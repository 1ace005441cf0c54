/*
 * Connects ServicePopu to its tv_sure view. The constructor looks the view up in source and routes
 * its clicks to target.onViewClicked; unbind drops both references and the click listener.
 */
package com.solverex.perk.widget.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServicePopu_ViewBinding implements Unbinder {
    private ServicePopu target;

    private View tvSure;

    @UiThread
    public ServicePopu_ViewBinding(final ServicePopu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks tv_sure, and the string names the bound
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSure = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvSure.setOnClickListener(null);
        tvSure = null;
    }
}
