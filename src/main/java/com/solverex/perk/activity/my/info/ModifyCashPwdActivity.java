/*
 * Changes the withdrawal password in two steps that share one screen: a verify panel and a set
 * panel. When the old password is entered, verifyCashPassword sends it to the server. On success,
 * the returned verification token is stored in mVerifySuccessToken and the set panel replaces the
 * verify panel. Finishing the new password calls updateCashPassword with that token and the
 * isFromOld flag, and the screen closes once the server reports success. Callers that pass
 * ISFROM_OLD false skip verification, and the token comes from VERIFY_TOKEN in the intent instead.
 */
package com.solverex.perk.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.wallet.FindCashPwdActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.VerifyCashPwdBean;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.gridpasswordview.GridPasswordView;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 先验证密码后修改密码
 */
public class ModifyCashPwdActivity extends BaseCommonTitleActivity {
    private LinearLayout mVerifyLl;
    private LinearLayout mSetLl;
    private GridPasswordView mVerifyGpv;
    private GridPasswordView mSetGpv;
    private String mVerifySuccessToken;//验证成功后，返回的token

    private CommonTextDialog mDialog;
    /**
     * True when the caller starts from the old password. It decides which panel is shown first and
     * is sent to the server as the string "true" or "false".
     */
    private boolean isFromOld;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_cash_pwd);
        initView();
        if (getIntent() != null) {
            // In the skip-verification flow this intent token is what updateCashPassword sends. In
            // the verify flow it is overwritten by the token from a successful verifyCashPassword
            // response.
            mVerifySuccessToken = getIntent().getStringExtra("VERIFY_TOKEN");
            isFromOld = getIntent().getBooleanExtra("ISFROM_OLD", false);
            if (!isFromOld) {
                mVerifyLl.setVisibility(View.GONE);
                mSetLl.setVisibility(View.VISIBLE);
                // The 300 ms delay defers the simulated click until after onCreate returns.
                // initView posts the same delayed click to mVerifyGpv, so both clicks run in this
                // flow.
                mSetGpv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSetGpv.performClick();
                    }
                }, 300);
            }
        }
    }

    /**
     * Registers both grid listeners before onCreate reads the intent, so input is handled
     * whichever panel ends up visible.
     */
    private void initView() {
        setCommonTitleText("提现密码管理");
        mVerifyLl = findViewById(R.id.ll_verify);
        mSetLl =  findViewById(R.id.ll_set);
        mVerifyGpv = findViewById(R.id.gpv_verify_psw);
        mSetGpv = findViewById(R.id.gpv_set_psw);
        //验证密码
        mVerifyGpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {
            }

            // Fires once every cell is filled. The progress dialog shown here stays up until the
            // request callback dismisses it.
            @Override
            public void onInputFinish(String psw) {
                hideSoftInput();
                showProgressDialog();
                verifyCashPassword(psw);
            }
        });

        //设置密码
        mSetGpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                hideSoftInput();
                showProgressDialog();
                // isFromOld + "" turns the boolean into "true" or "false" for the form parameter.
                updateCashPassword(psw, mVerifySuccessToken, isFromOld +"");
            }
        });
        mVerifyGpv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVerifyGpv.performClick();
            }
        }, 300);

    }

    /**
     * 修改提现密码
     * api/v1/users/updateCashPassword
     * @param password
     * @param verification
     * @param isFormOld
     */
    private void updateCashPassword(String password, String verification, String isFormOld) {
        // Both callbacks dismiss the progress dialog shown by the listener. A response whose
        // status is not success only dismisses it, so the user stays on the set panel with no
        // toast.
        ApiClient.enqueue(ApiClient.buildCallWithThreeParams("api/v1/users/updateCashPassword", "cashPassword", password, "verification", verification, "isFromOld", "" + isFormOld),new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean responeBean, final int httpStatusCode, Object extra, Headers headers) {
                dismissProgressDialog();
                if (responeBean.isStatusSuccess()) {
                    showToast("密码设置成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }
        });
    }

    private void verifyCashPassword(String password){
        ApiClient.enqueue(ApiClient.buildCallWithOneParam("api/v1/users/verifyCashPassword", "cashPassword", password),new ResponseCallback<VerifyCashPwdBean>() {
            @Override
            public void onSuccess(VerifyCashPwdBean responeBean, final int httpStatusCode, Object extra, Headers headers) {
                dismissProgressDialog();
                // There are two levels of success. The outer status covers the request itself,
                // while data.isSuccess tells whether the password matched; a failed request shows
                // the server message as a toast.
                if (responeBean.isStatusSuccess()) {
                    if (responeBean.getData().isSuccess()) {
                        // The token is kept for the later update call. In the verify flow this
                        // panel swap is the only place the set panel becomes visible.
                        mVerifySuccessToken = responeBean.getData().getVerification();
                        mVerifyLl.setVisibility(View.GONE);
                        mSetLl.setVisibility(View.VISIBLE);
                        setCommonTitleText("设置密码管理");
                    }else {
                        // A wrong password opens a dialog with two buttons. The first clears the
                        // grid and clicks it again for another try; the second opens
                        // FindCashPwdActivity and closes this screen.
                        mDialog = CommonDialogUtils.showCommonDialogText(ModifyCashPwdActivity.this, "", responeBean.getData().getVerification(), getString(R.string.retry), getString(R.string.forget_password), true, true, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                mVerifyGpv.clearPassword();
                                mVerifyGpv.performClick();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                startActivity(new Intent(mContext, FindCashPwdActivity.class));
                                finish();
                            }
                        });
                    }
                }else {
                    showToast(responeBean.getMsg());
                }
            }

            // The progress dialog is dismissed on failure as well, so it does not stay up after a
            // network error.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }
        });
    }
}
