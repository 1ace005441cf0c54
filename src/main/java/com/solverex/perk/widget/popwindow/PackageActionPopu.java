/*
 * Shows a popup for a product bundle: its products with image, sale price and struck-through
 * original price, the bundle's original total and savings, and a pay button showing the bundle
 * price. The constructor inflates and binds the layout, then initData fills it from the Data
 * object. Tapping a product row reports that product's id, tapping pay reports the bundle id, and
 * either tap dismisses the popup.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.PackageDetailBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class PackageActionPopu extends BasePopupWindow {

    @BindView(R.id.ll_item)
    public LinearLayout mll_item;

    @BindView(R.id.tv_count)
    public TextView mtvCount;

    @BindView(R.id.tv_save)
    public TextView mtvSave;

    @BindView(R.id.tv_save_2)
    public TextView mtvSave2;

    @BindView(R.id.bt_pay)
    public Button mbtPay;


    private Context mContext;

    /**
     * Public and read again at pay time, so replacing it after construction changes the id sent to
     * buyPack but not what is displayed.
     */
    public PackageDetailBean.Data data;

    private OnParamsSelectedListener mOnParamsSelectedListener;

    public interface OnParamsSelectedListener {

        void buyPack(String packageId);
        
        void onProductDetail(String productId);
    }


    public PackageActionPopu(Context context, PackageDetailBean.Data data, OnParamsSelectedListener onParamsSelectedListener) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        mContext = context;
        this.data = data;
        mOnParamsSelectedListener = onParamsSelectedListener;
        initData(data);
    }


    private void initData(PackageDetailBean.Data data) {

        // The saved price feeds two texts through different format strings.
        mtvSave.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getSavedPrice()));
        mtvSave2.setText(CommonUtils.getStringFormatted(R.string.package_tips_2, data.getSavedPrice()));
        mtvCount.setText(CommonUtils.getStringFormatted(R.string.order_total_2, data.getOriginalTotalPrice()));


        // The span colors characters from index 4 to the end, so the first four characters keep
        // the button's own color; the formatted text must have at least four characters or setSpan
        // rejects the range.
        String sureBuy = CommonUtils.getStringFormatted(R.string.buy_now_4, data.getTotalPrice());
        SpannableStringBuilder builderSb = new SpannableStringBuilder(sureBuy);
        builderSb.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_ff5252))), 4, sureBuy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mbtPay.setText(builderSb);

        for (int i = 0; i < data.getProducts().size(); i++) {
            ConstraintLayout itemRoot = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.package_action_popu_item, null);
            TextView mTvTitle = itemRoot.findViewById(R.id.tv_title);
            ImageView mIvMain = itemRoot.findViewById(R.id.iv_main);
            TextView mTvPrice = itemRoot.findViewById(R.id.tv_price);
            TextView mTvOldPrice = itemRoot.findViewById(R.id.tv_old_price);
            mTvTitle.setText(data.getProducts().get(i).getTitle());
            mTvOldPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getProducts().get(i).getOriginalPrice()));
            // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags keeps them while striking
            // through the old price.
            mTvOldPrice.getPaint().setAntiAlias(true);
            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getProducts().get(i).getSalePrice()));
            AngImageGlideUtils.loadImage(mContext, data.getProducts().get(i).getImage(), mIvMain, R.drawable.general_pic_loading);
            // The index is copied into a final local so the listener looks up the product at that
            // position when tapped.
            final int finalPostion = i;
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnParamsSelectedListener.onProductDetail(data.getProducts().get(finalPostion).getProductId());
                    dismiss();
                }
            });
            // Rows are appended in product order; an empty product list leaves the container
            // empty.
            mll_item.addView(itemRoot);

        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.package_action_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.bt_pay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_pay) {
            // If data was set to null after construction, the tap is ignored and the popup stays
            // open.
            if(data==null){
                return;
            }
            mOnParamsSelectedListener.buyPack(data.getPackageId());
            dismiss();
        }
    }
}
