/*
 * Collects a new delivery address and sends it to the server. The region picker fills in the
 * region values and the picker indices, and the confirm button checks the inputs in a fixed order
 * before posting them to api/v1/users/addAddress behind a progress dialog. On success, a caller
 * that passed BACK_REFRESH receives result code 24 with the new address id, and the screen then
 * closes. On a server error the screen shows the returned message, and on a network failure it
 * only hides the dialog, so the user can try again.
 */
package com.solverex.perk.activity.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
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
 * 添加收货地址
 *
 */
public class AddressAddActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private int mType;
    private int mProvinceId, mCityId, mDistrictId;
    /**
     * Positions of the last choice within the picker's lists, starting at 0; they are handed back
     * to the picker so that reopening it starts at that choice.
     */
    private int mProvinceIndex, mCityIndex, mDistrictIndex;
    /**
     * Values sent as provinceId, cityId and districtId; each stays null until the picker returns a
     * result.
     */
    private String mProvStr, mCityStr, mDistStr;

    //init views
    private EditText mNameEt, mMobileEt, mDetailEt;
    private TextView mSureTv, mtDistrictTv;
    private CheckBox mIsDefaultCb;

    private ArrayList<String> provinceNameArray = null;
    private ArrayList<Integer> provinceCodeArray = null;

    /**
     * When true, a successful save sets result code 24 with the new ADDRESS_ID before closing.
     */
    private boolean mBackRefresh;//保存添加地址后返回刷新数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        mBackRefresh = getIntent().getBooleanExtra("BACK_REFRESH", false);
        mType = getIntent().getIntExtra("FROM_TYPE", 0);
        initView();
    }

    private void initView() {
        setCommonTitleText(R.string.add_address);
        mNameEt = (EditText) findViewById(R.id.et_name);
        mMobileEt = (EditText) findViewById(R.id.et_mobile);
        mtDistrictTv = (TextView) findViewById(R.id.tv_province_city_districtTv);
        mDetailEt = (EditText) findViewById(R.id.et_address_detail);
        mSureTv = (TextView) findViewById(R.id.tv_sure);
        mIsDefaultCb = (CheckBox) findViewById(R.id.cb_is_default);
        mtDistrictTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        // The region lists are loaded once here and reused each time the picker opens.
        provinceNameArray = RegionData.getProvinceNames();
        provinceCodeArray = RegionData.getProvinceCodes();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_province_city_districtTv) {
            ThreeLevelPicker.showThreeLevelPicker(this, R.string.area, mProvinceIndex, mCityIndex, mDistrictIndex, provinceNameArray, provinceCodeArray, new DialogTools_Expand<String>() {
                @Override
                public void result(String[] s) {
                    // Result slots 0, 3 and 6 are joined as the displayed text, slots 1, 4 and 7
                    // are kept as the values sent to the server, and slots 2, 5 and 8 are parsed
                    // as indices; a non-numeric index would throw NumberFormatException.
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
            // Only the first failing check shows its toast. The mobile must have at least 11
            // characters, so a 10-character entry is rejected. The area check fails only when all
            // three region values are blank.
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
                // The dialog is shown before the request starts, and both callbacks dismiss it.
                showProgressDialog();
                // Appending to an empty string turns the checkbox state into "true" or "false" for
                // the isDefault field.
                addAddress(name, mobile, mProvStr, mCityStr, mDistStr, addressDetail, mIsDefaultCb.isChecked() + "");
            }
        }
    }

    /**
     * The parameters share names with the region fields and hide them inside this method; zipcode
     * is always sent as an empty string.
     */
    private void addAddress(String name, String mobile, String mProvStr, String mCityStr, String mDistStr, String addressDetail, String isDefaultCb) {
        ApiClient.enqueue(ApiClient
                .createCall("api/v1/users/addAddress"
                        , "name", name
                        , "mobile", mobile
                        , "zipcode", ""
                        , "provinceId", mProvStr
                        , "cityId", mCityStr
                        , "districtId", mDistStr
                        , "detail", addressDetail
                        , "isDefault", isDefaultCb), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The base failure handling runs first; the screen stays open with the entered
                // data, so the user can submit again.
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean response, int statusCode, Object tag, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    if (mBackRefresh) {
                        Intent intent = new Intent();
                        intent.putExtra("ADDRESS_ID", response.getData().getAddressId());
                        // Result code 24 lets the caller tell a new address apart from other
                        // results; without BACK_REFRESH the screen closes without setting a
                        // result.
                        setResult(24, intent);
                    }
                    finish();
                } else
                    showToast(response.getMsg());
            }
        });
    }
}
