/*
 * Verifies a cash account before a forgotten cash password can be reset. The user retypes the
 * account number and name, guided by hints taken from the extras. The server checks these against
 * the account id from the extras. When it accepts, its verification token is passed to
 * ModifyCashPwdActivity with ISFROM_OLD false and this screen finishes; otherwise a toast shows
 * the server's text.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.info.ModifyCashPwdActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.FindCashPwdVerifyBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.CommonUtils;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class VerifyCashInfoActivity extends BaseCommonTitleActivity implements
		View.OnClickListener {

	private EditText mZhifubaoCardNoEt;
	private EditText met_alipay_name;
	private TextView mNextTv;

	private String mAccountId;
	private String mBankCardNo;
	private String mBankCardNoHint;

	private String mName;
	private String mNameHint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_cash_info);
		mAccountId = getIntent().getStringExtra("ACCOUNT_ID");
		// The hint extras are shown only as placeholders and are never compared locally; all
		// checking is done by the server.
		mBankCardNoHint = getIntent().getStringExtra("BANK_CARD_NO");
		mNameHint = getIntent().getStringExtra("NAME_HINT");
		initView();
	}

	private void initView() {
		setCommonTitleText("验证账号信息");
		mZhifubaoCardNoEt = (EditText) findViewById(R.id.tv_zhifubao_CardNo);
		met_alipay_name = (EditText) findViewById(R.id.et_alipay_name);
		mNextTv = (TextView) findViewById(R.id.tv_next);
		mNextTv.setOnClickListener(this);
		mZhifubaoCardNoEt.setHint(mBankCardNoHint);
		met_alipay_name.setHint(mNameHint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			// The name is trimmed before its blank check, but the number is sent exactly as typed.
			mBankCardNo = mZhifubaoCardNoEt.getText().toString();
			mName = met_alipay_name.getText().toString().trim();

			// Checks the number first, then the name, so only the first empty field gets a toast
			// and no request is sent.
			if (CommonUtils.isBlank(mBankCardNo)) {
				ToastUtils.showMessage(mContext, R.string.zhifubao_card_no_hint);
			} else if (CommonUtils.isBlank(mName)) {
				ToastUtils.showMessage(mContext, R.string.zhifubao_name_hint);
			} else {
				// Both callbacks of verifyCashAccount dismiss this dialog.
				showProgressDialog();
				verifyCashAccount(mAccountId, mBankCardNo, mName);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 忘记提现，验证账户
	 */
	private void verifyCashAccount(String accountId, String accountNo,
			String accountName) {
		ApiClient.execute(ApiClient.createRequest(
				"api/v1/users/verifyCashAccount", "accountId", accountId,
				"accountNo", accountNo, "accountName", accountName), new ResponseCallback<FindCashPwdVerifyBean>() {

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(FindCashPwdVerifyBean response, int status,
					Object msg, Headers headers) {
				dismissProgressDialog();
				if (response.isStatusSuccess()) {
					// There are two levels of success: the status means the request was handled,
					// and data success means the details matched. The verification field carries
					// the token on a match and the message text on a mismatch.
					if (response.getData().isSuccess()) {
						Intent intent = new Intent(VerifyCashInfoActivity.this,
								ModifyCashPwdActivity.class);
						intent.putExtra("VERIFY_TOKEN", response
								.getData().getVerification());
						intent.putExtra("ISFROM_OLD", false);
						startActivity(intent);
						finish();

					} else {
						ToastUtils.showMessage(VerifyCashInfoActivity.this.mContext, response.getData().getVerification());
					}
				} else {
					// A request-level failure shows the top-level message and leaves the screen
					// open for another try.
					ToastUtils.showMessage(VerifyCashInfoActivity.this.mContext, response.getMsg());
				}
			}
		});
	}

}
