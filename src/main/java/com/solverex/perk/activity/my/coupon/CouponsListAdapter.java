/*
 * Turns a list of coupons into ListView rows and keeps each row's selection in the coupon objects
 * themselves through setCheck and isCheck. Rows show the coupon text fields, a label for the type
 * and backgrounds chosen by status. In edit mode, switched on by setCouponStatus, each row shows a
 * checkbox. A checkbox change is written back to its coupon and reported through
 * OnSelectListener.onSelect with the whole list. Outside edit mode, a tap on the row content goes
 * to OnItemClick. setData, selectAll and checkbox changes all call notifyDataSetChanged, so every
 * visible row is rebound from the same flags.
 */
package com.solverex.perk.activity.my.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.CouponsBean;
import com.solverex.perk.util.ScreenUtils;

import java.util.ArrayList;

public class CouponsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    /**
     * Read by getView on every bind; setCouponStatus sets it and also refreshes the rows, so the
     * change shows at once.
     */
    public boolean isEditor;
    /**
     * Holds the same coupon objects the caller passed to setData, so a check flag changed here is
     * also seen by any other list holding those objects.
     */
    private ArrayList<CouponsBean.Coupon> mCoupons = new ArrayList<>();

    public CouponsListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * onSelect receives this adapter's own list, not a copy, after the changed coupon's flag has
     * been set; OnItemClick receives the coupon of the tapped row.
     */
    public interface OnSelectListener {
        public void onSelect(ArrayList<CouponsBean.Coupon> coupons);
        public void OnItemClick(CouponsBean.Coupon coupon);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * Caches the child views of one inflated row in the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    public final class ViewHolder {
        public CheckBox cbSelect;
        public LinearLayout llContent;
        public TextView tvName;
        public ConstraintLayout cvLeft;
        public RelativeLayout rlRight;
        public TextView tvPrice;
        public TextView tvType;
        public TextView tvTime;
        public ImageView ivRight;
    }

    @Override
    public int getCount() {
        return mCoupons.size();
    }

    @Override
    public Object getItem(int position) {
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list is reloaded or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CouponsBean.Coupon coupon;
        ViewHolder holder = null;
        // ListView passes a previously used row in convertView when one is free; only a fresh row
        // is inflated and given a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent, the layout_ attributes on the row layout's root element are not
            // applied.
            convertView = mInflater.inflate(R.layout.coupons_list_adapter_layout, null);
            holder.llContent = (LinearLayout)convertView.findViewById(R.id.ll_content);
            holder.cbSelect = (CheckBox)convertView.findViewById(R.id.cb_select);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            holder.cvLeft = (ConstraintLayout)convertView.findViewById(R.id.cv_left);
            holder.rlRight = (RelativeLayout)convertView.findViewById(R.id.rl_right);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tvType = (TextView)convertView.findViewById(R.id.tv_type);
            holder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
            holder.ivRight = (ImageView)convertView.findViewById(R.id.iv_right);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        coupon = mCoupons.get(position);
        holder.tvName.setText(coupon.getCondition());
        holder.tvPrice.setText(coupon.getAmount());
        // Types 0, 1 and 2 map to fixed labels; MyCouponsDetailsActivity.initData repeats the same
        // mapping.
        switch (coupon.getCouponType()){
            case 0:
                holder.tvType.setText("通用券");
                break;
            case 1:
                holder.tvType.setText("专享券");
                break;
            case 2:
                holder.tvType.setText("单品券");
                break;
        }
        holder.tvTime.setText(coupon.getUsefulTimespan());
        // Statuses 0 and 2 share the left background and differ only in the corner icon. Status 1
        // uses another left background and hides the icon, so a recycled row that showed an icon
        // loses it.
        switch (coupon.getStatus()){
            case 0:
                holder.cvLeft.setBackgroundResource(R.drawable.coupons_effective_failure_bg);
                holder.rlRight.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.ivRight.setImageResource(R.drawable.coupons_item_icon_effective);
                holder.ivRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.cvLeft.setBackgroundResource(R.drawable.coupons_available_bg);
                holder.rlRight.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.ivRight.setVisibility(View.GONE);
                break;
            case 2:
                holder.cvLeft.setBackgroundResource(R.drawable.coupons_effective_failure_bg);
                holder.rlRight.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.ivRight.setImageResource(R.drawable.coupons_item_icon_failure);
                holder.ivRight.setVisibility(View.VISIBLE);
                break;
        }
        if (isEditor){
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.llContent.setOnClickListener(null);
            holder.llContent.setClickable(false);
            // Resetting to zero first clears any offset left from an earlier bind, so the shift
            // below lands in the same place instead of growing each time a recycled row is rebound
            // in edit mode.
            holder.llContent.scrollTo(0,0);
            // shift the content to the right to make room for the checkbox
            holder.llContent.scrollBy(-ScreenUtils.dip2px(mContext, 38.0F),0);
            // The listener is replaced before setChecked below. If restoring the state fires it,
            // it writes this position's own flag back instead of updating the coupon the recycled
            // row showed before. When no OnSelectListener is set, checking a box changes nothing
            // in the data.
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOnSelectListener != null){
                        mCoupons.get(position).setCheck(isChecked);
                        mOnSelectListener.onSelect(mCoupons);
                        notifyDataSetChanged();
                    }
                }
            });
            // Restores the box from the coupon's flag, since a recycled row still shows the
            // previous coupon's state.
            holder.cbSelect.setChecked(mCoupons.get(position).isCheck());
        }else {
            holder.cbSelect.setVisibility(View.GONE);
            // Puts the content back in place after edit mode had shifted it.
            holder.llContent.scrollTo(0,0);
            // setOnClickListener also makes the content clickable again after edit mode cleared
            // both the listener and the flag. It captures this bind's coupon, so a recycled row
            // opens the coupon it currently shows.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSelectListener.OnItemClick(coupon);
                }
            });
        }
        return convertView;
    }

    /**
     * A null list is ignored and leaves the current rows shown. Otherwise the references are
     * copied and every check flag is cleared, on the caller's objects too. For example, reloading
     * three coupons where one was checked shows all three unchecked.
     */
    public void setData(ArrayList<CouponsBean.Coupon> coupons){
        if (coupons != null){
            mCoupons.clear();
            mCoupons.addAll(coupons);
            for (int i = 0; i < coupons.size(); i++) {
                mCoupons.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    public void setCouponStatus(boolean isEditor){
        this.isEditor = isEditor;
        notifyDataSetChanged();
    }

    public void selectAll(){
        // Toggles selection as a whole: if every coupon is checked, all are cleared, otherwise all
        // are checked. With three coupons of which two are checked, isSelectAll returns false and
        // all three end up checked.
        boolean selectAll = !isSelectAll();
        for (int i = 0; i < mCoupons.size(); i++) {
            mCoupons.get(i).setCheck(selectAll);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop finds no unchecked coupon.
     */
    private boolean isSelectAll(){
        for (int i = 0; i < mCoupons.size(); i++) {
            if (!mCoupons.get(i).isCheck()){
                return false;
            }
        }
        return true;
    }
}
