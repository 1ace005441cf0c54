/*
 * Shows the details of one cash notice. The notice id from the launching intent is sent to the
 * detail endpoint, and a successful, non-empty reply fills a header view with the formatted amount
 * and a list with the notice's key/value entries. initView must inflate the header before any
 * response arrives, since the callback writes into it. Pull-to-refresh repeats the same request.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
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
import com.solverex.perk.task.bean.NewsDetailsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener{
	@BindView(R.id.lv_news) public XListView mlvnews;
	public View topView; 
	private MesssageDetailsAdapter mAdapter;
	private LinkedHashMap<String, String> messageDesc = new LinkedHashMap<String, String>();
	public TextView mtv_money;
	/**
	 * Read from the NOTICE_ID extra in onCreate and reused by every refresh.
	 */
	private String notice_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_layout);
		ButterKnife.bind(this);
		// initView runs first so mtv_money and topView exist when the reply is handled.
		initView();
		notice_id = getIntent().getStringExtra("NOTICE_ID");
		getProductList(notice_id);
	}

	private void getProductList(String id) {
		Call<ResponseBody> call = ApiClient.buildRequest("api/v1/users/cashNoticeDetail","noticeId", id);
		ApiClient.enqueue(call, new ResponseCallback<NewsDetailsBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				super.onFailure(call, throwable);
				dismissProgressDialog();
				mlvnews.stopRefresh();
			}

			@Override
			public void onSuccess(NewsDetailsBean bean, int code, Object tag, Headers headers) {
				dismissProgressDialog();
				mlvnews.stopRefresh();
				if (bean.isStatusSuccess()) {
					LinkedHashMap<String, String> noticeContent = bean.getData().getNoticeContent();
					// An empty or missing map, or a non-success status, leaves the screen as it
					// was apart from stopping the refresh.
					if (noticeContent != null && noticeContent.size() > 0) {
						mtv_money.setText(CommonUtils.getStringFormatted(R.string.order_price3, bean.getData().getAmount()));
						mlvnews.setPullLoadEnable(false);
						// Each reply gets a new adapter over the returned map rather than
						// refilling an existing one.
						mAdapter = new MesssageDetailsAdapter(mContext, noticeContent);
						mlvnews.setAdapter(mAdapter);
						getAdapter(MessageDetailsActivity.this).notifyDataSetChanged();
						// Removing before adding keeps a single copy of the header when a refresh
						// reloads the data.
						mlvnews.removeHeaderView(topView); 
						mlvnews.addHeaderView(topView); 
					}
				}
			}
		});
	}

	private void initView() {
		setCommonTitleText("提现详情");
		mlvnews.setPullLoadEnable(false);
		mlvnews.setXListViewListener(this);
		// Inflated without a parent; it is attached to the list only in onSuccess.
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
			getProductList(notice_id);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static MesssageDetailsAdapter getAdapter(MessageDetailsActivity activity) {
		return activity.mAdapter;
	}

	public static void setAdapter(MessageDetailsActivity activity, MesssageDetailsAdapter Adapter) {
		activity.mAdapter = Adapter;
	}
}
