/*
 * Feeds a list of saved products to a list view, building a fresh slide-able row for each
 * position. Each row is bound through ViewHolder and filled with the image, title, sale and
 * original prices, profit and a failure badge. Its delete-menu and info-area clicks are forwarded
 * to the registered OnItemOperateListener. type picks the formatting: 0 shows a plain title and
 * one profit string, 1 prefixes the title with an icon from the item's shop type, and any other
 * value uses source icon 2. A SlideStateListener on every row records the opened row in
 * slideLayout so other rows can close it.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.MySaveListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.SlideLayout;

import java.util.ArrayList;

public class MySaveAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<MySaveListBean.Item> items = new ArrayList<MySaveListBean.Item>();

    private int type;
    private OnItemOperateListener onItemOperateListener;

    /**
     * With a null list the constructor returns early, leaving context null, type 0 and the empty
     * default list, so getCount reports 0.
     */
    public MySaveAdapter(Context context, ArrayList<MySaveListBean.Item> items, int type) {
        if (items == null) {
            return;
        }
        this.context = context;
        // The caller's list is kept by reference, so the caller can change it and then call
        // notifyDataSetChanged.
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row whose slide menu was last opened, or null; it is shared by every row's
     * SlideStateListener and by the delete click.
     */
    public SlideLayout slideLayout = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no listener or state
        // from another position carries over to this row.
        convertView = LayoutInflater.from(context).inflate(R.layout.my_save_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        final MySaveListBean.Item item = items.get(position);
        AngImageGlideUtils.loadImage(context, item.getImage(), viewHolder.mivProductImage);
        // Title: type 0 is plain text, type 1 gets the item's own shop-type icon, and every other
        // type gets icon 2.
        if (type == 0) {
            viewHolder.mtvName.setText(item.getTitle());
        } else if (type == 1) {
            viewHolder.mtvName.setText(SearchIconUtils.buildSourceIcon(context, item.getShopType(), item.getTitle()));
        } else {
            viewHolder.mtvName.setText(SearchIconUtils.buildSourceIcon(context, 2, item.getTitle()));
        }
        viewHolder.mtvSellPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, item.getSalePrice()));
        viewHolder.mtvOldprice.setText(CommonUtils.getStringFormatted(R.string.order_price12, item.getOriginalPrice()));
        viewHolder.mtvOldprice.getPaint().setAntiAlias(true);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags and draws the original
        // price crossed out.
        viewHolder.mtvOldprice.getPaint().setFlags(viewHolder.mtvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        // The failure badge is shown only for items whose isEnable is false.
        viewHolder.mivFailure.setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);
        if (type == 0){
            viewHolder.mtvProfit.setText(CommonUtils.getStringFormatted(R.string.my_save_feng_item, item.getProfit()));
        }else{
            viewHolder.mtvProfit.setText(CommonUtils.getStringFormatted(R.string.taobao_order_item_income, item.getProfit()));
        }
        // Delete tells the listener first, then closes the recorded open menu; it does nothing
        // more if no listener is set.
        viewHolder.menuView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (onItemOperateListener != null){
                    onItemOperateListener.onDelete(item);
                }
                if (slideLayout != null) {
                    slideLayout.closeMenu();
                }
            }
        });
        viewHolder.mrlInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemOperateListener != null){
                    onItemOperateListener.onItemClick(item);
                }
            }
        });
        ((SlideLayout) convertView).setOnStateChangeListener(new SlideStateListener());
        return convertView;
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    public interface OnItemOperateListener{
        void onItemClick(MySaveListBean.Item item);
        void onDelete(MySaveListBean.Item item);
    }

    /*
     * The listener for the state changes of slide layout
     */
    public class SlideStateListener implements SlideLayout.OnStateChangeListener {
        public SlideStateListener() {
        }

        @Override
        public void onOpen(SlideLayout layout) {
            //record the layout which is in open state
            slideLayout = layout;
        }

        @Override
        public void onMove(SlideLayout layout) {
            //if the layout is different from the record, close the record layout
            if (slideLayout != null && slideLayout != layout) {
                // Starting to slide a second row closes the row recorded as open, so one menu at a
                // time stays open.
                slideLayout.closeMenu();
            }
        }

        @Override
        public void onClose(SlideLayout layout) {
            //clear the record
            if (slideLayout == layout) {
                slideLayout = null;
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields through MySaveAdapter$ViewHolder_ViewBinding. The
     * returned Unbinder is not kept, so rows are never unbound.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_productImage)
        public ImageView mivProductImage;
        @BindView(R.id.tv_name)
        public TextView mtvName;
        @BindView(R.id.tv_sellPrice)
        public TextView mtvSellPrice;
        @BindView(R.id.tv_oldprice)
        public TextView mtvOldprice;
        @BindView(R.id.tv_profit)
        public TextView mtvProfit;
        @BindView(R.id.iv_failure)
        public ImageView mivFailure;
        @BindView(R.id.menu)
        public TextView menuView;
        @BindView(R.id.rl_info)
        public LinearLayout mrlInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
