/*
 * Lets the user pick a cash account. It fetches the account list from the server and marks the
 * entry whose id matches the id passed in. The list is shown through SelectAccountAdapter, which
 * shares the same list instance. Picking a row, pressing back, or clicking the title-bar left
 * button returns the current account number and id with result code SELECT_ACCOUNT_CODE and
 * finishes. The add button instead opens cash-password verification and finishes without setting a
 * result.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountListBean;
import com.solverex.perk.task.bean.WalletsIndexBean;
import com.solverex.perk.widget.NestedSwipeMenuListView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SelectAccountActivity extends BaseCommonTitleActivity implements View.OnClickListener{
	private NestedSwipeMenuListView mAccountList;
	private SelectAccountAdapter mAdapter;
	/**
	 * This same instance is handed to the adapter, so a refresh must change it in place with clear
	 * and addAll, not reassign it.
	 */
	private ArrayList<WalletsIndexBean.Data.DefaultAccount> mAccounts = new ArrayList<WalletsIndexBean.Data.DefaultAccount>();
	/**
	 * Sent as the result code instead of RESULT_OK, so callers must compare against this value.
	 */
	public static final int SELECT_ACCOUNT_CODE = 30;//选择账号页面
	/**
	 * The "" default is overwritten in onCreate by the extra, which is null if the caller omits
	 * it.
	 */
	private String mSelectedAccount = "";
	private String mSelectId;
	private Context mContext;
	private TextView mAddTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_select_account);
		mSelectedAccount = getIntent().getStringExtra("SELECTED_ACCOUNT");
		mSelectId = getIntent().getStringExtra("SELECTED_ID");
		initView();
		// Both callbacks of getAccountList dismiss this dialog.
		showProgressDialog();
		getAccountList();
	}

	private void initView(){
		setCommonTitleText("选择账号");
        setBackImageView(this);
		mAccountList = (NestedSwipeMenuListView) findViewById(R.id.lv_account);
		mAddTv = (TextView) findViewById(R.id.tv_add_account);
		mAddTv.setOnClickListener(this);
		mAdapter = new SelectAccountAdapter(mContext, mAccounts);
		mAccountList.setAdapter(mAdapter);
		mAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions beyond the last account are ignored, so a click there returns nothing.
				if (mAccounts != null && position <= mAccounts.size() - 1) {
					mSelectedAccount = mAccounts.get(position).getAccountNo();
					mSelectId = mAccounts.get(position).getAccountId();
					back();
				}
			}
		});
	}
	
	private void getAccountList(){
		ApiClient.execute(ApiClient.createRequest("api/v1/users/cashAccountList"), new ResponseCallback<AccountListBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(AccountListBean response, int status, Object msg, Headers headers) {
				dismissProgressDialog();
				// On a non-success status the list keeps its previous contents, which start out
				// empty.
				if (response.isStatusSuccess()) {
					mAccounts.clear();
					mAccounts.addAll(dealAccounts(response.getData().getItems()));
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the key so the default handling does not run; back() sets
            // the result and finishes on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Copies the items into a new list and flags only entries whose id equals mSelectId. For
	 * example, ids a, b, c with mSelectId b mark only b. A null mSelectId matches nothing.
	 */
	private ArrayList<WalletsIndexBean.Data.DefaultAccount> dealAccounts(ArrayList<WalletsIndexBean.Data.DefaultAccount> items){
		ArrayList<WalletsIndexBean.Data.DefaultAccount> accounts = new ArrayList<WalletsIndexBean.Data.DefaultAccount>();
		if (items == null || items.size() == 0) {
			return accounts;
		}
		accounts.addAll(items);
		for (int i = 0; i < items.size(); i++) {
			if (accounts.get(i).getAccountId().equals(mSelectId)) {
				accounts.get(i).setSelect(true);
			}else {
				accounts.get(i).setSelect(false);
			}
		}
		return accounts;
	}
	
	private void back(){
		Intent intent = new Intent();
		intent.putExtra("SELECT_ACCOUNT", mSelectedAccount);
		intent.putExtra("SELECT_ID", mSelectId);
		// The result must be set before finish so the caller receives it.
		setResult(SELECT_ACCOUNT_CODE, intent);
		finish();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_button:
				back();
				break;
		case R.id.tv_add_account:
				startActivity(new Intent(this,VerifyCashPwdActivity.class));
				// Finishing without setResult leaves the caller with the default RESULT_CANCELED.
				finish();
				break;
		default:
			break;
		}
	}
}
