/*
 * Lets the user enter a supply price for the product passed in under ITEM, pick orders for it in
 * SelectOrderActivity, and submit both to api/v1/users/matchPriceHandle. The selected orders come
 * back through onActivityResult. They are kept both as the full item list and, as checked order
 * ids, inside the shared selectOrder request object. On submit the price and sku id are added to
 * selectOrder before it is sent. Success replaces this screen with MatchFinishActivity, and
 * failure shows the server message.
 */
package com.solverex.perk.activity.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MatchOrderListBean;
import com.solverex.perk.task.bean.MatchPriceBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.SelectOrder;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MatchPriceActivity extends BaseCommonTitleActivity {

    @BindView(R.id.iv_main)
    public ImageView mivMain;
    @BindView(R.id.tv_name)
    public TextView mtvName;
    @BindView(R.id.tv_sku)
    public TextView mtvSku;
    @BindView(R.id.tv_need_count)
    public TextView mtvNeedCount;
    @BindView(R.id.tv_today_order_count)
    public TextView mtvTodayOrderCount;

    @BindView(R.id.et_price)
    public EditText metPrice;
    @BindView(R.id.tv_selelct_order_count)
    public TextView mtvSelelctOrderCount;

    @BindView(R.id.iv_select)
    public ImageView mivSelect;

    /**
     * Filled in stages: order ids in setData, then price and sku id on commit, after which it is
     * sent as the request body.
     */
    public SelectOrder selectOrder = new SelectOrder();

    public MatchPriceBean.Products newItem;

    /**
     * Null until SelectOrderActivity returns. It is passed back to that screen under ITEM_LIST on
     * each later visit.
     */
    public ArrayList<MatchOrderListBean.Item> itemArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_price_result);
        ButterKnife.bind(this);

        setCommonTitleText(R.string.match_title);

        Bundle bundle = getIntent().getExtras();
        // Without extras, newItem stays null and the views are left unfilled.
        if (null != bundle) {
            newItem = (MatchPriceBean.Products) bundle.getSerializable("ITEM");
            initData(newItem);
        }
    }

    private void initData(MatchPriceBean.Products products) {
        AngImageGlideUtils.loadImage(mContext, products.getProductImages(), mivMain);
        mtvName.setText(products.getProductTitle());
        mtvSku.setText(CommonUtils.getStringFormatted(R.string.order_sku, products.getSkuTitle()));
        mtvNeedCount.setText(products.getProductCount());
        mtvTodayOrderCount.setText(products.getOrderCount());
        // When the product needs no price input, the field is locked and shows the original price,
        // which commit then sends as the supply price.
        if (!products.isNeedPrice()) {
            metPrice.setEnabled(false);
            metPrice.setText(products.getOriginalPrice());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on result code 42, not on the request code. Any other result, including backing
        // out, keeps the previous selection.
        if (resultCode == 42) {
            itemArrayList = (ArrayList<MatchOrderListBean.Item>) data.getExtras().getSerializable("data");
            setData(itemArrayList);
        }
    }

    private void setData(ArrayList<MatchOrderListBean.Item> itemArrayList) {
        // Counts the checked items. For example, 5 returned items with 2 checked shows 2 and puts
        // those 2 order ids into selectOrder.
        Integer integer = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).isCheck()) {
                integer++;
            }
        }
        ArrayList<String> iid = new ArrayList(itemArrayList.size());
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).isCheck()) {
                iid.add(itemArrayList.get(i).getOrderId());
            }
        }
        // Replaces any ids from an earlier selection.
        selectOrder.setOrderIds(iid);
        mtvSelelctOrderCount.setText(CommonUtils.getStringFormatted(R.string.select_order_count, integer));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_select, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                Intent intent = new Intent(mContext, SelectOrderActivity.class);
                intent.putExtra("ITEM_ID", newItem.getSkuId());
                intent.putExtra("ITEM_LIST", itemArrayList);
                startActivityForResult(intent, 42);
                break;
            case R.id.bt_commit:
                // Submit needs a non-blank price and a non-empty returned list. The list check
                // counts all returned items, whether checked or not.
                if (TextUtils.isEmpty(metPrice.getText().toString().trim()) || null == itemArrayList || itemArrayList.size() == 0) {
                    showToast("请完善匹配信息~");
                    return;
                }
                // Trimmed, as in the check above, so surrounding spaces are not sent.
                selectOrder.setSupplyPrice(metPrice.getText().toString().trim());
                selectOrder.setSkuId(newItem.getSkuId());
                matchPriceHandle(selectOrder);
                break;
        }
    }

    private void matchPriceHandle(SelectOrder selectOrder) {
        ApiClient.enqueue(ApiClient.createRequestWithBody("api/v1/users/matchPriceHandle", selectOrder),
            null, new ResponseCallback<MiniBean>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(MiniBean response, int status, Object tag, Headers headers) {
                    dismissProgressDialog();
                    if (response.isStatusSuccess()) {
                        // Finishing first removes this screen from the back stack, so leaving
                        // MatchFinishActivity does not return here.
                        finish();
                        startActivity(new Intent(mContext, MatchFinishActivity.class));
                    } else {
                        // The screen stays open with the entered price and selection intact, so
                        // the user can retry.
                        showToast(response.getMsg());
                    }
                }
            });
    }
}
