/*
 * Shows the new-user gift pack screen: it fetches the user's coupons into a ListView with a top
 * header. A successful response rebuilds items, passes them to the adapter, and re-adds the header
 * view. Tapping a row reads items by the row position minus two and routes by coupon type. Type 0
 * finishes this screen and opens UiLogicActivity on the home tab, type 1 opens
 * MyCouponsResultActivity with the coupon id and condition, and type 2 opens GoodsDetailsActivity
 * with the product id.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.search.MyCouponsResultActivity;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.CouponsBean;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class GetCouponsActivity extends BaseCommonTitleActivity {

    @BindView(R.id.lv_coupon)
    public ListView mlvCoupon;
    /**
     * Mirrors the last successful response; the click handler maps list positions back into this
     * list.
     */
    public ArrayList<CouponsBean.Coupon> items = new ArrayList<>();
    private CouponsListAdapter mCouponAdapter;
    /**
     * Inflated once in initView, then attached as a header each time data arrives.
     */
    private View mTopView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_coupons_layout);
        ButterKnife.bind(this);
        initView();
        showProgressDialog();
        getData();
        showProgressDialog();
    }

    private void getData() {
        String url = ApiClient.buildUrl("api/v1/users/coupons");
        ApiClient.request(url, new ResponseCallback<CouponsBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                // A failed request hides the whole list, header included.
                mlvCoupon.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(CouponsBean bean, int code, Object obj, Headers h) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    items.clear();
                    // A null coupon list leaves items empty, and the adapter then shows no rows.
                    if (bean.getData().getCoupons() != null) {
                        items.addAll(bean.getData().getCoupons());
                    }
                    mCouponAdapter.setData(items);
                    // Both a null list and an empty list hide the ListView.
                    if (bean.getData().getCoupons() == null || bean.getData().getCoupons().size() == 0) {
                        mlvCoupon.setVisibility(View.GONE);
                        mlvCoupon.setVisibility(View.GONE);
                    } else {
                        mlvCoupon.setVisibility(View.VISIBLE);
                    }
                    // Removing before adding keeps a single copy of the header across repeated
                    // responses. The header count stays two: the blank view, then mTopView.
                    mlvCoupon.removeHeaderView(mTopView);
                    mlvCoupon.addHeaderView(mTopView);
                }
            }
        });
    }

    private void initView() {
        setCommonTitleText("新人大礼包");
        mTopView = getLayoutInflater().inflate(R.layout.get_coupons_top_layout, null);
        mCouponAdapter = new CouponsListAdapter(mContext);
        // The blank header takes position 0 and mTopView later takes position 1, so list position
        // 2 is items[0]; for example, a tap at position 3 reads items[1].
        mlvCoupon.addHeaderView(new View(mContext));
        mlvCoupon.addFooterView(new View(mContext));
        mlvCoupon.setAdapter(mCouponAdapter);
        mlvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // positions are offset by the two header views
                if (i - 2 < 0 || i - 2 >= items.size()) {
                    return;
                }
                switch (items.get(i - 2).getCouponType()) {
                    case 0:
                        // Type 0 closes this screen and sends the user to the main screen with the
                        // home tab id as "select_main_tab".
                        finish();
                        Intent intent = new Intent(mContext, UiLogicActivity.class);
                        intent.putExtra("select_main_tab", R.id.tab_home);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mContext, MyCouponsResultActivity.class);
                        intent.putExtra("COUPON_ID", items.get(i - 2).getCouponId());
                        intent.putExtra("CONDITION", items.get(i - 2).getCondition());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("DPID", items.get(i - 2).getProductId());
                        startActivity(intent);
                        break;
                }
            }
        });


    }
}
