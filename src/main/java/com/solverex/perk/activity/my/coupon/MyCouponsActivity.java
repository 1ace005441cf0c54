/*
 * Shows the user's coupons, loaded with a GET request, in a ListView through CouponsListAdapter. A
 * manage mode lets the user check coupons and delete them with one POST request. The items list
 * and the adapter hold the same coupon objects, so check flags are seen on both sides, whether the
 * select-all control or a row checkbox sets them or setData clears them. After each change,
 * setBottomData recomputes the select-all icon, isCheckAll, the manage label and the bottom bar
 * from those flags and isEditor. A successful delete calls getData again, which reloads the list
 * and clears all check flags.
 */
package com.solverex.perk.activity.my.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.Coupon;
import com.solverex.perk.task.bean.CouponsBean;
import com.solverex.perk.widget.dialog.CommonTextDialog;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyCouponsActivity extends BaseCommonTitleActivity implements CouponsListAdapter.OnSelectListener {
    @BindView(R.id.titlebar_left_button)
    public ImageView mtitlebarLeftButton;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_manage)
    public TextView mtvManage;
    @BindView(R.id.lv_coupon)
    public ListView mlvCoupon;
    @BindView(R.id.ckb_main)
    public ImageView mckbMain;
    @BindView(R.id.ll_check)
    public LinearLayout mllCheck;
    @BindView(R.id.tv_delete)
    public TextView mtvDelete;
    @BindView(R.id.cv_bottom)
    public ConstraintLayout mcvBottom;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;
    private CouponsListAdapter mCouponAdapter;
    private CommonTextDialog dialog;
    /**
     * Kept in step with the adapter's list: getData and onSelect refill it, and delectItem reads
     * its check flags.
     */
    public  ArrayList<CouponsBean.Coupon> items = new ArrayList<CouponsBean.Coupon>();
    /**
     * The activity's own copy of edit mode; the adapter keeps a separate flag, set through
     * setCouponStatus.
     */
    private boolean isEditor = false;
    /**
     * setBottomData recomputes this after every change, so the select-all click toggles from the
     * state last shown.
     */
    private boolean isCheckAll;

    private void initView() {
        mCouponAdapter = new CouponsListAdapter(mContext);
        mCouponAdapter.setOnSelectListener(this);
        // The empty header and footer views are added before setAdapter, which older Android
        // versions require.
        mlvCoupon.addHeaderView(new View(mContext));
        mlvCoupon.addFooterView(new View(mContext));
        mlvCoupon.setAdapter(mCouponAdapter);
        // ButterKnife.bind in onCreate runs before initView. This listener therefore replaces the
        // one the binding class set on this view, and clicks on it are handled here, not in
        // onViewClicked.
        mckbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and gives every coupon the new value. setBottomData then
                // recomputes isCheckAll from the flags, so on an empty list it falls back to false
                // and edit mode is turned off.
                isCheckAll = !isCheckAll;
                if (isCheckAll){
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(false);
                    }
                }
                setBottomData(items);
                mCouponAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The all-checked state needs a non-empty list whose coupons are all checked. For example,
     * [checked, checked] gives true and [checked, unchecked] gives false; an empty list gives
     * false and also leaves edit mode.
     */
    private void setBottomData(ArrayList<CouponsBean.Coupon> coupons){
        boolean allCheck;
        if (coupons != null && coupons.size() != 0){
            allCheck = true;
        }else {
            allCheck = false;
            isEditor = false;
        }
        for (int i = 0; i < coupons.size(); i++) {
            if (!coupons.get(i).isCheck()) {
                allCheck = false;
            }
        }
        if (coupons.size() == 0){
            allCheck = false;
        }
        mckbMain.setBackgroundResource(allCheck ? R.drawable.shoppingcart_icon_press_selected : R.drawable.shoppingcart_icon_normal_selected);
        isCheckAll = allCheck;
        // The manage label and the bottom bar follow isEditor as it stands after the checks above.
        if (!isEditor){
            mtvManage.setText("管理");
            mcvBottom.setVisibility(View.GONE);
        }else {
            mtvManage.setText("完成");
            mcvBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_manage, R.id.ckb_main, R.id.tv_delete, R.id.titlebar_left_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                if (mCouponAdapter != null) {
                    mCouponAdapter.selectAll();
                }
                break;
            case R.id.tv_delete:
                delectItem(items);
                break;
            case R.id.titlebar_left_button:
                finish();
                break;
            case R.id.tv_manage:
                // The label set here is overwritten by setBottomData below, which uses the toggled
                // flag. The adapter is switched first, so rows rebind with their checkboxes shown
                // or hidden.
                if (!isEditor){
                    mtvManage.setText("管理");
                }else {
                    mtvManage.setText("完成");
                }
                isEditor = !isEditor;
                mCouponAdapter.setCouponStatus(isEditor);
                setBottomData(items);
                break;
        }
    }

    /**
     * Collects the ids of the checked coupons into the request body; with nothing checked, it
     * returns without sending a request.
     */
    private void delectItem(ArrayList<CouponsBean.Coupon> coupons) {
        Coupon coupon = new Coupon();
        boolean isSelect = false;
        if (coupons != null){
            ArrayList<String> arrayList = new ArrayList<>(coupons.size());
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).isCheck()){
                    isSelect = true;
                    arrayList.add(coupons.get(i).getCouponId());
                    coupon.setCouponIds(arrayList);
                }
            }
        }
        if (!isSelect){
            return;
        }
        // The progress dialog is dismissed on both outcomes. Only a success status reloads the
        // list; any other status leaves the checked rows as they are.
        ApiClient.enqueue(ApiClient.post("api/v1/users/deleteCoupons", coupon), new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean object, int serviceCode, Object originObj, Headers respHeaders) {
                dismissProgressDialog();
                if (object.isStatusSuccess()){
                    getData();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupons_layout);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses the bound list and select-all views.
        initView();
        showProgressDialog();
        getData();
    }

    /**
     * A network failure shows the empty view and hides the list and the bottom bar. A response
     * without a success status only dismisses the dialog.
     */
    private void getData() {
        ApiClient.enqueue(ApiClient.get("api/v1/users/coupons"), new ResponseCallback<CouponsBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                mllEmpty.setVisibility(View.VISIBLE);
                mlvCoupon.setVisibility(View.GONE);
                mcvBottom.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(CouponsBean object, int serviceCode, Object originObj, Headers respHeaders) {
                dismissProgressDialog();
                if (object.isStatusSuccess()){
                    // items is refilled before setData, so the adapter takes the new coupon
                    // objects and clears their check flags, and setBottomData then sees none
                    // checked.
                    items.clear();
                    if (object.getData().getCoupons() != null) {
                        items.addAll(object.getData().getCoupons());
                    }
                    mCouponAdapter.setData(items);
                    setBottomData(items);
                    // A null or empty coupon list shows the empty view in place of the list.
                    if (object.getData().getCoupons() != null && object.getData().getCoupons().size() != 0){
                        mllEmpty.setVisibility(View.GONE);
                        mlvCoupon.setVisibility(View.VISIBLE);
                    }else {
                        mlvCoupon.setVisibility(View.GONE);
                        mllEmpty.setVisibility(View.VISIBLE);
                        mlvCoupon.setVisibility(View.GONE);
                        mcvBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onSelect(ArrayList<CouponsBean.Coupon> coupons) {
        // The adapter passes its own list. Rebuilding items from it keeps both lists holding the
        // same objects in the same order. setBottomData then updates the select-all icon, for
        // example turning it on when the last unchecked box of three is checked.
        items.clear();
        items.addAll(coupons);
        setBottomData(items);
    }

    @Override
    public void OnItemClick(CouponsBean.Coupon coupon) {
        // The coupon goes as a Serializable extra under the key COUPON, which
        // MyCouponsDetailsActivity reads in onCreate.
        Intent intent = new Intent(mContext,MyCouponsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("COUPON",coupon);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
