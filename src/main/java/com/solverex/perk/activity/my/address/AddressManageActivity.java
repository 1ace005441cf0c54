/*
 * Shows the signed-in user's delivery addresses and implements AddressListAdapter's callbacks for
 * editing, deleting and setting the default address. The list is fetched from
 * api/v1/users/addresses in onResume, so changes made on the add or detail screens show up when
 * the user comes back. Set-default and delete both go through changeAddress, which reloads the
 * list only after the server reports success. The adapter is built over mAddresses, and that same
 * list object is cleared and refilled in place before notifyDataSetChanged, never swapped for a
 * new one.
 */
package com.solverex.perk.activity.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AddressListBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.util.ToastUtils;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The user's delivery addresses (from the settings screen, FROM_TYPE 4): a row opens the address
 * for editing, the default mark sets it as default, the swiped-out menu deletes it, and the add
 * button opens AddressAddActivity. The list is loaded again each time the screen shows.
 */
public class AddressManageActivity extends BaseCommonTitleActivity implements AddressListAdapter.OnAddressOperateListener {
    private ListView mListView;
    private View mEmptyView;
    private AddressListAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate and only ever cleared and refilled, so the adapter and
     * this activity keep seeing the same list.
     */
    private ArrayList<AddressListBean.Address> mAddresses = new ArrayList<>();
    /**
     * The FROM_TYPE extra, 0 when absent; it is passed on unchanged to AddressAddActivity.
     */
    private int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        setCommonTitleText(R.string.address);
        mType = getIntent().getIntExtra("FROM_TYPE", 0);
        mListView = findViewById(R.id.lv_address);
        mEmptyView = findViewById(R.id.tv_empty);
        mAdapter = new AddressListAdapter(mContext, mAddresses);
        mAdapter.setOnAddressOperateListener(this);
        mListView.setAdapter(mAdapter);
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                intent.putExtra("FROM_TYPE", mType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate refreshes the list after every return from the add
        // or detail screens, not only on first open.
        getAddressList();
    }

    private void getAddressList() {
        showProgressDialog();
        // ApiClient.get builds a POST form request; ApiClient delivers the callback on the main
        // thread, so views are touched directly below.
        ApiClient.enqueue(ApiClient.get("api/v1/users/addresses"), new ResponseCallback<AddressListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AddressListBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    // Clearing before the null check means a success with no address list ends
                    // with an empty list and the empty view shown.
                    mAddresses.clear();
                    if (response.getData().getAddressList() != null) {
                        mAddresses.addAll(response.getData().getAddressList());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty view follows the list only after a successful load; a failure or
                    // an error status leaves both list and empty view as they were.
                    mEmptyView.setVisibility(mAddresses.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(response.getMsg(), mContext);
                }
            }
        });
    }

    /** Sends a change (set default, delete) and loads the list again once it succeeded. */
    private void changeAddress(Object request) {
        // getAddressList shows its own dialog after this one is dismissed; on failure nothing is
        // reloaded.
        showProgressDialog();
        ApiClient.enqueue(request, new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    getAddressList();
                } else {
                    ToastUtils.showToast(response.getMsg(), mContext);
                }
            }
        });
    }

    @Override
    public void onAddressDelete(AddressListBean.Address address) {
        // Only the address id is sent for a delete.
        changeAddress(ApiClient.createCall("api/v1/users/deleteAddress", "addressId", address.getAddressId()));
    }

    @Override
    public void onAddressSetDefault(AddressListBean.Address address) {
        // Setting the default resends every field of the address with isDefault "true", so the
        // update keeps the other values; numeric ids become strings through + "", e.g. 12 becomes
        // "12".
        changeAddress(ApiClient.createCall("api/v1/users/updateAddress", "addressId", address.getAddressId()
                , "name", address.getName()
                , "mobile", address.getMobile()
                , "provinceId", address.getProvinceId() + ""
                , "cityId", address.getCityId() + ""
                , "districtId", address.getDistrictId() + ""
                , "detail", address.getDetailAddress()
                , "isDefault", "true"));
    }

    @Override
    public void onAddressSelect(AddressListBean.Address address) {
        Intent intent = new Intent(mContext, AddressDetailActivity.class);
        intent.putExtra("ADDRESS", address);
        // The whole Address is put in the Intent, which Intent.putExtra only allows for Parcelable
        // or Serializable objects.
        intent.putExtra("BACK_REFRESH", true);
        startActivity(intent);
    }
}
