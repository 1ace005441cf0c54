/*
 * Shows one product's detail page, with its images, prices, group-buy and special-price
 * countdowns, membership tips and an HTML description, and lets the user add the product to the
 * cart, buy, share or favourite it. onCreate binds views and sets up the pager, the three VIP
 * popups and the description WebView. Every onResume calls getGoodsDetails, whose success callback
 * runs init and initAliViewPager and then refills mSkus. The click handlers read mSkus and
 * product, so they return early until a successful load has filled mSkus. The product id comes
 * from the "DPID" intent extra and is reused for every request, and both countdown timers re-fetch
 * the product three seconds after they finish.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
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

import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.activity.main.shopcart.ShopCartActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AddShopCartBean;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.ProductDetailsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.GradientTextUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.AnimationUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.ObservableScrollView;
import com.solverex.perk.widget.popwindow.GoodsDetailParamsPopupWindow;
import com.solverex.perk.widget.popwindow.GoodsSharePopu;
import com.solverex.perk.widget.popwindow.ServicePopu;
import com.solverex.perk.widget.popwindow.ShareDetailsPopupWindow;
import com.solverex.perk.widget.popwindow.TaxPopu;
import com.solverex.perk.widget.progresspercent.LineProgress;
import com.gyf.immersionbar.ImmersionBar;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import statusbar.StatusBarUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseCommonTitleActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.ultra_viewpager)
    public UltraViewPager mViewPager;

    @BindView(R.id.tv_name)
    public TextView mtvName;

    @BindView(R.id.tv_sellCount)
    public TextView mtvSellCount;

    @BindView(R.id.tv_price)
    public TextView mtvPrice;

    @BindView(R.id.iv_goods_icon)
    public ImageView mivGoodsIcon;

    @BindView(R.id.iv_logistics)
    public ImageView mivLogistics;

    @BindView(R.id.tv_old_price)
    public TextView mtvOldPrice;

    @BindView(R.id.tv_profit)
    public TextView mtvProfit;

    @BindView(R.id.tv_no_goods)
    public TextView mtvNoGoods;

    @BindView(R.id.tv_save)
    public TextView mtvSave;

    @BindView(R.id.view_center_line)
    public View mviewCenterLine;

    @BindView(R.id.bt_bottom_left)
    public Button mbtBottomLeft;

    @BindView(R.id.bt_bottom_right)
    public Button mbtBottomRight;

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    @BindView(R.id.tv_time_remaining)
    public TextView mtvTimeRemaining;

    @BindView(R.id.tv_time_tips)
    public TextView mtvTimeTips;

    @BindView(R.id.tv_time_tips_2)
    public TextView mtvTimeTips2;

    @BindView(R.id.tv_time_tips_3)
    public TextView mtvTimeTips3;

    @BindView(R.id.cv_price_normal)
    public ConstraintLayout mcvPriceNormal;

    @BindView(R.id.ll_price_normal)
    public LinearLayout mllPriceNormal;

    @BindView(R.id.iv_shop_cart_count)
    public Button mivShopCartCount;

    @BindView(R.id.iv_shop_cart)
    public ImageView mivShopCart;

    @BindView(R.id.tv_sale_price)
    public TextView mtvSalePrice;

    @BindView(R.id.tv_sale_old_price)
    public TextView mtvSaleOldPrice;

    @BindView(R.id.tv_price_tips)
    public TextView mtvPriceTips;

    @BindView(R.id.tv_sale_old_price_tips)
    public TextView mtvSaleOldPriceTips;

    @BindView(R.id.sv_goods_detail)
    public ObservableScrollView msvGoodsDetail;

    @BindView(R.id.ll_item)
    public LinearLayout mllItem;

    @BindView(R.id.iv_im)
    public ImageView mivIm;

    @BindView(R.id.cv_top_action)
    public ConstraintLayout mcvTopAction;

    @BindView(R.id.cv_top_right)
    public ConstraintLayout mcvTopRight;

    @BindView(R.id.tv_goods_title)
    public TextView mtvGoodsTitle;

    @BindView(R.id.iv_back)
    public ImageView mivBack;

    @BindView(R.id.iv_share)
    public ImageView ivShare;

    @BindView(R.id.iv_tips)
    public ImageView mivTips;

    @BindView(R.id.iv_rarrow)
    public ImageView miv_rarrow;

    @BindView(R.id.tv_hour)
    public TextView mtvHour;

    @BindView(R.id.tv_minute)
    public TextView mtvMinute;

    @BindView(R.id.tv_second)
    public TextView mtvSecond;
    /**
     * 拼团
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Counts down to the end of a special price. init cancels any earlier instance before creating
     * a new one, and onDestroy cancels it again.
     */
    public CountDownTimer mSpecialCountDownTimer;
    @BindView(R.id.groupBooking)
    public ConstraintLayout mgroupBooking;
    @BindView(R.id.LineProgress)
    public LineProgress lineProgress;
    @BindView(R.id.tv_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_count)
    public TextView mtv_count;  //已团商品数量
    @BindView(R.id.tv_target_count)
    public TextView mtv_target_count;  //目标数量
    @BindView(R.id.tv_orders_count)
    public TextView mtvOrdersCount;  //订单数量
    @BindView(R.id.tv_groupDescription)
    public TextView mtvGroupDescription;  //拼团说明
    @BindView(R.id.tv_shippingDescription)
    public TextView mtvShippingDescription;  //配送说明
    @BindView(R.id.tv_count_1)
    public TextView tvCount1;  //人以上成团

    @BindView(R.id.iv_add_shop_cart)
    public TextView mivAddShopCart;  //加入购物车
    @BindView(R.id.ivCurrentLevel)
    public ImageView mivCurrentLevel;  //当前等级
    @BindView(R.id.tv_special_count)
    public TextView mtv_special_count;  //特价数量
    @BindView(R.id.tv_item_tips)
    public TextView mtv_item_tips;  //会员价
    /**
     * Looked up inside the separately inflated upgrade-popup layout, because
     * ButterKnife.bind(this) only binds views in the activity's own content view; the same applies
     * to mtv_already_vip_tips.
     */
    private TextView mtv_vip_take_price2;  //立即升级
    private TextView mtv_already_vip_tips;  //已经是等级

    @BindView(R.id.ll_main_item)
    public LinearLayout mll_item;
    @BindView(R.id.cv_center)
    public ConstraintLayout mcvCenter;
    @BindView(R.id.ll_addCard)
    public LinearLayout mllAddCard;
    @BindView(R.id.ll_freight)
    public LinearLayout mll_freight;

    @BindView(R.id.ll_tax)
    public LinearLayout mllTax;

    @BindView(R.id.ll_service)
    public LinearLayout mllService;

    @BindView(R.id.cv_container)
    public ConstraintLayout mcvContainer;

    /**
     * Created in code with the application context rather than taken from the layout; when it is
     * attached to mll_item depends on the API level (see initView).
     */
    private WebView mDetailWv;
    /**
     * Title stack used by onKeyDown: when the WebView goes back and more than one entry remains,
     * the last entry is dropped and the new last entry becomes the title.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private boolean mChange = false;
    /**
     * Set when the description URL is first loaded, so the re-fetches from onResume, the timers
     * and goodsSave do not reload the WebView.
     */
    private boolean mHasLoad = false;
    /**
     * Refilled after each successful fetch; every purchase, share, tax and price-tip handler
     * treats an empty list as "not loaded yet" and returns.
     */
    private ArrayList<ProductDetailsBean.Sku> mSkus = new ArrayList<>();
    /**
     * Stays -1 in this class and is passed unchanged to each GoodsDetailParamsPopupWindow.
     */
    private int mSkuIndex = -1;
    /**
     * mdpId is the product id from the intent and is used in every request; mtaxRate is passed to
     * TaxPopu; mWebViewUrl is the description page loaded by init.
     */
    private String mWebViewUrl, mdpId, mtaxRate;
    /**
     * Mirrors the favourite flag from the last fetch and picks the handleType that goodsSave
     * sends.
     */
    private boolean isCollection;
    public BasePopupWindow popupWindow;
    /**
     * Filled only when the product has at least one image; otherwise they keep their earlier
     * values, or null before any such load.
     */
    private String mShareItemUrl, mShareItemTitle, mShareItemContent, mShareItemImage;
    private String mRuleUrl;
    /**
     * Last fetched product data; null until the first successful fetch, which is why handlers
     * check mSkus before using it.
     */
    public ProductDetailsBean.Data product;

    public PopupWindow mupdate_vip_tips_popwindow;//升级会员弹窗
    public PopupWindow mvip_tips_popwindow;//会员弹窗
    public PopupWindow mno_vip_tips_popwindow;//非会员弹窗

    /**
     * Sets result code 15 when isNew is true and RESULT_CANCELED otherwise.
     */
    private void back(boolean isNew) {
        if (isNew)
            setResult(15, null);
        else
            setResult(RESULT_CANCELED, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back(mChange);
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the views inside the three VIP popups, which initView registers with
        // this listener; ButterKnife-bound layout views go to onViewClicked instead.
        switch (view.getId()) {
            case R.id.tv_update_vip_cancel://取消
                if (mupdate_vip_tips_popwindow.isShowing()) {
                    mupdate_vip_tips_popwindow.dismiss();
                }
                break;
            case R.id.tv_vip_cancel://取消
                if (mvip_tips_popwindow.isShowing()) {
                    mvip_tips_popwindow.dismiss();
                }
            case R.id.tv_update_vip_cancel3://取消
                if (mno_vip_tips_popwindow.isShowing()) {
                    mno_vip_tips_popwindow.dismiss();
                }
                break;
            // Each "how to upgrade" entry opens the rule page taken from the last fetch's
            // next-tips data; before the first load mRuleUrl is still null.
            case R.id.tv_how_update_vip2://如何升级会员
            case R.id.tv_how_update_vip3:
            case R.id.ll_update_vip://如何升级会员
                HtmlActivity.startHtmlActivity(mContext, mRuleUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity_layout);
        // Binding must come before initView and initViewPager, because both use the bound fields.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The id is read before any request is made; onResume later uses it for the first
            // fetch.
            mdpId = getIntent().getStringExtra("DPID");
        }
        initView();
        initViewPager();
        // The dialog shown here is dismissed by whichever finishes first: the details request
        // callback or the WebView's onPageFinished.
        showProgressDialog();
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }


    private void initViewPager() {
        // The indicator's orientation, drawables, gravity, margin and padding are all set before
        // build() so the built indicator uses them.
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);//设置滑动方式
        mViewPager.initIndicator();
        mViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)//设置指示器的方向
                .setFocusResId(R.drawable.search_icon_circle1)
                .setNormalResId(R.drawable.search_icon_circle2);
        mViewPager.getIndicator()
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)//设置显示的位置
                .setMargin(0, 0, 0, 40);
        mViewPager.getIndicator().setIndicatorPadding(10);
        mViewPager.getIndicator().build();//构建
        // Makes the pager square at the screen width, for example 1080 by 1080 on a
        // 1080-pixel-wide screen.
        mViewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.screenWidth));
    }

    /**
     * description:初始化UI
     */
    private void initView() {
        // Pushes the top action bar down by the status bar height, because onCreate makes the
        // status bar transparent and the content draws beneath it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mcvTopAction.getLayoutParams();
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mcvTopAction.setLayoutParams(params);
        // The bar starts fully transparent; onScrollChanged raises its alpha as the page scrolls.
        mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
        // The price-comparison row stays hidden until init shows it for products that are neither
        // special-price nor group-buy.
        mllItem.setVisibility(View.GONE);


        // 加载弹窗
        View update_vip_tips = View.inflate(mContext, R.layout.activity_update_vip_explain_bottom_layout, null);
        // A background drawable together with focusable lets the popup be dismissed by touching
        // outside it or pressing back; the other two popups are set up the same way.
        mupdate_vip_tips_popwindow = new PopupWindow(update_vip_tips, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mupdate_vip_tips_popwindow.setFocusable(true);
        mupdate_vip_tips_popwindow.setBackgroundDrawable(new BitmapDrawable());
        mtv_vip_take_price2 = update_vip_tips.findViewById(R.id.tv_update_vip_take_price);
        update_vip_tips.findViewById(R.id.tv_update_vip_cancel).setOnClickListener(this);
        update_vip_tips.findViewById(R.id.tv_how_update_vip2).setOnClickListener(this);

        View vip_tips = View.inflate(mContext, R.layout.activity_vip_explain_bottom_layout, null);
        mvip_tips_popwindow = new PopupWindow(vip_tips, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mvip_tips_popwindow.setFocusable(true);
        mvip_tips_popwindow.setBackgroundDrawable(new BitmapDrawable());
        mtv_already_vip_tips = vip_tips.findViewById(R.id.tv_already_vip_tips);
        vip_tips.findViewById(R.id.tv_vip_cancel).setOnClickListener(this);

        View no_vip_tips = View.inflate(mContext, R.layout.activity_update_vip_special_explain_bottom_layout, null);
        mno_vip_tips_popwindow = new PopupWindow(no_vip_tips, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mno_vip_tips_popwindow.setFocusable(true);
        mno_vip_tips_popwindow.setBackgroundDrawable(new BitmapDrawable());

        no_vip_tips.findViewById(R.id.tv_how_update_vip3).setOnClickListener(this);
        no_vip_tips.findViewById(R.id.tv_update_vip_cancel3).setOnClickListener(this);


        msvGoodsDetail.setScrollViewListener(this);
        // Built with the application context and given MATCH_PARENT layout params for mll_item.
        mDetailWv = new WebView(AngApplication.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDetailWv.setLayoutParams(layoutParams);
        // Below API 28 the WebView is attached at once; from API 28 it is attached only when a
        // page finishes loading.
        if (Build.VERSION.SDK_INT < 28) {
            mll_item.addView(mDetailWv);
        }
        mDetailWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mDetailWv.setVerticalScrollBarEnabled(false);
        mDetailWv.setHorizontalScrollBarEnabled(false);
        mDetailWv.getSettings().setBuiltInZoomControls(false);
        mDetailWv.getSettings().setSupportZoom(false);
        mDetailWv.getSettings().setDisplayZoomControls(false);
        // JavaScript must be on for the page to call the "redirecter" bridge added by webViewJs.
        mDetailWv.getSettings().setJavaScriptEnabled(true);
        mDetailWv.getSettings().setLoadWithOverviewMode(true);
        mDetailWv.getSettings().setUseWideViewPort(true);
        mDetailWv.getSettings().setSavePassword(false);
        mDetailWv.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mDetailWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The parent check means it is attached only once, because onPageFinished can fire
                // for every page and adding a view that already has a parent throws.
                if (Build.VERSION.SDK_INT >= 28 && mDetailWv.getParent() == null) {
                    mll_item.addView(mDetailWv);
                }
                // The progress dialog is also dismissed here, since the description page may
                // finish after the details request.
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so the page is not shown.
                handler.cancel();//证书无效时取消加载
            }

        });
        webViewJs();
    }

    /**
     * 分享链接
     *
     * @param type {@link Wechat#NAME}     //微信
     *             {@link WechatMoments#NAME}     //朋友圈
     */
    private void share(ShareHelper helper, String type) {
        // The first product image gets thumbnail-processing query parameters appended (100x100,
        // webp), and the product title serves as both share title and content.
        helper.share(mShareItemTitle, mShareItemContent, mShareItemUrl, ImageUrlUtils.concatImageUrl(mShareItemImage, "?imageMogr2/auto-orient/thumbnail/100x100/format/webp/blur/1x0/quality/100"), type);
    }

    /**
     * 添加到购物车
     *
     * @param productId 商品id
     * @param skuId     规格id
     */
    private void addToCart(final String productId, final String skuId) {
        // Posts productId and SkuId. On success it broadcasts "REFRESH_SHOP_CART_DATA" over
        // EventBus and sets the badge to the server's cart count, hiding it at zero; a non-success
        // status does nothing, and a failure only dismisses the dialog.
        ApiClient.post(ApiClient.buildParams("api/v1/cart/add", "productId", productId, "SkuId", skuId),
                1, new ResponseCallback<AddShopCartBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        super.onFailure(call, error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(AddShopCartBean bean, int statusCode, Object tag, Headers headers) {
                        if (bean.isStatusSuccess()) {
                            EventBus.getDefault().post("REFRESH_SHOP_CART_DATA");
                            if (bean.getData().getCount() > 0) {
                                mivShopCartCount.setText("" + bean.getData().getCount());
                                mivShopCartCount.setVisibility(View.VISIBLE);
                            } else {
                                mivShopCartCount.setVisibility(View.GONE);
                            }
                            showToast("加入成功~");
                        }
                    }
                });
    }

    /**
     * 跳结算界面（立即购买）
     *
     * @param productId 商品id
     * @param skuId     规格id
     */
    private void toSureOrderActivity(String productId, String skuId, int maxCount) {
        // FROM_TYPE is always 1 here; maxCount is passed through from the parameter popup, or 999
        // when the single-SKU path skips the popup.
        Intent intent = new Intent(mContext, SureOrderActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("SKU_ID", skuId);
        intent.putExtra("FROM_TYPE", 1);
        intent.putExtra("maxCount", maxCount);
        startActivity(intent);
    }

    /**
     * 初始化图片轮播
     *
     * @param data 商品详情数据
     */
    private void initAliViewPager(ProductDetailsBean.Data data) {
        // A new adapter is built on every successful fetch, so the image list always matches the
        // latest data.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(mContext, false, data.getImages());
        mViewPager.setAdapter(imagePagerAdapter);
    }

    /**
     * Maps one fetched product onto the page. It runs after every successful fetch, so most views
     * are set both ways (visible or gone) rather than only shown.
     */
    private void init(final ProductDetailsBean.Data data) {

        mtaxRate = data.getTaxRate();
        mWebViewUrl = data.getProductDesc();
        isCollection = data.isCollection();
        // getNextTips() is read here without a null check and again for the popup texts below.
        mRuleUrl = data.getNextTips().getRuleUrl();
        product = data;
        mtvName.setText(data.getProductTitle());
        mtvSellCount.setText(CommonUtils.getStringFormatted(R.string.sell_count, data.getSaleCount()));//已售
        // Replaces the full-width yen sign with the normal one so prices look the same across text
        // views.
        mtvPrice.setText(data.getSalePrice().replace("￥", "¥"));//售价
        // Profit is hidden when it is empty or the product is a group-buy item; otherwise it is
        // formatted into the income string.
        if (TextUtils.isEmpty(data.getProfit()) || data.isGroup()) {
            mtvProfit.setVisibility(View.GONE);
        } else {
            String profit = CommonUtils.getStringFormatted(R.string.goods_details_income_price, data.getProfit());
            mtvProfit.setText(profit.replace("￥", "¥"));
        }
        mtvOldPrice.setText(data.getOriginalPrice().replace("￥", "¥"));//原价
        mtvOldPrice.getPaint().setAntiAlias(true);
        // ORs in the strike-through flag so the paint's existing flags are kept.
        mtvOldPrice.getPaint().setFlags(mtvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线
        if (data.getImages().size() > 0) {
            //初始化分享Url
            mShareItemUrl = data.getShareUrl();
            mShareItemTitle = data.getProductTitle();
            mShareItemContent = data.getProductTitle();
            mShareItemImage = data.getImages().get(0);
        }
        // The global flag drives three views: the icon becomes INVISIBLE and keeps its space,
        // while the logistics badge and tax row become GONE.
        mivGoodsIcon.setVisibility(data.isGlobal() ? View.VISIBLE : View.INVISIBLE);
        mivLogistics.setVisibility(data.isGlobal() ? View.VISIBLE : View.GONE);   //物流信息标识
        mllTax.setVisibility(data.isGlobal() ? View.VISIBLE : View.GONE);   //税费



        // For group-buy products the cart icon, freight row and add-to-cart row are hidden, the
        // group module is shown, and the right button switches to the group-buy label.
        mivShopCart.setVisibility(data.isGroup() ? View.GONE : View.VISIBLE);  //购物车
        mgroupBooking.setVisibility(data.isGroup() ? View.VISIBLE : View.GONE); //拼团模块


        //是否包邮（拼团商品不显示）
        mll_freight.setVisibility(data.isGroup() ? View.GONE : View.VISIBLE);
        //加入购物车
        mllAddCard.setVisibility(data.isGroup() ? View.GONE : View.VISIBLE);

        //立即购买、立即拼团
        mbtBottomRight.setText(data.isGroup() ? mContext.getText(R.string.buy_now_group) : mContext.getText(R.string.buy_now));
        // Old timers are cancelled before new ones start, because init runs again on each
        // re-fetch, including ones started by the timers; without this, two timers would write to
        // the same views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mSpecialCountDownTimer != null) {
            mSpecialCountDownTimer.cancel();
        }
        //对拼团参数的初始化
        if (data.getGroupInfo() != null) {
            // The group's remaining time, in milliseconds as CountDownTimer expects, sets the
            // countdown length with one tick per second.
            long time = data.getGroupInfo().getRemainTime();
            mCountDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String[] diff = CommonUtils.splitDuration(millisUntilFinished);
                    // Index 3 of the split holds days, 0 hours and 1 minutes. For example, 1 day 5
                    // hours shows "1天5时", while 0 days 5 hours 30 minutes shows "5时30分".
                    if (Integer.valueOf(diff[3]) > 0) {
                        mtvTimeRemaining.setText(diff[3] + "天" + diff[0] + "时");
                    } else {
                        mtvTimeRemaining.setText(diff[0] + "时" + diff[1] + "分");
                    }
                }

                @Override
                public void onFinish() {

                    // When the countdown ends, it waits 3 seconds and re-fetches, so the page
                    // shows the new state and init restarts any timers.
                    DelayedTaskExecutor.getInstance().delay(3000).execute(new Runnable() {
                        @Override
                        public void run() {
                            getGoodsDetails(mdpId);
                        }
                    });

                }
            }.start();

            tvDescribe.setText(data.getProductSubTitle());
            tvDescribe.setVisibility(TextUtils.isEmpty(data.getProductSubTitle()) ? View.GONE : View.VISIBLE);
            mtv_count.setText(data.getGroupInfo().getGroupedProductCount() + "件");
            mtv_target_count.setText(data.getGroupInfo().getObjectiveProductCount() + "件");
            mtvOrdersCount.setText(data.getGroupInfo().getObjectivePersonCount() + "人");
            mtvGroupDescription.setText(data.getGroupInfo().getGroupDescription());
            mtvShippingDescription.setText(data.getGroupInfo().getShippingDescription());
            //设置文字大小
            lineProgress.setTextSize(40);
            //设置文字颜色
            lineProgress.setTextColor(Color.BLACK);
            //设置是否显示开始端点的原点，
            lineProgress.setRoundEdge(true);
            //设置进度是否需要阴影
            lineProgress.setShadow(true);

            // Both counts are cast to double before dividing so the fraction is not cut to zero:
            // 30 grouped of a target of 120 gives 0.25, which becomes progress 25.
            int progress = (int) (((double) data.getGroupInfo().getGroupedProductCount() / (double) data.getGroupInfo().getObjectiveProductCount()) * 100);
            lineProgress.setProgress(progress);


        }


        // 该商品已下架无法购买和分享(或加入购物车)
        mtvNoGoods.setVisibility(!data.isOnSale() ? View.VISIBLE : View.GONE);
        mviewCenterLine.setVisibility(!data.isOnSale() ? View.VISIBLE : View.GONE);

        //无货不可点击
        mbtBottomLeft.setEnabled(data.isOnSale());
        mbtBottomRight.setEnabled(data.isOnSale());
        mivAddShopCart.setEnabled(data.isOnSale());

        // Tip type 0 prepares the upgrade popup text. Both highlight spans use fixed character
        // offsets in the built string, and the second span ends at 16 plus the length of the off
        // amount, so it grows with the amount text.
        if (data.getNextTips().getTipsType() == 0) {
            String data1 = "升级成VIP会员购买本商品，";

            data1 = data1 + CommonUtils.getStringFormatted(R.string.order_pric20, data.getNextTips().getOffAmount().replace("￥", "¥") + "，分享商品也可获取更多的差价。");

            SpannableStringBuilder spannableString = new SpannableStringBuilder(data1);
            ForegroundColorSpan colorSpan[] = new ForegroundColorSpan[]{new ForegroundColorSpan(getResources().getColor(R.color.common_ff5252))};
            spannableString.setSpan(CharacterStyle.wrap(colorSpan[0]), 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(CharacterStyle.wrap(colorSpan[0]),
                    14, 16 + data.getNextTips().getOffAmount().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mtv_vip_take_price2.setText(spannableString);
        }


        // The already-a-member text is built for every product whatever the tip type. Its span
        // starts after the four-character prefix and covers the level name, so a five-character
        // level name gives offsets 4 to 9.
        String data1 = "您已经是" + data.getNextTips().getCurrentLevel() + "，购买乐享购任意自营商品均可享受会员特价,分享也可以赚取更多差价。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(data1);
        ForegroundColorSpan colorSpan[] = new ForegroundColorSpan[]{new ForegroundColorSpan(getResources().getColor(R.color.common_ff5252))};

        spannableString.setSpan(CharacterStyle.wrap(colorSpan[0]),
                4, 4 + data.getNextTips().getCurrentLevel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mtv_already_vip_tips.setText(spannableString);


        // The top drawable of the favourite button shows the pressed or normal icon to match the
        // fetched favourite flag.
        mtvSave.setCompoundDrawablesWithIntrinsicBounds
                (null, data.isCollection() ? getResources().getDrawable(R.drawable.search_press_collection) : getResources().getDrawable(R.drawable.search_normal_collection), null, null);//收藏



        // The cart badge appears only for non-group products that have items in the cart;
        // group-buy products always hide it.
        if (!data.isGroup() && data.getCartItemCount() > 0) {
            mivShopCartCount.setText("" + data.getCartItemCount());
            mivShopCartCount.setVisibility(View.VISIBLE);
        } else {
            mivShopCartCount.setVisibility(View.GONE);
        }

        // Regular-priced products get the gradient price-tip row and a level badge.
        if (!data.isSpecial() && !data.isGroup()) {
            mllItem.setVisibility(View.VISIBLE);
            mtv_item_tips.setText(GradientTextUtils.buildGradientText(data.getPriceTips().replace("￥", "¥"), Color.parseColor("#EFD5AC"), Color.parseColor("#BE9968")));
            // Levels 0, 1 and 2 map to the three badges; any other value leaves the badge's
            // background as it was.
            switch (data.getCurrentLevel()) {
                case 0:
                    mivCurrentLevel.setBackgroundResource(R.drawable.common_icon_ordinaryvip);
                    break;
                case 1:
                    mivCurrentLevel.setBackgroundResource(R.drawable.common_icon_vipmember);
                    break;
                case 2:
                    mivCurrentLevel.setBackgroundResource(R.drawable.common_icon_supervip);
                    break;
            }
        }

        // Exactly one of the special-price block and the normal price block is visible.
        mcvPriceNormal.setVisibility(data.isSpecial() ? View.VISIBLE : View.GONE);
        mllPriceNormal.setVisibility(data.isSpecial() ? View.GONE : View.VISIBLE);

        // Used directly as the countdown length in milliseconds for the special-price timer.
        long endRemind = data.getSpecialEndTime();


        if (data.isSpecial()) {
            // A positive special count is formatted into the count string; zero or less shows the
            // fixed no-count text.
            if (data.getSpecialProductCount() > 0) {
                mtv_special_count.setText(CommonUtils.getStringFormatted(R.string.tv_special_count, data.getSpecialProductCount()));
            } else {
                mtv_special_count.setText(R.string.tv_special_no_count);
            }

            mtvSalePrice.setText(data.getSalePrice());
            mtvSaleOldPrice.setText(data.getOriginalPrice());

            mtvSaleOldPrice.getPaint().setAntiAlias(true);
            mtvSaleOldPrice.getPaint().setFlags(mtvSaleOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);/// 中间划线

            mSpecialCountDownTimer = new CountDownTimer(endRemind, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String[] diff = CommonUtils.splitDuration(millisUntilFinished);
                    // Hours include whole days so the display never rolls over at 24: 1 day 5
                    // hours shows 29, followed by minutes and seconds.
                    mtvHour.setText(String.valueOf(Integer.valueOf(diff[3]) * 24 + Integer.valueOf(diff[0])));
                    mtvMinute.setText(diff[1]);
                    mtvSecond.setText(diff[2]);
                }

                @Override
                public void onFinish() {
                    DelayedTaskExecutor.getInstance().delay(3000).execute(new Runnable() {
                        @Override
                        public void run() {
                            getGoodsDetails(mdpId);
                        }
                    });
                }
            }.start();
        }


        // The description loads only once per activity and only when the URL is not blank.
        if (!CommonUtils.isBlank(mWebViewUrl) && !mHasLoad && mDetailWv != null) {
            mHasLoad = true;
            mDetailWv.loadUrl(mWebViewUrl);
        }
    }

    /**
     * ButterKnife routes clicks on the listed ids here.
     */
    @OnClick({R.id.iv_back, R.id.bt_bottom_left, R.id.bt_bottom_right, R.id.iv_add_shop_cart, R.id.iv_share,
            R.id.iv_shop_cart, R.id.iv_shop_cart_count, R.id.ll_item, R.id.ll_service, R.id.tv_save, R.id.ll_tax})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //返回
            case R.id.titlebar_left_button:
                back(mChange);
                finish();
                break;
            //价格对比图标（特价，会员价，普通价）----点击
            case R.id.ll_item:
                // A click before the first successful load, or for a product with no SKUs, does
                // nothing.
                if (mSkus == null || mSkus.size() == 0) {
                    return;
                }

                // Special-price products never open a membership popup.
                if (product.isSpecial()) {
                    return;
                }

                // The tip type picks the popup: 0 is the upgrade popup, 1, 2 and 4 the member
                // popup, 3 the non-member popup, and any other value shows nothing. All of them
                // are anchored to the bottom of the window via mViewPager.
                if (product.getNextTips().getTipsType() == 0) {
                    mupdate_vip_tips_popwindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                } else if (product.getNextTips().getTipsType() == 1 || product.getNextTips().getTipsType() == 2) {
                    mvip_tips_popwindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                } else if (product.getNextTips().getTipsType() == 3) {
                    mno_vip_tips_popwindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);

                } else if (product.getNextTips().getTipsType() == 4) {
                    mvip_tips_popwindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);

                }


                break;
            //客服 --- 点击
            case R.id.ll_service:
                // Each click builds a new popup and stores it in popupWindow, replacing the
                // previous reference; the tax, parameter and share popups do the same.
                popupWindow = new ServicePopu(mContext);
                popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                popupWindow.showPopupWindow();
                break;
            //购物车图标、购物车数量---点击
            case R.id.iv_shop_cart:
            case R.id.iv_shop_cart_count:
                startActivity(new Intent(mContext, ShopCartActivity.class));
                break;
            //税费弹窗 --- 点击
            case R.id.ll_tax:
                if (mSkus == null || mSkus.size() == 0) {
                    return;
                }
                popupWindow = new TaxPopu(mContext, mtaxRate);
                popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                popupWindow.showPopupWindow();
                break;

            //加入购物车---点击
            case R.id.iv_add_shop_cart:
                if (mSkus == null || mSkus.size() == 0) {
                    return;
                }

                // With exactly one SKU the popup is skipped and that SKU is added straight to the
                // cart.
                if (mSkus.size() == 1) {
                    addToCart(mdpId, "" + mSkus.get(0).getProductSkuId());
                    return;
                }
                // Mode 2 tells the popup this is an add-to-cart action; mOnParamsSelectedListener
                // receives the same code back.
                popupWindow = new GoodsDetailParamsPopupWindow(mContext, product.getSkus(), mSkuIndex, 2, mOnParamsSelectedListener);
                popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                popupWindow.showPopupWindow();

                break;
            //商品添加收藏（列表）---点击
            case R.id.tv_save:
                goodsSave();
                break;

            //商品分享(分享商品图标, 分享)---点击
            case R.id.iv_share:
            case R.id.bt_bottom_left:
                if (mSkus == null || mSkus.size() == 0) {
                    return;
                }
                // The share popup receives the product and its tip type, and reports the chosen
                // channel through mOnShareListener.
                popupWindow = new GoodsSharePopu(mContext, product, product.getNextTips().getTipsType(), mOnShareListener);

                popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                popupWindow.showPopupWindow();
                break;
            //组合购买（立即拼团, 立即购买）---点击
            case R.id.bt_bottom_right:
                if (mSkus == null || mSkus.size() == 0) {
                    return;
                }

                // With exactly one SKU the order page opens directly, with a maximum count of 999.
                if (mSkus.size() == 1) {
                    toSureOrderActivity(mdpId, "" + mSkus.get(0).getProductSkuId(), 999);
                    return;
                }

                // Mode 4 is passed for group-buy products and 3 otherwise; the listener treats
                // both as a purchase.
                popupWindow = new GoodsDetailParamsPopupWindow(mContext, product.getSkus(), mSkuIndex, product.isGroup() ? 4 : 3, mOnParamsSelectedListener);

                popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                popupWindow.showPopupWindow();

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled so their onFinish cannot schedule a re-fetch after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mSpecialCountDownTimer != null) {
            mSpecialCountDownTimer.cancel();
        }
        AngImageGlideUtils.getInstance().release(mContext);
        if (null != mDetailWv) {
            // The WebView is detached before it is destroyed, then both containers are emptied.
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
     * 实例化EventBus，接收支付结果通知
     */
    @Subscriber
    public void onEventReceive(String action) {
        if ("ACTION_PAY_RESULT_SUCCEED".equals(action)) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView's history and consumes the event; only
        // when there is no history does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDetailWv.canGoBack()) {
                mDetailWv.goBack();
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
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume refreshes prices, the cart count and the favourite state
        // after the user returns from the cart or order pages.
        getGoodsDetails(mdpId);
    }

    private void getGoodsDetails(final String productId) {
        ApiClient.get(ApiClient.buildUrl("api/v1/home/product", "productId", productId),
                new ResponseCallback<ProductDetailsBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        super.onFailure(call, error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ProductDetailsBean bean, int statusCode, Object tag, Headers headers) {
                        // The dialog is dismissed on any response, successful or not.
                        dismissProgressDialog();
                        if (bean.isStatusSuccess()) {
                            mcvCenter.setVisibility(View.VISIBLE);
                            // init runs before mSkus is refilled; when data or its SKU list is
                            // null, mSkus keeps its previous contents.
                            init(bean.getData());
                            initAliViewPager(bean.getData());

                            if (bean.getData() != null && bean.getData().getSkus() != null) {
                                mSkus.clear();
                                mSkus.addAll(bean.getData().getSkus());
                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void goodsSave() {
        // handleType is "1" when the product is currently a favourite and "0" otherwise, and
        // productType is always "0". On success it re-fetches so isCollection and the icon reflect
        // the new state.
        ApiClient.post(ApiClient.buildParams("api/v1/home/collectionHandle", "productId", mdpId, "handleType", isCollection ? "1" : "0", "productType", "0")
                , 1, new ResponseCallback<BaseBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        super.onFailure(call, error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean bean, int statusCode, Object tag, Headers headers) {
                        if (bean.isStatusSuccess()) {
                            showToast("操作成功~");
                            getGoodsDetails(mdpId);
                        }
                    }
                });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The scroll position falls into three bands: y at or below 0 is fully transparent, y up
        // to the bar's height fades in, and anything further is opaque.
        int height = mcvTopAction.getHeight();
        if (y <= 0) {//未滚动，设置为透明
            mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.goodsdetails_icon_bg);
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();

            mtvGoodsTitle.setText("");
            mivBack.setBackgroundResource(R.drawable.goodsdetails_icon_return);
        } else if (y > 0 && y <= height) {
            // Alpha grows linearly with scroll; for a bar 200 pixels tall, y = 100 gives 0.5,
            // which becomes alpha 127 for both the bar and the status bar.
            float f = (float) y / height;
            int alpa = (int) (f * 255);
            mcvTopAction.setBackgroundColor(Color.argb(alpa, 245, 245, 245));
            ImmersionBar.with(this).transparentStatusBar().statusBarColorInt(Color.argb(alpa, 245, 245, 245)).init();
        } else {
            mcvTopAction.setBackgroundColor(Color.argb(245, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.white_transparent);

            // The page title appears only once the scroll has passed the bar's height, and it is
            // cleared again at the top.
            mtvGoodsTitle.setText(getResources().getString(R.string.order_details_title));

            ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.common_f5f5f5).init();
            mivBack.setBackgroundResource(R.drawable.common_titlebar_left_arrow_selector);
        }
    }

    /**
     * Channel 1 shares to WeChat, 2 to Moments, 3 builds the share-as-image popup for the current
     * product, and 4 opens the rule page; other values do nothing.
     */
    public GoodsSharePopu.OnParamsSelectedListener mOnShareListener = new GoodsSharePopu.OnParamsSelectedListener() {

        @Override
        public void onOperateComplete(int mShareChannel) {
            ShareHelper helper = new ShareHelper(GoodsDetailsActivity.this);
            switch (mShareChannel) {
                case 1:   //分享
                    share(helper, Wechat.NAME);
                    break;
                case 2:
                    share(helper, WechatMoments.NAME);      //分享朋友圈
                    break;
                case 3:
                    //分享成图
                    ShareDetailsPopupWindow shareDetailsPopupWindow = new ShareDetailsPopupWindow(GoodsDetailsActivity.this, mViewPager, GoodsDetailsActivity.this.product);
                    break;
                case 4:
                    HtmlActivity.startHtmlActivity(mContext, mRuleUrl); //规则
                    break;

            }
        }
    };

    /**
     * Receives the result of the SKU popup opened from the add-to-cart and buy handlers.
     */
    public GoodsDetailParamsPopupWindow.OnParamsSelectedListener mOnParamsSelectedListener = new GoodsDetailParamsPopupWindow.OnParamsSelectedListener() {
        @Override
        public void onParamsChange(int position) {

        }

        @Override
        public void onOperateComplete(int operate, String skuId, int maxCount) {
            //版本大于28
            if (Build.VERSION.SDK_INT >= 29) {
                onResume();
            }


            // Operate codes match the modes passed when the popup was opened: 2 adds to the cart,
            // and 3 and 4 open the order page with the popup's maxCount.
            switch (operate) {
                case 2:
                    addToCart(mdpId, skuId);
                    break;

                case 3:  //购买
                case 4:  //团购
                    toSureOrderActivity(mdpId, "" + skuId, maxCount);
                    break;

            }
        }
    };


    /**
     * Methods annotated with JavascriptInterface here can be called by scripts in the description
     * page through the "redirecter" object.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void goFeedback() {


        }

        @JavascriptInterface
        public void goCategory(int id) {
            // Opens another detail page for the given numeric id, passed as the "DPID" string that
            // onCreate reads.
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("DPID", String.valueOf(id));
            startActivity(intent);
        }
    }

    private void webViewJs() {
        // Registers the bridge under the name "redirecter"; it runs once from initView, before any
        // page is loaded.
        mDetailWv.addJavascriptInterface(new JavaScriptInterface(), "redirecter");
    }

}
