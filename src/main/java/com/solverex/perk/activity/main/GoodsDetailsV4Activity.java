/*
 * Shows one product's details screen, loaded by the product id passed in the "DPID" intent extra
 * from the "api/v5/home/product" endpoint. A successful, available response fills the prices, the
 * image carousel, the description images and the share fields, and stores the product in the data
 * field. That field gates the share sheet and the coupon button, while isCollection drives the
 * collection toggle. The coupon button fetches a URL and opens it through the Kepler SDK, whose
 * status callbacks are posted to mHandler. Scrolling fades the title bar in. EventBus string
 * events either close the screen or reload the details.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import share.ShareHelper;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.ProductDetailsJdBean;
import com.solverex.perk.util.BaichuanUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.ObservableScrollView;
import com.solverex.perk.widget.popwindow.ShareDetailsJdPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import config.ConfigManager;

import com.kepler.jd.sdk.bean.KeplerTask;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import statusbar.StatusBarUtils;

import retrofit2.Call;

/**
 * Product details activity; it listens for the scroll view's position changes and for clicks on
 * the share bottom sheet's four entries.
 */
public class GoodsDetailsV4Activity extends BaseCommonTitleActivity implements View.OnClickListener,
        ObservableScrollView.ScrollViewListener {
    @BindView(R.id.sv_goods_detail)
    public ObservableScrollView msvGoodsDetail;
    @BindView(R.id.ll_main_item)
    public LinearLayout mll_item;
    @BindView(R.id.tv_goods_title)
    public TextView mtvGoodsTitle;
    @BindView(R.id.cv_top_action)
    public ConstraintLayout mcvTopAction;
    @BindView(R.id.cv_top_right)
    public ConstraintLayout mcvTopRight;
    @BindView(R.id.iv_back)
    public ImageView mivBack;
    @BindView(R.id.tv_name)
    public TextView mtvName;
    @BindView(R.id.tv_price)
    public TextView mtvPrice;
    @BindView(R.id.tv_old_price)
    public TextView mtvOldPrice;
    @BindView(R.id.tv_income_price)
    public TextView mtvIncomePrice;
    @BindView(R.id.tv_seller_count)
    public TextView mtvSellerCount;
    @BindView(R.id.tv_save)
    public TextView mtvSave;
    @BindView(R.id.iv_im)
    public ImageView mivIm;
    @BindView(R.id.bt_bottom_left)
    public Button mbtBottomLeft;
    @BindView(R.id.bt_bottom_right)
    public Button mbtBottomRight;
    @BindView(R.id.iv_share)
    public ImageView mivShare;
    @BindView(R.id.cv_center)
    public ConstraintLayout mcvCenter;
    @BindView(R.id.cv_container)
    public ConstraintLayout mcvContainer;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.ultra_viewpager)
    public UltraViewPager mViewPager;
    private ArrayList<String> mTitles = new ArrayList<>();
    private String mdpId;
    private boolean mChange = false;
    /**
     * Share bottom sheet built in initView, so it exists before any click handler can touch it.
     */
    public PopupWindow mPopWindow;
    /**
     * Price label inside the share sheet; initView hides it on this screen.
     */
    private TextView mtv_take_price;
    private boolean mHasLoad = false;
    private String mWebViewUrl;
    /**
     * The share URL, title, content and image are filled by init only when the product has at
     * least one image, and are read by share().
     */
    private String mShareItemUrl;
    private String mShareItemTitle;
    private String mShareItemImage;
    private String mShareItemContent;
    /**
     * A single attach parameter object reused for every openAppWebViewPage call made from
     * getjdCoupon.
     */
    public KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Status 1 shows the progress dialog; any other status clears mKelperTask and dismisses it,
     * then statuses 3, 4, 2 and -1100 each add their own toast. For -1100 the text comes from
     * ConfigManager's "kepler_check_net" string plus the code and url.
     */
    public OpenAppAction mOpenAppAction = new OpenAppAction() { // 状态回调切回主线程处理
        @Override
        public void onStatus(final int status, final String url) {
            // mHandler is created in onCreate with the no-argument constructor, so the posted
            // runnable runs on the thread that created the activity.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == 1) {
                        //开始跳转
                        showProgressDialog();
                    } else {
                        //跳转结束
                        mKelperTask = null;
                        dismissProgressDialog();
                    }
                    // status: 状态码, 1-开始, 2-异常, 3-没有安装应用, 4-url不在白名单中
                    if (status == 3) {
                        Toast.makeText(mContext, "未安装京东APP，请下载安装", Toast.LENGTH_SHORT).show();
                    } else if (status == 4) {
                        Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址："
                                + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 2) {
                        Toast.makeText(mContext, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == -1100) {
                        Toast.makeText(mContext, ConfigManager.getInstance().getString("kepler_check_net")
                                + " ,code=" + status + " ,url=" + url, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * Created at the end of onCreate; mOpenAppAction relies on it being non-null once a Kepler
     * call reports back.
     */
    public Handler mHandler;
    /**
     * Task returned by openAppWebViewPage; reset to null when a callback reports any status other
     * than 1.
     */
    public KeplerTask mKelperTask;
    /**
     * The last product returned as available by getGoodsDetails, set in init. It stays null until
     * then, so the share and coupon handlers return early.
     */
    public ProductDetailsJdBean.Data data;

    /**
     * Result code is 15 when change is true and 0 otherwise, always with a null data Intent.
     */
    private void back(boolean change) {
        if (change) {
            setResult(15, null);
        } else {
            setResult(0, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back(mChange);
    }

    /**
     * Handles only the share sheet's views, which initView wires to this listener; the page's own
     * buttons go through onViewClicked.
     */
    @Override
    public void onClick(View v) {
        ShareHelper shareShelper = new ShareHelper(this);
        switch (v.getId()) {
            case R.id.tv_wechat:
                share(shareShelper, Wechat.NAME);
                // The sheet is dismissed 500 ms after the share call, and only if it is still
                // showing by then.
                DelayedTaskExecutor.getInstance().delay(500).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopWindow.isShowing()) {
                            mPopWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.tv_wechat_moments:
                share(shareShelper, WechatMoments.NAME);
                DelayedTaskExecutor.getInstance().delay(500).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopWindow.isShowing()) {
                            mPopWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.tv_dowload:
                // With no loaded product the method returns before the sheet is dismissed, so the
                // sheet stays open.
                if (data == null) return;
                ShareDetailsJdPopupWindow shareGoodsWindow = new ShareDetailsJdPopupWindow(GoodsDetailsV4Activity.this,
                        mViewPager, data);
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
     * Order matters: ButterKnife.bind must run before initView, because initView uses the bound
     * views and creates mPopWindow. The progress dialog is shown before getGoodsDetails, whose
     * success and failure callbacks both dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity_v4_layout);
        ButterKnife.bind(this);
        // When the extra is absent, mdpId stays null and is still sent as the productId query
        // value.
        if (getIntent() != null) {
            mdpId = getIntent().getStringExtra("DPID");
        }
        initView();
        initViewPager();
        showProgressDialog();
        // Registered before the first request so a token event can trigger a reload; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        getGoodsDetails(mdpId);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        if (!BaichuanUtils.initialized) {
            BaichuanUtils.initBaichuan();
        }
        mHandler = new Handler();
    }

    /**
     * Clears the images loaded through AngImageGlideUtils and undoes the EventBus registration
     * made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AngImageGlideUtils.getInstance().clear(mContext);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A pay-success event finishes the screen. A token-success event refetches the same product,
     * for example after a login completes elsewhere.
     */
    @Subscriber
    public void onEventReceive(String event) {
        if ("ACTION_PAY_RESULT_SUCCEED".equals(event)) {
            finish();
        } else if ("ACTION_GET_TOKEN_SUCCEED".equals(event)) {
            getGoodsDetails(mdpId);
        }
    }

    /**
     * Three bands by scroll offset y. At y <= 0 the header is transparent, the title is empty and
     * icon-style backgrounds are used. Up to the header's height, only the background and status
     * bar alpha change. Past it, the header uses alpha 245, the title is shown and the arrow back
     * icon is used.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldX, int oldY) {
        int alpha;
        int i = mcvTopAction.getHeight();
        if (y <= 0) {   //设置标题的背景颜色
            mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.goodsdetails_icon_bg);
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            mtvGoodsTitle.setText("");
            mivBack.setBackgroundResource(R.drawable.goodsdetails_icon_return);
        } else if (y > 0 && y <= i) { //滑动过程
            // Alpha grows linearly with scroll: with a 200 px header and y = 50, 50 / 200 * 255 =
            // 63.75, truncated to 63.
            alpha = (int) ((float) y / i * 255);
            mcvTopAction.setBackgroundColor(Color.argb(alpha, 245, 245, 245));
            ImmersionBar.with(this).transparentStatusBar().statusBarColorInt(Color.argb(alpha, 245, 245, 245)).init();
        } else {
            mcvTopAction.setBackgroundColor(Color.argb(245, 245, 245, 245));
            mcvTopRight.setBackgroundResource(R.drawable.white_transparent);
            mtvGoodsTitle.setText(getResources().getString(R.string.order_details_title));
            ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.common_f5f5f5).init();
            mivBack.setBackgroundResource(R.drawable.common_titlebar_left_arrow_selector);
        }
    }

    @OnClick({R.id.bt_bottom_right, R.id.titlebar_left_button, R.id.iv_share, R.id.tv_save, R.id.iv_back, R.id.bt_bottom_left, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishes this screen, then opens UiLogicActivity with the tab saved under MMKV
            // "TAB_TYPE". For the default 0 or any value other than the four tab ids, no
            // select_main_tab extra is added.
            case R.id.btn_back://返回主页
                finish();
                final Intent intent = new Intent(mContext, UiLogicActivity.class);
                int tabType = MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0);
                switch (tabType) {
                    case R.id.tab_home: // 首页
                        intent.putExtra("select_main_tab", R.id.tab_home);
                        break;
                    case R.id.tab_shop_cart: // 购物车
                        intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                        break;
                    case R.id.tab_vip: // 会员
                        intent.putExtra("select_main_tab", R.id.tab_vip);
                        break;
                    case R.id.tab_person_center: // 个人
                        intent.putExtra("select_main_tab", R.id.tab_person_center);
                        break;
                }
                mContext.startActivity(intent);
                break;
            case R.id.tv_save:
                goodsSave();
                break;
            case R.id.titlebar_left_button:
            case R.id.iv_back:
                back(mChange);
                // back() sets the activity result before finish() closes the screen.
                finish();
                break;
            case R.id.bt_bottom_left:
            case R.id.common_title_operate_imageButton:
            case R.id.iv_share:
                if (data == null) return;
                // The sheet only opens for available products; an unavailable response also hides
                // the share icon and the bottom bar.
                if (data.isAvailable()) {
                    mPopWindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.bt_bottom_right:
                if (data == null) return;
                if (data.isAvailable()) {
                    // Sends mdpId, the id from the intent, rather than an id read from data.
                    getjdCoupon(mdpId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * u_name is the ShareSDK platform name, Wechat.NAME or WechatMoments.NAME, forwarded as the
     * share target.
     */
    private void share(ShareHelper shareHelper, String u_name) {
        // 分享缩略图的图片处理参数
        String mShareItemImageUrl = ImageUrlUtils.concatImageUrl(mShareItemImage,
                "?imageMogr2/auto-orient/thumbnail/100x100/format/webp/blur/1x0/quality/100");
        shareHelper.share(mShareItemTitle, mShareItemContent, mShareItemUrl, mShareItemImageUrl, u_name);
    }

    /**
     * Toggles the collection state on the server, then refetches the details so isCollection and
     * the star icon reflect the new state.
     */
    private void goodsSave() {
        String url = ApiClient.buildUrlWithParams("api/v1/home/collectionHandle",
                "productId", mdpId,
                "handleType", isCollection ? "1" : "0",
                "productType", "2");
        ApiClient.request(url, 1, new ResponseCallback<BaseBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean baseBean, int code, Object extraObj, Headers headers) {
                // A non-success status shows nothing; only success toasts and reloads.
                if (baseBean.isStatusSuccess()) {
                    showToast("操作成功~");
                    getGoodsDetails(mdpId);
                }
            }
        });
    }

    /**
     * Mirrors the collection flag from the last product passed to init; goodsSave reads it to
     * choose handleType.
     */
    private boolean isCollection;

    /**
     * Does not show a progress dialog itself, but both callbacks dismiss one, so callers that show
     * it first get it closed either way.
     */
    private void getGoodsDetails(String dpId) {
        ApiClient.get(ApiClient.buildUrl("api/v5/home/product", "productId", dpId), new ResponseCallback<ProductDetailsJdBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ProductDetailsJdBean productDetailsBean, int i, Object extraObj, Headers headers) {
                dismissProgressDialog();
                if (productDetailsBean.isStatusSuccess()) {
                    // Available products reveal the content and fill it. Otherwise the content,
                    // bottom bar, share icon and top-right actions are hidden and the empty view
                    // is shown.
                    if (productDetailsBean.getData().isAvailable()) {
                        mllEmpty.setVisibility(View.GONE);
                        mcvCenter.setVisibility(View.VISIBLE);
                        init(productDetailsBean.getData());
                        initAliViewPager(productDetailsBean.getData());
                    } else {
                        mcvCenter.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        mivShare.setVisibility(View.GONE);
                        mllEmpty.setVisibility(View.VISIBLE);
                        mcvTopRight.setVisibility(View.GONE);
                    }
                } else {
                    showToast(productDetailsBean.getMsg());
                }
            }
        });
    }

    /**
     * Replaces the carousel adapter with one built from the product image URLs.
     */
    private void initAliViewPager(ProductDetailsJdBean.Data data) {

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(mContext
                , false, data.getProduct().getImages());
        mViewPager.setAdapter(imagePagerAdapter);
    }

    /**
     * Stores the product in data and isCollection first, so the click handlers and goodsSave see
     * the new values; then it fills every product view.
     */
    private void init(ProductDetailsJdBean.Data data) {
        isCollection = data.getProduct().isCollection();
        this.data = data;
        mtvName.setText(data.getProduct().getProductTitle());
        mtvPrice.setText(CommonUtils.getStringFormatted(R.string.order_price12,
                data.getProduct().getSalePrice()));
        mtvOldPrice.setText(data.getProduct().getOriginalPrice());
        // With an empty image list the share fields keep their previous values, which are null on
        // the first load.
        if (data.getProduct().getImages().size() > 0) {
            mShareItemUrl = data.getProduct().getShareUrl();
            mShareItemTitle = data.getProduct().getProductTitle();
            mShareItemContent = data.getProduct().getProductTitle();
            mShareItemImage = data.getProduct().getImages().get(0);
        }
        // 重新加载详情时先清掉已有的详情图片
        mll_item.removeAllViews();
        // Inflates one ImageView per description image URL, in list order, and loads each through
        // AngImageGlideUtils.
        for (int i = 0; i < data.getProduct().getDescriptionImages().size(); i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.goods_details_image, null);
            AngImageGlideUtils.loadImage(mContext, data.getProduct().getDescriptionImages().get(i), imageView);
            mll_item.addView(imageView);
        }
        mtvSellerCount.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_seller_count,
                CommonUtils.formatCount(Integer.valueOf(data.getProduct().getMonthSale()))));
        mtvIncomePrice.setText(CommonUtils.getStringFormatted(R.string.taobao_goods_detail_income_price,
                data.getProduct().getProfit()));
        mbtBottomRight.setText(CommonUtils.getStringFormatted(R.string.get_coupon,
                data.getProduct().getCouponPrice()));
        // The top drawable of the save label shows the pressed star when the product is collected
        // and the normal one otherwise.
        mtvSave.setCompoundDrawablesWithIntrinsicBounds(
                null,
                data.getProduct().isCollection() ?
                        getResources().getDrawable(R.drawable.search_press_collection) :
                        getResources().getDrawable(R.drawable.search_normal_collection),
                null,
                null);
    }

    /**
     * Runs once from onCreate after binding. It places the header, styles the old price, and
     * builds and wires the share sheet.
     */
    private void initView() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mcvTopAction.getLayoutParams();
        // A top margin equal to the status bar height keeps the header below the transparent
        // status bar.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        mcvTopAction.setLayoutParams(params);
        mcvTopAction.setBackgroundColor(Color.argb(0, 245, 245, 245));
        mtvOldPrice.getPaint().setAntiAlias(true);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and draws the old price
        // struck through.
        mtvOldPrice.getPaint().setFlags(mtvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //通过获取LayoutInflater的实例来获取View对象
        View inflate = View.inflate(mContext, R.layout.share_bottom_layout, null);
        // The sheet spans the full width and wraps its content height; onViewClicked later shows
        // it at the bottom, anchored on the carousel.
        mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopWindow.setFocusable(true);//设置可以点击
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景

        inflate.findViewById(R.id.tv_wechat).setOnClickListener(this);
        inflate.findViewById(R.id.tv_wechat_moments).setOnClickListener(this);
        inflate.findViewById(R.id.tv_dowload).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Views inside the sheet are looked up on the inflated layout, not on the activity.
        mtv_take_price = inflate.findViewById(R.id.tv_take_price);

        mtv_take_price.setVisibility(View.GONE);
        msvGoodsDetail.setScrollViewListener(this);
    }

    /**
     * Configures the carousel once before any data arrives; initAliViewPager only swaps in the
     * adapter later.
     */
    private void initViewPager() {
        // Looks up the same id that ButterKnife already bound to mViewPager.
        mViewPager = findViewById(R.id.ultra_viewpager);
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewPager.initIndicator();
        mViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.search_icon_circle1)
                .setNormalResId(R.drawable.search_icon_circle2);

        mViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mViewPager.getIndicator().setMargin(0, 0, 0, 40);
        mViewPager.getIndicator().setIndicatorPadding(10);
        //must call this method to setup Indicator
        mViewPager.getIndicator().build();
        // Square carousel: width and height are both ScreenUtils.screenWidth, for example 1080 x
        // 1080 on a 1080 px wide screen.
        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.screenWidth));
    }

    //跳转交互
    private void getjdCoupon(String productId) {
        // The dialog is closed in both callbacks, and again by the Kepler status callback when a
        // launch ends.
        showProgressDialog();
        String url = ApiClient.buildUrl("api/v5/home/jdCoupon", "productId", productId);
        ApiClient.get(url, new ResponseCallback<MiniBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean baseBean, int code, Object parse, Headers header) {
                dismissProgressDialog();
                if (baseBean.isStatusSuccess()) {
                    // Opens the returned URL through the Kepler SDK; later progress arrives in
                    // mOpenAppAction, and the task is kept in mKelperTask.
                    mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, baseBean.getData().getUrl(), mKeplerAttachParameter, mOpenAppAction);
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }
}
