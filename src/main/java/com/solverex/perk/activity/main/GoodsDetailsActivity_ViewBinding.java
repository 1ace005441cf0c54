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
import com.solverex.perk.widget.progresspercent.LineProgress;
import com.tmall.ultraviewpager.UltraViewPager;

import s.b_2;
import s.c_2;

/**
 * Binds GoodsDetailsActivity's layout views to its fields and wires eleven clickable views to its
 * single onViewClicked handler. unbind undoes both steps. Every bound id must therefore stay in
 * the layout this binding is built from.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
	public GoodsDetailsActivity target;

	/**
	 * These hold the clickable views only so that unbind can remove their listeners. The
	 * constructor sets all of them, and unbind dereferences each one without a null check.
	 */
	public View viewSave;
	public View viewBottomLeft;
	public View viewBottomRight;
	public View viewBack;
	public View viewShare;
	public View viewShopCart;
	public View viewAddShopCart;
	public View viewShopCartCount;
	public View viewItem;
	public View viewTax;
	public View viewService;

	/**
	 * Runs on the UI thread. Fields on target are assigned directly, so they cannot be private.
	 */
	@UiThread
	public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
		this.target = target;

		target.mivGoodsIcon = c_2.c(source, R.id.iv_goods_icon, "field 'mivGoodsIcon'", ImageView.class);
		target.mtvPriceTips = c_2.c(source, R.id.tv_price_tips, "field 'mtvPriceTips'", TextView.class);
		target.mtvSellCount = c_2.c(source, R.id.tv_sellCount, "field 'mtvSellCount'", TextView.class);
		target.mtvSalePrice = c_2.c(source, R.id.tv_sale_price, "field 'mtvSalePrice'", TextView.class);
		target.mtvSaleOldPriceTips = c_2.c(source, R.id.tv_sale_old_price_tips, "field 'mtvSaleOldPriceTips'", TextView.class);
		target.mtvSaleOldPrice = c_2.c(source, R.id.tv_sale_old_price, "field 'mtvSaleOldPrice'", TextView.class);
		target.mivTips = c_2.c(source, R.id.iv_tips, "field 'mivTips'", ImageView.class);
		target.mtvTimeTips = c_2.c(source, R.id.tv_time_tips, "field 'mtvTimeTips'", TextView.class);
		target.mtvSecond = c_2.c(source, R.id.tv_second, "field 'mtvSecond'", TextView.class);
		target.mtvTimeTips2 = c_2.c(source, R.id.tv_time_tips_2, "field 'mtvTimeTips2'", TextView.class);
		target.mtvMinute = c_2.c(source, R.id.tv_minute, "field 'mtvMinute'", TextView.class);
		target.mtvTimeTips3 = c_2.c(source, R.id.tv_time_tips_3, "field 'mtvTimeTips3'", TextView.class);
		target.mtvHour = c_2.c(source, R.id.tv_hour, "field 'mtvHour'", TextView.class);
		target.mcvPriceNormal = c_2.c(source, R.id.cv_price_normal, "field 'mcvPriceNormal'", ConstraintLayout.class);
		target.mtvPrice = c_2.c(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
		target.mtvProfit = c_2.c(source, R.id.tv_profit, "field 'mtvProfit'", TextView.class);
		target.mtvOldPrice = c_2.c(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
		target.mllPriceNormal = c_2.c(source, R.id.ll_price_normal, "field 'mllPriceNormal'", LinearLayout.class);
		target.mtvName = c_2.c(source, R.id.tv_name, "field 'mtvName'", TextView.class);
		target.mivLogistics = c_2.c(source, R.id.iv_logistics, "field 'mivLogistics'", ImageView.class);
		// Each clickable view follows the same three steps: keep the View in a binding field,
		// assign it typed onto target, and attach a listener. The listener captures the final
		// constructor parameter, not this.target. Clearing this.target therefore does not stop it,
		// and only unbind removing the listener does.
		viewSave = c_2.b(source, R.id.tv_save, "field 'mtvSave' and method 'onViewClicked'");
		target.mtvSave = c_2.a(viewSave, R.id.tv_save, "field 'mtvSave'", TextView.class);
		// All eleven listeners call the same onViewClicked with the clicked view. The activity has
		// to tell them apart from v alone. A new clickable view needs a field here, a listener,
		// and a matching clear in unbind.
		viewSave.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// ll_main_item fills mll_item, while ll_item further down fills mllItem. The two names
		// differ only by the underscore.
		target.mll_item = c_2.c(source, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
		// No listener here, unlike GoodsDetailsV2Activity, where iv_im is clickable.
		target.mivIm = c_2.c(source, R.id.iv_im, "field 'mivIm'", ImageView.class);
		viewBottomLeft = c_2.b(source, R.id.bt_bottom_left, "field 'mbtBottomLeft' and method 'onViewClicked'");
		target.mbtBottomLeft = c_2.a(viewBottomLeft, R.id.bt_bottom_left, "field 'mbtBottomLeft'", Button.class);
		viewBottomLeft.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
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
		target.mtv_item_tips = c_2.c(source, R.id.tv_item_tips, "field 'mtv_item_tips'", TextView.class);
		viewBack = c_2.b(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
		target.mivBack = c_2.a(viewBack, R.id.iv_back, "field 'mivBack'", ImageView.class);
		viewBack.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShare = c_2.b(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
		target.ivShare = c_2.a(viewShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
		viewShare.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShopCart = c_2.b(source, R.id.iv_shop_cart, "field 'mivShopCart' and method 'onViewClicked'");
		target.mivShopCart = c_2.a(viewShopCart, R.id.iv_shop_cart, "field 'mivShopCart'", ImageView.class);
		viewShopCart.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewAddShopCart = c_2.b(source, R.id.iv_add_shop_cart, "field 'mivAddShopCart' and method 'onViewClicked'");
		// Bound as a TextView, despite the iv prefix in both the field name and the id.
		target.mivAddShopCart = c_2.a(viewAddShopCart, R.id.iv_add_shop_cart, "field 'mivAddShopCart'", TextView.class);
		viewAddShopCart.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShopCartCount = c_2.b(source, R.id.iv_shop_cart_count, "field 'mivShopCartCount' and method 'onViewClicked'");
		// Bound as a Button, despite the iv prefix in both the field name and the id.
		target.mivShopCartCount = c_2.a(viewShopCartCount, R.id.iv_shop_cart_count, "field 'mivShopCartCount'", Button.class);
		viewShopCartCount.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mViewPager = c_2.c(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
		target.mcvCenter = c_2.c(source, R.id.cv_center, "field 'mcvCenter'", ConstraintLayout.class);
		target.llBottom = c_2.c(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.mcvTopAction = c_2.c(source, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
		target.mcvTopRight = c_2.c(source, R.id.cv_top_right, "field 'mcvTopRight'", ConstraintLayout.class);
		target.mtvGoodsTitle = c_2.c(source, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
		target.msvGoodsDetail = c_2.c(source, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
		target.mcvContainer = c_2.c(source, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
		target.miv_rarrow = c_2.c(source, R.id.iv_rarrow, "field 'miv_rarrow'", ImageView.class);
		target.mtv_special_count = c_2.c(source, R.id.tv_special_count, "field 'mtv_special_count'", TextView.class);
		viewItem = c_2.b(source, R.id.ll_item, "field 'mllItem' and method 'onViewClicked'");
		target.mllItem = c_2.a(viewItem, R.id.ll_item, "field 'mllItem'", LinearLayout.class);
		viewItem.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mivCurrentLevel = c_2.c(source, R.id.ivCurrentLevel, "field 'mivCurrentLevel'", ImageView.class);
		viewTax = c_2.b(source, R.id.ll_tax, "field 'mllTax' and method 'onViewClicked'");
		target.mllTax = c_2.a(viewTax, R.id.ll_tax, "field 'mllTax'", LinearLayout.class);
		viewTax.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewService = c_2.b(source, R.id.ll_service, "field 'mllService' and method 'onViewClicked'");
		target.mllService = c_2.a(viewService, R.id.ll_service, "field 'mllService'", LinearLayout.class);
		viewService.setOnClickListener(new b_2() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mllAddCard = c_2.c(source, R.id.ll_addCard, "field 'mllAddCard'", LinearLayout.class);
		target.mtvNoGoods = c_2.c(source, R.id.tv_no_goods, "field 'mtvNoGoods'", TextView.class);
		// Called the same way as the clickable views, with no type argument. The field is treated
		// as a plain View.
		target.mviewCenterLine = c_2.b(source, R.id.view_center_line, "field 'mviewCenterLine'");
		target.mtv_target_count = c_2.c(source, R.id.tv_target_count, "field 'mtv_target_count'", TextView.class);
		target.mgroupBooking = c_2.c(source, R.id.groupBooking, "field 'mgroupBooking'", ConstraintLayout.class);
		target.mtvOrdersCount = c_2.c(source, R.id.tv_orders_count, "field 'mtvOrdersCount'", TextView.class);
		target.mtvTimeRemaining = c_2.c(source, R.id.tv_time_remaining, "field 'mtvTimeRemaining'", TextView.class);
		target.tvDescribe = c_2.c(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
		target.tvCount1 = c_2.c(source, R.id.tv_count_1, "field 'tvCount1'", TextView.class);
		target.mtv_count = c_2.c(source, R.id.tv_count, "field 'mtv_count'", TextView.class);
		target.mll_freight = c_2.c(source, R.id.ll_freight, "field 'mll_freight'", LinearLayout.class);
		target.lineProgress = c_2.c(source, R.id.LineProgress, "field 'lineProgress'", LineProgress.class);
		target.mtvShippingDescription = c_2.c(source, R.id.tv_shippingDescription, "field 'mtvShippingDescription'", TextView.class);
		target.mtvGroupDescription = c_2.c(source, R.id.tv_groupDescription, "field 'mtvGroupDescription'", TextView.class);
	}

	/**
	 * Can run only once. A second call throws IllegalStateException because this.target is already
	 * null. Subclasses that override it must call super.
	 */
	@Override
	@CallSuper
	public void unbind() {
		GoodsDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, so a repeated call fails at the check above
		// instead of touching the activity again.
		this.target = null;

		target.mivGoodsIcon = null;
		target.mtvPriceTips = null;
		target.mtvSellCount = null;
		target.mtvSalePrice = null;
		target.mtvSaleOldPriceTips = null;
		target.mtvSaleOldPrice = null;
		target.mivTips = null;
		target.mtvTimeTips = null;
		target.mtvSecond = null;
		target.mtvTimeTips2 = null;
		target.mtvMinute = null;
		target.mtvTimeTips3 = null;
		target.mtvHour = null;
		target.mcvPriceNormal = null;
		target.mtvPrice = null;
		target.mtvProfit = null;
		target.mtvOldPrice = null;
		target.mllPriceNormal = null;
		target.mtvName = null;
		target.mivLogistics = null;
		target.mtvSave = null;
		target.mll_item = null;
		target.mivIm = null;
		target.mbtBottomLeft = null;
		target.mbtBottomRight = null;
		target.mtv_item_tips = null;
		target.mivBack = null;
		target.ivShare = null;
		target.mivShopCart = null;
		target.mivAddShopCart = null;
		target.mivShopCartCount = null;
		target.mViewPager = null;
		target.mcvCenter = null;
		target.llBottom = null;
		target.mcvTopAction = null;
		target.mcvTopRight = null;
		target.mtvGoodsTitle = null;
		target.msvGoodsDetail = null;
		target.mcvContainer = null;
		target.miv_rarrow = null;
		target.mtv_special_count = null;
		target.mllItem = null;
		target.mivCurrentLevel = null;
		target.mllTax = null;
		target.mllService = null;
		target.mllAddCard = null;
		target.mtvNoGoods = null;
		target.mviewCenterLine = null;
		target.mtv_target_count = null;
		target.mgroupBooking = null;
		target.mtvOrdersCount = null;
		target.mtvTimeRemaining = null;
		target.tvDescribe = null;
		target.tvCount1 = null;
		target.mtv_count = null;
		target.mll_freight = null;
		target.lineProgress = null;
		target.mtvShippingDescription = null;
		target.mtvGroupDescription = null;

		// Each anonymous b_2 listener holds the activity through the captured target. Removing
		// them stops the views from keeping the activity reachable after unbind. These binding
		// fields are not touched by nulling target's fields above, so this step still has them.
		viewSave.setOnClickListener(null);
		viewSave = null;
		viewBottomLeft.setOnClickListener(null);
		viewBottomLeft = null;
		viewBottomRight.setOnClickListener(null);
		viewBottomRight = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
		viewShopCart.setOnClickListener(null);
		viewShopCart = null;
		viewAddShopCart.setOnClickListener(null);
		viewAddShopCart = null;
		viewShopCartCount.setOnClickListener(null);
		viewShopCartCount = null;
		viewItem.setOnClickListener(null);
		viewItem = null;
		viewTax.setOnClickListener(null);
		viewTax = null;
		viewService.setOnClickListener(null);
		viewService = null;
	}
}
