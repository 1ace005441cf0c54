/*
 * Collects the cash password on a grid input and, once every cell is filled, posts it to the
 * verifyCashPassword endpoint. onCreate inflates the layout and initView wires this activity as
 * the grid's listener, so onInputFinish starts the request with a progress dialog that both
 * callbacks dismiss. An accepted password opens AddCashAccountActivity with the returned
 * verification token and closes this screen. A rejected one shows a dialog whose buttons either
 * clear the grid for another try or open FindCashPwdActivity.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.VerifyCashPwdBean;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.gridpasswordview.GridPasswordView;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class VerifyCashPwdActivity extends BaseCommonTitleActivity implements GridPasswordView.OnPasswordChangedListener {

    /**
     * Password grid; this activity is its listener, so a completed entry reaches onInputFinish.
     */
    private GridPasswordView mGridPasswordView;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CommonTextDialog mDialog;

    private void initView() {
        setCommonTitleText("验证密码");
        mGridPasswordView = (GridPasswordView) findViewById(R.id.gpv_input_psw);
        mGridPasswordView.setOnPasswordChangedListener(this);
        // The tap on the field is posted with a 300 ms delay instead of being made directly during
        // onCreate.
        mGridPasswordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGridPasswordView.performClick();
            }
        }, 300);
    }
    
    /**
     * Sends pwd as the single cashPassword parameter; the progress dialog is expected to be
     * already showing.
     */
    private void verifyCashPassword(final String pwd){
        ApiClient.enqueue(ApiClient.createRequest("api/v1/users/verifyCashPassword", "cashPassword", pwd),
                new ResponseCallback<VerifyCashPwdBean>(){

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Closes the dialog that onInputFinish opened, so a network failure does not leave
                // it on screen.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(VerifyCashPwdBean data, int code, Object rawData, Headers headers) {
                dismissProgressDialog();
                // Two levels: isStatusSuccess means the request itself was accepted, while
                // getData().isSuccess() is the verdict on the password; a failed request only
                // shows the server message.
                if(data.isStatusSuccess()) {
                    if(data.getData().isSuccess()) {
                        Intent intent = new Intent(VerifyCashPwdActivity.this, AddCashAccountActivity.class);
                        // ADD_NEW false tells the next screen it follows a password check, and
                        // VERIFY_TOKEN carries the token that getVerification returns on success.
                        intent.putExtra("ADD_NEW", false);
                        intent.putExtra("VERIFY_TOKEN", data.getData().getVerification());
                        startActivity(intent);
                        // Finishing here keeps Back from returning to the password screen.
                        finish();
                    } else {
                        // On rejection getVerification holds the text shown as the dialog message;
                        // the buttons are retry and forgot password.
                        mDialog = CommonDialogUtils.showCommonDialogText(VerifyCashPwdActivity.this,
                                "",
                                data.getData().getVerification(),
                                getString(R.string.retry),
                                getString(R.string.forget_password),
                                true,
                                true,
                                false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        // Clearing and tapping the grid lets the user type again,
                                        // and a full entry repeats the request.
                                        mGridPasswordView.clearPassword();
                                        mGridPasswordView.performClick();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        startActivity(new Intent(mContext, FindCashPwdActivity.class));
                                        // This screen is closed because the flow continues in the
                                        // password recovery screen.
                                        finish();
                                    }
                        });
                    }
                } else {
                    showToast(data.getMsg());
                }
            }
            
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_cash_pwd);
        initView();
    }

    @Override
    public void onTextChanged(String text) {
        
    }

    @Override
    public void onInputFinish(String psw) {
        hideSoftInput();
        showProgressDialog();
        verifyCashPassword(psw);
    }
}
