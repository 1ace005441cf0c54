/*
 * Lets the user withdraw part or all of a wallet balance to a chosen cash account. onCreate reads
 * the balance string from the BALANCE extra, builds the form, loads the default account and
 * registers on the EventBus so a newly added account is picked up. Typing an amount is normalized
 * by a text watcher and check() flags amounts above the balance. The withdraw button validates the
 * amount and opens WithdrawCashPW. The password entered there goes to withdrawCash for
 * verification, and the returned token is passed to cashApply, which opens CashSuccessActivity
 * when an apply id comes back. mCurrentId and mCurrentCash carry the account and amount across
 * these asynchronous steps.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountListBean;
import com.solverex.perk.task.bean.AddAccountVerifyBean;
import com.solverex.perk.task.bean.CashApplyBean;
import com.solverex.perk.task.bean.VerifyCashPwdBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.PriceFormatter;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;

import java.math.BigDecimal;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

public class WithdrawCashActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private TextView mTipsTv;
    private TextView mAccountTv;
    /**
     * Account number shown in mAccountTv; also sent to the account selector as the current choice.
     */
    private String mAccountNo;
    /**
     * Raw balance string from the intent; used for the hint, the parsed mBalance and the "all"
     * button.
     */
    private String mbalance;
    private EditText mAmountEt;
    private View mBlank;
    private TextView mAllTv;
    private TextView mOverflowTv;
    private TextView mWithdrawCashTv;
    private CommonTextDialog mDialog;

    /**
     * Parsed balance, built by adding mbalance to 0.00 in initView; the zero-balance and overflow
     * checks compare against it.
     */
    private BigDecimal mBalance = new BigDecimal("0.00");
    /**
     * Set only by check(); while true the withdraw button stops with a toast.
     */
    private boolean mOverflow = false;

    /**
     * Cash account id sent by both requests; empty until an account list result, an add-account
     * event or a selection sets it.
     */
    private String mCurrentId = "";
    /**
     * Amount text captured when withdraw is pressed; reused for the retry popup and for cashApply.
     */
    private String mCurrentCash;

    /**
     * Called through the EventBus when another screen posts an AddAccountVerifyBean.Data; only the
     * ADD_CASH_ACCOUNT_SUCCESS type is handled, storing the new id and requesting the list again
     * with it.
     */
    @Subscriber
    public void onEventReceive(AddAccountVerifyBean.Data data) {
        if ("ADD_CASH_ACCOUNT_SUCCESS".equals(data.getType())) {

            mCurrentId = data.getCashAccountId();
            getAccountList();
        }

    }

    private void cashApply(String id, String amount, String token) {
        // Sends account id, amount and the verification token from withdrawCash as three
        // parameters.
        ApiClient.enqueue(ApiClient.createMultiParamRequest("api/v1/users/cashApply", "cashAccountId", "" + id,
                "amount", amount, "verification", token), new ResponseCallback<CashApplyBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(CashApplyBean data, int code, Object rawData, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    // The success screen opens only when a cashApplyId is returned; otherwise this
                    // screen stays with no message.
                    if (data.getData().getCashApplyId() != null) {
                        startActivity(new Intent(WithdrawCashActivity.this, CashSuccessActivity.class));
                    }
                } else {
                    showToast(data.getMsg());
                }

            }
        });
    }

    /**
     * Parses the typed amount, counting empty text as 0, and compares it with mBalance; compareTo
     * ignores scale, so with a balance of 10.00 the amount 10 passes and 10.01 overflows.
     */
    private void check() {
        BigDecimal needSpent = new BigDecimal("0.00");

        if (!CommonUtils.isBlank(mAmountEt.getText().toString())) {
            needSpent = needSpent.add(new BigDecimal(mAmountEt.getText().toString()));
        }

        if (needSpent.compareTo(mBalance) == 1) {
            mOverflowTv.setVisibility(View.VISIBLE);
            mOverflow = true;
        } else {
            mOverflowTv.setVisibility(View.GONE);
            mOverflow = false;
        }
    }

    private void getAccountList() {
        // Sends the current id and takes the first returned item as the selected account; an empty
        // or missing list leaves the id and the label unchanged.
        ApiClient.enqueue(ApiClient.createRequest("api/v1/users/cashAccountList", "cashAccountId", mCurrentId),
                new ResponseCallback<AccountListBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AccountListBean data, int code, Object rawData, Headers headers) {
                // Dismisses the dialog shown in onCreate; the add-account event reloads without
                // showing one.
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    if (data.getData().getItems() != null && data.getData().getItems().size() > 0){

                    mCurrentId = data.getData().getItems().get(0)
                            .getAccountId();

                    mAccountNo = data.getData().getItems().get(0)
                            .getAccountNo();
                    mAccountTv.setText(mAccountNo);
                    }
                }
            }
        });
    }

    private void initView() {
        setCommonTitleText(R.string.withdraw_cash_2);
        mTipsTv = (TextView) findViewById(R.id.tv_tips);
        mAccountTv = (TextView) findViewById(R.id.tv_account);
        mAmountEt = (EditText) findViewById(R.id.et_amount);
        mBlank = findViewById(R.id.view_blank);
        mAllTv = (TextView) findViewById(R.id.tv_all);
        mOverflowTv = (TextView) findViewById(R.id.tv_overflow);
        mWithdrawCashTv = (TextView) findViewById(R.id.tv_withdraw_cash);

        mAccountTv.setOnClickListener(this);
        mAllTv.setOnClickListener(this);
        mWithdrawCashTv.setOnClickListener(this);

        // Needs mbalance, so onCreate reads the extra before calling initView.
        mBalance = mBalance.add(new BigDecimal(mbalance));

        // The hint shows the balance rounded to two decimals.
        mAmountEt.setHint("可提现余额" + "¥" + PriceFormatter.formatTwoDecimals(Double.valueOf(mbalance)));

        mAmountEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                String tmp = s.toString();
                int posDot = tmp.indexOf(".");
                if (posDot < 0) {
                    check();
                    return;
                }
                if (posDot == 0) {
                    // Returns without check() because the insert re-enters this watcher, which
                    // checks the new text.
                    s.insert(0, "0");
                    return;
                }

                if (tmp.length() - posDot - 1 > 2) {
                    // Deletes the character at the third decimal place, which is the newest one
                    // when typing left to right.
                    s.delete(posDot + 3, posDot + 4);
                }
                check();
            }
        });
    }

    /**
     * Passes the amount through BigDecimal so the popup shows its canonical text, for example 5.
     * becomes 5, and the popup opens anchored to the title bar.
     */
    private void showWindow(String price){
        BigDecimal needSpent = new BigDecimal("0.00");

        if (!CommonUtils.isBlank(price)) {
            needSpent = needSpent.add(new BigDecimal(price));
        }
        
        new WithdrawCashPW(mContext, mTitleBar, needSpent.toString(), new Handler(),
                new WithdrawCashPW.OnPswCheckListener() {
            @Override
            public void OnPswCheck(String pwd) {
                // The password from the popup goes straight to server verification.
                withdrawCash(pwd);
            }
        });
    }
    
    private void withdrawCash(final String password) {
        showProgressDialog();
        // Verifies the password first; the token from a successful check is required by cashApply.
        ApiClient.enqueue(ApiClient.createRequest("api/v1/users/verifyCashPassword", "cashPassword", "" + password),
                new ResponseCallback<VerifyCashPwdBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(VerifyCashPwdBean data, int code, Object rawData, Headers headers) {
                dismissProgressDialog();
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    if (data.getData().isSuccess()) {
                        // Uses the amount and account captured before the popup opened, not the
                        // current field contents.
                        cashApply(mCurrentId, mCurrentCash, data.getData().getVerification());
                    } else {
                        // On rejection getVerification carries the message; retry reopens the
                        // popup for the same amount, and forgot password opens recovery while this
                        // screen stays open.
                        mDialog = CommonDialogUtils.showCommonDialogText(WithdrawCashActivity.this, "",
                                data.getData().getVerification(), getString(R.string.retry),
                                getString(R.string.forget_password), true, true, false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 重试
                                        mDialog.dismiss();
                                        showWindow(mCurrentCash);
                                    }

                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        startActivity(new Intent(mContext, FindCashPwdActivity.class));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 29 with result code 30 is applied, and a blank SELECT_ACCOUNT leaves
        // the current choice unchanged.
        if(requestCode == 29 && resultCode == 30){
            if(data != null && !CommonUtils.isBlank(data.getStringExtra("SELECT_ACCOUNT"))){
                mAccountNo = data.getStringExtra("SELECT_ACCOUNT");
                mCurrentId = data.getStringExtra("SELECT_ID");
                mAccountTv.setText(mAccountNo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 选择账户
        case R.id.tv_account:
            Intent intent = new Intent(WithdrawCashActivity.this, SelectAccountActivity.class);
            // The current account number and id are passed so the selector can mark the present
            // choice.
            intent.putExtra("SELECTED_ACCOUNT", mAccountNo);
            intent.putExtra("SELECTED_ID", mCurrentId);
            startActivityForResult(intent, 29);
            break;

        // 全部
        case R.id.tv_all:
            // Fills in the whole balance string; the text watcher then trims decimals and runs
            // check(), and the cursor moves to the end.
            mAmountEt.setText(mbalance);
            mAmountEt.setSelection(mAmountEt.getText().length());
            break;

        // 提现
        case R.id.tv_withdraw_cash:
            // Checks run in order: zero balance, overflow, empty amount, then a non-positive
            // amount such as 0 or 0.00.
            if(mBalance.compareTo(new BigDecimal("0.00")) == 0){
                ToastUtils.showMessage(mContext, "您当前没有可提现金额");
                return;
            }
            
            if (mOverflow) {
                ToastUtils.showMessage(mContext, "提现金额不可超过零花钱余额");
                return;
            }
            if (CommonUtils.isBlank(mAmountEt.getText().toString())) {
                ToastUtils.showMessage(mContext, "请输入提现金额");
                return;
            }
            BigDecimal cashAmount = new BigDecimal(mAmountEt.getText().toString());
            if(cashAmount.compareTo(new BigDecimal("0.00")) <= 0){
                ToastUtils.showMessage(mContext, "请输入有效的提现金额");
                return;
            }
            // The raw text is stored; showWindow formats it only for display.
            mCurrentCash = mAmountEt.getText().toString();
            if(!CommonUtils.isBlank(mCurrentCash)){
                showWindow(mCurrentCash);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // Must precede initView, which parses this string.
        mbalance = getIntent().getStringExtra("BALANCE");
        initView();
        // The spinner covers the first account list request and is dismissed in either callback.
        showProgressDialog();
        getAccountList();
        // Paired with unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
