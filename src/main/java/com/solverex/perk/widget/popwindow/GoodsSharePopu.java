/*
 * Builds a share sheet for a product. The headline either invites sharing or shows the sharer's
 * profit in red. An upgrade row appears only when there is an upgrade profit and the product is
 * not a group buy. Each tap is reported through OnParamsSelectedListener as a number.
 * ButterKnife.bind must follow setContentView, because it binds the fields and @OnClick handlers
 * against getContentView().
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.ProductDetailsBean;
import com.solverex.perk.util.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class GoodsSharePopu extends BasePopupWindow {
    @BindView(R.id.tv_wechat)
    public TextView mtvWechat;
    @BindView(R.id.tv_wechat_moments)
    public TextView mtvWechatMoments;
    @BindView(R.id.tv_dowload)
    public TextView mtvDowload;
    @BindView(R.id.tv_cancel)
    public TextView mtvCancel;
    @BindView(R.id.pop_root)
    public LinearLayout popRoot;
    @BindView(R.id.tv_take_price)
    public TextView mtvTakePrice;
    @BindView(R.id.tv_vip_take_price)
    public TextView mtvVipTakePrice;
    @BindView(R.id.tv_how_update_vip)
    public TextView mtvHowUpdateVip;
    @BindView(R.id.ll_update_vip)
    public LinearLayout mllUpdateVip;

    private OnParamsSelectedListener mOnParamsSelectedListener;
    private Context mContext;

    public GoodsSharePopu(Context context, ProductDetailsBean.Data goodBean, int default_index, OnParamsSelectedListener listener) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        this.mContext = context;
        this.mOnParamsSelectedListener = listener;
        // Special products, group buys and products with no profit text all get the plain headline
        // in the neutral color.
        if (goodBean.isSpecial() || TextUtils.isEmpty(goodBean.getProfit()) || goodBean.isGroup()) {
            mtvTakePrice.setText("分享好友购买");
            mtvTakePrice.setTextColor(getContext().getResources().getColor(R.color.common_333333));
        } else {
            String text = "分享给好友,赚" + goodBean.getProfit().replace("￥", "¥");
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_ff5252));
            // The prefix "分享给好友,赚" is 7 characters, so the red span covers just the amount. For
            // example, a profit of "￥5.00" gives a 12-character text, and characters 7 to 12 turn
            // red.
            sb.setSpan(CharacterStyle.wrap(redSpan), 7, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mtvTakePrice.setText(sb);
        }
        if (!TextUtils.isEmpty(goodBean.getToVipProfit())) {
            mllUpdateVip.setVisibility(View.VISIBLE);
            mtvVipTakePrice.setText(CommonUtils.getStringFormatted(R.string.order_pric21, goodBean.getToVipProfit().replace("￥", "¥")));
        } else {
            mllUpdateVip.setVisibility(View.GONE);
        }
        // A group buy hides the upgrade row even if the check above made it visible.
        if (goodBean.isGroup()) {
            mllUpdateVip.setVisibility(View.GONE);
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.share_bottom_layout);
    }

    /**
     * Codes sent: tv_wechat gives 1, tv_wechat_moments gives 2, tv_dowload gives 3, and both the
     * upgrade row and its text give 4. Cancel only dismisses.
     */
    @OnClick({R.id.ll_update_vip, R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_dowload, R.id.tv_cancel,R.id.tv_how_update_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                mOnParamsSelectedListener.onOperateComplete(1);
                dismiss();
                break;
            case R.id.tv_wechat_moments:
                mOnParamsSelectedListener.onOperateComplete(2);
                dismiss();
                break;
            case R.id.tv_dowload:
                mOnParamsSelectedListener.onOperateComplete(3);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // The row and the text inside it share one case, so a tap on either sends code 4 once.
            case R.id.ll_update_vip:
            case R.id.tv_how_update_vip:
                mOnParamsSelectedListener.onOperateComplete(4);
                dismiss();
                break;
            default:
                break;
        }

    }

    public interface OnParamsSelectedListener {
        void onOperateComplete(int type);
    }

    /**
     * This only delegates to the base class; it adds no behaviour of its own.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
