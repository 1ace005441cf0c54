/*
 * Displays one order as a compound view: order number, status text, total count and price, a
 * nested list of its products, an optional pay tips row and up to two action buttons. setData
 * stores the order in morders, resets both buttons to a hidden default style, then shows and
 * restyles them by status. Button or product-row clicks set a type code on that same order object
 * and post it through EventBus. A subscriber then reads the status and type from it. setData must
 * run before any click, since the handlers read morders.
 */
package com.solverex.perk.activity.my.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.OrderListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.NestedListView;

import org.simple.eventbus.EventBus;

/**
 * 订单列表中的单个订单视图
 */
public class OrderView extends LinearLayout implements View.OnClickListener {

    /**
     * 当前显示的订单
     */
    public OrderListBean.Orders morders;
    private Context mContext;
    private TextView mtv_order_id;
    private TextView mtv_order_state;
    private NestedListView mmy_order_nested_item;
    private LinearLayout mll_bottom;
    private RelativeLayout mrl_my_order_item_pay_tips;
    private TextView mtv_cont_num;
    private TextView mtv_count_price;
    private Button mbtn_right;
    private Button mbtn_centen;

    public OrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(OrderListBean.Orders orders) {
        morders = orders;
        mtv_order_id.setText(CommonUtils.getStringFormatted(R.string.order_details_1, orders.getOrderNo() + ""));
        mtv_order_state.setText(orders.getCnStatus());
        mtv_cont_num.setText(CommonUtils.getStringFormatted(R.string.sure_order_count_2, orders.getTotalCount()));

        // The pay tips row shows only when the order has at least one cart order item. A null or
        // empty list hides it.
        if (orders.getCartOrderItem() != null && orders.getCartOrderItem().size() > 0) {
            mrl_my_order_item_pay_tips.setVisibility(View.VISIBLE);
        } else {
            mrl_my_order_item_pay_tips.setVisibility(View.GONE);
        }

        mtv_count_price.setText(CommonUtils.getStringFormatted(R.string.sure_order_price_3, orders.getTotalPrice()));

        OrderNestedListAdapter itemAdapter = new OrderNestedListAdapter(mContext, orders.getProducts());
        mmy_order_nested_item.setAdapter(itemAdapter);
        // Both buttons return to the default color, background and hidden state first. The status
        // switch below overrides only what its case needs, so a reused row never keeps another
        // order's buttons.
        mbtn_right.setTextColor(mContext.getResources().getColor(R.color.common_333333));
        mbtn_right.setBackgroundResource(R.drawable.order_item_button_selector);
        mbtn_right.setOnClickListener(this);
        mbtn_right.setVisibility(View.GONE);

        mbtn_centen.setTextColor(mContext.getResources().getColor(R.color.common_333333));
        mbtn_centen.setBackgroundResource(R.drawable.order_item_button_selector);
        mbtn_centen.setOnClickListener(this);
        mbtn_centen.setVisibility(View.GONE);

        // Tapping any product row posts the order with type 8, the same code the right button
        // sends for any status other than 0.
        mmy_order_nested_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morders.setType(8);
                EventBus.getDefault().post(morders);
            }
        });

        ColorStateList orangeColor = mContext.getResources().getColorStateList(R.color.common_333333);
        ColorStateList redColor = mContext.getResources().getColorStateList(R.color.common_333333);

        // Status 0 shows both buttons with the right one in the important style, and status 2
        // shows both with the center one important. Any other status shows only the right button.
        switch (orders.getStatus()) {
            case 0: // 等待付款
                mbtn_right.setBackgroundResource(R.drawable.button_important_selector);
                mbtn_right.setTextColor(orangeColor);
                mbtn_right.setText("付款");
                mbtn_right.setVisibility(View.VISIBLE);

                mbtn_centen.setText("取消订单");
                mbtn_centen.setVisibility(View.VISIBLE);
                break;
            case 2: // 商品已发货

                mbtn_right.setText("查看详情");
                mbtn_right.setVisibility(View.VISIBLE);
                mbtn_centen.setBackgroundResource(R.drawable.button_important_selector);
                mbtn_centen.setTextColor(orangeColor);
                mbtn_centen.setText("确认收货");
                mbtn_centen.setVisibility(View.VISIBLE);
                break;
            default:

                mbtn_right.setText("查看详情");
                mbtn_right.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The type is reset to -1 first. A click on a view with no case here, such as the bottom
        // bar registered in the two-argument constructor, leaves the order at -1 and posts
        // nothing.
        morders.setType(-1);
        switch (v.getId()) {
            case R.id.btn_right:
                if (morders.getStatus() == 0) {
                    morders.setType(1);
                    EventBus.getDefault().post(morders);
                } else {
                    morders.setType(8);
                    EventBus.getDefault().post(morders);
                }
                break;
            // The center button is visible only for status 0 and 2. So status 2 sends type 3,
            // while status 0 falls to the else branch and sends type 6.
            case R.id.btn_center:
                if (morders.getStatus() == 2) {
                    morders.setType(3);
                    EventBus.getDefault().post(morders);
                } else {
                    morders.setType(6);
                    EventBus.getDefault().post(morders);
                }
                break;

        }
    }

    /**
     * Inflates my_order_layout into this view and caches its children. LayoutInflater calls this
     * constructor when the view comes from XML, and setData relies on the fields it sets.
     */
    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.my_order_layout, this);
        mtv_order_id = (TextView) findViewById(R.id.tv_order_id);
        mtv_order_state = (TextView) findViewById(R.id.tv_order_state);
        mmy_order_nested_item = (NestedListView) findViewById(R.id.my_order_nested_item);
        mll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mrl_my_order_item_pay_tips = (RelativeLayout) findViewById(R.id.rl_my_order_item_pay_tips);
        mbtn_right = (Button) findViewById(R.id.btn_right);
        mbtn_centen = (Button) findViewById(R.id.btn_center);
        mtv_cont_num = (TextView) findViewById(R.id.tv_cont_num);
        mtv_count_price = (TextView) findViewById(R.id.tv_count_price);
        mll_bottom.setOnClickListener(this);
    }

    public OrderView(Context context) {
        super(context);
    }
}
