/*
 * Lists the user's withdrawal accounts so one can be picked for resetting the payment password.
 * onCreate builds the view, shows a progress dialog and requests the account list. A successful
 * response refills mAccounts and sets a new FindCashPwdAdapter over that same list. Tapping a row
 * passes that account's id, number and name to VerifyCashInfoActivity and closes this screen.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountListBean;
import com.solverex.perk.task.bean.WalletsIndexBean;
import com.solverex.perk.widget.NestedListView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 找回支付密码页面
 */
public class FindCashPwdActivity extends BaseCommonTitleActivity {
    /**
     * Shared by the click handler and the adapter, so a list position indexes the same account in
     * both.
     */
    private ArrayList<WalletsIndexBean.Data.DefaultAccount> mAccounts = new ArrayList <WalletsIndexBean.Data.DefaultAccount>();
    private NestedListView mAccountList;
    private FindCashPwdAdapter mAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_find_cash_pwd);
        initView();
        showProgressDialog();

        getAccountList();
    }
    private void initView() {
        setCommonTitleText(R.string.find_pwd);
        mAccountList = (NestedListView) findViewById(R.id.lv_account);
        mAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check makes a tap on a position with no loaded account do nothing.
                if(mAccounts != null&& position<mAccounts.size()){
                    Intent intent = new Intent(FindCashPwdActivity.this,VerifyCashInfoActivity.class);
                    intent.putExtra("ACCOUNT_ID",mAccounts.get(position).getAccountId());
                    intent.putExtra("BANK_CARD_NO",mAccounts.get(position).getAccountNo());
                    intent.putExtra("NAME_HINT",mAccounts.get(position).getAccountName());
                    startActivity(intent);
                    // Finishing here keeps this list out of the back stack once an account is
                    // chosen.
                    finish();
                }
            }
        });
    }

    private void getAccountList(){
        ApiClient.enqueue(ApiClient.get("api/v1/users/cashAccountList"), new ResponseCallback<AccountListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }
            @Override
            public void onSuccess(AccountListBean data, int status, Object attach, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    // Refilled in place rather than replaced, so the adapter built next and the
                    // click handler read the same object.
                    mAccounts.clear();
                    mAccounts.addAll(data.getData().getItems());
                    // A new adapter is created for each successful response instead of notifying
                    // the old one.
                    mAdapter =  new FindCashPwdAdapter(mContext, mAccounts);
                    mAccountList.setAdapter(mAdapter);
                }
            }
        });
    }

    /**
     * 找回支付密码账号适配器
     */
    public class FindCashPwdAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<WalletsIndexBean.Data.DefaultAccount> mItems;

        /**
         * A null list leaves the adapter with its own empty list; a non-null list is used as is,
         * not copied, so it shares mAccounts with the activity.
         */
        public FindCashPwdAdapter(Context context, ArrayList<WalletsIndexBean.Data.DefaultAccount> items) {
            mItems = new ArrayList<WalletsIndexBean.Data.DefaultAccount>();
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (null != items) {
                mItems = items;
            }
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // holder stored in its tag.
            if (null == convertView) {
                holder = new ViewHolder();
                // Inflating with a null root drops the layout params declared on the row's root
                // element.
                convertView = mInflater.inflate(R.layout.adapter_find_cash_pwd, null);
                holder.accountNoText = (TextView) convertView.findViewById(R.id.tv_account);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null account leaves the text unset, so a recycled row would keep the number it
            // showed before.
            if (null != mItems.get(position)) {
                holder.accountNoText.setText(mItems.get(position).getAccountNo());
            }
            return convertView;
        }

        public final class ViewHolder {
            public TextView accountNoText;
        }

    }


}
