/*
 * Shows the user's saved products in three lists that a radio group switches between. Each list
 * has its own item list, adapter, page counter, header view and request code: 1018, 1020 and 1026,
 * sent to the server as type 0, 1 and 2. getProductList fetches one page. Its success callback
 * either replaces or appends that list's items, then updates the load-more state, the spinner and
 * the empty view. Tab switches, pull-to-refresh and deletes all reset a counter and reload page 1,
 * while load-more moves the counter forward first and rolls it back if the page fails or comes
 * back empty.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.MySaveListBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MySaveActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    /**
     * First page number. Every page counter resets to it, and a request for this page alone shows
     * the progress dialog.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;

    @BindView(R.id.rg_order_type)
    public RadioGroup mrgOrderType;
    /**
     * Assigned in initView by looking up ll_empty, the same id bound to mllEmpty, so both fields
     * refer to the same empty-state layout.
     */
    private LinearLayout mNodata;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;

    /**
     * Backing lists handed to the adapters in initView. They are cleared and filled in place and
     * followed by notifyDataSetChanged, so reassigning a field would detach it from its adapter.
     */
    private ArrayList<MySaveListBean.Item> mItemFeng = new ArrayList<>();
    private ArrayList<MySaveListBean.Item> mItemTabao = new ArrayList<>();
    private ArrayList<MySaveListBean.Item> mItemJd = new ArrayList<>();
    @BindView(R.id.lv_feng)
    public XListView mlvFeng;
    @BindView(R.id.lv_taobao)
    public XListView mlvTaobao;
    @BindView(R.id.lv_jd)
    public XListView mlvJd;
    @BindView(R.id.rl_order_feng)
    public RelativeLayout mrlOrderFeng;
    @BindView(R.id.rl_order_taobao)
    public RelativeLayout mrlOrderTaobao;
    private MySaveAdapter mFengAdapter;
    private MySaveAdapter mTaobaoAdapter;
    private MySaveAdapter mJdAdapter;

    /**
     * Sent as pagesize and compared with the number of items returned. A shorter page means there
     * is nothing more to load.
     */
    private int mPageSize = 20;
    /**
     * Current page of each list. onLoadMore adds one before it requests, and the failure and
     * empty-page paths subtract one again, never going below ORIGIN_PAGE_INDEX.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    private int mIndex2 = ORIGIN_PAGE_INDEX;
    private int mIndex3 = ORIGIN_PAGE_INDEX;
    /**
     * One separately inflated header per list. Each is removed and re-added on every successful
     * first-page load.
     */
    private View topView, topViewTaobao, topViewJd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_save_layout);
        // Must run before initView, because initView uses the bound list, radio group and layout
        // fields.
        ButterKnife.bind(this);
        initView();
        // Only the 1018 list is loaded at start. The other lists load when their tab is first
        // selected.
        getProductList(1018, ORIGIN_PAGE_INDEX, false);
    }

    @Override public void onResume() {
        super.onResume();
    }

    private void initView() {
        setCommonTitleText(R.string.my_person_center_item2_3);
        topView = LayoutInflater.from(mContext).inflate(R.layout.my_save_top_item_bg, null);
        topViewTaobao = LayoutInflater.from(mContext).inflate(R.layout.my_save_top_item_bg, null);
        topViewJd = LayoutInflater.from(mContext).inflate(R.layout.my_save_top_item_bg, null);

        mNodata = findViewById(R.id.ll_empty);
        // Load-more stays off until a response returns a full page.
        mlvFeng.setPullLoadEnable(false);
        mlvFeng.setXListViewListener(this);
        // The last argument, 0, 1 or 2, matches the type code that getProductList sends for this
        // list.
        mFengAdapter = new MySaveAdapter(mContext, mItemFeng, 0);
        mlvFeng.setAdapter(mFengAdapter);

        mlvTaobao.setPullLoadEnable(false);
        mlvTaobao.setXListViewListener(this);
        mTaobaoAdapter = new MySaveAdapter(mContext, mItemTabao, 1);
        mlvTaobao.setAdapter(mTaobaoAdapter);

        mlvJd.setPullLoadEnable(false);
        mlvJd.setXListViewListener(this);
        mJdAdapter = new MySaveAdapter(mContext, mItemJd, 2);
        mlvJd.setAdapter(mJdAdapter);

        // Changing tab first calls showComments, which shows the empty view based on whatever the
        // list already holds. It then resets that tab's counter and reloads page 1.
        mrgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_order_type_jd:
                        showComments(R.id.rb_order_type_jd);
                        // The assignment inside the argument resets mIndex3 and also passes 1 as
                        // the page.
                        getProductList(1026, mIndex3 = ORIGIN_PAGE_INDEX, false);
                        break;
                    case R.id.rb_order_type_taobao:
                        showComments(R.id.rb_order_type_taobao);
                        getProductList(1020, mIndex2 = ORIGIN_PAGE_INDEX, false);
                        break;
                    case R.id.rb_order_type_feng:
                        showComments(R.id.rb_order_type_feng);
                        getProductList(1018, mIndex1 = ORIGIN_PAGE_INDEX, false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Item clicks on each list open a different details screen, each passing the product id as
        // the string extra "DPID". Deletes call delectSave with that list's request code and type.
        mFengAdapter.setOnItemOperateListener(new MySaveAdapter.OnItemOperateListener() {
            @Override public void onItemClick(MySaveListBean.Item item) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("DPID", String.valueOf(item.getProductId()));
                MySaveActivity.this.startActivity(intent);
            }

            @Override public void onDelete(MySaveListBean.Item item) {
                delectSave(1018, item.getProductId(), 0);
            }
        });
        mTaobaoAdapter.setOnItemOperateListener(new MySaveAdapter.OnItemOperateListener() {
            @Override public void onItemClick(MySaveListBean.Item item) {
                Intent intent = new Intent(mContext, GoodsDetailsV2Activity.class);
                intent.putExtra("DPID", String.valueOf(item.getProductId()));
                mContext.startActivity(intent);
            }

            @Override public void onDelete(MySaveListBean.Item item) {
                delectSave(1020, item.getProductId(), 1);
            }
        });
        mJdAdapter.setOnItemOperateListener(new MySaveAdapter.OnItemOperateListener() {
            @Override public void onItemClick(MySaveListBean.Item item) {
                Intent intent = new Intent(mContext, GoodsDetailsV4Activity.class);
                intent.putExtra("DPID", String.valueOf(item.getProductId()));
                mContext.startActivity(intent);
            }

            @Override public void onDelete(MySaveListBean.Item item) {
                delectSave(1026, item.getProductId(), 2);
            }
        });
    }

    /**
     * Identifies the list by its view id, resets that list's counter and reloads its first page,
     * which replaces the list's contents.
     */
    @Override public void onRefresh(View view) {
        switch (view.getId()) {
            case R.id.lv_feng:
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(1018, mIndex1, false);
                break;
            case R.id.lv_taobao:
                mIndex2 = ORIGIN_PAGE_INDEX;
                getProductList(1020, mIndex2, false);
                break;
            case R.id.lv_jd:
                mIndex3 = ORIGIN_PAGE_INDEX;
                getProductList(1026, mIndex3, false);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the counter forward before requesting. For example, mIndex1 goes from 1 to 2 and page
     * 2 is requested with isLoadMore true, and a failure or an empty result sets it back to 1.
     */
    @Override public void onLoadMore(View view) {
        switch (view.getId()) {
            case R.id.lv_feng:
                mIndex1++;
                getProductList(1018, mIndex1, true);
                break;
            case R.id.lv_taobao:
                mIndex2++;
                getProductList(1020, mIndex2, true);
                break;
            case R.id.lv_jd:
                mIndex3++;
                getProductList(1026, mIndex3, true);
                break;
            default:
                break;
        }
    }

    /**
     * 删除收藏商品
     * @param tabId 列表请求标识
     * @param productId 收藏商品ID
     * @param productType 收藏商品平台类型,0:feng,1:淘宝,2:京东
     * handleType 操作类型,此处为 1:删除收藏
     */
    private void delectSave(final int tabId, String productId, int productType) {
        // handleType is always "1" here. productType is the list's 0, 1 or 2 type code, sent as a
        // string.
        String url = ApiClient.buildActionUrl("api/v1/home/collectionHandle",
                "productId", productId,
                "handleType", "1",
                "productType", productType + "");
        // Passes tabId as the request id, which onSuccess compares against the three list codes.
        // No attachment is given.
        ApiClient.request(tabId, url, null, new ResponseCallback<MiniBean>() {
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override public void onSuccess(MiniBean object, int id, Object att, Headers headers) {
                dismissProgressDialog();
                // Rather than removing the item locally, resets that list's counter and reloads
                // page 1. For example, a delete from the 1020 list sets mIndex2 to 1 and calls
                // getProductList(1020, 1, false).
                if (object.isStatusSuccess()) {
                    if (id == 1018) mIndex1 = ORIGIN_PAGE_INDEX;
                    else if (id == 1020) mIndex2 = ORIGIN_PAGE_INDEX;
                    else if (id == 1026) mIndex3 = ORIGIN_PAGE_INDEX;
                    getProductList(id, ORIGIN_PAGE_INDEX, false);
                } else {
                    // Shows the server's message when the delete is rejected.
                    showToast(object.getMsg());
                }
            }
        });
    }

    /**
     * 获取收藏列表
     * @param tabId 列表请求标识
     * @param pageIndex 当前页码
     * @param isLoadMore 是否加载更多
     * type 收藏商品平台类型,0:feng,1:淘宝,2:京东; pagesize 每页记录数
     */
    private void getProductList(final int tabId, int pageIndex, final boolean isLoadMore) {
        // 1018: feng 列表, 1020: 淘宝列表, 1026: 京东列表
        int type = 0;
        // An unrecognised tabId leaves type at 0.
        switch (tabId) {
            case 1018:
                type = 0;
                break;
            case 1020:
                type = 1;
                break;
            case 1026:
                type = 2;
                break;
            default:
                break;
        }
        String url = ApiClient.buildQueryUrl("api/v1/users/collection",
                "type", type + "",
                "pageindex", pageIndex + "",
                "pagesize", mPageSize + "");
        // isLoadMore is passed as the attachment, which autoboxes it, and onSuccess casts it back.
        // The failure path instead reads the captured final parameter.
        ApiClient.request(tabId, url, isLoadMore, new ResponseCallback<MySaveListBean>() {
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                // On a failed request, undoes the load-more page increment, stopping at the first
                // page, and stops whichever spinner this request started.
                switch (tabId) {
                    case 1026:
                        if (isLoadMore) {
                            if (mIndex3 > ORIGIN_PAGE_INDEX) {
                                mIndex3--;
                            }
                            mlvJd.stopLoadMore();
                        } else {
                            mlvJd.stopRefresh();
                        }
                        break;
                    case 1020:
                        if (isLoadMore) {
                            if (mIndex2 > ORIGIN_PAGE_INDEX) {
                                mIndex2--;
                            }
                            mlvTaobao.stopLoadMore();
                        } else {
                            mlvTaobao.stopRefresh();
                        }
                        break;
                    case 1018:
                        if (isLoadMore) {
                            if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                mIndex1--;
                            }
                            mlvFeng.stopLoadMore();
                        } else {
                            mlvFeng.stopRefresh();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override public void onSuccess(MySaveListBean object, int id,
                    Object isLoadMoreCall, Headers headers) {
                dismissProgressDialog();
                ArrayList<MySaveListBean.Item> items = null;
                // Unboxes the flag passed as the attachment so the branches below can tell an
                // append from a replacement.
                boolean isLoadMore = (boolean)isLoadMoreCall;
                switch (id) {
                    case 1026:
                        // A response whose status is not successful hides the whole list, while a
                        // successful one makes it visible again.
                        if (object.isStatusSuccess()) {
                            mlvJd.setVisibility(View.VISIBLE);
                            items = object.getData().getProducts();
                            if (items != null && items.size() > 0) {
                                // A short page is taken as the last one. With mPageSize 20, a page
                                // of 13 items turns load-more off, and exactly 20 turns it on.
                                if (items.size() < mPageSize) {
                                    mlvJd.setPullLoadEnable(false);
                                } else {
                                    mlvJd.setPullLoadEnable(true);
                                }
                                // An append keeps the existing items. A first-page load replaces
                                // them, and removing the header before adding it keeps it from
                                // appearing twice after repeated refreshes.
                                if (isLoadMore) {
                                    mItemJd.addAll(items);
                                } else {
                                    mItemJd.clear();
                                    mItemJd.addAll(items);
                                    mlvJd.removeHeaderView(topViewJd);
                                    mlvJd.addHeaderView(topViewJd);
                                }
                                mJdAdapter.notifyDataSetChanged();
                            } else {
                                // For an empty result on page 1, the list is cleared and the empty
                                // view shown if this tab is showing. On a later page the counter
                                // is rolled back; for example, mIndex3 at 3 returns to 2, so the
                                // next load-more asks for page 3 again.
                                if (mIndex3 == ORIGIN_PAGE_INDEX) {
                                    mItemJd.clear();
                                    mJdAdapter.notifyDataSetChanged();
                                    if (isTabShown(R.id.rb_order_type_jd)) mllEmpty.setVisibility(View.VISIBLE);
                                }
                                mlvJd.setPullLoadEnable(false);
                                if (mIndex3 > ORIGIN_PAGE_INDEX) mIndex3--;
                            }
                        } else {
                            mlvJd.setVisibility(View.GONE);
                        }
                        // Stops whichever indicator matches the kind of request, whatever the
                        // outcome above.
                        if (isLoadMore) {
                            mlvJd.stopLoadMore();
                        } else {
                            mlvJd.stopRefresh();
                        }
                        // Updates the empty view and header rows only when this list's tab is
                        // showing, so a late response for a hidden tab does not change what is on
                        // screen.
                        if (isTabShown(R.id.rb_order_type_jd)) showComments(R.id.rb_order_type_jd);
                        break;
                    case 1020:
                        // Same flow as the 1026 branch, using mlvTaobao, mItemTabao, mIndex2 and
                        // topViewTaobao.
                        if (object.isStatusSuccess()) {
                            mlvTaobao.setVisibility(View.VISIBLE);
                            items = object.getData().getProducts();
                            if (items != null && items.size() > 0) {
                                if (items.size() < mPageSize) {
                                    mlvTaobao.setPullLoadEnable(false);
                                } else {
                                    mlvTaobao.setPullLoadEnable(true);
                                }
                                if (isLoadMore) {
                                    mItemTabao.addAll(items);
                                } else {
                                    mItemTabao.clear();
                                    mItemTabao.addAll(items);
                                    mlvTaobao.removeHeaderView(topViewTaobao);
                                    mlvTaobao.addHeaderView(topViewTaobao);
                                }
                                mTaobaoAdapter.notifyDataSetChanged();
                            } else {
                                if (mIndex2 == ORIGIN_PAGE_INDEX) {
                                    mItemTabao.clear();
                                    mTaobaoAdapter.notifyDataSetChanged();
                                    if (isTabShown(R.id.rb_order_type_taobao)) mllEmpty.setVisibility(View.VISIBLE);
                                }
                                mlvTaobao.setPullLoadEnable(false);
                                if (mIndex2 > ORIGIN_PAGE_INDEX) mIndex2--;
                            }
                        } else {
                            mlvTaobao.setVisibility(View.GONE);
                        }
                        if (isLoadMore) {
                            mlvTaobao.stopLoadMore();
                        } else {
                            mlvTaobao.stopRefresh();
                        }
                        if (isTabShown(R.id.rb_order_type_taobao)) showComments(R.id.rb_order_type_taobao);
                        break;
                    case 1018:
                        // Same flow as the 1026 branch, using mlvFeng, mItemFeng, mIndex1 and
                        // topView.
                        if (object.isStatusSuccess()) {
                            mlvFeng.setVisibility(View.VISIBLE);
                            items = object.getData().getProducts();
                            if (items != null && items.size() > 0) {
                                if (items.size() < mPageSize) {
                                    mlvFeng.setPullLoadEnable(false);
                                } else {
                                    mlvFeng.setPullLoadEnable(true);
                                }
                                if (isLoadMore) {
                                    mItemFeng.addAll(items);
                                } else {
                                    mItemFeng.clear();
                                    mItemFeng.addAll(items);
                                    mlvFeng.removeHeaderView(topView);
                                    mlvFeng.addHeaderView(topView);
                                }
                                mFengAdapter.notifyDataSetChanged();
                            } else {
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mItemFeng.clear();
                                    mFengAdapter.notifyDataSetChanged();
                                    if (isTabShown(R.id.rb_order_type_feng)) mllEmpty.setVisibility(View.VISIBLE);
                                }
                                mlvFeng.setPullLoadEnable(false);
                                if (mIndex1 > ORIGIN_PAGE_INDEX) mIndex1--;
                            }
                        } else {
                            mlvFeng.setVisibility(View.GONE);
                        }
                        if (isLoadMore) {
                            mlvFeng.stopLoadMore();
                        } else {
                            mlvFeng.stopRefresh();
                        }
                        if (isTabShown(R.id.rb_order_type_feng)) showComments(R.id.rb_order_type_feng);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the request is queued, and only for first-page requests. Both callbacks
        // dismiss the dialog.
        if (pageIndex == ORIGIN_PAGE_INDEX) {
            showProgressDialog();
        }
    }

    /**
     * A group with no checked button counts as showing every tab, so responses still update the
     * empty view when no tab is selected.
     */
    private boolean isTabShown(int checkId) {
        int checked = mrgOrderType.getCheckedRadioButtonId();
        return checked == checkId || checked == View.NO_ID;
    }

    /**
     * Shows the empty view according to the size of the chosen tab's list. rl_order_feng and
     * rl_order_taobao are each visible only for their own tab, so both are hidden for the jd tab.
     */
    private void showComments(int checkId) {
        switch (checkId) {
            case R.id.rb_order_type_feng:
                mNodata.setVisibility(mItemFeng.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_type_jd:
                mNodata.setVisibility(mItemJd.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_order_type_taobao:
                mNodata.setVisibility(mItemTabao.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
        mrlOrderFeng.setVisibility(checkId == R.id.rb_order_type_feng ? View.VISIBLE : View.GONE);
        mrlOrderTaobao.setVisibility(checkId == R.id.rb_order_type_taobao ? View.VISIBLE : View.GONE);
    }
}
