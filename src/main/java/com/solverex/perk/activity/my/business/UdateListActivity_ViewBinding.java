/*
 * Links the activity's mXRV and mtvEmpty fields to the recycler_view and tv_empty views found
 * under a given root view, and unbind clears both fields again.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UdateListActivity_ViewBinding implements Unbinder {
    public UdateListActivity target;

    @UiThread
    public UdateListActivity_ViewBinding(UdateListActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, this throws instead of leaving the
        // field null.
        target.mXRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRV'", XRecyclerView.class);
        target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UdateListActivity target = this.target;
        // Unbinding works only once. A second call throws, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRV = null;
        target.mtvEmpty = null;

    }
}
