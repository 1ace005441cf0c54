/*
 * Assigns Message2Activity's list and empty-state fields from the view tree and nulls them again
 * in unbind, throwing IllegalStateException if either id is missing or has another type.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

public class Message2Activity_ViewBinding implements Unbinder {
    public Message2Activity target;

    @UiThread
    public Message2Activity_ViewBinding(Message2Activity target, View source) {
        this.target = target;

        target.mlvnews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'mlvnews'", XListView.class);
        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Message2Activity t = target;
        // Calling unbind a second time throws, because target is cleared first.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.mlvnews = null;
        t.mllEmpty = null;
    }
}
