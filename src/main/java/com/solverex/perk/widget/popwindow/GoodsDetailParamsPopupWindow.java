/*
 * Lets the user pick one SKU from a list and shows that SKU's price, title and image. The choice
 * and the final action go back through OnParamsSelectedListener. The constructor order matters:
 * setContentView(onCreateContentView()) inflates and binds every view through initView before
 * refreshView and initRadio use them. initRadio adds one radio button per SKU with id 1000010 plus
 * its index. The group's change listener maps the checked id back to that index, stores it in
 * mSkuIndex, refreshes the view and notifies the listener. The confirm button reports the type,
 * the chosen SKU id and a fixed quantity.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.ProductDetailsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.FlowRadioGroup;
import com.solverex.perk.widget.photoview.PhotoViewActivity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商品规格参数选择
 */
public class GoodsDetailParamsPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private ImageView                   mPhotoIv;
    private ImageView                   mCloseIv;
    private TextView                    mRetailPriceTv;
    private TextView                    mMembershipPriceTv;
    private TextView                    mMembershipPriceTvtips;
    private TextView                    mSureTv;
    private TextView                    mtv_sku;
    private Context                     mContext;
    private FlowRadioGroup             mParamsFrg;
    /**
     * Values 1 to 4 set the confirm button label in initRadio; any other value leaves the layout's
     * own text.
     */
    private int                         mType;//操作类型
    /**
     * -1 means no SKU is chosen yet; confirming in that state shows a toast instead of reporting.
     */
    private int                         mSkuIndex;//规格下标
    /**
     * Filled in SKU order in initRadio, so a position in this list matches mSkuIndex when the
     * photo viewer opens.
     */
    public ArrayList<String> urls = new ArrayList<>(); // 图片轮播
    private OnParamsSelectedListener    mOnParamsSelectedListener;
    private ArrayList<ProductDetailsBean.Sku> mSkus = new ArrayList<>();

    public GoodsDetailParamsPopupWindow(Context context, ArrayList<ProductDetailsBean.Sku> skus, int default_index,int type, OnParamsSelectedListener listener){
        super(context);
        setContentView(onCreateContentView());
        this.mContext = context;
        this.mSkus = skus;
        this.mSkuIndex = default_index;
        this.mType = type;
        this.mOnParamsSelectedListener = listener;
        // With default_index -1, this shows the first SKU's data while mSkuIndex stays -1, so the
        // user must still pick one before confirming.
        refreshView(default_index);
        initRadio();

    }

    private void initRadio(){

        switch (mType){
            case 1://立即兑换
                mSureTv.setText("立即兑换");
                break;
            case 2://加入购物车
                mSureTv.setText("加入购物车");
                break;
            case 3://立即购买
                mSureTv.setText("立即购买");
                break;
            case 4://拼团
                mSureTv.setText("立即拼团");
                break;
        }

        // Each SKU adds its image URL to urls and one radio button to the group.
        for(int i=0;i<mSkus.size();i++){

            urls.add(mSkus.get(i).getSkuImage());

            RadioButton btn = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.goods_detail_params_radio_button_layout,null);
            btn.setText(mSkus.get(i).getSkuTitle());
            // The id encodes the index; for example, i = 2 gives id 1000012, which the change
            // listener maps back to index 2.
            btn.setId(1000010+i);

            String skuTag = mSkus.get(i).getSkuTag();
            // Tags are tested in this order and the first match wins, so "特价 Hot" gets the 特价
            // style. A non-empty tag that matches none falls back to the same style as 特价.
            if (TextUtils.isEmpty(skuTag) || TextUtils.isEmpty(skuTag.trim())) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_selector);
            } else if (skuTag.contains("特价")) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_1_selector);
            } else if (skuTag.contains("热卖")) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_2_selector);
            } else if (skuTag.contains("Hot")) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_3_selector);
            } else if (skuTag.contains("New")) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_4_selector);
            } else if (skuTag.contains("秒杀")) {
                btn.setBackgroundResource(R.drawable.goods_detail_params_5_selector);
            } else {
                btn.setBackgroundResource(R.drawable.goods_detail_params_1_selector);
            }

            // Only the default index starts checked; with -1, no button starts checked.
            if(i == mSkuIndex){
                btn.setChecked(true);
            }
            mParamsFrg.addView(btn);
        }
    }

    private void initView(View view){
        mPhotoIv = (ImageView) view.findViewById(R.id.iv_goods_photo);
        mCloseIv = (ImageView) view.findViewById(R.id.iv_close);
        mRetailPriceTv = (TextView) view.findViewById(R.id.tv_retail_price);
        mtv_sku = (TextView) view.findViewById(R.id.tv_sku);
        mMembershipPriceTv = (TextView) view.findViewById(R.id.tv_membership_price);
        mMembershipPriceTvtips = (TextView) view.findViewById(R.id.tv_membership_price_tips);
        mSureTv = (TextView) view.findViewById(R.id.tv_sure);
        mParamsFrg = (FlowRadioGroup) view.findViewById(R.id.frg_params);
        mCloseIv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        mPhotoIv.setOnClickListener(this);
        mParamsFrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // All indices are scanned. A checked id that falls outside 1000010 to 1000010 +
                // size - 1 matches none of them, and nothing happens.
                for(int j=0;j<mSkus.size();j++){
                    if(i==1000010+j){
                        mSkuIndex = j;
                        refreshView(j);
                        // The listener is called without a null check, so a non-null listener must
                        // be passed to the constructor.
                        mOnParamsSelectedListener.onParamsChange(j);
                    }
                }
            }
        });
    }

    /**
     * 刷新界面
     * @param index
     */
    private void refreshView(int index){
        // The -1 branch reads element 0, so it requires a non-empty SKU list.
        if(index == -1){
            AngImageGlideUtils.loadImage(mContext, ImageUrlUtils.concatImageUrl(mSkus.get(0).getSkuImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"), mPhotoIv, R.drawable.white_radius);
            // The formatted market price has full-width yen signs swapped for the half-width sign
            // before display.
            mRetailPriceTv.setText(mContext.getResources().getString(R.string.market_price, mSkus.get(0).getSkuPrice()).replace("￥","¥"));
            mtv_sku.setText(CommonUtils.getStringFormatted(R.string.select_sku, mSkus.get(0).getSkuTitle()));
            mMembershipPriceTv.setText(mContext.getResources().getString(R.string.market_price, mSkus.get(0).getSkuPrice()).replace("￥","¥"));
            // Both member price views hide when the first SKU, shown here, has no price. Picking a
            // priced SKU shows them again.
            if(TextUtils.isEmpty(mSkus.get(0).getSkuPrice())){
                mMembershipPriceTv.setVisibility(View.GONE);
                mMembershipPriceTvtips.setVisibility(View.GONE);
            }
        }else{
            // This branch checks that the list is non-empty, but the index must still be within
            // its bounds.
            if(mSkus!=null && mSkus.size()>0){
                if(TextUtils.isEmpty(mSkus.get(index).getSkuPrice())){
                    mMembershipPriceTv.setVisibility(View.GONE);
                    mMembershipPriceTvtips.setVisibility(View.GONE);
                }else{
                    mMembershipPriceTv.setVisibility(View.VISIBLE);
                    mMembershipPriceTvtips.setVisibility(View.VISIBLE);
                }
                mRetailPriceTv.setText(mContext.getResources().getString(R.string.market_price, mSkus.get(index).getSkuPrice()).replace("￥","¥"));
                mtv_sku.setText(CommonUtils.getStringFormatted(R.string.select_sku, mSkus.get(index).getSkuTitle()));
                mMembershipPriceTv.setText(mContext.getResources().getString(R.string.market_price, mSkus.get(index).getSkuPrice()).replace("￥","¥"));
                AngImageGlideUtils.loadImage(mContext, ImageUrlUtils.concatImageUrl(mSkus.get(index).getSkuImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"), mPhotoIv, R.drawable.white_radius);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                if(mSkuIndex!=-1){
                    // The quantity passed is always 999, whatever SKU was chosen.
                    mOnParamsSelectedListener.onOperateComplete(mType,mSkus.get(mSkuIndex).getProductSkuId(),999);
                    dismiss();
                }else{
                    ToastUtils.showMessage(mContext, R.string.please_select_spec);
                }
                break;
            case R.id.iv_goods_photo:
                // Opens the photo viewer with every SKU image and the current index, which can be
                // -1 when nothing is chosen.
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putStringArrayListExtra("PHOTO_URLS", urls);
                intent.putExtra("PHOTO_INDEX", this.mSkuIndex);
                intent.putExtra("is_goods_photo", false);
                mContext.startActivity(intent);
        }

    }

    public interface OnParamsSelectedListener {
        void onParamsChange(int index);
        void onOperateComplete(int type, String skuId,int num);
    }

    /**
     * This runs from the constructor before mContext and the other constructor fields are set, so
     * initView must not read them directly; only its listener uses them later.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.goods_detail_params_popup_window_layout);
        initView(view);
        return view;
    }
}
