/*
 * Edits an existing address that arrives as the serializable "ADDRESS" extra. setData turns the
 * stored province, city and district codes into picker indices and string values, and fills the
 * form. The picker replaces those values when the user chooses again. Confirm checks the inputs in
 * the same order as the add screen and posts them, together with the address id, to
 * api/v1/users/updateAddress behind a progress dialog. On success, a caller that passed
 * BACK_REFRESH receives result code 22 with the same address id.
 */
package com.solverex.perk.activity.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AddressListBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ThreeLevelPicker;
import com.solverex.perk.widget.dialog.DialogTools_Expand;

import java.util.ArrayList;

import region.RegionData;
import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 *
 * 收货地址编辑
 *
 */
public class AddressDetailActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private int mType;
    //init views
    private EditText mNameEt, mMobileEt, mDetailEt;
    private TextView mSureTv, mtDistrictTv;
    private CheckBox mIsDefaultCb;

    private ArrayList<String> provinceNameArray = null;
    private ArrayList<Integer> provinceCodeArray = null;

    /**
     * Must be present: setData reads it at once, so starting this screen without the ADDRESS extra
     * throws NullPointerException.
     */
    private AddressListBean.Address mAddress;
    /**
     * Codes taken from the stored address, used only to find the starting picker indices and the
     * initial values to send.
     */
    private int mProvinceId, mCityId, mDistrictId;
    private int mProvinceIndex, mCityIndex, mDistrictIndex;
    private String mProvStr, mCityStr, mDistStr;
    private boolean mBackRefresh;//保存地址后返回刷新数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        mAddress = (AddressListBean.Address) getIntent().getSerializableExtra("ADDRESS");
        mBackRefresh = getIntent().getBooleanExtra("BACK_REFRESH", false);
        mType = getIntent().getIntExtra("FROM_TYPE", 0);
        initView();
        // setData writes into the views, so initView has to run before it.
        setData();
    }

    private void initView() {
        setCommonTitleText(R.string.address);
        mNameEt = (EditText) findViewById(R.id.et_name);
        mMobileEt = (EditText) findViewById(R.id.et_mobile);
        mtDistrictTv = (TextView) findViewById(R.id.tv_province_city_districtTv);
        mDetailEt = (EditText) findViewById(R.id.et_address_detail);
        mSureTv = (TextView) findViewById(R.id.tv_sure);
        mIsDefaultCb = (CheckBox) findViewById(R.id.cb_is_default);
        mtDistrictTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
    }

    private void setData() {
        provinceNameArray = RegionData.getProvinceNames();
        provinceCodeArray = RegionData.getProvinceCodes();

        mProvinceId = mAddress.getProvinceId();
        mCityId = mAddress.getCityId();
        mDistrictId = mAddress.getDistrictId();
        // The province index comes from the application-wide province list, and the city and
        // district indices come from lists looked up by their parent code. The picker therefore
        // opens on the saved region.
        mProvinceIndex = AngApplication.getProvinces().getIndexByCode(mProvinceId);
        mCityIndex = RegionData.getCities(mProvinceId).getIndexByCode(mCityId);
        mDistrictIndex = RegionData.getDistricts(mCityId).getIndexByCode(mDistrictId);

        // If the user never reopens the picker, the original codes are sent back unchanged; for
        // example, a city code of 5 is sent as "5".
        mProvStr = mProvinceId + "";
        mCityStr = mCityId + "";
        mDistStr = mDistrictId + "";

        mNameEt.setText(mAddress.getName());
        mMobileEt.setText(mAddress.getMobile());
        // The stored region names are joined with no separator, which matches the text the picker
        // writes.
        mtDistrictTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getDistrict());
        mDetailEt.setText(mAddress.getDetailAddress());
        mIsDefaultCb.setChecked(mAddress.isDefault());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_province_city_districtTv) {
            ThreeLevelPicker.showThreeLevelPicker(this, R.string.area, mProvinceIndex, mCityIndex, mDistrictIndex, provinceNameArray, provinceCodeArray, new DialogTools_Expand<String>() {
                @Override
                public void result(String[] s) {
                    // Same slot layout as the add screen: 0, 3 and 6 are joined for display, 1, 4
                    // and 7 are sent, and 2, 5 and 8 are parsed as the next starting indices.
                    mProvStr = s[1];
                    mCityStr = s[4];
                    mDistStr = s[7];
                    mProvinceIndex = Integer.parseInt(s[2]);
                    mCityIndex = Integer.parseInt(s[5]);
                    mDistrictIndex = Integer.parseInt(s[8]);
                    mtDistrictTv.setText(s[0] + s[3] + s[6]);
                }
            }, false, true);
        } else if (id == R.id.tv_sure) {
            String name = mNameEt.getText().toString();
            String mobile = mMobileEt.getText().toString();
            String addressDetail = mDetailEt.getText().toString();
            // Only the first failing check shows its toast; the mobile needs at least 11
            // characters, and the area check fails only when all three region values are blank.
            if (CommonUtils.isBlank(name))
                showToast(R.string.address_name_empty);
            else if (CommonUtils.isBlank(mobile))
                showToast(R.string.address_phone_empty);
            else if (mobile.length() < 11)
                showToast(R.string.address_phone_length);
            else if (CommonUtils.isBlank(mProvStr) && CommonUtils.isBlank(mCityStr) && CommonUtils.isBlank(mDistStr))
                showToast(R.string.address_area_empty);
            else if (CommonUtils.isBlank(addressDetail))
                showToast(R.string.address_detail_empty);
            else {
                showProgressDialog();
                // The id of the address being edited always comes from the extra and not from the
                // form.
                updateAddress(mAddress.getAddressId(), name, mobile, mProvStr, mCityStr, mDistStr, addressDetail, mIsDefaultCb.isChecked() + "");
            }
        }
    }

    /**
     * Unlike the add request, this request sends no zipcode field.
     */
    private void updateAddress(String addressId, String name, String mobile, String mProvStr, String mCityStr, String mDistStr, String addressDetail, String isDefaultCb) {
        ApiClient.enqueue(ApiClient
                .createCall("api/v1/users/updateAddress", "addressId", addressId
                        , "name", name
                        , "mobile", mobile
                        , "provinceId", mProvStr
                        , "cityId", mCityStr
                        , "districtId", mDistStr
                        , "detail", addressDetail
                        , "isDefault", isDefaultCb), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The base failure handling runs first, and the form stays open for another
                // attempt.
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean response, int statusCode, Object tag, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    if (mBackRefresh) {
                        Intent intent = new Intent();
                        // The id comes from the edited address, because the update response is not
                        // read for one; result code 22 marks an edit for the caller.
                        intent.putExtra("ADDRESS_ID", mAddress.getAddressId());
                        setResult(22, intent);
                    }
                    finish();
                } else
                    showToast(response.getMsg());
            }
        });
    }
}
