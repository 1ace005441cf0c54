/*
 * Adapter that renders coupons as ListView rows. setData replaces the rows with the given list and
 * resets every coupon's check flag to false. getView reuses recycled rows through a ViewHolder
 * stored in the view's tag. It fills each row's text, then picks the type label from the coupon
 * type and the backgrounds and icon visibility from the status.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.CouponsBean;

import java.util.ArrayList;

public class CouponsListAdapter extends BaseAdapter {
    /**
     * The adapter's own list; setData copies the references into it, so the coupon objects are
     * shared with the caller's list.
     */
    private ArrayList<CouponsBean.Coupon> mCoupons = new ArrayList<>();
    private Context mContext;
    public boolean isEditor;
    private LayoutInflater mInflater;

    public CouponsListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mCoupons.size();
    }

    public void setData(ArrayList<CouponsBean.Coupon> temp) {
        // A null list changes nothing and triggers no redraw, so the old rows stay on screen.
        if (temp != null) {
            mCoupons.clear();
            mCoupons.addAll(temp);
            // After addAll the indexes match temp, so this unchecks the very objects the caller
            // holds; the caller's list also sees false.
            for (int i = 0; i < temp.size(); i++) {
                mCoupons.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int i) {
        return mCoupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across calls to setData.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CouponsListAdapter.ViewHolder holder;
        // Lookups happen only for a newly inflated row; a recycled row reuses the holder kept in
        // its tag.
        if (view == null) {
            holder = new CouponsListAdapter.ViewHolder();
            view = mInflater.inflate(R.layout.get_coupons_list_adapter_layout, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.leftLayout = (ConstraintLayout) view.findViewById(R.id.cv_left);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
            holder.priceText = (TextView) view.findViewById(R.id.tv_price);
            holder.typeText = (TextView) view.findViewById(R.id.tv_type);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.iconView = (TextView) view.findViewById(R.id.iv_right);
            view.setTag(holder);
        } else {
            holder = (CouponsListAdapter.ViewHolder) view.getTag();
        }
        CouponsBean.Coupon coupons = mCoupons.get(position);
        holder.nameText.setText(coupons.getCondition());
        holder.priceText.setText(coupons.getAmount());

        // Types 0, 1 and 2 map to general, exclusive and single-item labels. Any other value sets
        // no text, so a recycled row keeps the label from its earlier coupon.
        switch (coupons.getCouponType()) {
            case 0:
                holder.typeText.setText("通用券");
                break;
            case 1:
                holder.typeText.setText("专享券");
                break;
            case 2:
                holder.typeText.setText("单品券");
                break;
        }
        holder.timeText.setText(coupons.getUsefulTimespan());
        // Status 1 gets the available left background; statuses 0 and 2 get the failure
        // background. Only status 2 hides the right icon. Other values change nothing on the row.
        switch (coupons.getStatus()) {
            case 0:
                holder.leftLayout.setBackgroundResource(R.drawable.coupons_effective_failure_bg);
                holder.rightLayout.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.iconView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.leftLayout.setBackgroundResource(R.drawable.coupons_available_bg);
                holder.rightLayout.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.iconView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.leftLayout.setBackgroundResource(R.drawable.coupons_effective_failure_bg);
                holder.rightLayout.setBackgroundResource(R.drawable.coupons_available_bg2);
                holder.iconView.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    public final class ViewHolder {
        public TextView nameText;
        public ConstraintLayout leftLayout;
        public RelativeLayout rightLayout;
        public TextView priceText;
        public TextView typeText;
        public TextView timeText;
        public TextView iconView;
    }
}
