/*
 * Collects a withdrawal account number and holder name, checks them, and then follows one of two
 * paths chosen by the ADD_NEW extra. For a new setup it passes the name, number and verify token
 * to SetCashPwdActivity and closes. Otherwise it posts them to the addCashAccount endpoint, and on
 * a successful response broadcasts the returned account over EventBus and closes. Both extras are
 * read in onCreate before initView wires the next button.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AddAccountVerifyBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ToastUtils;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

/**
 * 添加账户
 */
public class AddCashAccountActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private EditText met_zhifubao_id_card,mNameEt;
    private TextView mNextTv;
    /**
     * True sends the user to set a cash password; false saves the account right away.
     */
    private boolean mAddNew;
    /**
     * Forwarded unchanged on either path, as the VERIFY_TOKEN extra or as the "verification"
     * request field.
     */
    private String mVerifyToken = "";
    private int mRemain = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_cash_account);
        mAddNew = getIntent().getBooleanExtra("ADD_NEW", false);
        // A missing extra becomes an empty string, so neither path ever sends null as the token.
        mVerifyToken = getIntent().getStringExtra("VERIFY_TOKEN") == null ? "" : getIntent().getStringExtra("VERIFY_TOKEN");
        initView();
    }

    private void initView() {
        setCommonTitleText("设置提现账号");
        met_zhifubao_id_card = (EditText) findViewById(R.id.et_zhifubao_id_card);
        mNameEt = (EditText)findViewById(R.id.et_alipay_name);
        mNextTv = (TextView) findViewById(R.id.tv_next);
        mNextTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 39 ) {
            String bankCardNo;
            if (resultCode == 40) {
                bankCardNo = data.getStringExtra("BANK_NAME");
                CommonUtils.isBlank(bankCardNo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_next:
                String account = met_zhifubao_id_card.getText().toString();
                String accountName = mNameEt.getText().toString();
                // The account passes if CommonUtils.isEmail accepts it, or if it is non-blank with
                // at least 11 characters; a 10-digit number that is not an email is rejected.
                if((CommonUtils.isBlank(account) || account.length() < 11) && !CommonUtils.isEmail(account)){
                    ToastUtils.showMessage(mContext,R.string.zhifubao_account_hint);
                }else if(CommonUtils.isBlank(accountName)){
                    ToastUtils.showMessage(mContext,R.string.zhifubao_account_name_hint);
                }else{
                    if(mAddNew){
                        intent = new Intent(this,SetCashPwdActivity.class);
                        // COME_SOURCE 0 is what this screen sends to SetCashPwdActivity, along
                        // with the collected account details.
                        intent.putExtra("COME_SOURCE", 0);
                        intent.putExtra("ACCOUNT_NAME",accountName);
                        intent.putExtra("ACCOUNT_NO",account);
                        intent.putExtra("VERIFY_TOKEN",mVerifyToken);
                        startActivity(intent);
                        // Closing here means the back key from the password screen does not return
                        // to this form.
                        finish();
                    }else{
                        addCashAccount(account,accountName,mVerifyToken);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void addCashAccount(String accountNo,String accountName,String verification) {
        Call<ResponseBody> observable = ApiClient.post("api/v1/users/addCashAccount", "accountNo", accountNo +""
                , "accountName", accountName
                ,"verification",verification);
        ApiClient.enqueue(observable, new ResponseCallback<AddAccountVerifyBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // The progress dialog is dismissed on failure and on every response.
                dismissProgressDialog();
            }
            @Override
            public void onSuccess(AddAccountVerifyBean data, int status, Object attach, Headers headers) {
                dismissProgressDialog();
                // If the status is not a success, the screen stays open and nothing else is shown
                // from here.
                if (data.isStatusSuccess()) {
                    // The event is posted only when the server returned an account id, but the
                    // screen closes on any successful status.
                    if(data.getData().getCashAccountId() != null){
                        // Subscribers tell this event apart by the type string set on the posted
                        // data object.
                        data.getData().setType("ADD_CASH_ACCOUNT_SUCCESS");
                        EventBus.getDefault().post(data.getData());
                    }
                    AddCashAccountActivity.this.finish();
                }
            }
        });
    }
}
