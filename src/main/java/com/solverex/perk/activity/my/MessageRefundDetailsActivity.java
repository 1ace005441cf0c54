/*
 * Shows one refund notice. The NOTICE_ID extra is sent to the refund detail endpoint, and a
 * successful reply with notice entries fills a product header (image, title, SKU, total) and a
 * list of key/value rows. initView inflates the header and finds its views before the request is
 * sent, and setData then writes into them. Pull-to-refresh repeats the request with the same id.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.NewsDetailsBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息详情--退款消息
 */
public class MessageRefundDetailsActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener{
	@BindView(R.id.lv_news) public XListView mlvnews;
	private MesssageDetailsAdapter mAdapter;
	private LinkedHashMap<String, String> messageDesc = new LinkedHashMap<String, String>();
	public View topView;
	/**
	 * Kept from onCreate so onRefresh can resend the same request.
	 */
	private String notice_id;
	private ImageView miv_productImage;
	private TextView mtv_name;
	private TextView mtv_sku;
	private TextView mtv_price;
	private TextView mtv_count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_layout);
		ButterKnife.bind(this);
		// initView runs before the request so the header views exist when setData writes to them.
		initView();
		notice_id = getIntent().getStringExtra("NOTICE_ID");
		getRefundNoticeDetail(notice_id);
	}

	private void getRefundNoticeDetail(String id) {
		Call<ResponseBody> call = ApiClient.buildRequest("api/v1/users/refundNoticeDetail","noticeId", id);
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
					// Nothing is redrawn when the map is null or empty, even if order data came
					// back.
					if (noticeContent != null && noticeContent.size() > 0) {
						mlvnews.setPullLoadEnable(false);
						mAdapter = new MesssageDetailsAdapter(mContext, noticeContent);
						// Header fields are filled before the adapter is set and the header is
						// re-attached.
						setData(bean.getData());
						mlvnews.setAdapter(mAdapter);
						getAdapter(MessageRefundDetailsActivity.this).notifyDataSetChanged();
						// Remove then add, so repeated refreshes keep a single header.
						mlvnews.removeHeaderView(topView);
						mlvnews.addHeaderView(topView);
					}
				} else {
					// A non-success status shows the server's message as a toast.
					showToast(bean.getMsg());
				}
			}
		});
	}

	private void initView() {
		setCommonTitleText("退款消息");
		mlvnews.setPullLoadEnable(false);
		mlvnews.setXListViewListener(this);
		// Uses the refund header layout, with product fields instead of the single amount field
		// the other detail screens use.
		topView = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.message_refund_details_top_layout, null);
		mtv_name = (TextView) topView.findViewById(R.id.tv_name);
		mtv_sku = (TextView) topView.findViewById(R.id.tv_sku);
		mtv_price = (TextView) topView.findViewById(R.id.tv_price);
		mtv_count = (TextView) topView.findViewById(R.id.tv_count);
		miv_productImage = (ImageView) topView.findViewById(R.id.iv_productImage);
	}

	@Override
	public void onLoadMore(View v) {

	}

	private void setData(NewsDetailsBean.Data data) {
		// Without order info, the header keeps its earlier contents.
		if (data.getOrderInfo() != null){
			AngImageGlideUtils.loadImage(mContext, data.getOrderInfo().getProductImage(), miv_productImage);
			mtv_name.setText(data.getOrderInfo().getProductTitle());
			mtv_sku.setText(data.getOrderInfo().getSkuTitle());
			// The order total is shown as the string it arrives as, with no formatting.
			mtv_price.setText(data.getOrderInfo().getOrderTotal());
			// The count field is always cleared, whatever the order holds.
			mtv_count.setText("");
		}
	}

	@Override
	public void onRefresh(View v) {
		switch (v.getId()) {
		case R.id.lv_news:
			getRefundNoticeDetail(notice_id);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static MesssageDetailsAdapter getAdapter(MessageRefundDetailsActivity activity) {
		return activity.mAdapter;
	}

	public static void setAdapter(MessageRefundDetailsActivity activity, MesssageDetailsAdapter Adapter) {
		activity.mAdapter = Adapter;
	}
}
