/*
 * Lets the user submit or change real-name details (a name and an ID number), then moves on to the
 * screen that fits how it was opened. onCreate reads a stored certified flag and the FROM_TYPE and
 * orderId extras, then builds the views. When the user is already certified, it fetches the
 * current record, whose cId the later update request sends. The confirm button checks both fields
 * and posts to the create or update endpoint. After a successful post or a back tap, fromType 1
 * reopens order details for orderId, 2 reopens the main screen on a stored tab, and anything else
 * just closes.
 */
package com.solverex.perk.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.order.OrderDetailsActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.RealNameBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public class AddRealNameActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private EditText mNameEt, met_no;
    private TextView mSureTv;
    private boolean hasCertification; // 默认未认证
    private int fromType;// 默认为0 1为订单跳转
    /**
     * cId stays null until getRealNameInfo succeeds with non-null data; only the update call sends
     * it.
     */
    private String orderId, cId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // This one flag picks both the button label and the endpoint onClick posts to.
        hasCertification = MMKV.defaultMMKV().decodeBool("KEY_HAS_CERTIFICATION", false);
        fromType = getIntent().getIntExtra("FROM_TYPE", 0);
        orderId = getIntent().getStringExtra("orderId");
        initView();

        if (hasCertification) {
            // Only certified users have a record to fetch; for everyone else cId stays null.
            getRealNameInfo();
        }
    }

    /**
     * 获取用户认证信息，回填姓名/身份证号提示及cId
     */
    private void getRealNameInfo() {
        ApiClient.enqueue(ApiClient.createCall("api/v1/users/certificationInfo"), new ResponseCallback<RealNameBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                // The progress dialog is closed in both callbacks, whichever way the request ends.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(RealNameBean data, int code, Object body, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    if (data.getData() != null) {
                        // The stored values go in as hints, not text, so both fields still read as
                        // empty and must be typed again before onClick accepts them.
                        mNameEt.setHint(data.getData().getName());
                        met_no.setHint(data.getData().getIdNo());
                        // Kept for the update request that onClick sends through postRealName.
                        cId = data.getData().getcId();
                    }


                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }


    private void initView() {
        setCommonTitleText(R.string.real_name_title);
        mNameEt = (EditText) findViewById(R.id.et_name);
        met_no = (EditText) findViewById(R.id.et_no);
        mSureTv = (TextView) findViewById(R.id.tv_sure);
        mSureTv.setOnClickListener(this);
        mSureTv.setText(hasCertification ? "修改" : "确认");
        setBackImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromType 1 means the screen was opened from an order, so back reopens that
                // order's details with the same orderId.
                if (fromType == 1) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (fromType == 2) {
                    // finish() only schedules closing, so the main screen below is still started.
                    finish();
                    Intent intent = new Intent(mContext, UiLogicActivity.class);
                    // The stored tab id is passed on only when it equals one of the four tab ids.
                    // The default 0 matches none, so then no select_main_tab extra is added.
                    switch (MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0)) {
                        case R.id.tab_home:
                            intent.putExtra("select_main_tab", R.id.tab_home);
                            break;
                        case R.id.tab_vip:
                            intent.putExtra("select_main_tab", R.id.tab_vip);
                            break;
                        case R.id.tab_shop_cart:
                            intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                            break;
                        case R.id.tab_person_center:
                            intent.putExtra("select_main_tab", R.id.tab_person_center);
                            break;
                        default:
                            break;
                    }
                    mContext.startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String name = mNameEt.getText().toString();
                String no = met_no.getText().toString();
                // The name is checked before the ID number, so only the first blank field is
                // reported.
                if (CommonUtils.isBlank(name)) {
                    showToast(R.string.real_name_warning);
                    return;
                } else if (CommonUtils.isBlank(no)) {
                    showToast(R.string.card_id_warning);
                    return;
                }
                // The dialog shown here is closed in both callbacks of postRealName.
                showProgressDialog();
                if (!hasCertification) {
                    // A first certification sends an empty cId; the update sends the one fetched
                    // in getRealNameInfo.
                    postRealName("api/v1/users/certification", name, no, "");
                } else {
                    postRealName("api/v1/users/updateCertification", name, no, cId);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 实名认证
     * 1、刚进入页面姓名，身份证号码都为空，【确认】
     * 2、实名认证信息都有，【修改】
     */
    private void postRealName(String method, String name, String no, String cId) {
        // Parameters are passed as name/value pairs: name, idNo and cId.
        ApiClient.enqueue(ApiClient.createCallWithParams(method, "name", name, "idNo", no, "cId", cId), new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean data, int code, Object body, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    ToastUtils.showMessage(mContext, "实名认证成功");
                    // Posts a plain string event so its subscribers can reload the home data.
                    EventBus.getDefault().post("REFRESH_HOME_DATA");
                    finish();
                    // Only the order flow opens another screen after success; for any other
                    // fromType the activity just closes.
                    if (fromType == 1) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }
}
