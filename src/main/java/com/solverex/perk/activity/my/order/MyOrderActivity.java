/*
 * Shows thirteen paged order lists in three radio groups: mOrderRg with five sub-tabs, and the
 * taobao and jd groups with four each. Each sub-tab has its own list, adapter, XListView, panel
 * and page counter. Tab changes, pull-to-refresh, load-more, onResume and string events all end in
 * getTrades, getTaobaoTrades or getJdTrades, which send a paged request tagged with a numeric
 * apiCode, and the callback's switch on that code picks the tab to update. showComments decides
 * which panel and whether the shared empty view are visible. Order actions arrive as EventBus
 * events and lead to payment, cancel, confirm-receipt or detail screens.
 */
package com.solverex.perk.activity.my.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.solverex.perk.R;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.OrderListBean;
import com.solverex.perk.task.bean.TaobaoOrderListBean;
import com.solverex.perk.util.AnimationUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.exlistview.XListView;
import com.solverex.perk.widget.popwindow.OrderActionPopu;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Title:我的订单
 */
public class MyOrderActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    private static final int MY_ORDER_1 = 0;
    private static final int MY_ORDER_2 = 1;
    private static final int MY_ORDER_3 = 2;
    private static final int MY_ORDER_4 = 3;
    private static final int MY_ORDER_5 = 4;
    private static final int MY_ORDER_6 = 5;
    private static final int MY_ORDER_7 = 6;
    private static final int MY_ORDER_8 = 7;
    private static final int MY_ORDER_9 = 8;
    private static final int MY_ORDER_10 = 10;
    private static final int MY_ORDER_11 = 11;
    private static final int MY_ORDER_12 = 12;
    private static final int MY_ORDER_13 = 13;

    /**
     * Holds the confirm dialog returned by CommonDialogUtils so that its own button handler can
     * dismiss it before sending the cancel or confirm-receipt request. It is reassigned on each
     * confirm action, so only the latest dialog is reachable here.
     */
    private CommonTextDialog dialog;
    /**
     * Row data for the five mOrderRg sub-tabs, one list per tab. Each list is handed to its
     * adapter in initView, and the response handlers change it only through clear and addAll, each
     * time followed by notifyDataSetChanged.
     */
    private ArrayList<OrderListBean.Orders> mOrder1 = new ArrayList();
    private ArrayList<OrderListBean.Orders> mOrder2 = new ArrayList();
    private ArrayList<OrderListBean.Orders> mOrder3 = new ArrayList();
    private ArrayList<OrderListBean.Orders> mOrder4 = new ArrayList();
    private ArrayList<OrderListBean.Orders> mOrder5 = new ArrayList();
    /**
     * Row data for the four taobao sub-tabs. They are filled by getTaobaoTrades and emptied in
     * onDestroy.
     */
    private ArrayList<TaobaoOrderListBean.Orders> mOrderTaobao1 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderTaobao2 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderTaobao3 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderTaobao4 = new ArrayList();
    /**
     * Row data for the four jd sub-tabs. They reuse the TaobaoOrderListBean row type because
     * getJdTrades parses its response into that same bean.
     */
    private ArrayList<TaobaoOrderListBean.Orders> mOrderJd1 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderJd2 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderJd3 = new ArrayList();
    private ArrayList<TaobaoOrderListBean.Orders> mOrderJd4 = new ArrayList();
    // ***** view ***** //
    private RadioGroup mOrderRg, mRGOder_type, mRGOder_type_taobao, mRGOder_type_jd;
    /**
     * Radio buttons for the three top-level tabs and the thirteen sub-tabs. setCheck and refresh
     * use the sub-tab buttons to select or detect the current tab.
     */
    private RadioButton mRb1, mRb2, mRb3, mRb4, mRb5, mrb_order_type_feng, mrb_order_type_taobao, mrb_order_type_jd, mrb_order_taobao_1, mrb_order_taobao_2, mrb_order_taobao_3, mrb_order_taobao_4
            ,mrb_order_jd_1, mrb_order_jd_2, mrb_order_jd_3, mrb_order_jd_4;
    /**
     * One pull-to-refresh list per sub-tab. initView makes this activity the listener of each one,
     * and onRefresh and onLoadMore tell them apart by view id.
     */
    private XListView mlv1, mlv2, mlv3, mlv4, mlv5, mlv_order_taobao_1, mlv_order_taobao_2, mlv_order_taobao_3, mlv_order_taobao_4,mlv_order_jd_1, mlv_order_jd_2, mlv_order_jd_3, mlv_order_jd_4;
    /**
     * The container panel of each sub-tab's list. showComments makes the panel of the selected
     * sub-tab visible and hides the other twelve.
     */
    private RelativeLayout mrl1, mrl2, mrl3, mrl4, mrl5, mrl_order_taobao_1, mrl_order_taobao_2, mrl_order_taobao_3, mrl_order_taobao_4, mrl_order_jd_1, mrl_order_jd_2, mrl_order_jd_3, mrl_order_jd_4;
    /**
     * A single empty-state view shared by all thirteen tabs. Each fetch hides it first, and it is
     * shown again only when page one comes back empty or showComments finds the selected tab's
     * list empty.
     */
    private RelativeLayout mNodata;
    private Dialog mDialog1;
    /**
     * The popup opened for orders with cart items. It is kept in a field so onResume can dismiss
     * it when the user comes back from another screen.
     */
    public BasePopupWindow popupWindow;
    /**
     * Used both as the pagesize sent with every list request and as the full-page test. A response
     * with fewer rows than this, for example 7 of 20, is taken as the last page and turns
     * load-more off.
     */
    private int mPageSize = 20;
    /**
     * Adapters over the mOrder lists, created once in initView and refreshed with
     * notifyDataSetChanged after every change to their list.
     */
    private OrderAdapter mAdapter1, mAdapter2, mAdapter3, mAdapter4, mAdapter5;
    private OrderTaobaoAdapter mAdapterTaobao1, mAdapterTaobao2, mAdapterTaobao3, mAdapterTaobao4,mAdapterJd1, mAdapterJd2, mAdapterJd3, mAdapterJd4;
    // 我的订单 初始页码
    private static final int ORIGIN_PAGE_INDEX = 1;
    // 第一个tab页
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    // 第二个tab页
    private int mIndex2 = ORIGIN_PAGE_INDEX;
    // 第三个tab页
    private int mIndex3 = ORIGIN_PAGE_INDEX;
    // 第四个tab页
    private int mIndex4 = ORIGIN_PAGE_INDEX;
    // 第五个tab页
    private int mIndex5 = ORIGIN_PAGE_INDEX;
    /**
     * Page counters for the four taobao sub-tabs, in order: mIndex6 pairs with apiCode 1010,
     * mIndex7 with 1012, mIndex8 with 1014 and mIndex9 with 1016.
     */
    private int mIndex6 = ORIGIN_PAGE_INDEX;
    private int mIndex7 = ORIGIN_PAGE_INDEX;
    private int mIndex8 = ORIGIN_PAGE_INDEX;
    private int mIndex9 = ORIGIN_PAGE_INDEX;
    /**
     * Page counters for the four jd sub-tabs, in order: mIndex10 pairs with apiCode 1030, mIndex11
     * with 1032, mIndex12 with 1034 and mIndex13 with 1036.
     */
    private int mIndex10 = ORIGIN_PAGE_INDEX;
    private int mIndex11 = ORIGIN_PAGE_INDEX;
    private int mIndex12 = ORIGIN_PAGE_INDEX;
    private int mIndex13 = ORIGIN_PAGE_INDEX;
    // 标记index的Key
    public final static String index = "index";
    /**
     * The sub-tab number from 1 to 13 that setCheck selects on start. It is static, so a value
     * read from one launch's extras stays in place for later instances that are started without
     * extras.
     */
    public static int indexItem = 1;
    /**
     * The resource id of the last checked sub-tab in each group. The value is 0 until that group's
     * listener has fired, and the top-tab listener and the cancel and confirm callbacks read it to
     * restore or refresh the right tab.
     */
    private int mcheckedId, mTaobaoCheckedId, mJdCheckedId;

    /**
     * Setup runs in a fixed order: the layout, then the start tab from the intent, then view
     * lookup, then EventBus registration, then the listeners. The first tab selection is deferred
     * until after all of that, so the check changes it makes reach listeners that are already in
     * place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderv2_fragment_layout);
        // Reads the "index" extra and falls back to 1, which is the first mOrderRg sub-tab, when
        // the key is absent. Without any extras the static indexItem keeps whatever value it
        // already held.
        if (getIntent().getExtras() != null)
            indexItem = getIntent().getExtras().getInt(index, 1);
        // initView must run before setListener and before any fetch, because both read the view
        // and adapter fields it assigns.
        initView();
        // Registration lets the two @Subscriber methods below receive events. The matching
        // unregister call is in onDestroy.
        EventBus.getDefault().register(this);
        setListener();
        // Posts the first tab selection through DelayedTaskExecutor with a delay of 50 instead of
        // running it inside onCreate.
        DelayedTaskExecutor.getInstance().withDelay(50).execute(new Runnable() {
            @Override
            public void run() {
                // Checking this top tab fires mRGOder_type's listener. That listener shows the
                // mOrderRg group and hides the taobao and jd groups.
                mrb_order_type_feng.setChecked(true);
                // Selects the start sub-tab. For a value from 1 to 5 this fires mOrderRg's
                // listener, which stores the id, shows the panel and loads page one. For example,
                // indexItem 3 checks mRb3, which leads to getTrades(1004, 2, mIndex3, false).
                setCheck(indexItem);
            }
        });
    }

    /**
     * Stops event delivery before the lists are emptied, so that no late event can start a refresh
     * on a screen that is being torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Empties the taobao and jd row lists that the adapters were built with.
        mOrderTaobao1.clear();
        mOrderTaobao2.clear();
        mOrderTaobao3.clear();
        mOrderTaobao4.clear();
        mOrderJd1.clear();
        mOrderJd2.clear();
        mOrderJd3.clear();
        mOrderJd4.clear();
    }


    /**
     * Reloads the sub-tab on screen, starting from page one, when a payment-success or
     * cancel-refresh identifier is posted. Because the constant string is the receiver of equals,
     * a null identifier does nothing and cannot throw.
     */
    @Subscriber
    public void onEventReceive(String identifer) {
        if ("ACTION_PAY_RESULT_SUCCEED".equals(identifer)||"ORDER_CANCEL_REFRESH".equals(identifer)) {
            refresh();
        }
    }

    /**
     * 订单接口
     *
     * @param [apiCode, type, pageIndex, isLoadMore]
     * @return void
     */
    private void getTrades(int apiCode, final int type, final int pageIndex, boolean isLoadMore) {
        // A shortcut that always passes showProgress true. The progress dialog is still shown only
        // when pageIndex is 1, so tab switches and refreshes show it while load-more goes through
        // the five-argument form with false.
        getTrades(apiCode, type, pageIndex, true, isLoadMore);
    }

    /**
     * 功能 获取订单列表
     *
     * @param [apiCode, type, pageIndex, showProgress, isLoadMore]
     * @return void
     */
    private void getTrades(final int apiCode, final int type, final int pageIndex, boolean showProgress, final boolean isLoadMore) {
        // Hides the shared empty view before every request. The response handler shows it again
        // only when page one comes back empty.
        mNodata.setVisibility(View.GONE);
        // Sends type, pageindex and pagesize as strings to the orderList endpoint. isLoadMore is
        // handed over next to the callback, and the callback reads obj back as that same flag. For
        // example, getTrades(1002, 1, 1, false) asks for type 1, page 1, size 20 and replaces the
        // list.
        ApiClient.requestWithCode(apiCode, ApiClient.buildCall("api/v2/orders/orderList", "type", "" + type,
                "pageindex", "" + pageIndex, "pagesize", "" + mPageSize), isLoadMore, new ResponseCallback<OrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // A failed call closes the progress dialog and stops the list's spinner, and the
                // rows already shown stay.
                dismissProgressDialog();
                onTradesFailure(apiCode, isLoadMore);
            }

            @Override
            public void onSuccess(OrderListBean bean, int apiCode, Object obj, Headers headers) {
                // The dialog is dismissed before the switch on every response, including unknown
                // codes and unsuccessful statuses.
                dismissProgressDialog();
                // apiCode is the code handed to requestWithCode. It picks which tab's list,
                // adapter and page counter this response belongs to. Own-order codes run from 1000
                // to 1008 in steps of two and pair with mIndex1 to mIndex5 in that order.
                switch (apiCode) {
                    // The first mOrderRg sub-tab, type 0, with list mOrder1, adapter mAdapter1,
                    // view mlv1 and counter mIndex1.
                    case 1000:
                        // Tells an appended page apart from a first-page reload. The flag decides
                        // both addAll versus clear-and-add and which XListView spinner is stopped
                        // at the end.
                        boolean isLoadMore1 = (boolean) obj;
                        // When the server reports failure, the list view is hidden and the spinner
                        // still stops, and the rows and counter stay unchanged.
                        if (bean.isStatusSuccess()) {
                            mlv1.setVisibility(View.VISIBLE);
                            ArrayList<OrderListBean.Orders> orders = bean.getData().getOrders();
                            // A null or empty orders array is treated the same way, as the end of
                            // the data.
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    // A short page means no further page exists. A page of exactly
                                    // 20 keeps load-more on, so one more request is made, which
                                    // comes back empty and turns load-more off in the else branch
                                    // below.
                                    mlv1.setPullLoadEnable(false);
                                } else {
                                    mlv1.setPullLoadEnable(true);
                                }
                                // On load-more, page n is appended after the rows of pages 1 to
                                // n-1. On a reload, the list is first emptied so that rows from an
                                // earlier view of this tab do not remain.
                                if (isLoadMore1) {
                                    mOrder1.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrder1.clear();
                                    mOrder1.addAll(orders);
                                }
                                mAdapter1.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    // Only an empty page one clears the list and shows the empty
                                    // view. An empty later page keeps the rows already shown.
                                    mOrder1.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapter1.notifyDataSetChanged();
                                // Turns off load-more whenever nothing came back, so the user
                                // cannot keep asking for pages beyond the end.
                                mlv1.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    // Undoes the pre-increment made in onLoadMore. For example,
                                    // the counter goes from 1 to 2, page 2 comes back empty, and
                                    // the counter returns to 1, so it again names the last page
                                    // that had rows.
                                    mIndex1--;
                                }
                            }
                        } else {
                            // Hides the list without touching its rows or its counter.
                            mlv1.setVisibility(View.GONE);
                        }
                        // Stops whichever spinner the request started: the footer for a load-more,
                        // the header for a refresh.
                        if (isLoadMore1) {
                            mlv1.stopLoadMore();
                        } else {
                            mlv1.stopRefresh();
                        }
                        break;
                    // Second mOrderRg sub-tab, type 1: mOrder2, mAdapter2, mlv2 and mIndex2. It
                    // follows the same steps as case 1000.
                    case 1002:
                        boolean isLoadMore2 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv2.setVisibility(View.VISIBLE);
                            ArrayList<OrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv2.setPullLoadEnable(false);
                                } else {
                                    mlv2.setPullLoadEnable(true);
                                }
                                if (isLoadMore2) {
                                    mOrder2.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrder2.clear();
                                    mOrder2.addAll(orders);
                                }
                                mAdapter2.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex2 == ORIGIN_PAGE_INDEX) {
                                    mOrder2.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapter2.notifyDataSetChanged();
                                mlv2.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex2 > ORIGIN_PAGE_INDEX) {
                                    mIndex2--;
                                }
                            }
                        } else {
                            mlv2.setVisibility(View.GONE);
                        }
                        if (isLoadMore2) {
                            mlv2.stopLoadMore();
                        } else {
                            mlv2.stopRefresh();
                        }
                        break;
                    // Third mOrderRg sub-tab, type 2: mOrder3, mAdapter3, mlv3 and mIndex3.
                    case 1004:
                        boolean isLoadMore3 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv3.setVisibility(View.VISIBLE);
                            ArrayList<OrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv3.setPullLoadEnable(false);
                                } else {
                                    mlv3.setPullLoadEnable(true);
                                }
                                if (isLoadMore3) {
                                    mOrder3.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrder3.clear();
                                    mOrder3.addAll(orders);
                                }
                                mAdapter3.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex3 == ORIGIN_PAGE_INDEX) {
                                    mOrder3.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapter3.notifyDataSetChanged();
                                mlv3.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex3 > ORIGIN_PAGE_INDEX) {
                                    mIndex3--;
                                }
                            }
                        } else {
                            mlv3.setVisibility(View.GONE);
                        }
                        if (isLoadMore3) {
                            mlv3.stopLoadMore();
                        } else {
                            mlv3.stopRefresh();
                        }
                        break;
                    // Fourth mOrderRg sub-tab, type 3: mOrder4, mAdapter4, mlv4 and mIndex4.
                    case 1006:
                        boolean isLoadMore4 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv4.setVisibility(View.VISIBLE);
                            ArrayList<OrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv4.setPullLoadEnable(false);
                                } else {
                                    mlv4.setPullLoadEnable(true);
                                }
                                if (isLoadMore4) {
                                    mOrder4.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrder4.clear();
                                    mOrder4.addAll(orders);
                                }
                                mAdapter4.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex4 == ORIGIN_PAGE_INDEX) {
                                    mOrder4.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapter4.notifyDataSetChanged();
                                mlv4.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex4 > ORIGIN_PAGE_INDEX) {
                                    mIndex4--;
                                }
                            }
                        } else {
                            mlv4.setVisibility(View.GONE);
                        }
                        if (isLoadMore4) {
                            mlv4.stopLoadMore();
                        } else {
                            mlv4.stopRefresh();
                        }
                        break;
                    // Fifth mOrderRg sub-tab, type 4: mOrder5, mAdapter5, mlv5 and mIndex5. The
                    // server's type numbers run from 0 to 4, while the apiCodes run from 1000 to
                    // 1008 in steps of two.
                    case 1008:
                        boolean isLoadMore5 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv5.setVisibility(View.VISIBLE);
                            ArrayList<OrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv5.setPullLoadEnable(false);
                                } else {
                                    mlv5.setPullLoadEnable(true);
                                }
                                if (isLoadMore5) {
                                    mOrder5.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrder5.clear();
                                    mOrder5.addAll(orders);
                                }
                                mAdapter5.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex5 == ORIGIN_PAGE_INDEX) {
                                    mOrder5.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapter5.notifyDataSetChanged();
                                mlv5.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex5 > ORIGIN_PAGE_INDEX) {
                                    mIndex5--;
                                }
                            }
                        } else {
                            mlv5.setVisibility(View.GONE);
                        }
                        if (isLoadMore5) {
                            mlv5.stopLoadMore();
                        } else {
                            mlv5.stopRefresh();
                        }
                        break;
                }
            }
        });
        // 打开第一页时 显示progress
        if (pageIndex == ORIGIN_PAGE_INDEX && showProgress)
            showProgressDialog();
    }

    /**
     * 淘宝订单接口
     *
     * @param [apiCode, type, pageIndex, isLoadMore]
     * @return void
     */
    private void getTaobaoTrades(int apiCode, final int type, final int pageIndex, boolean isLoadMore) {
        // A shortcut for the taobao group that always passes showProgress true. Only the first
        // page actually shows the dialog.
        getTaobaoTrades(apiCode, type, pageIndex, true, isLoadMore);
    }

    /**
     * 功能 淘宝订单列表
     *
     * @param [apiCode, type, pageIndex, showProgress, isLoadMore]
     * @return void
     */
    private void getTaobaoTrades(final int apiCode, final int type, final int pageIndex, boolean showProgress, final boolean isLoadMore) {
        // Clears the shared empty state before the response decides it again.
        mNodata.setVisibility(View.GONE);
        // Same paging parameters as getTrades, sent to the taokeOrder endpoint, with the response
        // parsed as TaobaoOrderListBean. The type values 0 to 3 pick the sub-tab's filter.
        ApiClient.requestWithCode(apiCode, ApiClient.buildCall("api/v1/orders/taokeOrder", "type", "" + type,
                "pageindex", "" + pageIndex, "pagesize", "" + mPageSize), isLoadMore, new ResponseCallback<TaobaoOrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // On failure the dialog is closed, and onTradesFailure stops the right spinner
                // and, on a load-more, restores the page counter.
                dismissProgressDialog();
                onTradesFailure(apiCode, isLoadMore);
            }

            @Override
            public void onSuccess(TaobaoOrderListBean bean, int apiCode, Object obj, Headers headers) {
                // The dialog is dismissed on every response, whichever code is in the switch
                // below.
                dismissProgressDialog();
                // Codes 1010 to 1016, in steps of two, select one of the four taobao sub-tabs and
                // its counter, mIndex6 to mIndex9.
                switch (apiCode) {
                    // First taobao sub-tab, type 0: mOrderTaobao1, mAdapterTaobao1,
                    // mlv_order_taobao_1 and mIndex6. It follows the same steps as case 1000.
                    case 1010:
                        boolean isLoadMore1 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_taobao_1.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_taobao_1.setPullLoadEnable(false);
                                } else {
                                    mlv_order_taobao_1.setPullLoadEnable(true);
                                }
                                if (isLoadMore1) {
                                    mOrderTaobao1.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderTaobao1.clear();
                                    mOrderTaobao1.addAll(orders);
                                }
                                mAdapterTaobao1.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex6 == ORIGIN_PAGE_INDEX) {
                                    // Clearing here matters when a tab that once had rows comes
                                    // back empty on page one, so that old rows do not stay behind
                                    // the empty view.
                                    mOrderTaobao1.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterTaobao1.notifyDataSetChanged();
                                mlv_order_taobao_1.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex6 > ORIGIN_PAGE_INDEX) {
                                    mIndex6--;
                                }
                            }
                        } else {
                            mlv_order_taobao_1.setVisibility(View.GONE);
                        }
                        if (isLoadMore1) {
                            mlv_order_taobao_1.stopLoadMore();
                        } else {
                            mlv_order_taobao_1.stopRefresh();
                        }
                        break;
                    // Second taobao sub-tab, type 1: mOrderTaobao2 and mIndex7.
                    case 1012:
                        boolean isLoadMore2 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_taobao_2.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_taobao_2.setPullLoadEnable(false);
                                } else {
                                    mlv_order_taobao_2.setPullLoadEnable(true);
                                }
                                if (isLoadMore2) {
                                    mOrderTaobao2.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderTaobao2.clear();
                                    mOrderTaobao2.addAll(orders);
                                }
                                mAdapterTaobao2.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex7 == ORIGIN_PAGE_INDEX) {
                                    mOrderTaobao2.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterTaobao2.notifyDataSetChanged();
                                mlv_order_taobao_2.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex7 > ORIGIN_PAGE_INDEX) {
                                    mIndex7--;
                                }
                            }
                        } else {
                            mlv_order_taobao_2.setVisibility(View.GONE);
                        }
                        if (isLoadMore2) {
                            mlv_order_taobao_2.stopLoadMore();
                        } else {
                            mlv_order_taobao_2.stopRefresh();
                        }
                        break;
                    // Third taobao sub-tab, type 2: mOrderTaobao3 and mIndex8.
                    case 1014:
                        boolean isLoadMore3 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_taobao_3.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_taobao_3.setPullLoadEnable(false);
                                } else {
                                    mlv_order_taobao_3.setPullLoadEnable(true);
                                }
                                if (isLoadMore3) {
                                    mOrderTaobao3.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderTaobao3.clear();
                                    mOrderTaobao3.addAll(orders);
                                }
                                mAdapterTaobao3.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex8 == ORIGIN_PAGE_INDEX) {
                                    mOrderTaobao3.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterTaobao3.notifyDataSetChanged();
                                mlv_order_taobao_3.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex8 > ORIGIN_PAGE_INDEX) {
                                    mIndex8--;
                                }
                            }
                        } else {
                            mlv_order_taobao_3.setVisibility(View.GONE);
                        }
                        if (isLoadMore3) {
                            mlv_order_taobao_3.stopLoadMore();
                        } else {
                            mlv_order_taobao_3.stopRefresh();
                        }
                        break;
                    // Fourth taobao sub-tab, type 3: mOrderTaobao4 and mIndex9.
                    case 1016:
                        boolean isLoadMore4 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_taobao_4.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_taobao_4.setPullLoadEnable(false);
                                } else {
                                    mlv_order_taobao_4.setPullLoadEnable(true);
                                }
                                if (isLoadMore4) {
                                    mOrderTaobao4.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderTaobao4.clear();
                                    mOrderTaobao4.addAll(orders);
                                }
                                mAdapterTaobao4.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex9 == ORIGIN_PAGE_INDEX) {
                                    mOrderTaobao4.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterTaobao4.notifyDataSetChanged();
                                mlv_order_taobao_4.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex9 > ORIGIN_PAGE_INDEX) {
                                    mIndex9--;
                                }
                            }
                        } else {
                            mlv_order_taobao_4.setVisibility(View.GONE);
                        }
                        if (isLoadMore4) {
                            mlv_order_taobao_4.stopLoadMore();
                        } else {
                            mlv_order_taobao_4.stopRefresh();
                        }
                        break;
                }
            }
        });
        // 打开第一页时 显示progress
        if (pageIndex == ORIGIN_PAGE_INDEX && showProgress)
            showProgressDialog();
    }

    /**
     * 京东订单接口
     *
     * @param [apiCode, type, pageIndex, isLoadMore]
     * @return void
     */
    private void getJdTrades(int apiCode, final int type, final int pageIndex, boolean isLoadMore) {
        // A shortcut for the jd group that always passes showProgress true. The dialog still
        // appears only when pageIndex is 1.
        getJdTrades(apiCode, type, pageIndex, true, isLoadMore);
    }

    /**
     * 功能 京东订单列表
     *
     * @param [apiCode, type, pageIndex, showProgress, isLoadMore]
     * @return void
     */
    private void getJdTrades(final int apiCode, final int type, final int pageIndex, boolean showProgress, final boolean isLoadMore) {
        // Hides the shared empty view until this response decides it again.
        mNodata.setVisibility(View.GONE);
        // Same paging parameters sent to the jdOrder endpoint. The response is parsed into
        // TaobaoOrderListBean, which is why the jd lists and adapters use the taobao types.
        ApiClient.requestWithCode(apiCode, ApiClient.buildCall("api/v1/orders/jdOrder", "type", "" + type,
                "pageindex", "" + pageIndex, "pagesize", "" + mPageSize), isLoadMore, new ResponseCallback<TaobaoOrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Closes the dialog and hands the code and the load-more flag to onTradesFailure,
                // so the right jd spinner stops and the counter is restored.
                dismissProgressDialog();
                onTradesFailure(apiCode, isLoadMore);
            }

            @Override
            public void onSuccess(TaobaoOrderListBean bean, int apiCode, Object obj, Headers headers) {
                // Dismissed first so that no path through the switch leaves the dialog open.
                dismissProgressDialog();
                // Codes 1030 to 1036, in steps of two, select one of the four jd sub-tabs and its
                // counter, mIndex10 to mIndex13.
                switch (apiCode) {
                    // First jd sub-tab, type 0: mOrderJd1, mAdapterJd1, mlv_order_jd_1 and
                    // mIndex10. It follows the same steps as case 1000.
                    case 1030:
                        boolean isLoadMore1 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_jd_1.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_jd_1.setPullLoadEnable(false);
                                } else {
                                    mlv_order_jd_1.setPullLoadEnable(true);
                                }
                                if (isLoadMore1) {
                                    mOrderJd1.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderJd1.clear();
                                    mOrderJd1.addAll(orders);
                                }
                                mAdapterJd1.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex10 == ORIGIN_PAGE_INDEX) {
                                    mOrderJd1.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterJd1.notifyDataSetChanged();
                                mlv_order_jd_1.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex10 > ORIGIN_PAGE_INDEX) {
                                    mIndex10--;
                                }
                            }
                        } else {
                            mlv_order_jd_1.setVisibility(View.GONE);
                        }
                        if (isLoadMore1) {
                            mlv_order_jd_1.stopLoadMore();
                        } else {
                            mlv_order_jd_1.stopRefresh();
                        }
                        break;
                    // Second jd sub-tab, type 1: mOrderJd2 and mIndex11.
                    case 1032:
                        boolean isLoadMore2 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_jd_2.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_jd_2.setPullLoadEnable(false);
                                } else {
                                    mlv_order_jd_2.setPullLoadEnable(true);
                                }
                                if (isLoadMore2) {
                                    mOrderJd2.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderJd2.clear();
                                    mOrderJd2.addAll(orders);
                                }
                                mAdapterJd2.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex11 == ORIGIN_PAGE_INDEX) {
                                    mOrderJd2.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterJd2.notifyDataSetChanged();
                                mlv_order_jd_2.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex11 > ORIGIN_PAGE_INDEX) {
                                    mIndex11--;
                                }
                            }
                        } else {
                            mlv_order_jd_2.setVisibility(View.GONE);
                        }
                        if (isLoadMore2) {
                            mlv_order_jd_2.stopLoadMore();
                        } else {
                            mlv_order_jd_2.stopRefresh();
                        }
                        break;
                    // Third jd sub-tab, type 2: mOrderJd3 and mIndex12.
                    case 1034:
                        boolean isLoadMore3 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_jd_3.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_jd_3.setPullLoadEnable(false);
                                } else {
                                    mlv_order_jd_3.setPullLoadEnable(true);
                                }
                                if (isLoadMore3) {
                                    mOrderJd3.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderJd3.clear();
                                    mOrderJd3.addAll(orders);
                                }
                                mAdapterJd3.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex12 == ORIGIN_PAGE_INDEX) {
                                    mOrderJd3.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterJd3.notifyDataSetChanged();
                                mlv_order_jd_3.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex12 > ORIGIN_PAGE_INDEX) {
                                    mIndex12--;
                                }
                            }
                        } else {
                            mlv_order_jd_3.setVisibility(View.GONE);
                        }
                        if (isLoadMore3) {
                            mlv_order_jd_3.stopLoadMore();
                        } else {
                            mlv_order_jd_3.stopRefresh();
                        }
                        break;
                    // Fourth jd sub-tab, type 3: mOrderJd4 and mIndex13.
                    case 1036:
                        boolean isLoadMore4 = (boolean) obj;
                        if (bean.isStatusSuccess()) {
                            mlv_order_jd_4.setVisibility(View.VISIBLE);
                            ArrayList<TaobaoOrderListBean.Orders> orders = bean.getData().getOrders();
                            if (orders != null && orders.size() > 0) {
                                // 判断是否有分页
                                if (orders.size() < mPageSize) {
                                    mlv_order_jd_4.setPullLoadEnable(false);
                                } else {
                                    mlv_order_jd_4.setPullLoadEnable(true);
                                }
                                if (isLoadMore4) {
                                    mOrderJd4.addAll(orders);
                                } else {
                                    // 清空列表
                                    mOrderJd4.clear();
                                    mOrderJd4.addAll(orders);
                                }
                                mAdapterJd4.notifyDataSetChanged();
                            } else {
                                // 过滤出这个界面第一页的时候显示为空
                                if (mIndex13 == ORIGIN_PAGE_INDEX) {
                                    mOrderJd4.clear();
                                    mNodata.setVisibility(View.VISIBLE);
                                }
                                mAdapterJd4.notifyDataSetChanged();
                                mlv_order_jd_4.setPullLoadEnable(false);
                                // 翻页时没有数据显示前一页
                                if (mIndex13 > ORIGIN_PAGE_INDEX) {
                                    mIndex13--;
                                }
                            }
                        } else {
                            mlv_order_jd_4.setVisibility(View.GONE);
                        }
                        if (isLoadMore4) {
                            mlv_order_jd_4.stopLoadMore();
                        } else {
                            mlv_order_jd_4.stopRefresh();
                        }
                        break;
                }
            }
        });
        // 打开第一页时 显示progress
        if (pageIndex == ORIGIN_PAGE_INDEX && showProgress)
            showProgressDialog();
    }

    /**
     * Stops the spinner of the list that apiCode belongs to. For a load-more, that tab's page
     * counter is lowered again so the same page is asked for next time.
     */
    private void onTradesFailure(int apiCode, boolean isLoadMore) {
        // Stays null for a code not listed below, and then the method returns without changing
        // anything.
        XListView lv = null;
        // Uses the same code-to-tab mapping as the three response switches. For example, a failed
        // load-more on 1012 with mIndex7 at 3 lowers it to 2, so the next load-more asks for page
        // 3 again. The guard keeps every counter at 1 or above.
        switch (apiCode) {
            case 1000:
                lv = mlv1;
                if (isLoadMore && mIndex1 > ORIGIN_PAGE_INDEX) mIndex1--;
                break;
            case 1002:
                lv = mlv2;
                if (isLoadMore && mIndex2 > ORIGIN_PAGE_INDEX) mIndex2--;
                break;
            case 1004:
                lv = mlv3;
                if (isLoadMore && mIndex3 > ORIGIN_PAGE_INDEX) mIndex3--;
                break;
            case 1006:
                lv = mlv4;
                if (isLoadMore && mIndex4 > ORIGIN_PAGE_INDEX) mIndex4--;
                break;
            case 1008:
                lv = mlv5;
                if (isLoadMore && mIndex5 > ORIGIN_PAGE_INDEX) mIndex5--;
                break;
            case 1010:
                lv = mlv_order_taobao_1;
                if (isLoadMore && mIndex6 > ORIGIN_PAGE_INDEX) mIndex6--;
                break;
            case 1012:
                lv = mlv_order_taobao_2;
                if (isLoadMore && mIndex7 > ORIGIN_PAGE_INDEX) mIndex7--;
                break;
            case 1014:
                lv = mlv_order_taobao_3;
                if (isLoadMore && mIndex8 > ORIGIN_PAGE_INDEX) mIndex8--;
                break;
            case 1016:
                lv = mlv_order_taobao_4;
                if (isLoadMore && mIndex9 > ORIGIN_PAGE_INDEX) mIndex9--;
                break;
            case 1030:
                lv = mlv_order_jd_1;
                if (isLoadMore && mIndex10 > ORIGIN_PAGE_INDEX) mIndex10--;
                break;
            case 1032:
                lv = mlv_order_jd_2;
                if (isLoadMore && mIndex11 > ORIGIN_PAGE_INDEX) mIndex11--;
                break;
            case 1034:
                lv = mlv_order_jd_3;
                if (isLoadMore && mIndex12 > ORIGIN_PAGE_INDEX) mIndex12--;
                break;
            case 1036:
                lv = mlv_order_jd_4;
                if (isLoadMore && mIndex13 > ORIGIN_PAGE_INDEX) mIndex13--;
                break;
        }
        // An unknown apiCode has no list whose spinner needs stopping.
        if (lv == null) {
            return;
        }
        // Stops the same spinner the request started, so the list does not stay stuck in its
        // loading state after a network error.
        if (isLoadMore) {
            lv.stopLoadMore();
        } else {
            lv.stopRefresh();
        }
    }

    /**
     * Looks up all views, turns on load-more and sets this activity as listener for all thirteen
     * lists, and attaches one adapter per list. Load-more starts enabled, and the first response
     * then turns it off when its page is short or empty.
     */
    private void initView() {
        mOrderRg = findViewById(R.id.rg_order);
        mRGOder_type = findViewById(R.id.rg_order_type);
        mRGOder_type_taobao = findViewById(R.id.rg_order_taobao);
        mRGOder_type_jd = findViewById(R.id.rg_order_jd);
        mRb1 = findViewById(R.id.rb_order_1);
        mRb2 = findViewById(R.id.rb_order_2);
        mRb3 = findViewById(R.id.rb_order_3);
        mRb4 = findViewById(R.id.rb_order_4);
        mRb5 = findViewById(R.id.rb_order_5);
        mrb_order_type_feng = findViewById(R.id.rb_order_type_feng);
        mrb_order_type_taobao = findViewById(R.id.rb_order_type_taobao);
        mrb_order_type_jd = findViewById(R.id.rb_order_type_jd);
        mrb_order_taobao_1 = findViewById(R.id.rb_order_taobao_1);
        mrb_order_taobao_2 = findViewById(R.id.rb_order_taobao_2);
        mrb_order_taobao_3 = findViewById(R.id.rb_order_taobao_3);
        mrb_order_taobao_4 = findViewById(R.id.rb_order_taobao_4);
        mrb_order_jd_1 = findViewById(R.id.rb_order_jd_1);
        mrb_order_jd_2 = findViewById(R.id.rb_order_jd_2);
        mrb_order_jd_3 = findViewById(R.id.rb_order_jd_3);
        mrb_order_jd_4 = findViewById(R.id.rb_order_jd_4);
        mlv1 = findViewById(R.id.lv_order_1);
        mlv2 = findViewById(R.id.lv_order_2);
        mlv3 = findViewById(R.id.lv_order_3);
        mlv4 = findViewById(R.id.lv_order_4);
        mlv5 = findViewById(R.id.lv_order_5);
        mlv_order_taobao_1 = findViewById(R.id.lv_order_taobao_1);
        mlv_order_taobao_2 = findViewById(R.id.lv_order_taobao_2);
        mlv_order_taobao_3 = findViewById(R.id.lv_order_taobao_3);
        mlv_order_taobao_4 = findViewById(R.id.lv_order_taobao_4);
        mlv_order_jd_1 = findViewById(R.id.lv_order_jd_1);
        mlv_order_jd_2 = findViewById(R.id.lv_order_jd_2);
        mlv_order_jd_3 = findViewById(R.id.lv_order_jd_3);
        mlv_order_jd_4 = findViewById(R.id.lv_order_jd_4);
        mrl1 = findViewById(R.id.rl_order_1);
        mrl2 = findViewById(R.id.rl_order_2);
        mrl3 = findViewById(R.id.rl_order_3);
        mrl4 = findViewById(R.id.rl_order_4);
        mrl5 = findViewById(R.id.rl_order_5);
        mrl_order_taobao_1 = findViewById(R.id.rl_order_taobao_1);
        mrl_order_taobao_2 = findViewById(R.id.rl_order_taobao_2);
        mrl_order_taobao_3 = findViewById(R.id.rl_order_taobao_3);
        mrl_order_taobao_4 = findViewById(R.id.rl_order_taobao_4);
        mrl_order_jd_1 = findViewById(R.id.rl_order_jd_1);
        mrl_order_jd_2 = findViewById(R.id.rl_order_jd_2);
        mrl_order_jd_3 = findViewById(R.id.rl_order_jd_3);
        mrl_order_jd_4 = findViewById(R.id.rl_order_jd_4);
        mNodata = findViewById(R.id.rl_order_empty);
        // Each list starts with load-more on and this activity as its listener. The two callbacks,
        // onRefresh and onLoadMore, tell the lists apart by view id, so every id handled there
        // must have its listener set here.
        mlv1.setPullLoadEnable(true);
        mlv1.setXListViewListener(this);
        mlv2.setPullLoadEnable(true);
        mlv2.setXListViewListener(this);
        mlv3.setPullLoadEnable(true);
        mlv3.setXListViewListener(this);
        mlv4.setPullLoadEnable(true);
        mlv4.setXListViewListener(this);
        mlv5.setPullLoadEnable(true);
        mlv5.setXListViewListener(this);
        mlv_order_taobao_1.setPullLoadEnable(true);
        mlv_order_taobao_1.setXListViewListener(this);
        mlv_order_taobao_2.setPullLoadEnable(true);
        mlv_order_taobao_2.setXListViewListener(this);
        mlv_order_taobao_3.setPullLoadEnable(true);
        mlv_order_taobao_3.setXListViewListener(this);
        mlv_order_taobao_4.setPullLoadEnable(true);
        mlv_order_taobao_4.setXListViewListener(this);
        mlv_order_jd_1.setPullLoadEnable(true);
        mlv_order_jd_1.setXListViewListener(this);
        mlv_order_jd_2.setPullLoadEnable(true);
        mlv_order_jd_2.setXListViewListener(this);
        mlv_order_jd_3.setPullLoadEnable(true);
        mlv_order_jd_3.setXListViewListener(this);
        mlv_order_jd_4.setPullLoadEnable(true);
        mlv_order_jd_4.setXListViewListener(this);
        // Each adapter is built over the field list it displays. The response handlers change only
        // that list in place and then call notifyDataSetChanged.
        mAdapter1 = new OrderAdapter(mContext, mOrder1);
        mAdapter2 = new OrderAdapter(mContext, mOrder2);
        mAdapter3 = new OrderAdapter(mContext, mOrder3);
        mAdapter4 = new OrderAdapter(mContext, mOrder4);
        mAdapter5 = new OrderAdapter(mContext, mOrder5);
        mAdapterTaobao1 = new OrderTaobaoAdapter(mContext, mOrderTaobao1);
        mAdapterTaobao2= new OrderTaobaoAdapter(mContext, mOrderTaobao2);
        mAdapterTaobao3 = new OrderTaobaoAdapter(mContext, mOrderTaobao3);
        mAdapterTaobao4 = new OrderTaobaoAdapter(mContext, mOrderTaobao4);
        mAdapterJd1 = new OrderTaobaoAdapter(mContext, mOrderJd1);
        mAdapterJd2 = new OrderTaobaoAdapter(mContext, mOrderJd2);
        mAdapterJd3 = new OrderTaobaoAdapter(mContext, mOrderJd3);
        mAdapterJd4 = new OrderTaobaoAdapter(mContext, mOrderJd4);
        // Adapters are attached last, after all lists and adapters exist.
        mlv1.setAdapter(mAdapter1);
        mlv2.setAdapter(mAdapter2);
        mlv3.setAdapter(mAdapter3);
        mlv4.setAdapter(mAdapter4);
        mlv5.setAdapter(mAdapter5);
        mlv_order_taobao_1.setAdapter(mAdapterTaobao1);
        mlv_order_taobao_2.setAdapter(mAdapterTaobao2);
        mlv_order_taobao_3.setAdapter(mAdapterTaobao3);
        mlv_order_taobao_4.setAdapter(mAdapterTaobao4);
        mlv_order_jd_1.setAdapter(mAdapterJd1);
        mlv_order_jd_2.setAdapter(mAdapterJd2);
        mlv_order_jd_3.setAdapter(mAdapterJd3);
        mlv_order_jd_4.setAdapter(mAdapterJd4);
        // The back-home view simply closes this activity.
        findViewById(R.id.tv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets up four radio-group listeners. The top group switches which sub-tab group is visible,
     * and each sub-tab group records its checked id, shows the matching panel and fetches that
     * tab's current page.
     */
    private void setListener() {
        // Handles a change of top tab. The chosen tab's label is set to 18sp and the other two to
        // 16sp, its sub-tab group is shown and the others are hidden, and the panel of that
        // group's last checked sub-tab is restored.
        mRGOder_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    // Shows mOrderRg and restores the panel for mcheckedId. No fetch happens here,
                    // and if mcheckedId is still 0, showComments hides every panel.
                    case R.id.rb_order_type_feng:
                        mOrderRg.setVisibility(View.VISIBLE);
                        mrb_order_type_feng.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        mrb_order_type_taobao.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mrb_order_type_jd.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mRGOder_type_taobao.setVisibility(View.GONE);
                        mRGOder_type_jd.setVisibility(View.GONE);
                        showComments(mcheckedId);
                        break;
                    // Hides the other two groups and shows the taobao group.
                    case R.id.rb_order_type_taobao:
                        mOrderRg.setVisibility(View.GONE);
                        mRGOder_type_jd.setVisibility(View.GONE);
                        mrb_order_type_feng.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mrb_order_type_taobao.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        mrb_order_type_jd.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mRGOder_type_taobao.setVisibility(View.VISIBLE);
                        // Restores the last taobao sub-tab's panel. While mTaobaoCheckedId is
                        // still 0, showComments matches no id and hides all panels, and
                        // setCheck(6) on the next line then selects the first taobao sub-tab.
                        showComments(mTaobaoCheckedId);
                        // Zero means no taobao sub-tab has been checked yet. Checking sub-tab 6
                        // fires the taobao listener, which shows its panel and loads it.
                        if (mTaobaoCheckedId == 0) {
                            setCheck(6);
                        }
                        break;
                    // The jd top tab follows the same steps: hide the other groups, enlarge its
                    // own label, restore the last panel, and on the first visit select sub-tab 10.
                    case R.id.rb_order_type_jd:
                        mOrderRg.setVisibility(View.GONE);
                        mRGOder_type_taobao.setVisibility(View.GONE);
                        mrb_order_type_feng.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mrb_order_type_taobao.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        mrb_order_type_jd.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        mRGOder_type_jd.setVisibility(View.VISIBLE);
                        showComments(mJdCheckedId);
                        // The first jd visit falls back to sub-tab 10, rb_order_jd_1, which
                        // triggers getJdTrades(1030, 0, mIndex10, false).
                        if (mJdCheckedId == 0) {
                            setCheck(10);
                        }
                        break;
                }
            }
        });
        // Records the selection first, because the top-tab listener and the cancel and confirm
        // callbacks read mcheckedId later.
        mOrderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                mcheckedId = checkedId;
                switch (checkedId) {
                    case R.id.rb_order_1:
                        showComments(R.id.rb_order_1);
                        // Fetches the tab's stored page, without resetting the counter, with
                        // isLoadMore false, so the response replaces the list rather than
                        // appending to it.
                        getTrades(1000, 0, mIndex1, false);
                        break;
                    case R.id.rb_order_2:
                        showComments(R.id.rb_order_2);
                        getTrades(1002, 1, mIndex2, false);
                        break;
                    case R.id.rb_order_3:
                        showComments(R.id.rb_order_3);
                        getTrades(1004, 2, mIndex3, false);
                        break;
                    case R.id.rb_order_4:
                        showComments(R.id.rb_order_4);
                        getTrades(1006, 3, mIndex4, false);
                        break;
                    case R.id.rb_order_5:
                        showComments(R.id.rb_order_5);
                        getTrades(1008, 4, mIndex5, false);
                        break;
                }
            }
        });
        // The taobao sub-tab listener stores mTaobaoCheckedId, shows the panel, then fetches using
        // apiCodes 1010 to 1016 and types 0 to 3.
        mRGOder_type_taobao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                mTaobaoCheckedId = checkedId;
                switch (checkedId) {
                    case R.id.rb_order_taobao_1:
                        showComments(R.id.rb_order_taobao_1);
                        // Uses mIndex6, the first taobao counter. The other taobao cases pair 1012
                        // with mIndex7, 1014 with mIndex8 and 1016 with mIndex9.
                        getTaobaoTrades(1010, 0, mIndex6, false);
                        break;
                    case R.id.rb_order_taobao_2:
                        showComments(R.id.rb_order_taobao_2);
                        getTaobaoTrades(1012, 1, mIndex7, false);
                        break;
                    case R.id.rb_order_taobao_3:
                        showComments(R.id.rb_order_taobao_3);
                        getTaobaoTrades(1014, 2, mIndex8, false);
                        break;
                    case R.id.rb_order_taobao_4:
                        showComments(R.id.rb_order_taobao_4);
                        getTaobaoTrades(1016, 3, mIndex9, false);
                        break;
                }
            }
        });
        // The jd sub-tab listener stores mJdCheckedId, shows the panel and fetches with apiCodes
        // 1030 to 1036.
        mRGOder_type_jd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                mJdCheckedId = checkedId;
                switch (checkedId) {
                    case R.id.rb_order_jd_1:
                        showComments(R.id.rb_order_jd_1);
                        // Uses mIndex10 for the first jd sub-tab. The next jd cases use mIndex11,
                        // mIndex12 and mIndex13.
                        getJdTrades(1030, 0, mIndex10, false);
                        break;
                    case R.id.rb_order_jd_2:
                        showComments(R.id.rb_order_jd_2);
                        getJdTrades(1032, 1, mIndex11, false);
                        break;
                    case R.id.rb_order_jd_3:
                        showComments(R.id.rb_order_jd_3);
                        getJdTrades(1034, 2, mIndex12, false);
                        break;
                    case R.id.rb_order_jd_4:
                        showComments(R.id.rb_order_jd_4);
                        getJdTrades(1036, 3, mIndex13, false);
                        break;
                }
            }
        });
    }

    /**
     * Takes a radio-button resource id, not a tab number. The empty view is decided from the
     * cached list size for that tab, and then exactly the matching panel is shown.
     */
    private void showComments(int checkedId) {
        // An id that matches no case, such as 0 before any sub-tab is checked, leaves the empty
        // view as it was.
        switch (checkedId) {
            case R.id.rb_order_1:
                mNodata.setVisibility(mOrder1.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_2:
                mNodata.setVisibility(mOrder2.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_3:
                mNodata.setVisibility(mOrder3.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_4:
                mNodata.setVisibility(mOrder4.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_5:
                mNodata.setVisibility(mOrder5.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_jd_1:
                mNodata.setVisibility(mOrderJd1.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_jd_2:
                mNodata.setVisibility(mOrderJd2.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_jd_3:
                mNodata.setVisibility(mOrderJd3.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_jd_4:
                mNodata.setVisibility(mOrderJd4.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_taobao_1:
                mNodata.setVisibility(mOrderTaobao1.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_taobao_2:
                mNodata.setVisibility(mOrderTaobao2.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_taobao_3:
                mNodata.setVisibility(mOrderTaobao3.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_taobao_4:
                mNodata.setVisibility(mOrderTaobao4.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
        // Each panel is shown only when its own radio id equals checkedId, so at most one panel is
        // visible. With 0, all thirteen are hidden.
        mrl1.setVisibility(checkedId == R.id.rb_order_1 ? View.VISIBLE : View.GONE);
        mrl2.setVisibility(checkedId == R.id.rb_order_2 ? View.VISIBLE : View.GONE);
        mrl3.setVisibility(checkedId == R.id.rb_order_3 ? View.VISIBLE : View.GONE);
        mrl4.setVisibility(checkedId == R.id.rb_order_4 ? View.VISIBLE : View.GONE);
        mrl5.setVisibility(checkedId == R.id.rb_order_5 ? View.VISIBLE : View.GONE);
        mrl_order_taobao_1.setVisibility(checkedId == R.id.rb_order_taobao_1 ? View.VISIBLE : View.GONE);
        mrl_order_taobao_2.setVisibility(checkedId == R.id.rb_order_taobao_2 ? View.VISIBLE : View.GONE);
        mrl_order_taobao_3.setVisibility(checkedId == R.id.rb_order_taobao_3 ? View.VISIBLE : View.GONE);
        mrl_order_taobao_4.setVisibility(checkedId == R.id.rb_order_taobao_4 ? View.VISIBLE : View.GONE);
        mrl_order_jd_1.setVisibility(checkedId == R.id.rb_order_jd_1 ? View.VISIBLE : View.GONE);
        mrl_order_jd_2.setVisibility(checkedId == R.id.rb_order_jd_2 ? View.VISIBLE : View.GONE);
        mrl_order_jd_3.setVisibility(checkedId == R.id.rb_order_jd_3 ? View.VISIBLE : View.GONE);
        mrl_order_jd_4.setVisibility(checkedId == R.id.rb_order_jd_4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a sub-tab number from 1 to 13, the same numbering as the "index" extra. Checking the
     * button fires its group's listener, which fetches the tab. Numbers outside that range do
     * nothing.
     */
    private void setCheck(int checkedId) {
        // Numbers 1 to 5 select mOrderRg sub-tabs, 6 to 9 taobao sub-tabs and 10 to 13 jd
        // sub-tabs. For example, 7 checks mrb_order_taobao_2, which loads apiCode 1012.
        switch (checkedId) {
            case 1:
                mRb1.setChecked(true);
                break;
            case 2:
                mRb2.setChecked(true);
                break;
            case 3:
                mRb3.setChecked(true);
                break;
            case 4:
                mRb4.setChecked(true);
                break;
            case 5:
                mRb5.setChecked(true);
                break;
            // Also used by the taobao top tab on its first visit, to select this first taobao
            // sub-tab.
            case 6:
                mrb_order_taobao_1.setChecked(true);
                break;
            case 7:
                mrb_order_taobao_2.setChecked(true);
                break;
            case 8:
                mrb_order_taobao_3.setChecked(true);
                break;
            case 9:
                mrb_order_taobao_4.setChecked(true);
                break;
            // Also used by the jd top tab on its first visit, to select this first jd sub-tab.
            case 10:
                mrb_order_jd_1.setChecked(true);
                break;
            case 11:
                mrb_order_jd_2.setChecked(true);
                break;
            case 12:
                mrb_order_jd_3.setChecked(true);
                break;
            case 13:
                mrb_order_jd_4.setChecked(true);
                break;
        }
    }


    /**
     * Action codes carried by Orders.getType() and matched in
     * onEventReceive(OrderListBean.Orders). Codes that are not matched there cause no action in
     * this class.
     */
    public static final int ORDER_SELECT_BUTTON_PAY = 1;      //付款
    public static final int ORDER_SELECT_BUTTON_REMIND = 2;   //提醒发货
    public static final int ORDER_SELECT_BUTTON_SURE = 3;     //确认收货
    public static final int ORDER_SELECT_BUTTON_EV = 4;       //评价及秀单
    public static final int ORDER_SELECT_BUTTON_DE = 5;       //删除订单
    public static final int ORDER_SELECT_BUTTON_CANCEL = 6;   //取消订单
    public static final int ORDER_SELECT_BUTTON_INFO = 7;     //填写资料
    public static final int ORDER_SELECT_BUTTON_DETAILS = 8;     //查看详情
    public static final int ORDER_SELECT_BUTTON_BUY_AGAIN = 9;//再次购买

    /**
     * Reloads the visible sub-tab from page one every time the screen comes back, and closes any
     * order-action popup left open.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 刷新当前显示的界面
        refresh();
        // popupWindow is null until an order with cart items has opened a popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Pull-to-refresh. The list's view id picks the tab, its counter is reset to 1, and page one
     * is fetched with isLoadMore false, so the response replaces the rows and the progress dialog
     * is shown.
     */
    @Override
    public void onRefresh(View v) {
        // Switches on the XListView's id, which is why initView has to set this activity as
        // listener of every list.
        switch (v.getId()) {
            case R.id.lv_order_1:
                // Reset before the call so that a later load-more continues from page 2.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getTrades(1000, 0, mIndex1, false);
                break;
            case R.id.lv_order_2:
                mIndex2 = ORIGIN_PAGE_INDEX;
                getTrades(1002, 1, mIndex2, false);
                break;
            case R.id.lv_order_3:
                mIndex3 = ORIGIN_PAGE_INDEX;
                getTrades(1004, 2, mIndex3, false);
                break;
            case R.id.lv_order_4:
                mIndex4 = ORIGIN_PAGE_INDEX;
                getTrades(1006, 3, mIndex4, false);
                break;
            case R.id.lv_order_5:
                mIndex5 = ORIGIN_PAGE_INDEX;
                getTrades(1008, 4, mIndex5, false);
                break;
            // jd and taobao lists reset their own counters, mIndex10 to 13 and mIndex6 to 9, in
            // the same way.
            case R.id.lv_order_jd_1:
                mIndex10 = ORIGIN_PAGE_INDEX;
                getJdTrades(1030, 0, mIndex10, false);
                break;
            case R.id.lv_order_jd_2:
                mIndex11 = ORIGIN_PAGE_INDEX;
                getJdTrades(1032, 1, mIndex11, false);
                break;
            case R.id.lv_order_jd_3:
                mIndex12 = ORIGIN_PAGE_INDEX;
                getJdTrades(1034, 2, mIndex12, false);
                break;
            case R.id.lv_order_jd_4:
                mIndex13 = ORIGIN_PAGE_INDEX;
                getJdTrades(1036, 3, mIndex13, false);
                break;
            case R.id.lv_order_taobao_1:
                mIndex6 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1010, 0, mIndex6, false);
                break;
            case R.id.lv_order_taobao_2:
                mIndex7 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1012, 1, mIndex7, false);
                break;
            case R.id.lv_order_taobao_3:
                mIndex8 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1014, 2, mIndex8, false);
                break;
            case R.id.lv_order_taobao_4:
                mIndex9 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1016, 3, mIndex9, false);
                break;
        }
    }

    /**
     * Load-more. The tab's counter is raised before the request, and the page is then fetched
     * without a progress dialog and appended. If that page comes back empty or fails, the counter
     * is lowered again.
     */
    @Override
    public void onLoadMore(View v) {
        switch (v.getId()) {
            case R.id.lv_order_1:
                // For example, mIndex1 goes from 1 to 2, page 2 is requested, and the rows are
                // appended to mOrder1.
                getTrades(1000, 0, ++mIndex1, false, true);
                break;
            case R.id.lv_order_2:
                getTrades(1002, 1, ++mIndex2, false, true);
                break;
            case R.id.lv_order_3:
                getTrades(1004, 2, ++mIndex3, false, true);
                break;
            case R.id.lv_order_4:
                getTrades(1006, 3, ++mIndex4, false, true);
                break;
            case R.id.lv_order_5:
                getTrades(1008, 4, ++mIndex5, false, true);
                break;
            // The jd lists use apiCodes 1030 to 1036 with counters mIndex10 to 13, and the taobao
            // lists use 1010 to 1016 with counters mIndex6 to 9.
            case R.id.lv_order_jd_1:
                getJdTrades(1030, 0, ++mIndex10, false, true);
                break;
            case R.id.lv_order_jd_2:
                getJdTrades(1032, 1, ++mIndex11, false, true);
                break;
            case R.id.lv_order_jd_3:
                getJdTrades(1034, 2, ++mIndex12, false, true);
                break;
            case R.id.lv_order_jd_4:
                getJdTrades(1036, 3, ++mIndex13, false, true);
                break;
            case R.id.lv_order_taobao_1:
                getTaobaoTrades(1010, 0, ++mIndex6, false, true);
                break;
            case R.id.lv_order_taobao_2:
                getTaobaoTrades(1012, 1, ++mIndex7, false, true);
                break;
            case R.id.lv_order_taobao_3:
                getTaobaoTrades(1014, 2, ++mIndex8, false, true);
                break;
            case R.id.lv_order_taobao_4:
                getTaobaoTrades(1016, 3, ++mIndex9, false, true);
                break;
        }
    }


    /**
     * Reloads page one of whichever sub-tab is checked in the visible group. It is called from
     * onResume and from the string event.
     */
    private void refresh() {
        // 刷新当前显示的界面
        if (mOrderRg.getVisibility() == View.VISIBLE) {
            // The first checked button wins. If no button in the visible group is checked, no
            // request is made.
            if (mRb1.isChecked()) {
                mIndex1 = ORIGIN_PAGE_INDEX;
                getTrades(1000, 0, mIndex1, false);
            } else if (mRb2.isChecked()) {
                mIndex2 = ORIGIN_PAGE_INDEX;
                getTrades(1002, 1, mIndex2, false);
            } else if (mRb3.isChecked()) {
                mIndex3 = ORIGIN_PAGE_INDEX;
                getTrades(1004, 2, mIndex3, false);
            } else if (mRb4.isChecked()) {
                mIndex4 = ORIGIN_PAGE_INDEX;
                getTrades(1006, 3, mIndex4, false);
            } else if (mRb5.isChecked()) {
                mIndex5 = ORIGIN_PAGE_INDEX;
                getTrades(1008, 4, mIndex5, false);
            }
        } else if (mRGOder_type_taobao.getVisibility() == View.VISIBLE) {
            // Reached when mOrderRg is hidden and the taobao group is visible.
            if (mrb_order_taobao_1.isChecked()) {
                mIndex6 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1010, 0, mIndex6, false);
            } else if (mrb_order_taobao_2.isChecked()) {
                mIndex7 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1012, 1, mIndex7, false);
            } else if (mrb_order_taobao_3.isChecked()) {
                mIndex8 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1014, 2, mIndex8, false);
            } else if (mrb_order_taobao_4.isChecked()) {
                mIndex9 = ORIGIN_PAGE_INDEX;
                getTaobaoTrades(1016, 3, mIndex9, false);
            }
        } else {
            // Reached whenever both mOrderRg and the taobao group are hidden, and then the jd
            // buttons are checked.
            if (mrb_order_jd_1.isChecked()) {
                mIndex10 = ORIGIN_PAGE_INDEX;
                getJdTrades(1030, 0, mIndex10, false);
            } else if (mrb_order_jd_2.isChecked()) {
                mIndex11 = ORIGIN_PAGE_INDEX;
                getJdTrades(1032, 1, mIndex11, false);
            } else if (mrb_order_jd_3.isChecked()) {
                mIndex12 = ORIGIN_PAGE_INDEX;
                getJdTrades(1034, 2, mIndex12, false);
            } else if (mrb_order_jd_4.isChecked()) {
                mIndex13 = ORIGIN_PAGE_INDEX;
                getJdTrades(1036, 3, mIndex13, false);
            }
        }
    }

    /**
     * 功能 接受底部点击类型item事件
     *
     * @param [orders]
     * @return void
     */
    @Subscriber
    public void onEventReceive(OrderListBean.Orders orders) {
        // Dispatches on the action code the event's order carries. Only pay, confirm-receipt,
        // cancel and details have cases here.
        Intent intent;
        Bundle bundle;
        switch (orders.getType()) {
            case ORDER_SELECT_BUTTON_PAY: {
                // An order with cart items goes through OrderActionPopu in mode 1. The popup's
                // choice comes back to mOrderActionListener. Without cart items the order goes
                // straight to PaymentActivity.
                if (orders.getCartOrderItem() != null && orders.getCartOrderItem().size() > 0) {
                    // Mode 1 of OrderActionPopu. The order id, cart items, pay info and
                    // certification flag are passed to it, and its result comes back through
                    // mOrderActionListener.
                    popupWindow = new OrderActionPopu(mContext, 1, orders.getOrderId(), orders.getCartOrderItem(), orders.getPayInfo(), orders.isNextCertification(), mOrderActionListener);
                    // The popup closes on an outside tap and uses the shared show and dismiss
                    // animations. It is kept in popupWindow so onResume can close it.
                    popupWindow.setOutSideDismiss(true);
                    popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                    popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                    popupWindow.showPopupWindow();
                } else {
                    // Goes straight to payment when the order has no cart items.
                    intent = new Intent(mContext, PaymentActivity.class);
                    bundle = new Bundle();
                    // Nothing is launched when the order carries no pay info.
                    if (orders.getPayInfo() != null) {
                        // Maps payNext to the frompaytype extra: 0 becomes 3, 1 becomes 2, and 2
                        // becomes 5. Any other payNext leaves the extra unset.
                        switch (orders.getPayInfo().getPayNext()) {
                            case 0:
                                intent.putExtra("frompaytype", 3);
                                break;
                            case 1:
                                intent.putExtra("frompaytype", 2);
                                break;
                            case 2:
                                intent.putExtra("frompaytype", 5);
                                break;
                        }
                        // The "orderId" bundle key carries the pay info's pay order id, not the
                        // list order's id.
                        bundle.putString("orderId", orders.getPayInfo().getPayOrderId());
                        intent.putExtra("nextCertification", orders.isNextCertification());
                        bundle.putString("orderNo", orders.getPayInfo().getOrderNo());
                        // The amount is turned into a string by concatenation. For example, an
                        // amount of 12.5 is sent as "12.5".
                        bundle.putString("total", orders.getPayInfo().getAmount() + "");
                        intent.putExtras(bundle);
                        // Started with request code 12.
                        startActivityForResult(intent, 12);
                    }
                }
                break;
            }
            // Asks for confirmation first. The confirm-receipt request is sent only from the
            // dialog button.
            case ORDER_SELECT_BUTTON_SURE:
                // The returned dialog is stored in the field before any click can happen, so the
                // handler below can reach it.
                dialog = CommonDialogUtils.showCommonDialogText(MyOrderActivity.this,
                        "", getString(R.string.pay_my_order_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the dialog first, then sends the request.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // orders is a parameter captured by the anonymous listener, so the
                                // id is read when the button is clicked.
                                getSureOrder(orders.getOrderId());
                            }
                        });
                break;
            // Cancel uses the same split as pay: orders with cart items go through the popup, and
            // the rest go through a confirm dialog.
            case ORDER_SELECT_BUTTON_CANCEL:
                if (orders.getCartOrderItem() != null && orders.getCartOrderItem().size() > 0) {
                    // Mode 2 of OrderActionPopu. When the popup reports state 2,
                    // mOrderActionListener calls getCancelOrder.
                    popupWindow = new OrderActionPopu(mContext, 2, orders.getOrderId(), orders.getCartOrderItem(), orders.getPayInfo(), orders.isNextCertification(), mOrderActionListener);
                    popupWindow.setOutSideDismiss(true);
                    popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                    popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                    popupWindow.showPopupWindow();
                } else {
                    // The cancel request is sent only after the user confirms in the dialog.
                    dialog = CommonDialogUtils.showCommonDialogText(MyOrderActivity.this,
                            "", getString(R.string.pay_my_order_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    getCancelOrder(orders.getOrderId());
                                }
                            });
                }
                break;
            // Opens the detail screen with the order id and ORDER_TYPE set to 0.
            case ORDER_SELECT_BUTTON_DETAILS:
                intent = new Intent(mContext, OrderDetailsActivity.class);
                Bundle bd = new Bundle();
                bd.putString("orderId", orders.getOrderId());
                bd.putInt("ORDER_TYPE", 0);
                intent.putExtras(bd);
                startActivity(intent);
                break;
        }
    }

    /**
     * Receives the popup's result. State 1 opens payment with the same extras as the direct pay
     * path, state 2 cancels the order, and any other state is ignored.
     */
    public OrderActionPopu.OnParamsSelectedListener mOrderActionListener = new OrderActionPopu.OnParamsSelectedListener() {
        @Override
        public void onOperateComplete(int state, String orderId, OrderListBean.PayInfo payInfo, boolean isNextCertification) {
            switch (state) {
                case 1:
                    // Built the same way as the direct pay path in onEventReceive, but from the
                    // pay info and certification flag the popup passes back.
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    // When the popup returns no pay info, the intent is built but never started.
                    if (payInfo != null) {
                        switch (payInfo.getPayNext()) {
                            case 0:
                                intent.putExtra("frompaytype", 3);
                                break;
                            case 1:
                                intent.putExtra("frompaytype", 2);
                                break;
                            case 2:
                                intent.putExtra("frompaytype", 5);
                                break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", payInfo.getPayOrderId());
                        intent.putExtra("nextCertification", isNextCertification);
                        bundle.putString("orderNo", payInfo.getOrderNo());
                        bundle.putString("total", payInfo.getAmount() + "");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 12);
                    }
                    break;
                // Cancels through the same request the confirm dialog uses.
                case 2:
                    getCancelOrder(orderId);
                    break;
            }
        }
    };

    /**
     * 功能 取消订单
     *
     * @param [orderId]
     * @return void
     */
    private void getCancelOrder(final String orderId) {
        // Sends the cancel request for one order. On a successful status it reloads page one of
        // the mOrderRg sub-tab, but only when that sub-tab is rb_order_1 or rb_order_2. Otherwise
        // it shows the server's message.
        ApiClient.request(ApiClient.buildCall("api/v2/orders/cancel", "orderId", orderId), new ResponseCallback<OrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Closes any progress dialog, even though this request does not open one.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderListBean orderListBean, int apiCode, Object obj, Headers headers) {
                dismissProgressDialog();
                // A successful status refreshes only the sub-tabs listed in the switch below.
                // Other tabs keep their rows until the next refresh.
                if (orderListBean.isStatusSuccess()) {
                    // Decided by the last checked sub-tab in mOrderRg, even when another group is
                    // on screen.
                    switch (mcheckedId) {
                        case R.id.rb_order_1:
                            showComments(R.id.rb_order_1);
                            mIndex1 = ORIGIN_PAGE_INDEX;
                            getTrades(1000, 0, mIndex1, false);
                            break;
                        case R.id.rb_order_2:
                            showComments(R.id.rb_order_2);
                            mIndex2 = ORIGIN_PAGE_INDEX;
                            getTrades(1002, 1, mIndex2, false);
                            break;
                    }
                } else {
                    // Shows the message from the bean returned by the server.
                    showToast(orderListBean.getMsg());
                }
            }
        });
    }


    /**
     * 功能 确认收货
     *
     * @param [orderId]
     * @return void
     */
    private void getSureOrder(final String orderId) {
        // Sends the confirm-receipt request for one order. On success it shows a toast and reloads
        // page one of rb_order_1 or rb_order_4 when that sub-tab is the last one checked in
        // mOrderRg.
        ApiClient.request(ApiClient.buildCall("api/v1/orders/confirmReceive", "orderId", orderId), new ResponseCallback<OrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderListBean orderListBean, int apiCode, Object obj, Headers headers) {
                dismissProgressDialog();
                // An unsuccessful status shows the server's message instead.
                if (orderListBean.isStatusSuccess()) {
                    showToast("收货成功~");
                    // Only rb_order_1 and rb_order_4 are reloaded here. Any other value of
                    // mcheckedId leaves the lists as they are.
                    switch (mcheckedId) {
                        case R.id.rb_order_1:
                            showComments(R.id.rb_order_1);
                            mIndex1 = ORIGIN_PAGE_INDEX;
                            getTrades(1000, 0, mIndex1, false);
                            break;
                        case R.id.rb_order_4:
                            showComments(R.id.rb_order_4);
                            mIndex4 = ORIGIN_PAGE_INDEX;
                            getTrades(1006, 3, mIndex4, false);
                            break;
                    }
                } else {
                    showToast(orderListBean.getMsg());
                }
            }
        });
    }

}
