/*
 * ButterKnife binding for TestActivity. The constructor assigns the required view_main
 * RelativeLayout to mviewMain, and unbind nulls both that field and the stored target. A second
 * unbind finds target null and throws IllegalStateException, so each binding can be cleared only
 * once.
 */
package com.solverex.perk.activity.my.info;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View view) {
        this.target = target;
        target.mviewMain = Utils.findRequiredViewAsType(view, R.id.view_main, "field 'mviewMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mviewMain = null;
    }
}
