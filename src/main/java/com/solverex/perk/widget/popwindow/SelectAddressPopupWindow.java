/*
 * Shows a popup listing the user's addresses, marks the one whose address id equals selectName,
 * and reports taps back through OnPopupAddressListener. The constructor inflates
 * pw_select_address, which finds the add row and the list, then flags the matching address and
 * builds the adapter. That order matters because initData needs mAddressLv to be found already.
 * Each row's select and edit icons call the adapter's OnAddressSelectListener, which is this
 * popup, and the popup forwards the address to the outside listener and dismisses. The add row
 * dismisses first, then asks the listener to add an address.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.AddressListBean;
import com.solverex.perk.util.ScreenUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SelectAddressPopupWindow extends BasePopupWindow implements View.OnClickListener, OnAddressSelectListener {
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy: the constructor sets selected flags on its
     * items and the adapter reads the same list.
     */
    private ArrayList<AddressListBean.Address> mAddresses;

    private ListView mAddressLv;

    private SelectAddressAdapter mSelectAddressAdapter;
    private LinearLayout mAddLl;

    /**
     * May be null. Then taps on select and edit neither forward nor dismiss, and the add row only
     * dismisses.
     */
    private OnPopupAddressListener mOnPopupAddressListener;

    public SelectAddressPopupWindow(Context context, View parentView, ArrayList<AddressListBean.Address> addressList, String selectName, OnPopupAddressListener onPopupAddressListener) {
        super(context);
        setContentView(onCreateContentView());
        mContext = context;
        mAddresses = addressList;
        mOnPopupAddressListener = onPopupAddressListener;
        // Only items whose id matches are set true, and the others keep whatever selected flag
        // they already had. With ids a, b and c and selectName b, only b's row shows the selected
        // icon.
        for(AddressListBean.Address address : addressList){
            if(address.getAddressId().equals(selectName)){
                address.setSelected(true);
            }
        }
        initData();
    }

    private void initData() {
        // With four or more addresses the list is capped at a fixed height of 250, converted by
        // ScreenUtils.toPx, so it scrolls instead of growing; three or fewer keep the layout's own
        // height. The 50 ms delay runs the change after the current pass, and the null check
        // guards the posted runnable.
        if (mAddresses.size()>3){
            mAddressLv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ScreenUtils.toPx(mContext,250.0F));
                    if (mAddressLv != null){
                        mAddressLv.setLayoutParams(linearParams);
                    }
                }
            },50);

        }

        mSelectAddressAdapter = new SelectAddressAdapter(mContext,mAddresses);
        // The popup registers itself, so row icon taps come back to onAddressEdit and
        // onAddressSelect below.
        SelectAddressAdapter.setSelectListener(mSelectAddressAdapter,this);
        mAddressLv.setAdapter(mSelectAddressAdapter);
    }

    /**
     * Called from onCreateContentView during the constructor, before mContext and mAddresses are
     * set, so it only looks up views and attaches the add row's click handler.
     */
    private void initView(View view) {
        mAddLl = view.findViewById(R.id.ll_add);
        mAddressLv = view.findViewById(R.id.lv_address);
        mAddLl.setOnClickListener(this);
    }

    @Override
    public void onAddressEdit(AddressListBean.Address address) {
        if (mOnPopupAddressListener!=null){
            mOnPopupAddressListener.onPopupAddressEdit(address);
            dismiss();
        }
    }
    @Override
    public void onAddressSelect(AddressListBean.Address address) {
        if (mOnPopupAddressListener!=null){
            mOnPopupAddressListener.onPopupAddressSelect(address);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add) {
            dismiss();
            if (mOnPopupAddressListener!=null){
                mOnPopupAddressListener.onPopupAddressAdd();
            }
        }
    }

    public View onCreateContentView() {
        View view = createPopupById(R.layout.pw_select_address);
        initView(view);
        return view;
    }

    public interface OnPopupAddressListener {
        void onPopupAddressAdd();
        void onPopupAddressEdit(AddressListBean.Address address);
        void onPopupAddressSelect(AddressListBean.Address address);
    }

    public class SelectAddressAdapter extends BaseAdapter {

        private Context context;
        private OnAddressSelectListener onAddressSelectListener;
        /**
         * The constructor replaces this with the popup's list, so the adapter and the popup see
         * the same items.
         */
        private ArrayList<AddressListBean.Address> mAddresses = new ArrayList<>();

        public SelectAddressAdapter(Context context, ArrayList<AddressListBean.Address> mAddresses) {
            this.context = context;
            this.mAddresses = mAddresses;
        }

        private void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
            this.onAddressSelectListener = onAddressSelectListener;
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
            // The row position doubles as the id, so ids follow positions and change if the list
            // is reordered.
            return position;
        }

        public class ViewHolder {
            public ImageView selectIv;
            public ImageView editIv;
            public TextView nameMobileTv;
            public TextView addressDetailTv;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // New rows inflate pw_select_address_item and cache their four views in a ViewHolder
            // tag. Recycled rows reuse the tag and skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pw_select_address_item, null);
                holder = new ViewHolder();
                holder.selectIv = (ImageView) convertView.findViewById(R.id.iv_select);
                holder.editIv = (ImageView) convertView.findViewById(R.id.iv_edit);
                holder.nameMobileTv = (TextView) convertView.findViewById(R.id.tv_name_mobile);
                holder.addressDetailTv = (TextView) convertView.findViewById(R.id.tv_address_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AddressListBean.Address address = mAddresses.get(position);
            // Name and mobile are joined by a comma, so name A with mobile 123 shows "A,123".
            holder.nameMobileTv.setText(address.getName() + "," + address.getMobile());
            holder.addressDetailTv.setText(address.getDetailAddress());
            holder.selectIv.setImageResource(address.isSelected() ? R.drawable.common_icon_selected : R.drawable.address_btn_no_select);
            // Listeners are rebound on every call, so a recycled row reports its current address
            // rather than the one it first showed. Tapping select changes no isSelected flag here;
            // the popup only forwards the address and closes.
            holder.selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectAddressAdapter.this.getSelectListener() != null)
                        SelectAddressAdapter.this.getSelectListener().onAddressSelect(address);
                }
            });
            holder.editIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectAddressAdapter.this.getSelectListener() != null)
                        SelectAddressAdapter.this.getSelectListener().onAddressEdit(address);
                }
            });
            return convertView;
        }

        public OnAddressSelectListener getSelectListener() {
            return onAddressSelectListener;
        }

        /**
         * Static entry point the popup uses to set the private listener field.
         */
        public static void setSelectListener(SelectAddressAdapter addressAdapter, OnAddressSelectListener selectListener) {
            addressAdapter.setOnAddressSelectListener(selectListener);
        }
    }

}
