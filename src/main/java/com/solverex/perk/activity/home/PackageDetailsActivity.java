/*
 * Loads one package's details by the id passed in the intent, then shows its description page in a
 * WebView. The buy button stays disabled until a successful response has set mData. Because of
 * this, PackageActionPopu is only built with loaded data. That popup calls back into buyPack or
 * onProductDetail, and each of these starts a new screen with the id it receives.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.PackageDetailBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.widget.popwindow.PackageActionPopu;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One package of the package ranking (RecommendActivity, extras PACKAGE_ID and PACKAGE_TITLE): its
 * description page, and a buy button that opens PackageActionPopu with the package's products.
 * A product row there opens its detail; paying opens the order confirmation for the package
 * (SureOrderActivity FROM_TYPE 5).
 */
public class PackageDetailsActivity extends BaseCommonTitleActivity implements PackageActionPopu.OnParamsSelectedListener {
    private String mPackageId;
    private WebView mWebView;
    private View mBuyBt;
    /**
     * Set only by a successful response that has data; until then it is null.
     */
    private PackageDetailBean.Data mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        mPackageId = getIntent().getStringExtra("PACKAGE_ID");
        setCommonTitleText(getIntent().getStringExtra("PACKAGE_TITLE"));
        mWebView = findViewById(R.id.wv_content);
        mBuyBt = findViewById(R.id.bt_buy);
        // Disabled here so a tap cannot open the popup while mData is still null.
        mBuyBt.setEnabled(false);
        mBuyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PackageActionPopu(mContext, mData, PackageDetailsActivity.this).showPopupWindow();
            }
        });
        getPackageDetail();
    }

    private void getPackageDetail() {
        showProgressDialog();
        // A GET request with the package id as its only parameter.
        ApiClient.enqueue(ApiClient.get("api/v1/home/packageDetail", "packageId", mPackageId), new ResponseCallback<PackageDetailBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(PackageDetailBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                // Both the status and a non-null data object are required before anything is
                // shown.
                if (response.isStatusSuccess() && response.getData() != null) {
                    mData = response.getData();
                    // The title from the intent stays on screen until the server's package title
                    // replaces it here.
                    setCommonTitleText(mData.getPackageTitle());
                    // Without a description url the web view is left blank, but buying is still
                    // enabled.
                    if (mData.getDescriptionUrl() != null) {
                        mWebView.loadUrl(mData.getDescriptionUrl());
                    }
                    mBuyBt.setEnabled(true);
                } else {
                    // When the status fails, the server's message is shown as a toast. A network
                    // failure only closes the dialog, and the button stays disabled.
                    ToastUtils.showToast(response.getMsg(), mContext);
                }
            }
        });
    }

    @Override
    public void buyPack(String packageId) {
        Intent intent = new Intent(mContext, SureOrderActivity.class);
        // The package id goes under the same "PRODUCT_ID" key that single products use; FROM_TYPE
        // 5 is what tells the two cases apart.
        intent.putExtra("PRODUCT_ID", packageId);
        intent.putExtra("FROM_TYPE", 5);
        startActivity(intent);
    }

    @Override
    public void onProductDetail(String productId) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("DPID", productId);
        startActivity(intent);
    }
}
