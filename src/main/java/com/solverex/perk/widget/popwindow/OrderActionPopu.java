/*
 * Shows a popup for one order that lists its cart items with titles and prices and offers a single
 * confirm action. The constructor inflates the layout, binds the annotated views, stores the order
 * data, then fills the texts and item rows. A tap on the confirm view hands the stored type, order
 * id, pay info and certification flag back through the listener, then closes the popup.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.OrderListBean;
import com.solverex.perk.util.CommonUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class OrderActionPopu extends BasePopupWindow {
    
    
    /**
     * Container to which initData appends one inflated row per cart item.
     */
    @BindView(R.id.ll_item)
    public LinearLayout mll_item;

    @BindView(R.id.tv_title)
    public TextView mtvTitle;

    @BindView(R.id.tv_sub_title)
    public TextView mtvSubTitle;

    @BindView(R.id.tv_sure)
    public TextView mtvSure;


    private Context mContext;
    
    /**
     * 1 selects the payment texts; any other value selects the cancellation texts.
     */
    private int type;
    
    private String orderId;

    private ArrayList<OrderListBean.CartOrderItem> cartOrderItem;
    
    private OrderListBean.PayInfo payInfo;
    
    private boolean nextCertification;
    
    private OnParamsSelectedListener mOnParamsSelectedListener;
    
    /**
     * Receives the values given to the constructor unchanged; the cart items are not passed back.
     */
    public interface OnParamsSelectedListener {
    
        void onOperateComplete(int type, String orderId, OrderListBean.PayInfo payInfo, boolean nextCertification);
    
    }
    
    
    public OrderActionPopu(Context context, int type, String orderId, ArrayList<OrderListBean.CartOrderItem> cartOrderItem,
                           OrderListBean.PayInfo payInfo, boolean nextCertification, OnParamsSelectedListener onParamsSelectedListener) {
        super(context);
        setContentView(onCreateContentView());
        // The content view from onCreateContentView must exist before this bind; the bound
        // fields stay null until this call, and initData reads them.
        ButterKnife.bind(this, getContentView());
        mContext = context;
        this.type = type;
        this.orderId = orderId;
        this.cartOrderItem = cartOrderItem;
        this.payInfo = payInfo;
        this.nextCertification = nextCertification;
        mOnParamsSelectedListener = onParamsSelectedListener;
        initData(type, cartOrderItem);
    }
    
    
    /**
     * Each call appends rows, so a second call would duplicate the list; cartOrderItem must not be
     * null, and an empty list leaves the container without rows.
     */
    private void initData(int type, ArrayList<OrderListBean.CartOrderItem> cartOrderItem) {
        if (type == 1) {
            mtvTitle.setText(R.string.order_item_tips_1);
            mtvSubTitle.setText(R.string.order_item_tips_2);
            // The confirm label is a literal string here, while the title and subtitle come from
            // string resources.
            mtvSure.setText("付款");
        } else {
            mtvTitle.setText(R.string.order_item_tips_3);
            mtvSubTitle.setText(R.string.order_item_tips_4);
            mtvSure.setText("取消订单");
        }
        
        for (int i = 0; i < cartOrderItem.size(); i++) {
            // Inflating with a null parent ignores the row root's layout attributes from XML;
            // addView then gives it the container's default layout params.
            ConstraintLayout itemRoot = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.order_action_popu_item, null);
            TextView mTvTitle = itemRoot.findViewById(R.id.tv_title);
            TextView mTvPrice = itemRoot.findViewById(R.id.tv_price);
            mTvTitle.setText(cartOrderItem.get(i).getProductTitle());
            mTvPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, cartOrderItem.get(i).getProductPrice()));
            mll_item.addView(itemRoot);
        }
    }

    public View onCreateContentView() {
       return createPopupById(R.layout.order_action_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        // The id check guards against calls for other views; the listener is notified before the
        // popup is dismissed.
        if (view.getId() == R.id.tv_sure){
            mOnParamsSelectedListener.onOperateComplete(type, orderId, payInfo, nextCertification);
            dismiss();
        }
    }
}
