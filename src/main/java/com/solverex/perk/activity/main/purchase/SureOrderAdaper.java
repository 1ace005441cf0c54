/*
 * List adapter that shows the products of an order, one row per product, with image, title, spec,
 * unit price and quantity. getView builds or recycles a row through a ViewHolder and binds the
 * product at that position. For order types 1 and 3 it also shows minus, count and plus controls.
 * Taps on these are passed as product id and requested count to an onItemListener set from
 * outside. The adapter itself never changes the list.
 */
package com.solverex.perk.activity.main.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.PurchaseListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class SureOrderAdaper extends BaseAdapter {

	private ArrayList<PurchaseListBean.Data.Product> mList;
	private Context mContext;
	public ViewHolder viewHolder;
	/**
	 * Order type from the caller; only 1 and 3 show the quantity controls in getView.
	 */
	private int type;

	public SureOrderAdaper(Context context, ArrayList<PurchaseListBean.Data.Product> list, int type) {
		if (list == null) {
			return;
		}
		mContext = context;
		mList = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views looked up once, then stored as the tag;
		// recycled rows reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.purchase_item2, null);
			viewHolder = new ViewHolder();
			viewHolder.productImage = (ImageView) convertView
					.findViewById(R.id.iv_productImage);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.buyCountText = (TextView) convertView
					.findViewById(R.id.tv_buy_count);
			viewHolder.skuText = (TextView) convertView
					.findViewById(R.id.tv_sku);
			viewHolder.goodsCountText = (TextView) convertView
					.findViewById(R.id.tv_goods_count);
			viewHolder.minusView = (ImageView) convertView
					.findViewById(R.id.tv_minus);
			viewHolder.plusView = (ImageView) convertView
					.findViewById(R.id.tv_plus);
			viewHolder.actionView = convertView.findViewById(R.id.item_action);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The product is final so the click listeners below can capture it. Because they are set
		// again on every bind, a recycled row always acts on the product it currently shows.
		final PurchaseListBean.Data.Product product = mList.get(position);
		// The thumbnail parameters are appended to the product's image URL by ImageUrlUtils before
		// Glide loads it into the row.
		AngImageGlideUtils.loadImage(mContext,
				ImageUrlUtils.concatImageUrl(product.getProductImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"),
				viewHolder.productImage);
		viewHolder.nameText.setText(product.getProductTitle());
		// Appending an empty string turns the int count into text; TextView.setText(int) would
		// treat the number as a string resource id.
		viewHolder.goodsCountText.setText(product.getProductCount() + "");
		viewHolder.skuText
				.setText(CommonUtils.isBlank(product.getSkuTitle()) ? ""
						: "规格: " + product.getSkuTitle());
		viewHolder.priceText.setText(CommonUtils.getStringFormatted(R.string.order_price,
				product.getUnitPrice()));
		viewHolder.buyCountText.setText("x" + product.getProductCount());
		// quantity controls are shown only for order types 1 and 3
		viewHolder.actionView
				.setVisibility((type == 1 || type == 3) ? View.VISIBLE
						: View.GONE);
		viewHolder.minusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemListener != null) {
					// The minus button does nothing at a count of 1, so the listener is never
					// asked for a count below 1. For example, 3 becomes 2 but 1 stays 1.
					if (product.getProductCount() > 1) {
						onItemListener.onItemUpdate(product.getProductId(),
								product.getProductCount() - 1);
					}
				}
			}
		});
		viewHolder.plusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemListener != null) {
					// Plus always asks for the current count + 1; this method sets no upper limit.
					onItemListener.onItemUpdate(product.getProductId(),
							product.getProductCount() + 1);
				}
			}
		});
		viewHolder.goodsCountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemListener != null) {
					// Tapping the count only passes the product id, leaving the listener to
					// collect the new number.
					onItemListener.onItemupdateNum(product.getProductId());
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public ImageView productImage;
		public TextView nameText;
		public TextView goodsCountText;
		public ImageView minusView;
		public ImageView plusView;
		public TextView skuText;
		public TextView priceText;
		public TextView buyCountText;
		public View actionView;
	}

	/**
	 * Stays null until setOnItemListener is called; until then, taps on minus, plus and the count
	 * are ignored.
	 */
	private onItemListener onItemListener;

	public interface onItemListener {
		public void onItemupdateNum(String productId);

		public void onItemUpdate(String productId, int count);

		public void onItemDel(String productId);

	}

	public void setOnItemListener(SureOrderAdaper.onItemListener onItemListener) {
		this.onItemListener = onItemListener;
	}
}
