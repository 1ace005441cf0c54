/*
 * Connects each field of a ViewHolder2 to its view in the card layout and lets those links be
 * undone. The constructor looks every view up by id in the given source view and stores it in the
 * holder's fields. unbind later clears them and can succeed only once per binding.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class HomeListAdapter$ViewHolder2_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which marks the binding as spent.
     */
    public HomeListAdapter.ViewHolder2 target;

    @UiThread
    public HomeListAdapter$ViewHolder2_ViewBinding(HomeListAdapter.ViewHolder2 target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view is not of the given class, naming the quoted field in the message.
        target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtvName'", TextView.class);
        target.mtv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtv_price'", TextView.class);
        target.mtv_couponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPrice, "field 'mtv_couponPrice'", TextView.class);
        target.mtv_sellCount = Utils.findRequiredViewAsType(source, R.id.tv_sellCount, "field 'mtv_sellCount'", TextView.class);
        target.mtv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtv_old_price'", TextView.class);
        target.mincome_price = Utils.findRequiredViewAsType(source, R.id.income_price, "field 'mincome_price'", TextView.class);
        // The field tv_income is bound to the id tv_income_1.
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income_1, "field 'tv_income'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'imageView'", ImageView.class);
        target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mll_item'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListAdapter.ViewHolder2 target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvName = null;
        target.mtv_price = null;
        target.mtv_couponPrice = null;
        target.mtv_sellCount = null;
        target.mtv_old_price = null;
        target.mincome_price = null;
        target.tv_income = null;
        target.imageView = null;
        target.mll_item = null;
    }
}
