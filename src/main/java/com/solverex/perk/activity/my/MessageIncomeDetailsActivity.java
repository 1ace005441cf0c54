/*
 * Shows the details of one income push. The PUSH_ACTION and PUSH_VALUE extras choose the title and
 * are sent to the income detail endpoint. A successful reply with entries and an amount fills a
 * header with the amount and a list with the entries. Refresh and load-more are both turned off
 * and onRefresh sends no request, so the data loads once per creation.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.IncomeDetailsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息详情
 */
public class MessageIncomeDetailsActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener{
	@BindView(R.id.lv_news) public XListView mlvnews;
	private MesssageDetailsAdapter mAdapter;
	private LinkedHashMap<String, String> messageDesc = new LinkedHashMap<String, String>();
	public TextView mtv_money;
	public View topView;
	private String mAction; // 传进来的交易类型
	/**
	 * Sent as pushValue alongside the action; it is not read anywhere else.
	 */
	private String mValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_layout);
		ButterKnife.bind(this);
		// The extras are read before initView because initView picks the title from mAction.
		mAction = getIntent().getStringExtra("PUSH_ACTION");
		mValue = getIntent().getStringExtra("PUSH_VALUE");
		initView();
		getIncomeDetail(mAction, mValue);
	}

	private void getIncomeDetail(String pushAction, String pushValue) {
		Call<ResponseBody> call = ApiClient.buildRequest("api/v1/income/pushDetail","pushAction", pushAction,
														"pushValue", pushValue);
		ApiClient.enqueue(call, new ResponseCallback<IncomeDetailsBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				super.onFailure(call, throwable);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(IncomeDetailsBean bean, int code, Object tag, Headers headers) {
				dismissProgressDialog();
				if (bean.isStatusSuccess()) {
					LinkedHashMap<String, String> incomeInfo = bean.getData().getIncomeInfo();
					if (incomeInfo != null && incomeInfo.size() > 0) {
						// Both a non-empty map and a non-empty amount are needed; if either is
						// missing, nothing on screen changes.
						if(!TextUtils.isEmpty(bean.getData().getAmount())) {
							mtv_money.setText(CommonUtils.getStringFormatted(R.string.order_price3, bean.getData().getAmount()));
							mlvnews.setPullLoadEnable(false);
							mAdapter = new MesssageDetailsAdapter(mContext, incomeInfo);
							mlvnews.setAdapter(mAdapter);
							getAdapter(MessageIncomeDetailsActivity.this).notifyDataSetChanged();
							// Removing first keeps the header from being added twice.
							mlvnews.removeHeaderView(topView);
							mlvnews.addHeaderView(topView);
							// The refresh indicator is stopped only on this path.
							mlvnews.stopRefresh();
						}
					}
				} else {
					// A non-success status shows the server's message as a toast.
					showToast(bean.getMsg());
				}
			}
		});
	}

	private void initView() {
		// Calling equals on the constant handles a null action, which then matches no branch, so
		// no title is set here.
		if ("User.Income.Retail".equals(mAction)) {
			setCommonTitleText("零售收益");
		} else if ("User.Income.Spread".equals(mAction)) {
			setCommonTitleText("推广收益");
		} else if ("User.Income.Manager".equals(mAction)) {
			setCommonTitleText("管理收益");
		} else if ("User.Income.Taoke".equals(mAction)) {
			setCommonTitleText("淘客收益");
		} else if ("User.Income.Jingdong".equals(mAction)) {
			setCommonTitleText("京东收益");
		}
		mlvnews.setPullLoadEnable(false);
		mlvnews.setPullRefreshEnable(false);
		// Inflated without a parent; it is attached to the list only after a valid reply.
		topView = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.message_details_top_layout, null);
		mtv_money = (TextView) topView.findViewById(R.id.tv_money);
	}

	@Override
	public void onLoadMore(View v) {
	}

	@Override
	public void onRefresh(View v) {
		switch (v.getId()) {
		case R.id.lv_news:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static MesssageDetailsAdapter getAdapter(MessageIncomeDetailsActivity activity) {
		return activity.mAdapter;
	}

	public static void setAdapter(MessageIncomeDetailsActivity activity, MesssageDetailsAdapter Adapter) {
		activity.mAdapter = Adapter;
	}
}
