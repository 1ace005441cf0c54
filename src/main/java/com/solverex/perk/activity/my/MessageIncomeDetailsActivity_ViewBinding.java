/*
 * Binds the income details list into mlvnews by view id on construction and sets it back to null
 * on unbind.
 */
package com.solverex.perk.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.exlistview.XListView;

public class MessageIncomeDetailsActivity_ViewBinding implements Unbinder {
    public MessageIncomeDetailsActivity target;

    @UiThread
    public MessageIncomeDetailsActivity_ViewBinding(MessageIncomeDetailsActivity target, View source) {
        this.target = target;

        // Throws if lv_news is absent or not an XListView.
        target.mlvnews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'mlvnews'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageIncomeDetailsActivity target = this.target;
        // Calling unbind a second time throws, since target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlvnews = null;
    }
}
