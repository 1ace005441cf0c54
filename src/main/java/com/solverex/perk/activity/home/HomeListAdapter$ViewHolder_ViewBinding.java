/*
 * Links each field of a HomeListAdapter.ViewHolder to its view in the row layout by id, and undoes
 * the link on demand. The constructor fills all seven fields from the source view. unbind nulls
 * them and the stored holder, and only the first call succeeds.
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

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeListAdapter.ViewHolder target;

    @UiThread
    public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another class, so the
        // row layout must hold all seven views.
        target.mivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mivProduct'", ImageView.class);
        target.miv_actity = Utils.findRequiredViewAsType(source, R.id.iv_actity, "field 'miv_actity'", ImageView.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
        target.mtvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'mtvSalesPrice'", TextView.class);
        target.mtvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mtvBuy'", TextView.class);
        target.mcvProduct = Utils.findRequiredViewAsType(source, R.id.cv_product, "field 'mcvProduct'", ConstraintLayout.class);
        target.mtvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'mtvSavePrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail with the exception above.
        this.target = null;

        target.mivProduct = null;
        target.miv_actity = null;
        target.mtvTitle = null;
        target.mtvSalesPrice = null;
        target.mtvBuy = null;
        target.mcvProduct = null;
        target.mtvSavePrice = null;
    }
}
