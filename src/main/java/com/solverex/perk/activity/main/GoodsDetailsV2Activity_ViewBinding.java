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

import s.b_2;
import s.c_2;

/**
 * Binds GoodsDetailsV2Activity's layout and wires eight clickable views to its single
 * onViewClicked handler. Compared with GoodsDetailsActivity, it adds tv_buy and ll_shop, makes
 * iv_im clickable, and fills mivShare instead of ivShare.
 */
public class GoodsDetailsV2Activity_ViewBinding implements Unbinder {
    public GoodsDetailsV2Activity target;

    /**
     * Kept only so that unbind can remove their listeners. All eight are set by the constructor
     * and dereferenced in unbind without null checks.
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
     * Runs on the UI thread. Fields on target are assigned directly, so they cannot be private.
     */
    @UiThread
    public GoodsDetailsV2Activity_ViewBinding(final GoodsDetailsV2Activity target, View source) {
        this.target = target;

        target.msvGoodsDetail = c_2.c(source, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
        target.mll_item = c_2.c(source, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
        target.mViewPager = c_2.c(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
        // The same View is kept here, assigned typed onto target, and given a listener. The
        // listener captures the final constructor parameter, so it keeps the activity reachable
        // until unbind removes it.
        viewBottomLeft = c_2.b(source, R.id.bt_bottom_left, "field 'mbtBottomLeft' and method 'onViewClicked'");
        target.mbtBottomLeft = c_2.a(viewBottomLeft, R.id.bt_bottom_left, "field 'mbtBottomLeft'", Button.class);
        viewBottomLeft.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler with the clicked view, so onViewClicked
                // must tell the eight views apart from v.
                target.onViewClicked(v);
            }
        });
        viewBottomRight = c_2.b(source, R.id.bt_bottom_right, "field 'mbtBottomRight' and method 'onViewClicked'");
        target.mbtBottomRight = c_2.a(viewBottomRight, R.id.bt_bottom_right, "field 'mbtBottomRight'", Button.class);
        viewBottomRight.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBuy = c_2.b(source, R.id.tv_buy, "field 'mtvBuy' and method 'onViewClicked'");
        target.mtvBuy = c_2.a(viewBuy, R.id.tv_buy, "field 'mtvBuy'", TextView.class);
        viewBuy.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShop = c_2.b(source, R.id.ll_shop, "field 'mllShop' and method 'onViewClicked'");
        target.mllShop = c_2.a(viewShop, R.id.ll_shop, "field 'mllShop'", LinearLayout.class);
        viewShop.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSave = c_2.b(source, R.id.tv_save, "field 'mtvSave' and method 'onViewClicked'");
        target.mtvSave = c_2.a(viewSave, R.id.tv_save, "field 'mtvSave'", TextView.class);
        viewSave.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable here, unlike GoodsDetailsActivity, so it also has a binding field and a clear
        // in unbind.
        viewIm = c_2.b(source, R.id.iv_im, "field 'mivIm' and method 'onViewClicked'");
        target.mivIm = c_2.a(viewIm, R.id.iv_im, "field 'mivIm'", ImageView.class);
        viewIm.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mtvName = c_2.c(source, R.id.tv_name, "field 'mtvName'", TextView.class);
        target.mtvPrice = c_2.c(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
        target.mtvOldPrice = c_2.c(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
        target.mtvIncomePrice = c_2.c(source, R.id.tv_income_price, "field 'mtvIncomePrice'", TextView.class);
        target.mtvSellerCount = c_2.c(source, R.id.tv_seller_count, "field 'mtvSellerCount'", TextView.class);
        target.mtvShopName = c_2.c(source, R.id.tv_shop_name, "field 'mtvShopName'", TextView.class);
        target.mtvDescription = c_2.c(source, R.id.tv_description, "field 'mtvDescription'", TextView.class);
        target.mtvService = c_2.c(source, R.id.tv_service, "field 'mtvService'", TextView.class);
        target.mtvLog = c_2.c(source, R.id.tv_log, "field 'mtvLog'", TextView.class);
        target.mivShopIcon = c_2.c(source, R.id.iv_shop_icon, "field 'mivShopIcon'", ImageView.class);
        target.mivShopType = c_2.c(source, R.id.iv_shop_type, "field 'mivShopType'", ImageView.class);
        target.mcvTopAction = c_2.c(source, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
        target.mcvTopRight = c_2.c(source, R.id.cv_top_right, "field 'mcvTopRight'", ConstraintLayout.class);
        target.mtvGoodsTitle = c_2.c(source, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
        viewBack = c_2.b(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
        target.mivBack = c_2.a(viewBack, R.id.iv_back, "field 'mivBack'", ImageView.class);
        viewBack.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShare = c_2.b(source, R.id.iv_share, "field 'mivShare' and method 'onViewClicked'");
        target.mivShare = c_2.a(viewShare, R.id.iv_share, "field 'mivShare'", ImageView.class);
        viewShare.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mcvContainer = c_2.c(source, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
    }

    /**
     * Can run only once. A second call throws IllegalStateException. Subclasses that override it
     * must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call stops at the check instead of nulling the activity's
        // fields again.
        this.target = null;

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

        // The listeners hold the captured activity. Removing them stops these views from
        // referencing it after unbind.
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
