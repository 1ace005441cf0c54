/*
 * Binds the views of a GoodsDetailsActivity layout to the activity's fields, wires eleven of them
 * to the activity's onViewClicked handler, and undoes both on request. The constructor takes the
 * target activity and a root view. It looks each id up under that root, casts the view to the
 * field's declared type and writes it straight into the target's fields, so those fields must be
 * reachable from this package. The eleven clickable views are also kept in this object's own
 * fields, because unbind still needs them after it has cleared the target's fields. The
 * constructor must run before the activity uses its views, and unbind may be called only once per
 * instance.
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
import com.solverex.perk.widget.progresspercent.LineProgress;
import com.tmall.ultraviewpager.UltraViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity and the click-wired views between construction and unbind; implementing
 * Unbinder lets the owner release the bindings without knowing this concrete class.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the bindings as already
	 * released, and a second unbind throws on it.
	 */
	public GoodsDetailsActivity target;

	/**
	 * Each of these View fields refers to the same object as the matching typed field on the
	 * target, so unbind can still detach its listener once the target's fields are null.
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

	@UiThread
	public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType does the lookup and the cast in one call; the quoted text is only
		// used to name the field in the error when the view is missing or of the wrong type.
		target.mivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mivGoodsIcon'", ImageView.class);
		target.mtvPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'mtvPriceTips'", TextView.class);
		target.mtvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sellCount, "field 'mtvSellCount'", TextView.class);
		target.mtvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mtvSalePrice'", TextView.class);
		target.mtvSaleOldPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_old_price_tips, "field 'mtvSaleOldPriceTips'", TextView.class);
		target.mtvSaleOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_old_price, "field 'mtvSaleOldPrice'", TextView.class);
		target.mivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mivTips'", ImageView.class);
		target.mtvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'mtvTimeTips'", TextView.class);
		target.mtvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mtvSecond'", TextView.class);
		target.mtvTimeTips2 = Utils.findRequiredViewAsType(source, R.id.tv_time_tips_2, "field 'mtvTimeTips2'", TextView.class);
		target.mtvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mtvMinute'", TextView.class);
		target.mtvTimeTips3 = Utils.findRequiredViewAsType(source, R.id.tv_time_tips_3, "field 'mtvTimeTips3'", TextView.class);
		target.mtvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mtvHour'", TextView.class);
		target.mcvPriceNormal = Utils.findRequiredViewAsType(source, R.id.cv_price_normal, "field 'mcvPriceNormal'", ConstraintLayout.class);
		target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mtvPrice'", TextView.class);
		target.mtvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mtvProfit'", TextView.class);
		target.mtvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mtvOldPrice'", TextView.class);
		target.mllPriceNormal = Utils.findRequiredViewAsType(source, R.id.ll_price_normal, "field 'mllPriceNormal'", LinearLayout.class);
		target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
		target.mivLogistics = Utils.findRequiredViewAsType(source, R.id.iv_logistics, "field 'mivLogistics'", ImageView.class);
		// Clickable views take two steps: findRequiredView returns a plain View that this class
		// keeps, then castView narrows it for the target's field, so both references point at one
		// view.
		viewSave = Utils.findRequiredView(source, R.id.tv_save, "field 'mtvSave' and method 'onViewClicked'");
		target.mtvSave = Utils.castView(viewSave, R.id.tv_save, "field 'mtvSave'", TextView.class);
		// DebouncingOnClickListener drops any click that arrives, on any view wired this way,
		// before the main thread has run the re-enable step posted by the previous click, so a
		// fast double tap reaches onViewClicked once.
		viewSave.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every listener in this class forwards to the same onViewClicked with the clicked
				// view, so that one method decides what each of the eleven views does.
				target.onViewClicked(v);
			}
		});
		target.mll_item = Utils.findRequiredViewAsType(source, R.id.ll_main_item, "field 'mll_item'", LinearLayout.class);
		target.mivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'mivIm'", ImageView.class);
		viewBottomLeft = Utils.findRequiredView(source, R.id.bt_bottom_left, "field 'mbtBottomLeft' and method 'onViewClicked'");
		target.mbtBottomLeft = Utils.castView(viewBottomLeft, R.id.bt_bottom_left, "field 'mbtBottomLeft'", Button.class);
		viewBottomLeft.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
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
		target.mtv_item_tips = Utils.findRequiredViewAsType(source, R.id.tv_item_tips, "field 'mtv_item_tips'", TextView.class);
		viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onViewClicked'");
		target.mivBack = Utils.castView(viewBack, R.id.iv_back, "field 'mivBack'", ImageView.class);
		viewBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
		target.ivShare = Utils.castView(viewShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
		viewShare.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShopCart = Utils.findRequiredView(source, R.id.iv_shop_cart, "field 'mivShopCart' and method 'onViewClicked'");
		target.mivShopCart = Utils.castView(viewShopCart, R.id.iv_shop_cart, "field 'mivShopCart'", ImageView.class);
		viewShopCart.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewAddShopCart = Utils.findRequiredView(source, R.id.iv_add_shop_cart, "field 'mivAddShopCart' and method 'onViewClicked'");
		// This view is cast as TextView and the next one as Button. The target's fields must be
		// declared with these types or a supertype for the assignment to compile, and the layout
		// must hold views of these classes at run time or castView throws.
		target.mivAddShopCart = Utils.castView(viewAddShopCart, R.id.iv_add_shop_cart, "field 'mivAddShopCart'", TextView.class);
		viewAddShopCart.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewShopCartCount = Utils.findRequiredView(source, R.id.iv_shop_cart_count, "field 'mivShopCartCount' and method 'onViewClicked'");
		target.mivShopCartCount = Utils.castView(viewShopCartCount, R.id.iv_shop_cart_count, "field 'mivShopCartCount'", Button.class);
		viewShopCartCount.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// UltraViewPager, ObservableScrollView and LineProgress are custom view classes; the
		// layout must declare views of these classes, or subclasses, under these ids for the casts
		// to succeed.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mViewPager'", UltraViewPager.class);
		target.mcvCenter = Utils.findRequiredViewAsType(source, R.id.cv_center, "field 'mcvCenter'", ConstraintLayout.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.mcvTopAction = Utils.findRequiredViewAsType(source, R.id.cv_top_action, "field 'mcvTopAction'", ConstraintLayout.class);
		target.mcvTopRight = Utils.findRequiredViewAsType(source, R.id.cv_top_right, "field 'mcvTopRight'", ConstraintLayout.class);
		target.mtvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mtvGoodsTitle'", TextView.class);
		target.msvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.sv_goods_detail, "field 'msvGoodsDetail'", ObservableScrollView.class);
		target.mcvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'mcvContainer'", ConstraintLayout.class);
		target.miv_rarrow = Utils.findRequiredViewAsType(source, R.id.iv_rarrow, "field 'miv_rarrow'", ImageView.class);
		target.mtv_special_count = Utils.findRequiredViewAsType(source, R.id.tv_special_count, "field 'mtv_special_count'", TextView.class);
		viewItem = Utils.findRequiredView(source, R.id.ll_item, "field 'mllItem' and method 'onViewClicked'");
		target.mllItem = Utils.castView(viewItem, R.id.ll_item, "field 'mllItem'", LinearLayout.class);
		viewItem.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mivCurrentLevel = Utils.findRequiredViewAsType(source, R.id.ivCurrentLevel, "field 'mivCurrentLevel'", ImageView.class);
		viewTax = Utils.findRequiredView(source, R.id.ll_tax, "field 'mllTax' and method 'onViewClicked'");
		target.mllTax = Utils.castView(viewTax, R.id.ll_tax, "field 'mllTax'", LinearLayout.class);
		viewTax.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewService = Utils.findRequiredView(source, R.id.ll_service, "field 'mllService' and method 'onViewClicked'");
		target.mllService = Utils.castView(viewService, R.id.ll_service, "field 'mllService'", LinearLayout.class);
		viewService.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mllAddCard = Utils.findRequiredViewAsType(source, R.id.ll_addCard, "field 'mllAddCard'", LinearLayout.class);
		target.mtvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'mtvNoGoods'", TextView.class);
		// Unlike the other lookups, this one takes no class, so the field receives a plain View
		// with no cast; it can fail only on a missing id, not on type.
		target.mviewCenterLine = Utils.findRequiredView(source, R.id.view_center_line, "field 'mviewCenterLine'");
		target.mtv_target_count = Utils.findRequiredViewAsType(source, R.id.tv_target_count, "field 'mtv_target_count'", TextView.class);
		target.mgroupBooking = Utils.findRequiredViewAsType(source, R.id.groupBooking, "field 'mgroupBooking'", ConstraintLayout.class);
		target.mtvOrdersCount = Utils.findRequiredViewAsType(source, R.id.tv_orders_count, "field 'mtvOrdersCount'", TextView.class);
		target.mtvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'mtvTimeRemaining'", TextView.class);
		target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
		target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'tvCount1'", TextView.class);
		target.mtv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mtv_count'", TextView.class);
		target.mll_freight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'mll_freight'", LinearLayout.class);
		// The id here is R.id.LineProgress, spelled like the view class, and it must match the
		// layout's id exactly.
		target.lineProgress = Utils.findRequiredViewAsType(source, R.id.LineProgress, "field 'lineProgress'", LineProgress.class);
		target.mtvShippingDescription = Utils.findRequiredViewAsType(source, R.id.tv_shippingDescription, "field 'mtvShippingDescription'", TextView.class);
		target.mtvGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_groupDescription, "field 'mtvGroupDescription'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading the field into a local and nulling it before any other work means a second call
		// finds null and throws, instead of running the teardown twice.
		GoodsDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the activity's references to its bound views; activity code that reads any of
		// these fields after unbind gets null.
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

		// Each anonymous DebouncingOnClickListener holds the activity through the captured target. Removing
		// them stops the views from keeping the activity reachable after unbind. These binding
		// fields are not touched by nulling target's fields above, so this step still has them.
		viewSave.setOnClickListener(null);
		// Clearing the binding's own reference leaves this object holding no views; it is never
		// reused, since a later unbind throws before reaching here.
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
