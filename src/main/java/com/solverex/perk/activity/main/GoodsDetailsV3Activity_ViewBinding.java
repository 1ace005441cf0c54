/*
 * Connects GoodsDetailsV3Activity's annotated fields and click handler to the inflated views. The
 * constructor looks up each view by id and assigns it to the matching field of the target
 * activity. It also routes clicks on the back icon and the buy button to target.onViewClicked.
 * unbind later clears those fields and both listeners, and it may run only once per instance.
 */
package com.solverex.perk.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.widget.ObservableScrollView;
import com.tmall.ultraviewpager.UltraViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsDetailsV3Activity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    public GoodsDetailsV3Activity target;

    /**
     * Kept so unbind can remove the click listener from the back icon.
     */
    public View ivBackView;

    /**
     * Kept so unbind can remove the click listener from the buy button.
     */
    public View bottomRightView;

    /**
     * Each required lookup fails with an exception naming the field when the id is missing or the
     * view has the wrong type, so the layout must contain every bound view.
     */
    @UiThread
    public GoodsDetailsV3Activity_ViewBinding(GoodsDetailsV3Activity target, View source) {
        this.target = target;

        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
        target.mivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mivGoodsIcon'", ImageView.class);
        target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
        target.mtvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
        target.mllPriceNormal = Utils.findRequiredViewAsType(source, R.id.ll_price_normal, "field 'mllPriceNormal'", LinearLayout.class);
        target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
        target.mtvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mtvTax'", TextView.class);
        target.mtvTax2 = Utils.findRequiredViewAsType(source, R.id.tv_tax2, "field 'mtvTax2'", TextView.class);
        target.mivLogistics = Utils.findRequiredViewAsType(source, R.id.iv_logistics, "field 'mivLogistics'", ImageView.class);
        target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
        View view;
        // One lookup serves both the mivBack field and the click binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
        target.mivBack = Utils.castView(view, R.id.iv_back, "field 'mivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
        target.mcvCenter = Utils.findRequiredViewAsType(source, R.id.cv_center, "field 'mcvCenter'", ConstraintLayout.class);
        target.mcvTopAction = Utils.findRequiredViewAsType(source, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
        target.mtvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
        target.msvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
        target.mcvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
        target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
        // The buy button has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.bt_bottom_right, "method 'onViewClicked'");
        bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses overriding this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsV3Activity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mllEmpty = null;
        target.mivGoodsIcon = null;
        target.mtvPrice = null;
        target.mtvOldPrice = null;
        target.mllPriceNormal = null;
        target.mtvName = null;
        target.mtvTax = null;
        target.mtvTax2 = null;
        target.mivLogistics = null;
        target.mll_item = null;
        target.mivBack = null;
        target.mViewPager = null;
        target.mcvCenter = null;
        target.mcvTopAction = null;
        target.mtvGoodsTitle = null;
        target.msvGoodsDetail = null;
        target.mcvContainer = null;
        target.mtvTips = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // point back to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
    }
}
