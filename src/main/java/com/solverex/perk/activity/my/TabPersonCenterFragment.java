/*
 * Runs the personal-center tab. onCreateView inflates the fragment layout and a separate header
 * layout, which is wrapped in a ViewHolder. onActivityCreated attaches that header to the
 * pull-to-refresh list, sets up the banner pager, subscribes to EventBus and schedules a one-time
 * notification prompt. loadHomeData fetches the user index; it is triggered by onResume, by
 * pull-to-refresh and by a "REFRESH_HOME_DATA" event. On success it fills the header through
 * bindHomeData and applyBanners, and it caches values such as balance, assistant, nickname and
 * supplierStatus. The header's click handler later reads those cached values to build the intents
 * it launches.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BackableFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.TabAdapter;
import com.solverex.perk.activity.my.business.SupplierActivity;
import com.solverex.perk.activity.my.business.SupplierApplyOKActivity;
import com.solverex.perk.activity.my.business.SupplierCenterActivity;
import com.solverex.perk.activity.my.coupon.MyCouponsActivity;
import com.solverex.perk.activity.my.info.AddRealNameActivity;
import com.solverex.perk.activity.my.info.PersonalInfoV2Activity;
import com.solverex.perk.activity.my.info.SettingV2Activity;
import com.solverex.perk.activity.my.order.MyOrderActivity;
import com.solverex.perk.activity.my.reward.RewardActivity;
import com.solverex.perk.activity.my.stock.MyStockListActivity;
import com.solverex.perk.activity.my.wallet.MyWalletActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.UsersIndexBean;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.NotificationPermissionUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

public class TabPersonCenterFragment extends BackableFragment {

    @BindView(R.id.tv_cout_tips)
    TextView mtvCoutTips;

    @BindView(R.id.tv_operate)
    TextView mtvOperate;

    @BindView(R.id.cv_bottom)
    ConstraintLayout mcvBottom;

    /**
     * Set by bindHomeData from the income data and sent to the wallet screen as the "BALANCE"
     * extra. It stays null until the first successful load.
     */
    private String balance;
    // 助手页面地址
    private String assistant;

    @BindView(R.id.recycler_view)
    XRecyclerView mXRV;
    /**
     * headerView is inflated once per onCreateView and added as the list header in
     * setupRecyclerView. topViewHolder binds its views, and most of the methods below update the
     * header through it.
     */
    private View headerView;
    private ViewHolder topViewHolder;

    /**
     * This list is handed to MyBannerPagerAdapter in setupBannerPager. applyBanners refills it in
     * place rather than replacing it, so the list object the adapter was given stays the same.
     */
    private ArrayList<UsersIndexBean.Data.Banner> banners = new ArrayList<UsersIndexBean.Data.Banner>();

    private androidx.viewpager.widget.PagerAdapter bannerAdapter;

    //昵称
    private String nickname;
    //头像
    private String headUrl;
    /**
     * Together with nickname and headUrl this is copied from the last successful load and passed
     * to MyfansActivity as an intent extra. All three are null before then.
     */
    private String appShareQrCode;

    /**
     * Updated only on a successful load; the holder's supplier entry switches on it. As an int
     * field it starts at 0, so a tap before any data arrives takes the 0 branch.
     */
    private int supplierStatus;

    /**
     * Kept in a field so that the dialog's own button listener can dismiss the dialog after
     * opening the notification settings.
     */
    private CommonTextDialog notificationDialog;

    /**
     * An inner, non-static class, so its click handler can read the fragment's cached fields and
     * call startActivity on the fragment directly. All the header views it holds come from
     * headerView.
     */
    public class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mtvName;

        @BindView(R.id.iv_head_level)
        ImageView mivHeadLevel;

        @BindView(R.id.iv_level)
        TextView mivLevel;

        @BindView(R.id.tv_income_1)
        TextView mtvIncome1;

        @BindView(R.id.tv_income_2)
        TextView mtvIncome2;

        @BindView(R.id.tv_income_3)
        TextView mtvIncome3;

        @BindView(R.id.ll_1)
        LinearLayout mll1;

        @BindView(R.id.ll_2)
        LinearLayout mll2;

        @BindView(R.id.ll_3)
        LinearLayout mll3;

        @BindView(R.id.my_order)
        LinearLayout mmyOrder;

        @BindView(R.id.tv_item1_1)
        TextView mtvItem11;

        @BindView(R.id.wait2Pay)
        Button mwait2Pay;

        @BindView(R.id.tv_item1_2)
        TextView mtvItem12;

        @BindView(R.id.wait2Ship)
        Button mwait2Ship;

        @BindView(R.id.tv_item1_3)
        TextView mtvItem13;

        @BindView(R.id.wait2Receive)
        Button mwait2Receive;

        @BindView(R.id.tv_item1_4)
        TextView tvItem14;

        @BindView(R.id.tv_item2_1)
        TextView mtvItem21;

        @BindView(R.id.iv_invitefriends)
        ImageView miv_invitefriends;

        @BindView(R.id.tv_item2_2)
        TextView mtvItem22;

        @BindView(R.id.tv_item2_3)
        TextView mtvItem23;

        @BindView(R.id.tv_item2_4)
        TextView mtvItem24;

        @BindView(R.id.viewLine)
        View viewLine;

        @BindView(R.id.tv_new_add)
        TextView mtvNewAdd;

        @BindView(R.id.bg)
        ImageView bg;

        @BindView(R.id.topview)
        RelativeLayout topview;

        @BindView(R.id.tv_item3_1)
        TextView mtvItem31;

        @BindView(R.id.tv_item3_2)
        TextView mtvItem32;

        @BindView(R.id.tv_item3_3)
        TextView mtvItem33;

        @BindView(R.id.tv_item3_4)
        TextView mtvItem34;

        @BindView(R.id.bt_new_unread)
        Button mbtNewUnread;

        @BindView(R.id.iv_news)
        ImageView ivNews;

        @BindView(R.id.iv_head)
        ImageView mivHead;

        @BindView(R.id.ultra_viewpager)
        UltraViewPager mViewPager;
        @BindView(R.id.cv_vp)
        ConstraintLayout mcv_vp;

        @BindView(R.id.bt_coupons_count)
        Button mbtCouponsCount;


        /**
         * ButterKnife.bind(this, v) builds the matching ViewBinding. That fills the fields below
         * from v and installs the click listeners that call onViewClicked, and it throws if a
         * required id is missing.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * One handler serves every listed id and branches on view.getId(). A few listed ids have
         * no case of their own: iv_head_level, iv_level, wait2Pay, wait2Ship and wait2Receive.
         * Taps on those reach default and do nothing.
         */
        @OnClick({R.id.iv_setting, R.id.tv_name, R.id.iv_head, R.id.iv_head_level, R.id.iv_level, R.id.my_order, R.id.iv_news
                , R.id.wait2Pay, R.id.tv_item1_1
                , R.id.wait2Ship, R.id.tv_item1_2
                , R.id.wait2Receive, R.id.tv_item1_3, R.id.tv_item1_4
                , R.id.tv_item2_1, R.id.tv_item2_2, R.id.tv_item2_3, R.id.tv_item2_4
                , R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.tv_income_1, R.id.tv_income_2, R.id.tv_income_3
                , R.id.tv_item3_1, R.id.tv_item3_2, R.id.tv_item3_3, R.id.tv_item3_4})
        public void onViewClicked(View view) {
            // Built before the switch, but launched only by the order branches, which differ
            // solely in the "index" extra.
            Intent intent = new Intent(attachedActivity, MyOrderActivity.class);

            switch (view.getId()) {
                case R.id.iv_setting:
                    startActivity(new Intent(attachedActivity, SettingV2Activity.class));
                    break;
                case R.id.iv_head:
                case R.id.tv_name:
                    startActivity(new Intent(attachedActivity, PersonalInfoV2Activity.class));
                    break;
                case R.id.iv_news:
                    startActivity(new Intent(attachedActivity, MessageCenterActivity.class));
                    break;
                // The order screen gets a different index for each entry: my_order sends 1, and
                // tv_item1_1 to tv_item1_4 send 2 to 5 in that order.
                case R.id.my_order:
                    intent.putExtra("index", 1);
                    startActivity(intent);
                    break;
                case R.id.tv_item1_1:
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    break;
                case R.id.tv_item1_2:
                    intent.putExtra("index", 3);
                    startActivity(intent);
                    break;
                case R.id.tv_item1_3:
                    intent.putExtra("index", 4);
                    startActivity(intent);
                    break;
                case R.id.tv_item1_4:
                    intent.putExtra("index", 5);
                    startActivity(intent);
                    break;
                case R.id.tv_item2_1:
                    Intent intent2 = new Intent(attachedActivity, InviteFriendActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.tv_item2_2:
                    Intent intent3 = new Intent(attachedActivity, MyfansActivity.class);
                    //带入昵称
                    intent3.putExtra("NIKE_NAME", nickname);
//                    带入用户头像
                    intent3.putExtra("HEAD_ULR", headUrl);
                    intent3.putExtra("APP_SHAREQRCODE", appShareQrCode);
                    startActivity(intent3);
                    break;
                case R.id.tv_item2_3:
                    startActivity(new Intent(attachedActivity, MySaveActivity.class));
                    break;
                case R.id.tv_item2_4:
                    // assistant is the address stored by bindHomeData. Before the first successful
                    // load it is null.
                    HtmlActivity.startHtmlActivity(attachedActivity, assistant);
                    break;
                case R.id.tv_income_1:
                case R.id.ll_1:
                    Intent intent4 = new Intent(attachedActivity, MyWalletActivity.class);
                    intent4.putExtra("BALANCE", balance);
                    startActivity(intent4);
                    break;
                case R.id.tv_income_2:
                case R.id.ll_2:
                    // The two reward entries differ only in REWARD_TYPE: ll_2 and tv_income_2 send
                    // 1, while ll_3 and tv_income_3 send 0.
                    openRewardPage(1);
                    break;
                case R.id.tv_income_3:
                case R.id.ll_3:
                    openRewardPage(0);
                    break;
                case R.id.tv_item3_1:
                    startActivity(new Intent(attachedActivity, MyCouponsActivity.class));
                    break;
                case R.id.tv_item3_2:
                    startActivity(new Intent(attachedActivity, MyStockListActivity.class));
                    break;
                case R.id.tv_item3_3:
                    //供应商入驻
                    switch (supplierStatus) {
                        case -1:
                            startActivity(new Intent(attachedActivity, SupplierActivity.class));
                            break;
                        case 0:
                            startActivity(new Intent(attachedActivity, SupplierApplyOKActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(attachedActivity, SupplierCenterActivity.class));
                            break;

                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Opens RewardActivity with the given REWARD_TYPE extra; the only callers are the two reward
     * branches of the header click handler.
     */
    private void openRewardPage(int type) {
        Intent intent = new Intent(getActivity(), RewardActivity.class);
        intent.putExtra("REWARD_TYPE", type);
        startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        // Sets dark status-bar text through ImmersionBar, but only when immersionBarEnabled()
        // returns true.
        if (immersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    @Override
    public boolean isBackHidden() {
        // Always returns true for this tab.
        return true;
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own views are bound through unbinder. The header is inflated with a null
        // parent because XRecyclerView later adds it as a list header in setupRecyclerView.
        View v = inflater.inflate(R.layout.tab_person_center_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, v);

        //        添加头部
        headerView = LayoutInflater.from(attachedActivity).inflate(R.layout.tab_person_center_fragment_top_layout, null, false);
        topViewHolder = new ViewHolder(headerView);
        // The certification bar starts hidden. bindHomeData shows it only when the loaded data's
        // isGoCertification() is true.
        mcvBottom.setVisibility(View.GONE);
        return v;
    }

    private void setupRecyclerView() {
        // Removing the header before adding it keeps only one copy if setup runs again for the
        // same headerView.
        mXRV.removeHeaderView(headerView);
        mXRV.addHeaderView(headerView);

        mXRV.setAdapter(new TabAdapter(attachedActivity));

        // Pull-to-refresh is on and load-more is off, so onLoadMore below is never expected to do
        // anything. The layout manager is the app's MyLinearLayoutManager.
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        MyLinearLayoutManager layoutManager2 = new MyLinearLayoutManager(attachedActivity);
        mXRV.setLayoutManager(layoutManager2);
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // A pull-down refetches the whole user index; the callbacks in loadHomeData end
                // the refresh animation.
                loadHomeData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Sends a GET request to api/v1/users/Index. The same request serves the first display, each
     * onResume, each pull-to-refresh and each "REFRESH_HOME_DATA" event.
     */
    private void loadHomeData() {
        // On failure the progress is dismissed and the refresh ends. A success with a non-success
        // status only ends the refresh. A reply after the view is gone changes nothing.
        ApiClient.get(ApiClient.buildUrl("api/v1/users/Index"), new ResponseCallback<UsersIndexBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);

                dismissProgress();
                if (mXRV != null) {
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onSuccess(UsersIndexBean beanIndex, int code, Object message, Headers headers) {
                // mXRV is nulled in onDestroyView, so a reply that arrives after the view is gone
                // returns here without touching the header.
                if (mXRV == null) {
                    return;
                }
                mXRV.refreshComplete();
                // The header and the cached fields change only when the status reports success.
                // Otherwise the previous values stay on screen.
                if (beanIndex.isStatusSuccess()) {

                    bindHomeData(beanIndex.getData());
                    applyBanners(beanIndex.getData().getBanners());

                    // These are cached for the header click handler: nickname, avatar and QR code
                    // for the fans screen, and the supplier status for the supplier entry.
                    nickname = beanIndex.getData().getNickname();
                    headUrl = beanIndex.getData().getAvatar();

                    supplierStatus = beanIndex.getData().getSupplierStatus();
                    appShareQrCode = beanIndex.getData().getAppShareQrCode();

                    // Both values are written to the default MMKV store under fixed keys, so they
                    // persist beyond this fragment.
                    MMKV.defaultMMKV().encode("key_has_cash_psw", beanIndex.getData().getCashNext());

                    MMKV.defaultMMKV().encode("KEY_HAS_CERTIFICATION", beanIndex.getData().isHasCertification());
                }


            }
        });
    }


    private void applyBanners(ArrayList<UsersIndexBean.Data.Banner> mArrData) {


        // The pager is refreshed once against the emptied list and again after the new items are
        // added, so it never works from the old contents.
        banners.clear();
        topViewHolder.mViewPager.refresh();
        if (mArrData != null) {
            banners.addAll(mArrData);
        }
        topViewHolder.mViewPager.refresh();
        if (mArrData == null || mArrData.size() == 0) {
            topViewHolder.mcv_vp.setVisibility(View.GONE);
        } else if (mArrData.size() == 1) {
            //                一个图的情况下
            topViewHolder.mcv_vp.setVisibility(View.VISIBLE);
            // A single banner fills the full width, gets no indicator and does not loop.
            topViewHolder.mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // The height is the screen width divided by 3.42 and truncated; a 1080-pixel-wide
            // screen gives (int) 315.79 = 315. The multi-banner branch uses the same size.
            topViewHolder.mViewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.screenWidth, (int) (ScreenUtils.screenWidth / 3.42)));
            topViewHolder.mViewPager.setMultiScreen(1.0f);
            topViewHolder.mViewPager.setInfiniteLoop(false);
        } else {
//            多张图片的情况下
            topViewHolder.mcv_vp.setVisibility(View.VISIBLE);
            topViewHolder.mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            topViewHolder.mViewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.screenWidth, (int) (ScreenUtils.screenWidth / 3.42)));
            // With two or more banners the pager gets a bottom-centered dot indicator 40 pixels
            // above its bottom edge, with 10 pixels between dots.
            topViewHolder.mViewPager.initIndicator();
            topViewHolder.mViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusResId(R.drawable.search_icon_circle1)
                    .setNormalResId(R.drawable.search_icon_circle2);
            topViewHolder.mViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
            topViewHolder.mViewPager.getIndicator().setMargin(0, 0, 0, 40);
            topViewHolder.mViewPager.getIndicator().setIndicatorPadding(10);
            topViewHolder.mViewPager.getIndicator().build();
            // A multi-screen value of 0.8 lets neighbouring banners show at the edges. The list
            // loops endlessly and advances every 3000 ms.
            topViewHolder.mViewPager.setMultiScreen(0.8f);
            topViewHolder.mViewPager.setInfiniteLoop(true);
            topViewHolder.mViewPager.setAutoScroll(3000);


        }
        // The final refresh makes the pager pick up the list and the settings chosen above.
        topViewHolder.mViewPager.refresh();
    }


    private void bindHomeData(UsersIndexBean.Data data) {
        // assistant and balance are cached here because the click handler needs them later.
        this.assistant = data.getAssistant();
        topViewHolder.mtvName.setText(data.getNickname());
        AngImageGlideUtils.loadImage(attachedActivity, data.getAvatar(), topViewHolder.mivHead, R.drawable.vip_portrait_default);

        AngImageGlideUtils.loadLocalImage(attachedActivity, R.drawable.go2, topViewHolder.miv_invitefriends);

        this.balance = data.getIncome().getBalance();
        topViewHolder.mtvIncome1.setText(this.balance);
        topViewHolder.mtvIncome2.setText(data.getIncome().getTotalIncome());
        topViewHolder.mtvIncome3.setText(data.getIncome().getEstimateIncome());

        // 未读消息的数量
        topViewHolder.mbtNewUnread.setText("" + data.getUnreadNoticeCount());
        // Each count badge shows the number only when it is above zero. For example, wait2Pay 3
        // shows "3", while 0 hides the badge.
        topViewHolder.mbtNewUnread.setVisibility(data.getUnreadNoticeCount() > 0 ? View.VISIBLE : View.GONE);
        topViewHolder.mwait2Pay.setText("" + data.getOrder().getWait2Pay());
        topViewHolder.mwait2Pay.setVisibility(data.getOrder().getWait2Pay() > 0 ? View.VISIBLE : View.GONE);
        topViewHolder.mwait2Ship.setText("" + data.getOrder().getWait2Ship());
        topViewHolder.mwait2Ship.setVisibility(data.getOrder().getWait2Ship() > 0 ? View.VISIBLE : View.GONE);
        topViewHolder.mwait2Receive.setText("" + data.getOrder().getWait2Receive());
        topViewHolder.mwait2Receive.setVisibility(data.getOrder().getWait2Receive() > 0 ? View.VISIBLE : View.GONE);


        topViewHolder.mtvNewAdd.setVisibility(data.getIncreasedFans() > 0 ? View.VISIBLE : View.GONE);
        // The new-fans badge reads "+" before the count, so 5 new fans shows "+5". It is hidden
        // when the count is 0.
        topViewHolder.mtvNewAdd.setText("+" + data.getIncreasedFans());

        topViewHolder.mbtCouponsCount.setVisibility(data.getCouponCount() > 0 ? View.VISIBLE : View.GONE);
        topViewHolder.mbtCouponsCount.setText("" + data.getCouponCount());

        // Shows the certification bar at the bottom only when the data asks for certification; its
        // clicks open AddRealNameActivity.
        mcvBottom.setVisibility(data.isGoCertification() ? View.VISIBLE : View.GONE);


        // Levels 0, 1 and 2 each set their own label text and badge drawable. Any other level
        // leaves whatever the header showed before.
        switch (data.getLevel()) {
            case 0:
                topViewHolder.mivLevel.setText("普通会员");
                topViewHolder.mivHeadLevel.setBackgroundResource(R.drawable.common_icon_ordinaryvip);
                break;
            case 1:
                topViewHolder.mivLevel.setText("VIP会员");
                topViewHolder.mivHeadLevel.setBackgroundResource(R.drawable.common_icon_vipmember);
                break;
            case 2:
                topViewHolder.mivLevel.setText("超级会员");
                topViewHolder.mivHeadLevel.setBackgroundResource(R.drawable.common_icon_supervip);
                break;
            default:
                break;


        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from any screen opened above shows current counts.
        loadHomeData();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupRecyclerView and setupBannerPager both depend on topViewHolder, which onCreateView
        // creates, so they can only run after it.
        setupRecyclerView();
        //banners
        setupBannerPager();
        EventBus.getDefault().register(this);


        // After 3000 ms, offers to open notification settings if they are off and the fragment is
        // still added. The prompt appears at most once per install.
        DelayedTaskExecutor.getInstance().delay(3000).execute(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !NotificationPermissionUtils.isNotificationsEnabled(attachedActivity) &&
                        !MMKV.defaultMMKV().decodeBool("NOTIFICATIONS_PERMISSION_SETTING_TIPS", false)) {
                    MMKV.defaultMMKV().encode("NOTIFICATIONS_PERMISSION_SETTING_TIPS", true);
                    notificationDialog = CommonDialogUtils.showCommonDialogText(getActivity(), "",
                            getString(R.string.notifications_permission_setting_tips), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NotificationPermissionUtils.openNotificationSettings(attachedActivity);
                                    // The dialog is dismissed through the field assigned when it
                                    // was shown.
                                    notificationDialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    private void setupBannerPager() {
        // The adapter gets the banners list itself, which is empty until applyBanners fills it
        // after a load.
        bannerAdapter = new MyBannerPagerAdapter(attachedActivity, false, banners);
        topViewHolder.mViewPager.setAdapter(bannerAdapter);
    }

    @Subscriber
    public void onEventReceive(String msg) {
        // Other code can ask for a reload by posting this exact string; any other string is
        // ignored.
        if ("REFRESH_HOME_DATA".equals(msg)) {
            loadHomeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment-level bindings made in onCreateView. mXRV is then nulled so that
        // late loadHomeData callbacks return early.
        unbinder.unbind();
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    /**
     * The certification bar and both of its text views lead to the same real-name screen.
     */
    @OnClick({R.id.cv_bottom, R.id.tv_cout_tips, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_bottom:
            case R.id.tv_cout_tips:
            case R.id.tv_operate:
                startActivity(new Intent(attachedActivity, AddRealNameActivity.class));
                break;
        }
    }


}
