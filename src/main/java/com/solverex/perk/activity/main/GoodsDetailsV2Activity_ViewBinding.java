/*
 * Binds the views of a GoodsDetailsV2Activity layout into that activity's fields and routes clicks
 * on eight of them to its onViewClicked method, and unbind reverses both steps. The constructor
 * looks each id up under the given root view, casts it to the field's type and writes it directly
 * into the target's fields. The clickable views are also held in this object's fields so their
 * listeners can be removed after the target's fields are cleared. One instance binds once and can
 * be unbound once.
 */
package com.solverex.perk.activity.main;

import android.view.View;
import android.widget.Button;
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

/**
 * Implements Unbinder so the owner can release the bindings through that interface alone.
 */
public class GoodsDetailsV2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to reject a second call.
     */
    public GoodsDetailsV2Activity target;

    /**
     * These are the same view objects as the matching typed target fields, held here because
     * unbind still needs them after it nulls those.
     */
    public View viewBottomLeft;
    public View viewBottomRight;
    public View viewBuy;
    public View viewShop;
    public View viewSave;
    public View viewIm;
    public View viewBack;
    public View viewShare;

    /**
     * Must run on the main thread, as it reads views and installs listeners. Each required lookup
     * throws IllegalStateException naming the quoted field if the id is missing under source or
     * the view has another class; lookups run in sequence, so a failure leaves earlier assignments
     * and listeners in place.
     */
    @UiThread
    public GoodsDetailsV2Activity_ViewBinding(final GoodsDetailsV2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the quoted text appears
        // only in its error message.
        target.msvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
        target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
        // Clickable views are found as a plain View, saved in a binding field, then narrowed by
        // castView for the target, so the two references are one object.
        viewBottomLeft = Utils.findRequiredView(source, R.id.bt_bottom_left, "field 'mbtBottomLeft' and method 'onViewClicked'");
        target.mbtBottomLeft = Utils.castView(viewBottomLeft, R.id.bt_bottom_left, "field 'mbtBottomLeft'", Button.class);
        // The debouncing listener ignores a click that comes, on any view wired this way, before
        // the main thread runs the re-enable step posted by the previous click, so a fast double
        // tap calls onViewClicked once.
        viewBottomLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same onViewClicked with the clicked view, so that
                // method is the one place that tells these clicks apart.
                target.onViewClicked(v);
            }
        });
        viewBottomRight = Utils.findRequiredView(source, R.id.bt_bottom_right, "field 'mbtBottomRight' and method 'onViewClicked'");
        target.mbtBottomRight = Utils.castView(viewBottomRight, R.id.bt_bottom_right, "field 'mbtBottomRight'", Button.class);
        viewBottomRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBuy = Utils.findRequiredView(source, R.id.tv_buy, "field 'mtvBuy' and method 'onViewClicked'");
        target.mtvBuy = Utils.castView(viewBuy, R.id.tv_buy, "field 'mtvBuy'", TextView.class);
        viewBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShop = Utils.findRequiredView(source, R.id.ll_shop, "field 'mllShop' and method 'onViewClicked'");
        target.mllShop = Utils.castView(viewShop, R.id.ll_shop, "field 'mllShop'", LinearLayout.class);
        viewShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSave = Utils.findRequiredView(source, R.id.tv_save, "field 'mtvSave' and method 'onViewClicked'");
        target.mtvSave = Utils.castView(viewSave, R.id.tv_save, "field 'mtvSave'", TextView.class);
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIm = Utils.findRequiredView(source, R.id.iv_im, "field 'mivIm' and method 'onViewClicked'");
        target.mivIm = Utils.castView(viewIm, R.id.iv_im, "field 'mivIm'", ImageView.class);
        viewIm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
        target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
        target.mtvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
        target.mtvIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_income_price, "field 'mtvIncomePrice'", TextView.class);
        target.mtvSellerCount = Utils.findRequiredViewAsType(source, R.id.tv_seller_count, "field 'mtvSellerCount'", TextView.class);
        target.mtvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtvShopName'", TextView.class);
        target.mtvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mtvDescription'", TextView.class);
        target.mtvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mtvService'", TextView.class);
        target.mtvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mtvLog'", TextView.class);
        target.mivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mivShopIcon'", ImageView.class);
        target.mivShopType = Utils.findRequiredViewAsType(source, R.id.iv_shop_type, "field 'mivShopType'", ImageView.class);
        target.mcvTopAction = Utils.findRequiredViewAsType(source, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
        target.mcvTopRight = Utils.findRequiredViewAsType(source, R.id.cv_top_right, "field 'mcvTopRight'", ConstraintLayout.class);
        target.mtvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
        target.mivBack = Utils.castView(viewBack, R.id.iv_back, "field 'mivBack'", ImageView.class);
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.iv_share, "field 'mivShare' and method 'onViewClicked'");
        target.mivShare = Utils.castView(viewShare, R.id.iv_share, "field 'mivShare'", ImageView.class);
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound last; if any earlier lookup threw, this field is never assigned.
        target.mcvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null; activity code that runs after
        // unbind must not read them.
        target.msvGoodsDetail = null;
        target.mll_item = null;
        target.mViewPager = null;
        target.mbtBottomLeft = null;
        target.mbtBottomRight = null;
        target.mtvBuy = null;
        target.mllShop = null;
        target.mtvSave = null;
        target.mivIm = null;
        target.mtvName = null;
        target.mtvPrice = null;
        target.mtvOldPrice = null;
        target.mtvIncomePrice = null;
        target.mtvSellerCount = null;
        target.mtvShopName = null;
        target.mtvDescription = null;
        target.mtvService = null;
        target.mtvLog = null;
        target.mivShopIcon = null;
        target.mivShopType = null;
        target.mcvTopAction = null;
        target.mcvTopRight = null;
        target.mtvGoodsTitle = null;
        target.mivBack = null;
        target.mivShare = null;
        target.mcvContainer = null;

        // The anonymous listeners capture the final target parameter, not the field just cleared,
        // so each one still reaches the activity until it is removed here. This object's own view
        // fields are what still reach these views at this point, which is why they are kept until
        // now.
        viewBottomLeft.setOnClickListener(null);
        viewBottomLeft = null;
        viewBottomRight.setOnClickListener(null);
        viewBottomRight = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewIm.setOnClickListener(null);
        viewIm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
