/*
 * Binds the coupon details screen's views into a MyCouponsDetailsActivity and releases them again.
 * The constructor looks up each view id under the given root and stores the view in the activity's
 * field. It also wires the use-now button to the activity's no-argument onViewClicked(). unbind()
 * undoes all of this and may be called only once.
 */
package com.solverex.perk.activity.my.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCouponsDetailsActivity_ViewBinding implements Unbinder {
    public MyCouponsDetailsActivity target;

    /**
     * Kept so unbind() can detach the button's click listener after the activity's own field has
     * been cleared.
     */
    public View buUseNowView;

    @UiThread
    public MyCouponsDetailsActivity_ViewBinding(MyCouponsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the error names the field.
        target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
        target.mtvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mtvType'", TextView.class);
        target.mtvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mtvCondition'", TextView.class);
        target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
        target.mtvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mtvDescription'", TextView.class);
        // The button is found once as a plain View, then cast for the field and reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.bu_use_now, "field 'mbuUseNow' and method 'onViewClicked'");
        target.mbuUseNow = Utils.castView(view, R.id.bu_use_now, "field 'mbuUseNow'", Button.class);
        buUseNowView = view;
        // The debouncing listener drops a repeat tap that arrives before the main thread
        // re-enables clicks, so a quick double tap calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mivStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsDetailsActivity target = this.target;
        // A second unbind() fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvPrice = null;
        target.mtvType = null;
        target.mtvCondition = null;
        target.mtvTime = null;
        target.mtvDescription = null;
        target.mbuUseNow = null;
        target.mivStatus = null;

        // The anonymous listener captured the activity, so clearing it stops the button from
        // holding the activity after unbinding.
        buUseNowView.setOnClickListener(null);
        buUseNowView = null;
    }
}
