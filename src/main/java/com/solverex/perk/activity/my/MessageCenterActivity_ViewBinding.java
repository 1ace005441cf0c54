/*
 * Binds the message center's list and empty-state layout into the activity's fields by view id,
 * and clears them again on unbind.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    public MessageCenterActivity target;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        // Both views are required; the lookup fails if the layout lacks either id or the view has
        // another type.
        target.mlvNews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'mlvNews'", XListView.class);
        target.mllEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlvNews = null;
        target.mllEmpty = null;
    }
}
