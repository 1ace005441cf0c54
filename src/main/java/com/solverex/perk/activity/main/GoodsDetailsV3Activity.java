/*
 * Shows one product's detail page and lets the user buy or exchange it. onCreate reads the product
 * id from the "DPID" extra, builds the header bar, an unattached WebView and the image pager,
 * shows a progress dialog, then requests the product details. A successful response fills the
 * price and label views through init, feeds the images to the pager, loads the description URL
 * into the WebView once, and copies the SKU list used by the buy button. Buying goes either
 * straight to toSureOrderActivity (one SKU) or through a SKU popup whose listener calls it. From
 * there, exchange type 1 posts an order after a confirmation dialog, and other types open
 * SureOrderActivity. Scrolling fades the top bar and status bar from transparent to solid.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.CommitBean;
import com.solverex.perk.task.bean.ProductDetailsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.util.AnimationUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.ObservableScrollView;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.popwindow.GoodsDetailParamsPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import statusbar.StatusBarUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 产品详情
 */

public class GoodsDetailsV3Activity extends BaseCommonTitleActivity implements ObservableScrollView.ScrollViewListener {


    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;
    @BindView(R.id.iv_goods_icon)
    public ImageView mivGoodsIcon;
    @BindView(R.id.tv_price)
    public TextView mtvPrice;
    @BindView(R.id.tv_old_price)
    public TextView mtvOldPrice;
    @BindView(R.id.ll_price_normal)
    public LinearLayout mllPriceNormal;
    @BindView(R.id.tv_name)
    public TextView mtvName;
    @BindView(R.id.tv_tax)
    public TextView mtvTax;
    @BindView(R.id.tv_tax2)
    public TextView mtvTax2;
    @BindView(R.id.iv_logistics)
    public ImageView mivLogistics;
    @BindView(R.id.ll_main_item)
    public LinearLayout mll_item;
    @BindView(R.id.iv_back)
    public ImageView mivBack;
    @BindView(R.id.ultra_viewpager)
    public UltraViewPager mViewPager;
    @BindView(R.id.cv_center)
    public ConstraintLayout mcvCenter;
    @BindView(R.id.cv_top_action)
    public ConstraintLayout mcvTopAction;
    @BindView(R.id.tv_goods_title)
    public TextView mtvGoodsTitle;
    @BindView(R.id.sv_goods_detail)
    public ObservableScrollView msvGoodsDetail;
    @BindView(R.id.cv_container)
    public ConstraintLayout mcvContainer;
    @BindView(R.id.tv_tips)
    public TextView mtvTips;

    private CommonTextDialog dialog;
    private WebView mDetailWv;
    private ArrayList<String> mTitles = new ArrayList<>();
    private boolean mChange = false;
    private String mWebViewUrl;
    private boolean isCollection;
    private boolean mHasLoad = false;

    private String mdpId;
    private ArrayList<ProductDetailsBean.Sku> mSkus = new ArrayList<>();
    /**
     * Passed to the SKU popup as its starting selection; nothing in this class changes it from -1.
     */
    private int mSkuIndex = -1;
    public BasePopupWindow popupWindow;
    public ProductDetailsBean.Data product;
    /**
     * Callback from the SKU popup; only type 1 leads to an order, using the SKU id and quantity
     * chosen in the popup.
     */
    public GoodsDetailParamsPopupWindow.OnParamsSelectedListener mOnParamsSelectedListener = new GoodsDetailParamsPopupWindow.OnParamsSelectedListener() {

        @Override
        public void onParamsChange(int skuIndex) {
        }

        @Override
        public void onOperateComplete(int type, String skuId, int num) {
            // On API 29 and above the activity's onResume is invoked directly before handling the
            // result; here that only delegates to the superclass.
            if (Build.VERSION.SDK_INT >= 29) {
                onResume();
            }
            if (type == 1) { //start purchase
                toSureOrderActivity(mdpId, skuId, num);
            }
        }
    };

    /**
     * Sets result code 15 when true and 0 otherwise, with no result data.
     */
    private void back(boolean IsSucces) {
        if (IsSucces) {
            setResult(15, null);
        } else {
            setResult(0, null);
        }
    }

    /**
     * Requests the score product's details with dpId as the "scoreProductId" query parameter; both
     * callbacks dismiss the progress dialog shown in onCreate.
     */
    private void getGoodsDetails(String dpId) {

        ApiClient.enqueue(ApiClient.getWithParams("api/v1/home/scoreProductDetail", "scoreProductId", dpId)
                , new ResponseCallback<ProductDetailsBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ProductDetailsBean bean, int responseCode, Object rawBody, Headers headers) {
                        dismissProgressDialog();
                        // A response with a non-success status leaves the empty view as it was and
                        // the content hidden.
                        if (bean.isStatusSuccess()) {
                            mllEmpty.setVisibility(View.GONE);
                            mcvCenter.setVisibility(View.VISIBLE);
                            // init runs before the pager and SKU copy and reads getData()
                            // directly, so it needs non-null data.
                            init(bean.getData());
                            initAliViewPager(bean.getData());
                            if (bean.getData() != null && bean.getData().getSkus() != null) {
                                // Cleared before refilling so a repeated request replaces the SKUs
                                // instead of appending duplicates.
                                mSkus.clear();
                                mSkus.addAll(bean.getData().getSkus());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Copies the product into the fields used later by the buy flow (product, mWebViewUrl) and
     * sets every detail view from it.
     */
    private void init(ProductDetailsBean.Data data) {
        mWebViewUrl = data.getProductDesc();
        isCollection = data.isCollection();
        product = data;

        mtvName.setText(data.getProductTitle());
        // Swaps the full-width yen sign for the regular one in both prices.
        mtvPrice.setText(data.getSalePrice().replace("￥", "¥"));
        mtvOldPrice.setText(data.getOriginalPrice().replace("￥", "¥"));
        mtvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // ORs in the strike-through flag so the paint's existing flags, such as anti-aliasing, are
        // kept.
        mtvOldPrice.getPaint().setFlags(mtvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mivGoodsIcon.setVisibility(data.isGlobal() ? View.VISIBLE : View.INVISIBLE);
        mtvTax.setVisibility(data.isGlobal() ? View.VISIBLE : View.INVISIBLE);
        mtvTax2.setVisibility(data.isGlobal() ? View.VISIBLE : View.INVISIBLE);
        // Unlike the tax views, which stay INVISIBLE and keep their space, the logistics image is
        // removed from layout for non-global products.
        mivLogistics.setVisibility(data.isGlobal() ? View.VISIBLE : View.GONE);
        mllPriceNormal.setVisibility(data.isSpecial() ? View.GONE : View.VISIBLE);
        // Exchange type 0 selects the details_expense_4 tip; any other value selects
        // details_expense_5.
        mtvTips.setText(data.getExchangeType() == 0 ?
                R.string.details_expense_4 : R.string.details_expense_5);
        // mHasLoad is set only when a load is actually started, so a blank URL or a missing
        // WebView lets a later call try again.
        if (!CommonUtils.isBlank(mWebViewUrl) && !mHasLoad) {

            if (mDetailWv != null) { //详情页只加载一次
                mHasLoad = true;
                mDetailWv.loadUrl(mWebViewUrl);
            }
        }
    }

    /**
     * Replaces the pager's adapter with one built over the product's image list.
     */
    private void initAliViewPager(ProductDetailsBean.Data product) {
        ImagePagerAdapter adapter = new ImagePagerAdapter(mContext, false, product.getImages());
        mViewPager.setAdapter(adapter);
    }

    /**
     * 初始化
     */
    private void initView() {
        // The status bar is made transparent in onCreate, so the top bar is pushed down by the
        // status bar height to sit below it; it starts fully transparent.
        ConstraintLayout.LayoutParams mllParams = (ConstraintLayout.LayoutParams) mcvTopAction.getLayoutParams();
        mllParams.setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mcvTopAction.setLayoutParams(mllParams);
        mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
        // Scroll events come back to onScrollChanged, which fades this bar.
        msvGoodsDetail.setScrollViewListener(this);

        // Created in code with the application context; where it joins mll_item depends on the API
        // level.
        mDetailWv = new WebView(AngApplication.getContext());
        LinearLayout.LayoutParams mWebViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDetailWv.setLayoutParams(mWebViewParams);

        // Below API 28 the WebView is attached at once; from API 28 it is attached only after the
        // first page finishes.
        if (Build.VERSION.SDK_INT < 28)
            mll_item.addView(mDetailWv);
        mDetailWv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mDetailWv.setVerticalScrollBarEnabled(false);//ver
        mDetailWv.setHorizontalScrollBarEnabled(false);//hor
        mDetailWv.getSettings().setBuiltInZoomControls(false);//关闭内置缩放
        mDetailWv.getSettings().setSupportZoom(false);//设置是否支持变焦
        mDetailWv.getSettings().setDisplayZoomControls(false);//隐藏放大缩小控件
        mDetailWv.getSettings().setJavaScriptEnabled(true);//支持javascript
        mDetailWv.getSettings().setLoadWithOverviewMode(true);
        mDetailWv.getSettings().setUseWideViewPort(true);
        mDetailWv.getSettings().setSavePassword(false);

        mDetailWv.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 HTTP subresources are allowed inside an HTTPS description page.
            mDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The getParent() check prevents adding the view a second time on later page
                // loads, which addView would reject for a child that already has a parent.
                if (Build.VERSION.SDK_INT >= 28 && mDetailWv.getParent() == null)
                    mll_item.addView(mDetailWv);
                // Dismisses the progress dialog as well, in case the page finishes after the
                // details request.
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Pages with certificate errors are cancelled rather than continued.
                handler.cancel();

            }
        });
    }

    /**
     * Sets up the image pager once: horizontal paging, a dot indicator at the bottom centre, and a
     * square size.
     */
    private void initViewPager() {
        // 图片滚动模式
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        // 初始化indicator
        mViewPager.initIndicator();

        // 设置样式
        mViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL) //设置横向显示还是纵向显示
                .setFocusResId(R.drawable.search_icon_circle1) //设置选中的page的颜色
                .setNormalResId(R.drawable.search_icon_circle2); //设置没选中page的颜色
        //设置indicator在底部中间
        mViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        mViewPager.getIndicator().setMargin(0, 0, 0, 40);
        mViewPager.getIndicator().setIndicatorPadding(10);
        // 构造indicator,放在最后
        mViewPager.getIndicator().build();

        //正方形
        int viewPagerWidth = ScreenUtils.screenWidth;
        // Width and height are both the screen width, so the pager is square.
        ConstraintLayout.LayoutParams mllParams = new ConstraintLayout.LayoutParams(viewPagerWidth, viewPagerWidth);
        mViewPager.setLayoutParams(mllParams);
    }

    /**
     * Handles the back icon and the buy button; the back icon finishes without setting a result.
     */
    @OnClick({R.id.iv_back, R.id.bt_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.titlebar_left_button:
                back(mChange);
                finish();
                break;
            case R.id.bt_bottom_right://购买
                // With no SKUs (before the details arrive or when the product has none) the buy
                // button does nothing.
                if (null == mSkus || 0 == mSkus.size())
                    return;
                if (mSkus.size() == 1) {
                    // With a single SKU no choice is needed; its id is passed as a string with 999
                    // as the maximum count.
                    toSureOrderActivity(mdpId, mSkus.get(0).getProductSkuId() + "", 999);
                } else {
                    // Several SKUs open the parameter popup; its listener continues the purchase
                    // through onOperateComplete.
                    popupWindow = new GoodsDetailParamsPopupWindow(mContext,product.getSkus(), mSkuIndex, 1, mOnParamsSelectedListener);
                    popupWindow.setShowAnimation(AnimationUtils.createShowAnimation());
                    popupWindow.setDismissAnimation(AnimationUtils.createDismissAnimation());
                    popupWindow.showPopupWindow();
                }
            // The buy case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Order matters: views must be bound before initView uses them, and initView must create the
     * WebView before the details response reaches init, or the description never loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity_v3_layout);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mdpId = getIntent().getStringExtra("DPID");
        }

        initView();
        initViewPager();
        showProgressDialog();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        getGoodsDetails(mdpId);
    }

    /**
     * Detaches the WebView from its parent before destroying it, then clears both containers and
     * asks the runtime for a garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        if (null != mDetailWv) {
            mll_item.removeView(mDetailWv);
            mDetailWv.clearCache(true);
            mDetailWv.destroy();
            mll_item.removeAllViews();
            mcvContainer.removeAllViews();
            Runtime.getRuntime().gc();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventReceive(String status) {
        if ("ACTION_PAY_RESULT_SUCCEED".equals(status)) {

        }
    }

    /**
     * The back key first steps back through the WebView's history; only when it has none does the
     * activity finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDetailWv.canGoBack()) {
                mDetailWv.goBack();
                // The size check keeps at least one title in the list, so the title shown after
                // removal always exists.
                if (mTitles != null && mTitles.size() > 1) {
                    mTitles.remove(mTitles.size() - 1);
                    setCommonTitleText(mTitles.get(mTitles.size() - 1));
                }
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the result code from mChange after the default back handling.
        back(mChange);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps the scroll offset to the top bar's look in three ranges: at the top it is transparent,
     * within one bar height it fades in, and below that it is solid with a title.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int topHeight = mcvTopAction.getHeight();
        if (y <= 0) {//退回顶部
            mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            mtvGoodsTitle.setText("");
            mivBack.setBackgroundResource(R.drawable.goodsdetails_icon_return);
        } else if (y > 0 && y <= topHeight) {//监听过程中
            // Example: with a 100 px bar and y = 40, scale is 0.4 and alpha is 102, so bar and
            // status bar are about 40% opaque.
            float scale = (float) y / topHeight;
            float alpha = (255 * scale);
            mcvTopAction.setBackgroundColor(Color.argb((int) alpha, 245, 245, 245));
            ImmersionBar.with(this).transparentStatusBar().statusBarColorInt(Color.argb((int) alpha, 245, 245, 245)).init();
        } else {
            // Past the bar height the alpha is fixed at 245 rather than 255, and the title and
            // back icon switch to their solid-bar versions.
            mcvTopAction.setBackgroundColor(Color.argb(245, 245, 245, 245));
            mtvGoodsTitle.setText(getResources().getString(R.string.order_details_title));
            ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.common_f5f5f5).init();
            mivBack.setBackgroundResource(R.drawable.common_titlebar_left_arrow_selector);

        }
    }

    /**
     * Exchange type 1 places the order directly after the user confirms a dialog, ignoring count;
     * any other type hands product id, SKU id, source type 3 and the maximum count to
     * SureOrderActivity.
     */
    private void toSureOrderActivity(String productId, String skuId, int count) {
        if (product.getExchangeType() == 1) {
            // The dialog is kept in a field so its click listener can dismiss it.
            dialog = CommonDialogUtils.showCommonDialogText(this, "", getString(R.string.creditspay_tips_title),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The order uses the skuId that was passed in.
                            postOrder(mdpId, skuId);
                        }
                    });
            return;
        }
        Intent intent = new Intent(mContext, SureOrderActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("SKU_ID", skuId);
        intent.putExtra("FROM_TYPE", 3);
        intent.putExtra("maxCount", count);
        startActivity(intent);
    }

    /**
     * Posts a quantity-1 exchange order for the product and SKU; on a non-success status the
     * server's message is shown as a toast.
     */
    private void postOrder(String mDpID, String ProductSkuId) {
        ApiClient.enqueue(ApiClient.postWithParams("api/v1/orders/scoreExchangeHandle",
                "Count", "1",
                "ProductId", mDpID,
                "SkuId", ProductSkuId)
                , new ResponseCallback<CommitBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommitBean bean, int responseCode, Object rawBody, Headers headers) {
                        dismissProgressDialog();
                        if (bean.isStatusSuccess()) {
                            showToast("兑换成功~");
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                }
        );
    }
}
