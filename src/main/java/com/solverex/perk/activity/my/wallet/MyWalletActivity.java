/*
 * Shows the wallet balance, passed in by the launching screen as the "BALANCE" extra, formatted to
 * two decimals. The withdraw button is enabled only when that balance is positive. The title-bar
 * action opens the bill list. The withdraw button checks a locally stored flag: it opens the
 * withdrawal screen with the same balance string when a cash password is recorded, and otherwise
 * opens account setup.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.util.PriceFormatter;
import com.tencent.mmkv.MMKV;

public class MyWalletActivity extends BaseCommonTitleActivity implements
        View.OnClickListener {
	
	private TextView mAmountTv;
	private TextView mWithdrawCashTv; // 提现
	
	/**
	 * Raw balance string, kept so it can be forwarded unchanged to WithdrawCashActivity.
	 */
	private String mbalance;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		initView();
		mbalance = getIntent().getStringExtra("BALANCE");
		initData(mbalance);
	}
	
	private void initData(String data) {
		// The extra must be a numeric string, since Double.valueOf throws on a missing or
		// non-numeric value.
		mAmountTv.setText(PriceFormatter.formatTwoDecimals(Double.valueOf(data)));
		// For example, "0.00" disables withdrawal and "0.01" enables it.
		if (Double.valueOf(data) <= 0) {
			mWithdrawCashTv.setEnabled(false);
		}else {
			mWithdrawCashTv.setEnabled(true);
		}
	}

	private void initView() {
		setCommonTitleText(R.string.my_wallet);
		mAmountTv = (TextView) findViewById(R.id.tv_amount);
		mWithdrawCashTv = (TextView) findViewById(R.id.tv_withdraw_cash);
		mWithdrawCashTv.setOnClickListener(this);
		setOperationTextView("账单", 0, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, IncomeExpenditureActivity.class));				
			}
		}, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_withdraw_cash:
			// SetCashPwdActivity stores 1 under this key after a password is set; 0 is the default
			// when the key is absent.
			if (MMKV.defaultMMKV().decodeInt("key_has_cash_psw", 0) ==1) {
				Intent intent = new Intent(this,WithdrawCashActivity.class);
				intent.putExtra("BALANCE", mbalance);
				startActivity(intent);
			}else {
				Intent intent = new Intent(mContext, AddCashAccountActivity.class);
				intent.putExtra("ADD_NEW", true);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
