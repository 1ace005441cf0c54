/*
 * Collects a cash password from a grid input and submits it, with the COME_SOURCE extra choosing
 * the mode. Mode 0 sends the password with the account name and number from the extras and, on
 * success, records the local flag that MyWalletActivity checks. Mode 1 sends it with a
 * verification token and shows a confirmation. Both modes post to the same endpoint, show a
 * progress dialog before the request and close it in either callback. The screen finishes only on
 * a success status.
 */
package com.solverex.perk.activity.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.gridpasswordview.GridPasswordView;
import com.tencent.mmkv.MMKV;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SetCashPwdActivity extends BaseCommonTitleActivity implements
		View.OnClickListener {
	private GridPasswordView mGridPasswordView;
	private TextView mCompleteTv;

	private String mName;
	private String mAccount_no;

	/**
	 * 0 is first-time setup with account details and 1 is a reset with a token; the title only
	 * tells 0 apart from any other value.
	 */
	private int mComeSource;
	private String mToken;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_cash_pwd);
		mComeSource = getIntent().getIntExtra("COME_SOURCE", 0);
		mToken = getIntent().getStringExtra("VERIFY_TOKEN");
		mName = getIntent().getStringExtra("ACCOUNT_NAME");
		mAccount_no = getIntent().getStringExtra("ACCOUNT_NO");
		initView();
	}

	private void initView() {
		setCommonTitleText(mComeSource == 0 ? "设置提现密码"
				: "重新设置密码");
		mGridPasswordView = (GridPasswordView) findViewById(R.id.gpv_set_psw);
		mCompleteTv = (TextView) findViewById(R.id.tv_complete);
		mCompleteTv.setOnClickListener(this);
		// Simulates a tap on the grid 300 ms after setup, so the user does not have to tap it
		// first.
		mGridPasswordView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mGridPasswordView.performClick();
			}
		}, 300);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_complete:
			// Rejects a blank entry or one shorter than six characters; for example, "12345" shows
			// the toast and "123456" continues.
			if (CommonUtils.isBlank(mGridPasswordView.getPassWord())
					|| mGridPasswordView.getPassWord().length() < 6) {
				ToastUtils.showMessage(mContext, R.string.please_complete_psw);
				return;
			}

			showProgressDialog();
			switch (mComeSource) {
			case 0:
				setCashPassword(mGridPasswordView.getPassWord(), mName,
						mAccount_no);
				break;
			case 1:
				findCashpwd(mGridPasswordView.getPassWord(), mToken);
				break;
			}

			break;

		default:
			break;
		}
	}

	private void setCashPassword(String cashPassword, String accountName,
			String accountNo) {

		// Appending "" turns a null account name into the literal text "null" in the request.
		ApiClient.execute(ApiClient.createRequestWithParams(
				"api/v1/users/addCashAccountAndPwd", "cashPassword",
				cashPassword, "accountName", accountName + "", "accountNo",
				accountNo), new ResponseCallback<BaseBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(BaseBean response, int status, Object msg,
					Headers headers) {
				dismissProgressDialog();
				if (response.isStatusSuccess()) {
					// Storing 1 here makes MyWalletActivity send the next withdraw tap to
					// WithdrawCashActivity instead of account setup.
					MMKV.defaultMMKV().encode("key_has_cash_psw", 1);
					finish();
				}
			}
		});

	}

	private void findCashpwd(String cashPassword, String token) {
		ApiClient.execute(ApiClient.createRequestWithParams(
				"api/v1/users/addCashAccountAndPwd", "cashPassword",
				cashPassword, "verifySuccessToken", token), new ResponseCallback<BaseBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(BaseBean response, int status, Object msg,
					Headers headers) {
				dismissProgressDialog();
				// Unlike setCashPassword, this path writes no local flag, because a password
				// already exists.
				if (response.isStatusSuccess()) {
					showToast("密码设置成功");
					finish();
				}
			}
		});
	}

}
