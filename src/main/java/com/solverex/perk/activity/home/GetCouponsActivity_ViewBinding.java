/*
 * Butter Knife binding for GetCouponsActivity: the constructor finds lv_coupon in the source view
 * and assigns it to mlvCoupon, and unbind clears that field.
 */
package com.solverex.perk.activity.home;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.Utils;

public class GetCouponsActivity_ViewBinding implements Unbinder {
    public GetCouponsActivity target;

    @UiThread
    public GetCouponsActivity_ViewBinding(GetCouponsActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of the wrong type; the string names the field in that
        // error.
        target.mlvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mlvCoupon'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCouponsActivity target = this.target;
        if (target == null) {
            // target is nulled on the first call, so a second unbind always ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mlvCoupon = null;
    }
}
