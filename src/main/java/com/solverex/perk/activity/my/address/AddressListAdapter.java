/*
 * Binds a list of addresses to swipe rows. Each row shows the name, the mobile, the full address
 * and a default marker, plus a divider that the last row hides. Taps on a row, on its default
 * marker and on its delete menu all go to one optional OnAddressOperateListener.
 * AddressSlideStateListener records the open row in slideLayout, closes it when a different row
 * starts moving, and forgets it when it closes. The delete click also closes the recorded row
 * after notifying the listener.
 */
package com.solverex.perk.activity.my.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.AddressListBean;
import com.solverex.perk.widget.SlideLayout;

import java.util.ArrayList;

/**
 * 收货地址列表
 *
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 when the constructor receives null; otherwise
     * the caller's list is used by reference.
     */
    private ArrayList<AddressListBean.Address> mAddresses = new ArrayList<AddressListBean.Address>();
    private Context context;
    public SlideLayout slideLayout = null;//当前打开的Item

    /**
     * A null list returns before the context is stored; the count is then 0, so no rows are built.
     */
    public AddressListAdapter(Context context, ArrayList<AddressListBean.Address> users) {
        if (users == null) {
            return;
        }
        this.context = context;
        this.mAddresses = users;
    }

    @Override
    public int getCount() {
        return mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder holder;
        // New rows are inflated once and keep their looked-up views in a tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addresses_list_item, null);// 加载Item布局
            holder = new AddressItemHolder();
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ivDefault = (ImageView) convertView.findViewById(R.id.iv_default);
            holder.viewBgLine = convertView.findViewById(R.id.view_bg_line);
            holder.menuView = convertView.findViewById(R.id.menu);
            convertView.setTag(holder);
        } else {
            holder = (AddressItemHolder) convertView.getTag();
        }
        // Listeners are set again on every bind, so a recycled row always acts on the address it
        // currently shows.
        final AddressListBean.Address address = mAddresses.get(position);
        holder.tvName.setText(address.getName());
        holder.tvMobile.setText(address.getMobile());
        holder.tvAddress.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getDetailAddress());
        holder.ivDefault.setVisibility(address.isDefault() ? View.VISIBLE : View.GONE);
        // With 3 addresses, only position 2 hides its divider.
        holder.viewBgLine.setVisibility(position == mAddresses.size() - 1 ? View.GONE : View.VISIBLE);

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressOperateListener != null)
                    mOnAddressOperateListener.onAddressSelect(address);
            }
        });

        holder.ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressOperateListener != null) {
                    // A tap on an address that is already the default is ignored.
                    if (!address.isDefault())//已经是默认地址不用操作
                        mOnAddressOperateListener.onAddressSetDefault(address);
                }
            }
        });

        holder.menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressOperateListener != null) {
                    mOnAddressOperateListener.onAddressDelete(address);
                }
                // Closes whichever row is recorded as open, after the listener has handled the
                // delete.
                if (slideLayout != null) {
                    slideLayout.closeMenu();
                }
            }
        });
        // The cast requires the root of addresses_list_item to be a SlideLayout. This local
        // variable hides the field, and a new state listener is attached on every bind.
        SlideLayout slideLayout = (SlideLayout) convertView;
        slideLayout.setOnStateChangeListener(new AddressSlideStateListener());
        return convertView;
    }

    public class AddressItemHolder {
        public LinearLayout llItem;
        public TextView tvName, tvMobile, tvAddress;
        public ImageView ivDefault;
        public View menuView, viewBgLine;
    }

    public class AddressSlideStateListener implements SlideLayout.OnStateChangeListener {
        @Override
        public void onOpen(SlideLayout slideLayout) {
            // Records the row that has just opened, so that other rows can close it later.
            AddressListAdapter.this.slideLayout = slideLayout;// 当前滑动的item
        }

        @Override
        public void onMove(SlideLayout slideLayout) {
            // Opening one row closes another: if row A is open and row B starts moving, A's menu
            // closes.
            if (AddressListAdapter.this.slideLayout != null
                    && AddressListAdapter.this.slideLayout != slideLayout) {
                AddressListAdapter.this.slideLayout.closeMenu();
            }
        }

        @Override
        public void onClose(SlideLayout slideLayout) {
            // Only the recorded row clears the field, so a different row closing does not lose
            // track of the row that is open.
            if (AddressListAdapter.this.slideLayout == slideLayout) {
                AddressListAdapter.this.slideLayout = null;
            }
        }
    }

    /**
     * 地址管理操作监听
     *
     */
    public interface OnAddressOperateListener {
        /**
         * 删除地址
         *
         * @param address
         */
        void onAddressDelete(AddressListBean.Address address);

        /**
         * 设置默认地址
         *
         * @param address
         */
        void onAddressSetDefault(AddressListBean.Address address);

        /**
         * 选择地址
         *
         * @param address
         */
        void onAddressSelect(AddressListBean.Address address);
    }

    /**
     * Stays null until it is set; each click handler checks for null first, so taps do nothing
     * without a listener.
     */
    private OnAddressOperateListener mOnAddressOperateListener;

    public void setOnAddressOperateListener(OnAddressOperateListener onAddressOperateListener) {
        mOnAddressOperateListener = onAddressOperateListener;
    }

}
