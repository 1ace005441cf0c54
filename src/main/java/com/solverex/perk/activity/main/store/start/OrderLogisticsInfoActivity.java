/*
 * Shows the shipment tracking for one order. onCreate inflates the layout, sets up the list and a
 * header view for the carrier and tracking number, reads the order id from the intent, then
 * requests the express detail endpoint and shows a progress dialog. The async callback closes the
 * dialog and fills the adapter with tracking items. It attaches the header only when a carrier
 * name comes back.
 */
package com.solverex.perk.activity.main.store.start;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.ExpressBean;
import com.solverex.perk.util.CommonUtils;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 物流信息
 */
public class OrderLogisticsInfoActivity extends BaseCommonTitleActivity {

    private ListView mListViewExpress;
    public LogisticsInfo2Adapter mAdapter2;
    private String tag = OrderLogisticsInfoActivity.class.getName();
    /**
     * Static, so every instance shares it, and it holds the id read by the most recently created
     * screen.
     */
    public static String order_id;
    /**
     * fromType and productList hold intent extra key names, not data; fromType is the key used to
     * read type.
     */
    public static String fromType = "fromType";
    public static String productList = "productList";
    public View topView;
    private TextView mexpressNo, mexpressCompany;
    private int type;

    /**
     * 获取物流信息
     *
     * @param orderId 订单编号
     */
    private void getExpress(String orderId) {
        Call<ResponseBody> call = ApiClient.buildCall("api/v1/orders/ExpressDetail", "orderId", orderId);
        ApiClient.enqueue(call, new network.ResponseCallback<ExpressBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // After the base failure handling, only the dialog is closed, and the list keeps
                // whatever it already showed.
                super.onFailure(call, t);
                dismissProgressDialog();
            }


            @Override
            public void onSuccess(ExpressBean result, int statusCode, Object tag, Headers headers) {
                dismissProgressDialog();
                // When the status is not a success, the server message is toasted and the list and
                // header are left unchanged.
                if (result.isStatusSuccess()) {
                    mAdapter2.setData(result.getData().getItems());
                    mAdapter2.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(result.getData().getExpressCompany())) {
                        // 物流信息
                        mexpressNo.setText(CommonUtils.getStringFormatted(R.string.expressNo, result.getData().getExpressNo()));
                        mexpressCompany.setText(CommonUtils.getStringFormatted(R.string.expressCompany, result.getData().getExpressCompany()));
                        // Removing before adding keeps the header from being attached twice if
                        // another success arrives; removing a header that is not attached has no
                        // effect.
                        mListViewExpress.removeHeaderView(topView);
                        mListViewExpress.addHeaderView(topView);
                    }

                } else {
                    showToast(result.getMsg());
                }
            }

        });
    }

    private void initView() {
        setCommonTitleText(R.string.pay_logistics_info);

        mListViewExpress = (ListView) findViewById(R.id.list_order_express);
        // The header is built once here but joins the list only in getExpress, when a carrier name
        // is present.
        topView = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.my_order_logistics_info_top_layout, null);
        mexpressCompany = (TextView) topView.findViewById(R.id.tv_expressCompany);
        mexpressNo = (TextView) topView.findViewById(R.id.tv_expressNo);

        mAdapter2 = new LogisticsInfo2Adapter(mContext);
        mListViewExpress.setAdapter(mAdapter2);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_logistics_info_layout);
        initView();

        // getExtras() returns null when the intent carries no extras, so this line needs the
        // caller to pass at least the ORDER_ID extra.
        order_id = getIntent().getExtras().getString("ORDER_ID");
        // Falls back to 0 when the launching intent has no fromType extra.
        type = getIntent().getExtras().getInt(fromType, 0);

        // Both the success and failure callbacks close the dialog shown on the next line.
        getExpress(order_id);
        showProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
