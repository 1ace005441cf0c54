/*
 * Shows one product's details: onCreate reads the id from the "DPID" extra and requests
 * api/v3/home/product. On success, init fills the text views, share fields and shop scores,
 * initAliViewPager feeds the image pager, and the description URL loads once into a WebView built
 * in code. Share, coupon and shop clicks first need product to have loaded, then check its
 * relation flag; without that flag, a popup leads through Alibc login to an authorization page. A
 * scroll listener fades the top bar in as the page scrolls. EventBus string events either close
 * the page after payment or reload the product after a new token.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import share.ShareHelper;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.activity.my.TaobaoAutoHtmlActivity;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.ProductDetailsTaokeBean;
import com.solverex.perk.task.bean.TaobaoBean;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.BaichuanUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.ObservableScrollView;
import com.solverex.perk.widget.popwindow.ShareDetailsDataokePopupWindow;
import com.solverex.perk.widget.popwindow.TaobaoAutoPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import statusbar.StatusBarUtils;

import retrofit2.Call;

/**
 * 商品详情页面
 */
public class GoodsDetailsV2Activity extends BaseCommonTitleActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Views below are bound by ButterKnife.bind in onCreate, so none of them is usable before that
     * call.
     */
    @BindView(R.id.cv_container)
    public ConstraintLayout mcvContainer;
    @BindView(R.id.cv_top_action)
    public ConstraintLayout mcvTopAction;
    @BindView(R.id.cv_top_right)
    public ConstraintLayout mcvTopRight;
    @BindView(R.id.iv_back)
    public ImageView mivBack;
    @BindView(R.id.tv_goods_title)
    public TextView mtvGoodsTitle;
    @BindView(R.id.iv_share)
    public ImageView mivShare;
    @BindView(R.id.iv_im)
    public ImageView mivIm;
    @BindView(R.id.bt_bottom_left)
    public Button mbtBottomLeft;
    @BindView(R.id.bt_bottom_right)
    public Button mbtBottomRight;
    @BindView(R.id.sv_goods_detail)
    public ObservableScrollView msvGoodsDetail;
    @BindView(R.id.tv_name)
    public TextView mtvName;
    @BindView(R.id.tv_seller_count)
    public TextView mtvSellerCount;
    @BindView(R.id.tv_price)
    public TextView mtvPrice;
    @BindView(R.id.tv_income_price)
    public TextView mtvIncomePrice;
    @BindView(R.id.tv_old_price)
    public TextView mtvOldPrice;
    @BindView(R.id.tv_buy)
    public TextView mtvBuy;
    @BindView(R.id.tv_save)
    public TextView mtvSave;
    @BindView(R.id.iv_shop_icon)
    public ImageView mivShopIcon;
    @BindView(R.id.tv_shop_name)
    public TextView mtvShopName;
    @BindView(R.id.iv_shop_type)
    public ImageView mivShopType;
    @BindView(R.id.tv_description)
    public TextView mtvDescription;
    @BindView(R.id.tv_service)
    public TextView mtvService;
    @BindView(R.id.tv_log)
    public TextView mtvLog;
    @BindView(R.id.ll_shop)
    public LinearLayout mllShop;

    /**
     * Collection state from the last loaded product; goodsSave sends it as handleType "1" when
     * true and "0" when false, and the reload that follows sets it again from the server's reply.
     */
    private boolean isCollection;
    /**
     * 商品ID
     */
    private String mdpId;

    private ArrayList<String> mTitles = new ArrayList<>();

    private TextView mtv_take_price;
    /**
     * Share sheet built in initView from share_bottom_layout; its wechat, moments, download and
     * cancel views all route to onClick of this activity.
     */
    public PopupWindow mPopWindow;
    /**
     * The four share fields are filled by init only when the product has at least one image;
     * otherwise they keep earlier values, which are null before the first such load.
     */
    private String mShareItemUrl;
    private String mShareItemTitle;
    private String mShareItemContent;
    private String mShareItemImage;
    public TaobaoAutoPopupWindow mTaobaoAutoPopupWindow;
    /**
     * Passed to back(); true yields result code 15, false yields 0.
     */
    private boolean mChange = false;

    /**
     * Static accessor used from the anonymous WebViewClient in initView to reach the detail
     * WebView.
     */
    public static WebView getDetailWebView(GoodsDetailsV2Activity v) {
        return v.mDetailWv;
    }

    /**
     * Created with the application context in initView and attached to mll_item either at once or
     * after the first finished page, depending on API level.
     */
    private WebView mDetailWv;
    private String mWebViewUrl;
    /**
     * Set when the description URL is first loaded, so later calls to init (after a token event or
     * a collection toggle) do not reload the WebView.
     */
    private boolean mHasLoad = false;
    /**
     * Null until the first successful product request; every click path that reads it returns
     * early while it is null.
     */
    public ProductDetailsTaokeBean.Data product = null;
    public static String getDpId(GoodsDetailsV2Activity v) { return v.mdpId; }
    @BindView(R.id.ultra_viewpager)
    public UltraViewPager mViewPager;
    @BindView(R.id.ll_main_item)
    public LinearLayout mll_item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity_v2_layout);
        // Binding must come before initView and initViewPager, which read the bound views.
        ButterKnife.bind(this);
        if (null != getIntent()) {
            // If the extra is absent the id stays null, and getGoodsDetails and goodsSave receive
            // null.
            mdpId = getIntent().getStringExtra("DPID");
        }
        initView();
        initViewPager();
        // The dialog is closed by the product request callback and also by onPageFinished when the
        // description page loads.
        showProgressDialog();
        // Pairs with unregister in onDestroy; between the two, onEventReceive gets the posted
        // string actions.
        EventBus.getDefault().register(this);
        getGoodsDetails(mdpId);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        // Baichuan is initialized only when its static flag shows it has not been yet, so
        // reopening this page does not repeat it.
        if (!BaichuanUtils.initialized) {
            BaichuanUtils.initBaichuan();
        }
    }

    private void initView() {
        // Pushes the top action bar down by the status bar height, because the status bar is made
        // transparent and content draws beneath it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mcvTopAction.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mcvTopAction.setLayoutParams(layoutParams);
        // Starts fully transparent (alpha 0); onScrollChanged raises the alpha as the page
        // scrolls.
        mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
        //tv_old_price中间横线
        mtvOldPrice.getPaint().setAntiAlias(true);
        // OR-ing keeps the paint's existing flags and only adds strike-through.
        mtvOldPrice.getPaint().setFlags(mtvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //炫耀页面
        View popupWindow = View.inflate(mContext, R.layout.share_bottom_layout, null);
        mPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.findViewById(R.id.tv_wechat).setOnClickListener(this);
        popupWindow.findViewById(R.id.tv_wechat_moments).setOnClickListener(this);
        popupWindow.findViewById(R.id.tv_dowload).setOnClickListener(this);
        popupWindow.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The take-price line of the shared share layout is hidden on this page.
        mtv_take_price = popupWindow.findViewById(R.id.tv_take_price);
        mtv_take_price.setVisibility(View.GONE);
        msvGoodsDetail.setScrollViewListener(this);
        mDetailWv = new WebView(AngApplication.getContext());
        // -1 for both sizes is MATCH_PARENT, so the WebView fills mll_item in width and height.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -1);
        mDetailWv.setLayoutParams(llp);
        int sdkInt = Build.VERSION.SDK_INT;
        // 9.0以下直接添加，9.0及以上在页面加载完成后添加
        if (sdkInt < 28) {
            mll_item.addView(mDetailWv);
        }
        mDetailWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mDetailWv.setVerticalScrollBarEnabled(false);
        mDetailWv.setHorizontalScrollBarEnabled(false);

        //关闭缩放
        mDetailWv.getSettings().setBuiltInZoomControls(false);
        mDetailWv.getSettings().setSupportZoom(false);
        mDetailWv.getSettings().setDisplayZoomControls(false);

        mDetailWv.getSettings().setJavaScriptEnabled(true); // 支持js
        // 设置自适应屏幕,两者合用
        mDetailWv.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mDetailWv.getSettings().setUseWideViewPort(true);

        mDetailWv.getSettings().setSavePassword(false);
        mDetailWv.setWebChromeClient(new WebChromeClient());
        mDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
                AppLogger.logDebug("onReceivedSslError");
            }
        });
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            mDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This client handles page completion: on API 28 and up it attaches the WebView when a
        // page finishes, and the parent check stops a second addView, which would throw
        // IllegalStateException when later pages or redirects finish.
        mDetailWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= 28 && getDetailWebView(GoodsDetailsV2Activity.this).getParent() == null) {
                    /*Android 9.0及以上*/
                    AppLogger.logDebug("onPageFinished");
                    mll_item.addView(getDetailWebView(GoodsDetailsV2Activity.this));
                }
                // Closes the progress dialog from onCreate whether or not the product request has
                // returned yet.
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });

        // The script bridge is registered here, before any URL is loaded, since init loads the
        // page only after the network reply.
        webViewJs();
    }

    /**
     * Sets up the image pager as a horizontal square of screenSize by screenSize with a dot
     * indicator at bottom centre; images arrive later through initAliViewPager.
     */
    private void initViewPager() {
        mViewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewPager.initIndicator();
        //set style of indicators
        mViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.search_icon_circle1)
                .setNormalResId(R.drawable.search_icon_circle2);
        mViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setMargin(0, 0, 0, 40);
        mViewPager.getIndicator().setIndicatorPadding(10);
        //construct indicator
        mViewPager.getIndicator().build();
        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.screenSize, ScreenUtils.screenSize));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        if (mDetailWv != null) {
            // The WebView is detached from its parent before its cache is cleared and it is
            // destroyed; the containers are then emptied.
            mll_item.removeView(mDetailWv);
            mDetailWv.clearCache(true);
            mDetailWv.destroy();
            mll_item.removeAllViews();
            mcvContainer.removeAllViews();
            Runtime.getRuntime().gc();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives plain string actions posted on EventBus: a payment success closes this page, and a
     * new token reloads the product with the same id; other strings are ignored.
     */
    @Subscriber
    public void onEventReceive(String actionName) {
        if ("ACTION_PAY_RESULT_SUCCEED".equals(actionName)) {
            //支付成功
            finish();
            return;
        } else if ("ACTION_GET_TOKEN_SUCCEED".equals(actionName)) {
            getGoodsDetails(mdpId);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView's history; only when there is no history does
        // it finish the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mDetailWv.canGoBack()) {
                mDetailWv.goBack();//返回上一页面
                if (null != mTitles && mTitles.size() > 1) {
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

    private void toSureOrderActivity(String productId, String skuId, int maxCount) {
        Intent intent = new Intent(mContext, SureOrderActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("SKU_ID", skuId);
        intent.putExtra("maxCount", maxCount);
        startActivity(intent);
    }

    /**
     * Puts a level icon on the right of a shop score: -1 gives the low icon, 0 the medium one, and
     * any other value, such as 1 or 2, the high one.
     */
    private void setDrawables(TextView textView, int type) {
        if (type == -1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.search_goods_icon_low), null);
        } else if (type == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.search_goods_icon_medium), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.search_goods_icon_high), null);
        }
    }

    /**
     * 检查包是否存在
     */
    public boolean checkPackage(String packname) {
        // Null or empty names return false without asking PackageManager; otherwise a
        // NameNotFoundException means the package is not found.
        if (packname == null || "".equals(packname)) {
            return false;
        }
        try {
            getPackageManager().getApplicationInfo(packname, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the URL in the browser activity of the com.taobao.taobao package; when that package is
     * not found, nothing happens and no message is shown.
     */
    public void totianmaoBrowser(String url) {
        if (checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.View");
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Same package check, then opens the shop URL in that package's shop home activity; nothing
     * happens if the package is not found.
     */
    public void totianmaoShop(String url) {
        if (checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.android.shop.activity.ShopHomePageActivity");
            startActivity(intent);
        }
    }

    /**
     * Opens the URL through AlibcTrade.openByUrl; a failure with code -1 shows its message, and
     * any other failure is only logged.
     */
    public void h5Browser(String url) {
        AlibcTrade.openByUrl(this, "", url, null, null,
                null, null, null, null, new AlibcTradeCallback() {

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("AlibcTrade", "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult trade) {
                        showToast("AlibcTraderequest success");
                    }

                });
    }

    /**
     * Same flow as h5Browser: code -1 failures toast the message, others are only logged.
     */
    private void aliOpenByUrl(String url) {
        AlibcTrade.openByUrl(this, "", url, null, null,
                null, null, null, null, new AlibcTradeCallback() {

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("AlibcTrade", "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult trade) {
                        showToast("AlibcTraderequest success");
                    }

                });
    }

    /**
     * Opens the "detail" biz code page through Alibc with fresh WebView clients; every failure
     * toasts its code and message, and code -1 adds a second toast.
     */
    private void aliopenByBizCode(String productId) {
        AlibcTrade.openByBizCode(
                this,
                null,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                "detail",
                null,
                null,
                null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        showToast("AlibcTraderequest success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast("AlibcTradecode=" + code + ", msg=" + msg);
                        if (code == -1) {
                            showToast("唤端失败，失败模式为none");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The result code is set from mChange through back.
        super.onBackPressed();
        back(mChange);
    }

    @Override
    public void onClick(View v) {
        // A new ShareHelper is made on each click and used only by the two share cases.
        ShareHelper shareHelper = new ShareHelper(this);
        switch (v.getId()) {
            case R.id.tv_wechat:
                // Shares to WeChat, then closes the sheet after 500 ms, checking isShowing since
                // it may already have been closed.
                share(shareHelper, Wechat.NAME);
                DelayedTaskExecutor.getInstance()
                        .delay(500)
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                if (mPopWindow.isShowing()) {
                                    mPopWindow.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tv_wechat_moments:
                // Same as the WeChat case but to moments, with the same 500 ms delayed close.
                share(shareHelper, WechatMoments.NAME);
                DelayedTaskExecutor.getInstance()
                        .delay(500)
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                if (mPopWindow.isShowing()) {
                                    mPopWindow.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tv_dowload:
                // Needs the loaded product; hands it with the pager to a separate popup, then
                // closes this sheet.
                if (product == null) {
                    return;
                }
                new ShareDetailsDataokePopupWindow(this, mViewPager, product);
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 商品信息
     *
     * @param productId 商品id
     */
    private void getGoodsDetails(String productId) {
        // GET api/v3/home/product for the id; a good status makes init fill the views and
        // initAliViewPager set the images, a failed status shows the server message, and the
        // dialog is closed in every outcome.
        ApiClient.enqueue(ApiClient.buildGet("api/v3/home/product", "productId", productId), new ResponseCallback<ProductDetailsTaokeBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ProductDetailsTaokeBean bean, int id, Object tag, Headers headers) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {

                    init(bean.getData());
                    initAliViewPager(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void init(ProductDetailsTaokeBean.Data data) {
        // Stored before the blank check at the end of this method, which decides whether the
        // description page loads.
        mWebViewUrl = data.getDescriptionUrl();
        isCollection = data.isCollection();
        this.product = data;
        mtvName.setText(data.getProductTitle());
        mtvPrice.setText(CommonUtils.getStringFormatted(R.string.order_price12, data.getSalePrice()));
        mtvOldPrice.setText(data.getOriginalPrice());
        //分享使用
        if (data.getImages().size() > 0) {
            mShareItemUrl = data.getShareUrl();
            mShareItemTitle = data.getProductTitle();
            mShareItemContent = data.getProductTitle();
            mShareItemImage = data.getImages().get(0);
        }

        // getMonthSale must hold a decimal integer string, since Integer.valueOf parses it before
        // formatCount.
        mtvSellerCount.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_seller_count, CommonUtils.formatCount(Integer.valueOf(data.getMonthSale()))));
        mtvIncomePrice.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_income_price, data.getProfit()));
        mbtBottomRight.setText(CommonUtils.getStringFormatted(R.string.get_coupon, data.getCouponPrice()));

        AngImageGlideUtils.loadImage(mContext, data.getStore().getStoreImage(), mivShopIcon, R.drawable.login_icon_logo);
        // Shop type 0 shows the taobao icon; any other value shows the tmall icon.
        mivShopType.setBackgroundResource(data.getStore().getShopType() == 0 ? R.drawable.goods_icon_taobao : R.drawable.goods_icon_tmall);
        mtvShopName.setText(data.getStore().getStoreName());
        mtvDescription.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_shop_description, data.getStore().getDsrScore()));
        mtvService.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_shop_service, data.getStore().getServiceScore()));
        mtvLog.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_shop_log, data.getStore().getShipScore()));
        setDrawables(mtvDescription, data.getStore().getDsrLevel());
        setDrawables(mtvService, data.getStore().getServiceLevel());
        setDrawables(mtvLog, data.getStore().getShipLevel());
        // The save icon shows as pressed when the product is collected, normal otherwise.
        mtvSave.setCompoundDrawablesWithIntrinsicBounds(null, data.isCollection() ? getResources().getDrawable(R.drawable.search_press_collection) : getResources().getDrawable(R.drawable.search_normal_collection), null, null);

        // The description loads only when its URL is not blank, the WebView exists, and no earlier
        // call has loaded it.
        if (!CommonUtils.isBlank(mWebViewUrl)) {
            if (!mHasLoad) {
                if (null != mDetailWv) {
                    mHasLoad = true;
                    mDetailWv.loadUrl(mWebViewUrl);
                }
            }
        }
    }

    /**
     * Sends title, content, share URL and the first image, with a fixed processing query appended,
     * to the platform named by platId.
     */
    private void share(ShareHelper helper, String platId) {
        helper.share(mShareItemTitle, mShareItemContent, mShareItemUrl, ImageUrlUtils.concatImageUrl(mShareItemImage, "?imageMogr2/auto-orient/thumbnail/100x100/format/webp/blur/1x0/quality/100"), platId);
    }

    /**
     * Sets the result with no data intent: 15 when the flag is true, 0 otherwise.
     */
    private void back(boolean mChange) {
        if (mChange) {
            setResult(15, null);
        } else {
            setResult(0, null);
        }
    }

    @OnClick({R.id.bt_bottom_left, R.id.bt_bottom_right, R.id.iv_share, R.id.iv_back, R.id.tv_save, R.id.common_title_operate_imageButton, R.id.ll_shop, R.id.titlebar_left_button})
    public void onViewClicked(View view) {
        // Bottom left, title operate and share icon all open the share sheet at the bottom when
        // the product has a relation id; without one they show the authorization popup.
        switch (view.getId()) {
            case R.id.bt_bottom_left:
            case R.id.common_title_operate_imageButton:
            case R.id.iv_share:
                if (product == null) {
                    return;
                }
                if (product.isHasRelationId()) {//已授权
                    mPopWindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                } else {//未授权
                    showTaobaoAutoPopup();
                }
                break;
            case R.id.bt_bottom_right:
                if (product == null) {
                    return;
                }
                if (product.isHasRelationId()) {//已授权
                    // The coupon button asks the server for a link, which gethomePrivilege then
                    // opens in the installed app.
                    gethomePrivilege(mdpId);
                } else {//未授权
                    showTaobaoAutoPopup();
                }
                break;
            case R.id.iv_back:
            case R.id.titlebar_left_button:
                // The result is set before finish so the caller receives it.
                back(mChange);
                finish();
                break;
            case R.id.ll_shop:
                if (product == null) {
                    return;
                }
                if (product.isHasRelationId()) {//已授权
                    // Opens the store's shop URL, or does nothing if the package is not found.
                    totianmaoShop(product.getStore().getShopUrl());
                } else {//未授权
                    showTaobaoAutoPopup();
                }
                break;
            case R.id.tv_save:
                // goodsSave sends no relation check and does not need product to be loaded.
                goodsSave();
                break;
            default:
                break;
        }
    }

    /**
     * 显示授权
     */
    private void showTaobaoAutoPopup() {
        // Builds a new popup on each call, anchored on the pager; its action starts the chain
        // login, authorization request, then TaobaoAutoHtmlActivity.
        mTaobaoAutoPopupWindow = new TaobaoAutoPopupWindow(mContext, mViewPager);
        mTaobaoAutoPopupWindow.setOnAutoListener(new TaobaoAutoPopupWindow.OnAutoListener() {
            @Override
            public void onTaobaoAutoclick() {
                startLogin(GoodsDetailsV2Activity.this);
            }
        });
    }

    /**
     * 淘宝授权页面
     */
    private void getapiTaobaoAuthorize() {
        showProgressDialog();
        // GET api/v2/home/taobaoAuthorize; on a good status the returned URL opens in
        // TaobaoAutoHtmlActivity under "WEBVIEW_URL".
        ApiClient.enqueue(ApiClient.buildGet("api/v2/home/taobaoAuthorize"), new ResponseCallback<TaobaoBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(TaobaoBean bean, int id, Object tag, Headers headers) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    Intent intent = new Intent(mContext, TaobaoAutoHtmlActivity.class);
                    intent.putExtra("WEBVIEW_URL", bean.getData().getUrl());
                    startActivity(intent);
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 前往淘宝
     */
    private void gethomePrivilege(String productId) {
        showProgressDialog();
        // GET api/v2/home/privilege for this product; the returned URL goes to totianmaoBrowser.
        ApiClient.enqueue(ApiClient.buildGet("api/v2/home/privilege", "productId", productId), new ResponseCallback<TaobaoBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(TaobaoBean bean, int id, Object tag, Headers headers) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    totianmaoBrowser(bean.getData().getUrl());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Shows the Alibc login; success goes on to the authorization request, and failure logs
        // and toasts the message.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                AppLogger.logDebug("获取淘宝用户信息: " + loginResult);
                //登录成功 开始授权
                startTaobaoAuthorize(GoodsDetailsV2Activity.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                //如果登录失败
                AppLogger.logDebug("获取淘宝用户信息出错: " + code + msg);
                showToast("淘宝授权失败" + msg);
            }

        });
    }

    /**
     * 收藏商品or取消收藏
     */
    private void goodsSave() {
        // POST collectionHandle with productId, handleType from isCollection (true gives "1",
        // false gives "0") and productType "1"; success toasts and reloads the product so
        // isCollection and the save icon follow the server, while a failed status shows nothing.
        ApiClient.enqueueWithType(ApiClient.buildPost("api/v1/home/collectionHandle", "productId", mdpId, "handleType", isCollection ? "1" : "0", "productType", "1"), 1, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean bean, int id, Object tag, Headers headers) {
                if (bean.isStatusSuccess()) {
                    showToast("操作成功~");
                    refreshGoodsDetails(GoodsDetailsV2Activity.this, getDpId(GoodsDetailsV2Activity.this));
                }
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade distance is the top bar's own height.
        int alphaHeight = mcvTopAction.getHeight();
        // At the very top the bar is transparent, its title is cleared and the round icon
        // backgrounds return.
        if (scrollY <= 0) {
            mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.goodsdetails_icon_bg);
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
            mtvGoodsTitle.setText("");
            mivBack.setBackgroundResource(R.drawable.goodsdetails_icon_return);


        } else if (scrollY > 0 && scrollY <= alphaHeight) {
            // Example: with a bar height of 120 and scrollY 30, scale is 0.25 and alpha is 63,
            // since 63.75 is truncated.
            float scale = (float) scrollY / alphaHeight;
            int alpha = (int) (255 * scale);
            mcvTopAction.setBackgroundColor(Color.argb(alpha, 245, 245, 245));
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColorInt(Color.argb(alpha, 245, 245, 245))
                    .init();

        } else {
            // Beyond the bar height the bar is nearly opaque (alpha 245), the title is shown and
            // the plain back arrow replaces the round icon.
            mcvTopAction.setBackgroundColor(Color.argb(245, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.white_transparent);
            mtvGoodsTitle.setText(getResources().getString(R.string.order_details_title));
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(R.color.common_f5f5f5)
                    .init();
            mivBack.setBackgroundResource(R.drawable.common_titlebar_left_arrow_selector);

        }
    }

    private void initAliViewPager(ProductDetailsTaokeBean.Data data) {
        // A new adapter is set on each load, replacing the previous image set.
        ImagePagerAdapter mImgPAdapter = new ImagePagerAdapter(mContext, false, data.getImages());
        mViewPager.setAdapter(mImgPAdapter);
    }

    /**
     * These static methods pass through to private instance methods so anonymous callbacks and
     * outside code can reach them.
     */
    public static void refreshGoodsDetails(GoodsDetailsV2Activity activity, String dpId) {
        activity.getGoodsDetails(dpId);
    }

    public static void startTaobaoAuthorize(GoodsDetailsV2Activity activity) {
        activity.getapiTaobaoAuthorize();
    }

    public static void applyProductData(GoodsDetailsV2Activity activity, ProductDetailsTaokeBean.Data data) {
        activity.init(data);
    }
    public static void showAliViewPager(GoodsDetailsV2Activity activity, ProductDetailsTaokeBean.Data data) {
        activity.initAliViewPager(data);
    }

    public static void startLogin(GoodsDetailsV2Activity activity) {
        activity.login();
    }

    private void webViewJs() {
        // Exposes this object to page scripts as "redirecter"; only methods marked
        // @JavascriptInterface can be called from script.
        mDetailWv.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void goCategory(int cid) {
                // Opens a new details page for the id from script, under "DPID" as onCreate reads it.
                Intent intent = new Intent(mContext, GoodsDetailsV2Activity.class);
                intent.putExtra("DPID", String.valueOf(cid));
                startActivity(intent);
            }

            @JavascriptInterface
            public void goFeedback() {
            }
        }, "redirecter");
    }
}
