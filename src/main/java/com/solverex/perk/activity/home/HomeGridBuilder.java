/*
 * Builds the views for a WeightGridLayout from three kinds of bean lists: home categories,
 * search-result products and taoke products. Each method inflates one item layout per bean, sizes
 * it from ScreenUtils.screenWidth, fills its text and image through CommonUtils, SearchIconUtils
 * and AngImageGlideUtils, attaches a click listener that starts a detail or category activity, and
 * adds it to the grid. The category grid is rebuilt from scratch on each call. The two product
 * methods keep existing children when loadmore is true, so paging appends cards and the left/right
 * margin alternation continues from the current child count.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.more.MoreBrandActivity;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.task.bean.HomeCategoriesBean;
import com.solverex.perk.task.bean.MyProducSearchtListBean;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.WeightGridLayout;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

/**
 * Fills a WeightGridLayout with home categories or product items.
 */
public class HomeGridBuilder {
	/**
	 * Clears the grid and adds one tile per category; a null or empty list leaves the grid empty.
	 * The index argument only chooses the image load priority: when it is 0, every tile in this
	 * call loads with Priority.IMMEDIATE, otherwise with Priority.NORMAL.
	 */
	public static void populateCategories(final Context context, ArrayList<HomeCategoriesBean.Categories> categories,
										  WeightGridLayout gridLayout,int index) {
		gridLayout.removeAllViews();
		if (categories != null && categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {
				final HomeCategoriesBean.Categories category = categories.get(i);
				View topClassView = LayoutInflater.from(context).inflate(R.layout.top_class_item, null, false);
				TextView top_class_name = (TextView) topClassView.findViewById(R.id.tv_goods_name);
				ImageView top_class_image = (ImageView) topClassView.findViewById(R.id.iv_main);
				LinearLayout itemLayout = (LinearLayout)topClassView.findViewById(R.id.ll_item);

				// Five tiles fit across the screen, each 10% taller than wide; on a 1080-pixel
				// screen that is 216 by 237 (216 * 1.1 = 237.6, truncated by the int cast).
				int itemWidth = ScreenUtils.screenWidth / 5;
				int itemHeight = (int)((float)itemWidth * 1.1F);
				LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams)itemLayout.getLayoutParams();
				itemLayoutParams.width = itemWidth;
				itemLayoutParams.height = itemHeight;
				itemLayout.setLayoutParams(itemLayoutParams);

				top_class_name.setText(category.getCategoryName());
				AngImageGlideUtils.loadWithPriority(context, category.getCategoryImage(), top_class_image,
						R.drawable.general_pic_loading, index == 0 ? Priority.IMMEDIATE : Priority.NORMAL);

				final String categoryID = category.getCategoryId();

				// The listener captures the final category, so it reads the type, id and name from
				// that bean when the tile is clicked.
				topClassView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent;
						// Type 0 opens HomeClassActivity, type 8 opens MoreBrandActivity, and
						// every other type falls through to HomeTaokeClassActivity; all three
						// receive the same three extras.
						switch (category.getCategoryType()){
							case 0:
								intent = new Intent(context, HomeClassActivity.class);
								break;
							case 8:
								intent = new Intent(context, MoreBrandActivity.class);
								break;
							default:
								intent = new Intent(context, HomeTaokeClassActivity.class);
								break;
						}
						intent.putExtra("CATEGORY_ID",category.getCategoryId());
						intent.putExtra("CATEGORY_NAME",category.getCategoryName());
						intent.putExtra("CATEGORY_TYPE",category.getCategoryType());
						context.startActivity(intent);
					}
				});
				gridLayout.addView(topClassView);
			}
		}
	}
	/**
	 * Adds one card per search result. With loadmore false the grid is cleared first; with
	 * loadmore true the cards are appended after the existing ones.
	 */
	public static void populateSearchProducts(final Context context, ArrayList<MyProducSearchtListBean.Product> products,
											  WeightGridLayout gridLayout, boolean loadmore) {
		if (!loadmore){
			gridLayout.removeAllViews();
		}
		if (products != null && products.size() > 0) {
			for (int i = 0; i < products.size(); i++) {
				final MyProducSearchtListBean.Product product = products.get(i);
				View taokeView = View.inflate(context, R.layout.dataoke_goods_item, null);
				TextView titleTV = (TextView) taokeView.findViewById(R.id.tv_goods_name);
				TextView tvPrice = (TextView) taokeView.findViewById(R.id.tv_price);
				TextView tvCouponPrice = (TextView) taokeView.findViewById(R.id.tv_couponPrice);
				TextView tvSellCount = (TextView) taokeView.findViewById(R.id.tv_sellCount);
				TextView tvOldPrice = (TextView) taokeView.findViewById(R.id.tv_old_price);
				TextView tvIncome = (TextView) taokeView.findViewById(R.id.income_price);
				ImageView ivMain = (ImageView) taokeView.findViewById(R.id.iv_main);
				TextView tvExpectIncome = taokeView.findViewById(R.id.tv_income_1);
				ConstraintLayout itemLayout = (ConstraintLayout) taokeView.findViewById(R.id.ll_item);
				ConstraintLayout bottomLayout = (ConstraintLayout) taokeView.findViewById(R.id.cv_bottom);

				// Card width is half of the screen minus 40dp of total horizontal margin; height
				// scales that width by 295/170, or by 273/170 on screens wider than 1080 pixels.
				// For example, if dpToPx gives 120 for 40dp on a 1080-pixel screen, width is (1080
				// - 120) / 2 = 480 and height is (int) (295 / 170 * 480) = 832.
				int baseLine = ScreenUtils.screenWidth;
				int screenWidth = (baseLine - ScreenUtils.dpToPx(context, 40.0F)) / 2;
				float screenHeightBase = baseLine > 1080 ? 273.0F : 295.0F;
				int screenHeight = (int) (screenHeightBase / 170.0F * screenWidth);

				// The image is square, as wide as the card.
				ConstraintLayout.LayoutParams mivMainLP = (ConstraintLayout.LayoutParams)ivMain.getLayoutParams();
				mivMainLP.width = screenWidth;
				mivMainLP.height = screenWidth;
				ivMain.setLayoutParams(mivMainLP);

				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
				layoutParams.width = screenWidth ;
				layoutParams.height = screenHeight;
				itemLayout.setLayoutParams(layoutParams);

				// The child count before this card is added decides its side: an even count gets
				// 15dp on the left and 5dp on the right, an odd count the mirror, with 10dp below
				// either way. Because appended pages keep earlier children, the alternation
				// carries across pages.
				if (gridLayout.getChildCount() % 2 == 0){
					ConstraintLayout.LayoutParams itemlayoutParams = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
					itemlayoutParams.setMargins(ScreenUtils.dpToPx(context, 15.0F),0,ScreenUtils.dpToPx(context, 5.0F),ScreenUtils.dpToPx(context, 10.0F));
					itemLayout.setLayoutParams(itemlayoutParams);
				}else {
					ConstraintLayout.LayoutParams itemlayoutParams = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
					itemlayoutParams.setMargins(ScreenUtils.dpToPx(context, 5.0F),0,ScreenUtils.dpToPx(context, 15.0F),ScreenUtils.dpToPx(context, 10.0F));
					itemLayout.setLayoutParams(itemlayoutParams);
				}
				// Search cards hide the bottom section and use a fixed source icon type of 9
				// rather than a per-product shop type.
				bottomLayout.setVisibility(View.GONE);
				tvExpectIncome.setText("赚");
				titleTV.setText(SearchIconUtils.buildSourceIcon(context, 9, product.getTitle()));
				tvPrice.setText(
						CommonUtils.getStringFormatted(R.string.order_price12, product.getSalePrice()));
				tvOldPrice.setText(
						CommonUtils.getStringFormatted(R.string.order_price12, product.getOriginalPrice()));
				tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
				// OR-ing the strike-through flag keeps the paint's other flags, including the
				// anti-alias flag set just above.
				tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				tvIncome.setText(CommonUtils.getStringFormatted(R.string.order_price3, product.getProfit()));
				// The coupon field shows the profit value here, the same value used for the income
				// line.
				tvCouponPrice.setText(product.getProfit());
				// A null or empty count hides the text but keeps its space (INVISIBLE, not GONE).
				// A non-empty count must parse as an int, because Integer.valueOf throws
				// NumberFormatException otherwise.
				if (!TextUtils.isEmpty(product.getSaleCount())) {
					tvSellCount.setText(CommonUtils.getStringFormatted(R.string.taoke_item_sellcount, CommonUtils.formatCount(Integer.valueOf(product.getSaleCount()))));
					tvSellCount.setVisibility(View.VISIBLE);
				} else {
					tvSellCount.setVisibility(View.INVISIBLE);
				}
				AngImageGlideUtils.loadImage(context, product.getImage(), ivMain);
				final String dpId = product.getProductId();
				// Every search card opens GoodsDetailsActivity with the product id as the DPID
				// extra.
				taokeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GoodsDetailsActivity.class);
						intent.putExtra("DPID", dpId);
						context.startActivity(intent);
					}
				});
				gridLayout.addView(taokeView);
			}
		}
	}
	/**
	 * Follows the same flow as populateSearchProducts for taoke products. It differs in the height
	 * ratios, the label text, the per-product shop-type icon, the coupon price field and the
	 * detail screen it opens.
	 */
	public static void populateTaokeProducts(final Context context, ArrayList<TaokeProductListBean.Product> products,
											 WeightGridLayout gridLayout, boolean loadmore) {
		if (!loadmore){
			gridLayout.removeAllViews();
		}
		if (products != null && products.size() > 0) {
			for (int i = 0; i < products.size(); i++) {
				final TaokeProductListBean.Product product = products.get(i);
				View taokeView = View.inflate(context, R.layout.dataoke_goods_item, null);
				TextView titleTV = (TextView) taokeView.findViewById(R.id.tv_goods_name);
				TextView tvPrice = (TextView) taokeView.findViewById(R.id.tv_price);
				TextView tvCouponPrice = (TextView) taokeView.findViewById(R.id.tv_couponPrice);
				TextView tvSellCount = (TextView) taokeView.findViewById(R.id.tv_sellCount);
				TextView tvOldPrice = (TextView) taokeView.findViewById(R.id.tv_old_price);
				TextView tvIncome = (TextView) taokeView.findViewById(R.id.income_price);
				TextView tvExpectIncome = taokeView.findViewById(R.id.tv_income_1);
				ImageView ivMain = (ImageView) taokeView.findViewById(R.id.iv_main);
				ConstraintLayout itemLayout = taokeView.findViewById(R.id.ll_item);

				int baseLine = ScreenUtils.screenWidth;
				int screenWidth = (baseLine - ScreenUtils.dpToPx(context, 40.0F)) / 2;
				// These cards are taller than search cards: 330/170 of the width, or 300/170 above
				// 1080 pixels. With a 480-pixel width on a 1080-pixel screen that is (int) (330 /
				// 170 * 480) = 931.
				float screenHeightBase = baseLine > 1080 ? 300.0F : 330.0F;
				int screenHeight = (int) (screenHeightBase / 170.0F * screenWidth);

				ConstraintLayout.LayoutParams mivMainLP = (ConstraintLayout.LayoutParams)ivMain.getLayoutParams();
				mivMainLP.width = screenWidth ;
				mivMainLP.height = screenWidth;
				ivMain.setLayoutParams(mivMainLP);

				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
				layoutParams.width = screenWidth;
				layoutParams.height = screenHeight;
				itemLayout.setLayoutParams(layoutParams);

				// The same even/odd margin rule applies as for search cards.
				if (gridLayout.getChildCount() % 2 == 0){
					ConstraintLayout.LayoutParams lpf = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
					lpf.setMargins(ScreenUtils.dpToPx(context, 15.0F),0,ScreenUtils.dpToPx(context, 5.0F),ScreenUtils.dpToPx(context, 10.0F));
					itemLayout.setLayoutParams(lpf);
				}else {
					ConstraintLayout.LayoutParams lpf = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
					lpf.setMargins(ScreenUtils.dpToPx(context, 5.0F),0,ScreenUtils.dpToPx(context, 15.0F),ScreenUtils.dpToPx(context, 10.0F));
					itemLayout.setLayoutParams(lpf);
				}

				tvExpectIncome.setText("预估收益");
				titleTV.setText(SearchIconUtils.buildSourceIcon(context, product.getShopType(), product.getProductTitle()));
				tvPrice.setText(
						CommonUtils.getStringFormatted(R.string.order_price12, product.getProductPrice()));
				tvOldPrice.setText(
						CommonUtils.getStringFormatted(R.string.order_price12, product.getOriginalPrice()));
				tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
				tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				tvIncome.setText(CommonUtils.getStringFormatted(R.string.order_price3, product.getProfit()));
				tvCouponPrice.setText(product.getCouponPrice());
				if (!TextUtils.isEmpty(product.getSaleCount())) {
					tvSellCount.setText(CommonUtils.getStringFormatted(R.string.taoke_item_sellcount, CommonUtils.formatCount(Integer.valueOf(product.getSaleCount()))));
					tvSellCount.setVisibility(View.VISIBLE);
				} else {
					tvSellCount.setVisibility(View.INVISIBLE);
				}
				AngImageGlideUtils.loadImage(context, product.getProductImage(), ivMain);
				final String dpId = product.getProductId();
				taokeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent;
						// Shop type 2 opens GoodsDetailsV4Activity; any other value opens
						// GoodsDetailsV2Activity.
						if (product.getShopType() == 2){
							intent = new Intent(context, GoodsDetailsV4Activity.class);
						}else {
							intent = new Intent(context, GoodsDetailsV2Activity.class);
						}
						intent.putExtra("DPID", dpId);
						context.startActivity(intent);
					}
				});
				gridLayout.addView(taokeView);
			}
		}
	}
}
