/*
 * Looks up the five views of a stock list row inside the given source view and stores them in the
 * row holder's public fields; unbind later sets those fields back to null. Each lookup throws if
 * its id is missing from the source or the view found has a different type, and the message names
 * the field being filled.
 */
package com.solverex.perk.activity.my.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class MystockListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MystockListAdapter.ViewHolder target;

    @UiThread
    public MystockListAdapter$ViewHolder_ViewBinding(MystockListAdapter.ViewHolder target, View source) {
        // The holder is kept so unbind can reach the same fields later.
        this.target = target;

        target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
        target.mtvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtvGoodsName'", TextView.class);
        target.mtvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
        target.mtvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mtvCredits'", TextView.class);
        target.mcvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mcvItem'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MystockListAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mivMain = null;
        target.mtvGoodsName = null;
        target.mtvOldPrice = null;
        target.mtvCredits = null;
        target.mcvItem = null;
    }
}
