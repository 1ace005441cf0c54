/*
 * Bottom tab bar of the main screen, with home, VIP, shopping cart and personal center tabs.
 * onActivityCreated finds the tab views, routes their clicks to this fragment and paints home as
 * selected. It then replays a click on the tab id the host activity remembers. Each click reaches
 * selectTab, which opens that tab's fragment through the host only when the selection changes,
 * stores the id in MMKV under "TAB_TYPE", repaints the icons and writes the id back to the host.
 * From onCreate to onDestroy the fragment also listens on the default EventBus for login and
 * VIP-update strings.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.TabHomeFragment;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.main.TabVipFragment;
import com.solverex.perk.activity.main.shopcart.TabShopCartFragment;
import com.solverex.perk.activity.my.TabPersonCenterFragment;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.widget.popwindow.AlertVipNoticePopupWindow;
import com.tencent.mmkv.MMKV;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainTabFragment extends BackableFragment implements AlertVipNoticePopupWindow.OnAlertNoticeListener {
    // 当前选择
    public int selectedTab = 0;
    // 首页
    public View tabHome;
    // 会员
    public View tabVip;
    // 购物车
    public View tabShopCart;
    // 我的
    public View tabPersonCenter;

    public ImageView homeIcon;
    public ImageView vipIcon;
    public ImageView shopCartIcon;
    public ImageView personCenterIcon;

    public TextView homeLabel;
    public TextView vipLabel;
    public TextView shopCartLabel;
    public TextView personCenterLabel;

    public AlertVipNoticePopupWindow vipNoticePopup;

    @Override
    public void onClick(View v) {
        // Every tab's click listener is this fragment, so the clicked view's id picks the tab.
        selectTab(v.getId());
    }

    /**
     * 点击首页
     */
    public void clickHomeTab() {
        // performClick runs the listener set in initTabs, so a programmatic switch takes the same
        // path as a tap.
        tabHome.performClick();
    }

    public void clickVipTab() {
        tabVip.performClick();
    }

    /**
     * 点击我的
     */
    public void clickPersonCenterTab() {
        tabPersonCenter.performClick();
    }

    /**
     * 点击购物车
     */
    public void clickShopCartTab() {
        tabShopCart.performClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disableTitleBar();
        // Called before the view exists, so TitleBarFragment.onViewCreated skips title-bar setup
        // for this layout.
        View view = inflater.inflate(R.layout.viewpage_foot_main, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTabs();
        // The root of the bar stops consuming touches; only the tab views handle clicks.
        setViewClickable(false);
        // The host's footer index is expected to be a tab view id, since selectTab writes
        // selectedTab back into it. Any other value opens nothing and leaves the home highlight
        // from initTabs. The cast throws if the host is not a UiLogicActivity.
        switch (((UiLogicActivity) getActivity()).getFooterIndex()) {
            case R.id.tab_home:
                clickHomeTab();
                break;
            case R.id.tab_vip:
                clickVipTab();
                break;
            case R.id.tab_person_center:
                clickPersonCenterTab();
                break;
            case R.id.tab_shop_cart:
                clickShopCartTab();
                break;
        }

    }

    public void selectTab(int tabId) {
            // Reselecting the current tab opens nothing and leaves MMKV unchanged; unknown ids
            // skip every case but still repaint and write back.
            switch (tabId) {
                case R.id.tab_home:
                    if (selectedTab != R.id.tab_home) {
                        selectedTab = R.id.tab_home;
                        openMenuFragment(TabHomeFragment.class, null);
                        MMKV.defaultMMKV().encode("TAB_TYPE", R.id.tab_home);
                    }
                    break;
                case R.id.tab_shop_cart:
                    if (selectedTab != R.id.tab_shop_cart) {
                        selectedTab = R.id.tab_shop_cart;
                        openMenuFragment(TabShopCartFragment.class, null);
                        MMKV.defaultMMKV().encode("TAB_TYPE", R.id.tab_shop_cart);
                    }
                    // Posted even when the cart is already selected, so tapping it again still
                    // refreshes the cart data.
                    EventBus.getDefault().post("REFRESH_SHOP_CART_DATA");
                    break;
                case R.id.tab_vip:
                    if (selectedTab != R.id.tab_vip) {
                        selectedTab = R.id.tab_vip;
                        openMenuFragment(TabVipFragment.class, null);
                        MMKV.defaultMMKV().encode("TAB_TYPE", R.id.tab_vip);
                    }
                    break;
                case R.id.tab_person_center:
                    if (selectedTab != R.id.tab_person_center) {
                        selectedTab = R.id.tab_person_center;
                        openMenuFragment(TabPersonCenterFragment.class, null);
                        MMKV.defaultMMKV().encode("TAB_TYPE", R.id.tab_person_center);
                    }
                    break;
            }


        // Example: tapping the cart while home is selected sets selectedTab to R.id.tab_shop_cart,
        // opens TabShopCartFragment, saves that id under "TAB_TYPE" and marks the cart icon as
        // pressed.
        updateTabIcons(selectedTab);

        // Stored on the host so the next onActivityCreated reselects this tab.
        if (getActivity() != null) {
            ((UiLogicActivity) getActivity()).setFooterIndex(selectedTab);
        }
    }

    public void updateTabIcons(int selected) {
        // All four tabs are reset to their normal icons, then the chosen one gets its pressed
        // icon; an id matching no tab leaves all four normal. Labels use the same color in both
        // states.
        selectedTab = selected;
        homeIcon.setImageResource(R.drawable.botto_home_normal);
        homeLabel.setTextColor(getColor2(R.color.common_333333));
        vipIcon.setImageResource(R.drawable.botto_vip_normal);
        vipLabel.setTextColor(getColor2(R.color.common_333333));
        shopCartIcon.setImageResource(R.drawable.botto_shoppingcart_icon_normal);
        shopCartLabel.setTextColor(getColor2(R.color.common_333333));
        personCenterIcon.setImageResource(R.drawable.botto_my_normal);
        personCenterLabel.setTextColor(getColor2(R.color.common_333333));

        switch (selected) {
            case R.id.tab_home:
                homeIcon.setImageResource(R.drawable.botto_home_press);
                homeLabel.setTextColor(getColor2(R.color.common_333333));
                break;
            case R.id.tab_shop_cart:
                shopCartIcon.setImageResource(R.drawable.botto_shoppingcart_icon_press);
                shopCartLabel.setTextColor(getColor2(R.color.common_333333));
                break;
            case R.id.tab_vip:
                vipIcon.setImageResource(R.drawable.botto_vip_press);
                vipLabel.setTextColor(getColor2(R.color.common_333333));
                break;
            case R.id.tab_person_center:
                personCenterIcon.setImageResource(R.drawable.botto_my_press);
                personCenterLabel.setTextColor(getColor2(R.color.common_333333));
                break;
        }
    }

    @Override
    public void onCheckNotice() {
        AccountManager.getInstance().logout();
        // Logs out first, then clears the task so the login screen starts as the only activity,
        // and asks the user to log in again.
        Intent intent = new Intent(attachedActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ToastUtils.showMessage(attachedActivity, "请重新登录");
    }


    /**
     * Needs the inflated view, which findView reads; it runs from onActivityCreated.
     */
    private void initTabs() {
        tabHome = findView(R.id.tab_home);
        tabVip = findView(R.id.tab_vip);
        tabShopCart = findView(R.id.tab_shop_cart);
        tabPersonCenter = findView(R.id.tab_person_center);

        homeIcon = (ImageView) findView(R.id.iv_tab_home);
        vipIcon = (ImageView) findView(R.id.iv_vip);
        shopCartIcon = (ImageView) findView(R.id.iv_shop_cart);
        personCenterIcon = (ImageView) findView(R.id.iv_person_center);

        homeLabel = (TextView) findView(R.id.tv_tab_home);
        vipLabel = (TextView) findView(R.id.tv_vip);

        shopCartLabel = (TextView) findView(R.id.tv_shop_cart);
        personCenterLabel = (TextView) findView(R.id.tv_person_center);


        tabHome.setOnClickListener(this);
        tabVip.setOnClickListener(this);
        tabShopCart.setOnClickListener(this);
        tabPersonCenter.setOnClickListener(this);

        // This also sets selectedTab to the home id, so a later selectTab for home does not open
        // TabHomeFragment again.
        updateTabIcons(R.id.tab_home);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive whenever the fragment exists, but onEventReceive uses tab views that
        // are only set once initTabs has run.
        EventBus.getDefault().register(this);
    }

    @Subscriber
    public void onEventReceive(String eventString) {
        if ("LOGIN_SUCCESS".equals(eventString)) {
            // A successful login makes the VIP, personal center and cart tabs visible.
            tabVip.setVisibility(View.VISIBLE);
            tabPersonCenter.setVisibility(View.VISIBLE);
            tabShopCart.setVisibility(View.VISIBLE);
        } else if ("TO_UPDATED_VIP".equals(eventString)) {
            // The popup is built once, anchored on the home tab, and reused. Each event
            // re-registers this fragment as its listener, so onCheckNotice runs when the popup
            // reports back.
            if (vipNoticePopup == null) {
                vipNoticePopup = new AlertVipNoticePopupWindow(getContext(), tabHome);
            }

            vipNoticePopup.setOnAlertNoticeListener(MainTabFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
