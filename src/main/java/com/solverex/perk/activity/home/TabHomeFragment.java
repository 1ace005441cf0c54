/*
 * Builds the home tab. On a fresh start it shows a progress indicator, loads the category list
 * into a sliding navigation in R.id.fragment, checks for an app update, refreshes the login token
 * when it is over a day old and shows a home alert popup. Categories come from the server, or on
 * failure from JSON cached in MMKV under HOME_CATEGORYIDS, into the shared categories list, which
 * every rebuild refills before replacing R.id.fragment. The list is saved in onSaveInstanceState,
 * so a recreated page redraws from it without repeating the startup requests. Other MMKV keys
 * record the last token and update checks, a pending banner and an exit flag read in onDestroy.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.search.SearchActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.activity.my.InviteFriendActivity;
import com.solverex.perk.activity.my.MessageCenterActivity;
import com.solverex.perk.common.download.ApkDownloadService;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.task.bean.AlertInfoBean;
import com.solverex.perk.task.bean.HomeCategoriesBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.UpdateBean;
import com.solverex.perk.task.bean.UserTokenInfoBean;
import com.solverex.perk.util.BaichuanUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.JwtUtils;
import com.solverex.perk.util.RequestUtils;
import com.solverex.perk.widget.popwindow.TabMainPopu;
import com.solverex.perk.widget.popwindow.UpdatePopu;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvono.slidenavigation.SlidingShowOrientationEnum;
import com.lorvono.slidenavigation.b_2;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import network.ResponseCallback;
import app.ui.BackableFragment;

/**
 * 首页
 */
public class TabHomeFragment extends BackableFragment {

    /**
     * Badge for the unread notice count. loadUnreadNotice null-checks it because unbind sets it to
     * null.
     */
    @BindView(R.id.bt_new_unread)
    public Button mbtNewUnread;
    @BindView(R.id.iv_news)
    public ImageView mivNews;

    @BindView(R.id.cv_search)
    public ConstraintLayout mcvSearch;

    @BindView(R.id.iv_invitefriend)
    public ImageView mivInvitefriend;

    /**
     * Set in onCreateView and released in onDestroyView. The binding's unbind nulls all four bound
     * view fields.
     */
    public Unbinder unbinder;
    /**
     * Filled by checkForUpdate and stays null if the package lookup fails, in which case no update
     * request is sent. The update callback compares the server number against its versionCode.
     */
    public PackageInfo packageInfo;
    /**
     * Holds the most recently created popup, either the update dialog or a home alert. The update
     * dialog's buttons dismiss through this field.
     */
    public BasePopupWindow popupWindow;
    /**
     * Categories currently shown in the navigation. Each rebuild clears and refills the whole
     * list, and it is written to the saved state.
     */
    public ArrayList<HomeCategoriesBean.Categories> categories = new ArrayList<>();
    /**
     * Bundle key under which onSaveInstanceState stores categories and onActivityCreated reads
     * them back.
     */
    public String categoriesKey = "mCategoryList";

    @Override
    public boolean isBackHidden() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_home_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initImmersionBar() {
        // Only when immersion bar support is enabled: a transparent status bar tinted
        // common_f5f5f5 with dark status bar text.
        if (immersionBarEnabled()) {
            ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.common_f5f5f5).statusBarDarkFont(true).init();
        }
    }

    @Override
    public int getTabType() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated page redraws from the saved list and returns early. The update check, token
        // refresh, push alias, event, exit flag reset, delayed init and alert banner therefore run
        // only on a fresh start. An empty or missing saved list falls back to a network load.
        if (savedInstanceState != null) {
            ArrayList<HomeCategoriesBean.Categories> aleadyCategories = (ArrayList<HomeCategoriesBean.Categories>) savedInstanceState.getSerializable(categoriesKey);
            if (aleadyCategories != null && aleadyCategories.size() > 0)
                showCategories(aleadyCategories);
            else
                loadCategories();
            return;
        }
        // This indicator is dismissed by the first request callback that calls dismissProgress.
        showProgress();

        loadCategories();
        checkForUpdate();
        refreshTokenIfNeeded();
        UserTokenInfoBean userInfo = RequestUtils.getUserTokenInfo();
        // Hyphens are stripped from the wechat id before it becomes the push alias, so "a-b-c"
        // binds as "abc". Without a stored id, no alias is bound.
        if (userInfo != null && userInfo.getWechatId() != null) {
            AccountManager.getInstance().bindPushAlias(userInfo.getWechatId().replace("-", ""));
        }
        EventBus.getDefault().post("LOGIN_SUCCESS");
        MMKV mmkv = MMKV.defaultMMKV();
        // Reset on each fresh start, so onDestroy only ends the process if the flag is set true
        // again afterwards.
        mmkv.encode("EXIT_APP", false);

        DelayedTaskExecutor.builder().delay(3000).execute(new Runnable() {
            @Override
            public void run() {
                BaichuanUtils.initBaichuan();
            }
        });
        showAlertBanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        categories.clear();
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why later callbacks null-check them before
        // use.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        categories.clear();
        // If EXIT_APP is true when the fragment is destroyed, the whole process ends through
        // System.exit(0).
        if (MMKV.defaultMMKV().decodeBool("EXIT_APP", false)) {
            System.exit(0);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets onActivityCreated redraw the same categories after recreation without a network
        // request.
        outState.putSerializable(categoriesKey, categories);
        super.onSaveInstanceState(outState);
    }

    /**
     * 加载首页分类，失败时使用缓存的分类
     */
    public final void loadCategories() {
        // On success, a non-empty list is cached as JSON under HOME_CATEGORYIDS and then shown. On
        // failure, the navigation is rebuilt from that cache.
        ApiClient.enqueue(ApiClient.buildCall("api/v5/home/category"), new ResponseCallback<HomeCategoriesBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
                try {
                    MMKV mmkv = MMKV.defaultMMKV();
                    // An empty cached string, as when no load has ever succeeded, leaves the
                    // navigation untouched.
                    String homeCategories = mmkv.decodeString("HOME_CATEGORYIDS", "");
                    if (!TextUtils.isEmpty(homeCategories)) {
                        categories.clear();
                        Gson gson = new Gson();
                        HomeCategoriesBean newCateBean = gson.fromJson(homeCategories, HomeCategoriesBean.class);
                        // If parsing or applying the cached JSON throws, the catch below ends the
                        // callback with categories already cleared and the navigation unchanged.
                        categories.addAll(newCateBean.getData().getCategories());
                        // 重新设置首页的导航内容
                        if (categories.size() > 0)
                            getContext().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, createSlidingNavigation(categories)).commit();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(HomeCategoriesBean homeCategoriesBean, int code, Object msg, Headers headers) {
                dismissProgress();
                ArrayList<HomeCategoriesBean.Categories> aleadyCategories2 = homeCategoriesBean.getData().getCategories();
                // A null or empty list neither overwrites the cache nor changes the navigation, so
                // the last good categories stay.
                if (aleadyCategories2 != null && aleadyCategories2.size() > 0) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    String newCategories = RequestUtils.toJson2(homeCategoriesBean);
                    mmkv.encode("HOME_CATEGORYIDS", newCategories);
                    // A reply after the page has left its activity only refreshes the cache.
                    if (isAdded()) {
                        showCategories(aleadyCategories2);
                    }
                }
            }
        });
    }

    /**
     * 新建首页分类导航
     */
    public final b_2 createSlidingNavigation(ArrayList<HomeCategoriesBean.Categories> categories) {
        // Adds one TabSlideNavigationFragment entry and one title per category, in list order.
        // Three categories give a title array of length 3 and three pager entries; an empty list
        // gives two empty collections.
        ArrayList<Class<?>> pagers = new ArrayList<>();
        String[] titles = new String[categories.size()];
        if (categories.size() > 0)
            for (int i = 0; i < categories.size(); i++) {
                pagers.add(TabSlideNavigationFragment.class);
                titles[i] = categories.get(i).getCategoryName();
            }

        // The page count passed on is pagers.size(), which equals titles.length. showCategories
        // puts the returned object into R.id.fragment.
        return b_2.i().h(titles, pagers).p(pagers.size()).n(15).k(SlidingShowOrientationEnum.TOP).j(20, 30, 20, 30).o(false).l(R.drawable.store_title_image_mr, R.drawable.menu_press_yellow).m(R.drawable.main_top_title_selector);
    }

    /**
     * 登录后检查token信息，如果超过24小时则刷新token
     */
    public final void refreshTokenIfNeeded() {
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing check time defaults to 0, so the first launch always sends a refresh.
        long tokenTime = mmkv.decodeLong("key_token_check_time", 0);
        long time = System.currentTimeMillis();
        // 24 * 3600 * 1000 is 86,400,000 ms and fits in an int. With the last check 25 hours ago
        // the difference is 90,000,000, so a refresh is requested.
        if (time - tokenTime > 24 * 3600 * 1000) {
            ApiClient.enqueue(ApiClient.buildCall("api/v1/users/refreshToken"), new ResponseCallback<AccountLoginBean>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissProgress();
                }

                @Override
                public void onSuccess(AccountLoginBean accountLoginBean, int code, Object msg, Headers headers) {
                    dismissProgress();
                    // Only a successful status stores the new token and time. Failures leave the
                    // check time as it was, so the next fresh start tries again.
                    if (accountLoginBean.isStatusSuccess()) {
                        // The user id saved with the login data is the wechat id taken from the
                        // new token's decoded JWT payload.
                        String jsonPayload = JwtUtils.decodeJwtPayload(accountLoginBean.getData().getToken());
                        Gson gson = new Gson();
                        UserTokenInfoBean userTokenInfoBean = gson.fromJson(jsonPayload, UserTokenInfoBean.class);
                        accountLoginBean.getData().setUserId(userTokenInfoBean.getWechatId());
                        AccountManager.getInstance().saveLoginData(accountLoginBean, false);
                        // Written after saving, so the next one-day window is counted from this
                        // refresh.
                        mmkv.encode("key_token_check_time", System.currentTimeMillis());
                    }
                }
            });
        }
    }


    /**
     * 检测版本
     */
    public final void checkForUpdate() {
        try {
            //获取packagemanager的实例
            PackageManager packageManager = attachedActivity.getPackageManager();
            //getPackageName()是应用的包名
            packageInfo = packageManager.getPackageInfo(attachedActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With package info available, the current version name and code are sent as VName and
        // VCode.
        if (packageInfo != null) {
            ApiClient.enqueue(ApiClient.buildCall("api/v1/utils/latestPlatform", "VName", packageInfo.versionName, "VCode", packageInfo.versionCode + ""), new ResponseCallback<UpdateBean>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissProgress();
                }

                @Override
                public void onSuccess(UpdateBean updateBean, int code, Object msg, Headers headers) {
                    dismissProgress();
                    final UpdateBean.Data.Android android = updateBean.getData().getAndroid();
                    // The dialog appears when the page is attached and either the server forces an
                    // update, or its platform number exceeds the local versionCode and the last
                    // prompt was over 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms ago. For local code
                    // 40, server number 41 and a last prompt four days back, it appears; with a
                    // prompt two days back, it does not.
                    if (isAdded() && (android.isForceUpdate() || (android.getPlatformNum() > packageInfo.versionCode && (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("key_version_check_time", 0) > 3 * 24 * 60 * 60 * 1000)))) {
                        // Forced prompts also record the time, which restarts the three-day window
                        // for optional ones.
                        MMKV.defaultMMKV().encode("key_version_check_time", System.currentTimeMillis());
                        StringBuffer sb = new StringBuffer();
                        // Each description entry is followed by a newline, including the last.
                        for (int i = 0; i < android.getDesc().size(); i++) {
                            sb.append(android.getDesc().get(i) + "\n");
                        }
                        popupWindow = new UpdatePopu(attachedActivity, sb.toString(), android.getPlatformName(), new UpdatePopu.OnParamsClickListener() {
                            @Override
                            public void onOperateClose() {
                                popupWindow.dismiss();
                                // Closing a forced update logs the user out and finishes the host
                                // activity. Closing an optional one only dismisses the dialog.
                                if (android.isForceUpdate()) {
                                    AccountManager.getInstance().logout();
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onOperateUpadte() {
                                popupWindow.dismiss();
                                // An empty download address makes the update button just close the
                                // dialog. Otherwise ApkDownloadService gets the address,
                                // notification id 999 and the app name.
                                if (!TextUtils.isEmpty(android.getDownload())) {
                                    Intent intentService = new Intent(attachedActivity, ApkDownloadService.class);
                                    intentService.putExtra("url", android.getDownload());
                                    intentService.putExtra("notificationId", 999);
                                    intentService.putExtra("name", getString(R.string.app_name));
                                    attachedActivity.startService(intentService);
                                }
                            }
                        });
                        popupWindow.showPopupWindow();
                    }
                }
            });
        }
    }

    /**
     * 显示一级导航
     */
    public final void showCategories(ArrayList<HomeCategoriesBean.Categories> topCats) {
        // The list is cleared first, so the navigation and the saved state hold exactly the new
        // list. Then whatever occupies R.id.fragment is replaced.
        categories.clear();
        categories.addAll(topCats);
        getContext().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, createSlidingNavigation(categories)).commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, not only at creation, so coming back from another screen
        // refreshes the badge.
        loadUnreadNotice();
    }

    /**
     * 获取未读消息条数
     */
    public final void loadUnreadNotice() {
        ApiClient.enqueue(ApiClient.buildCall("api/v1/home/unreadNotice"), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }

            @Override
            public void onSuccess(MiniBean miniBean, int code, Object msg, Headers headers) {
                dismissProgress();
                // The null check covers replies arriving after onDestroyView has unbound the
                // badge. A count of 0 hides it; any positive count shows the number.
                if (miniBean.isStatusSuccess() && mbtNewUnread != null) {
                    mbtNewUnread.setText(miniBean.getData().getCount() + "");
                    mbtNewUnread.setVisibility(miniBean.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Shared by both alert popups. The no-argument callback opens GetCouponsActivity; the URL
     * callback opens HtmlActivity on that URL.
     */
    public TabMainPopu.OnParamsSelectedListener paramsSelectedListener = new TabMainPopu.OnParamsSelectedListener() {
        @Override
        public void onOperateComplete() {
            startActivity(new Intent(attachedActivity, GetCouponsActivity.class));
        }

        @Override
        public void onOperateComplete(String url) {
            HtmlActivity.startHtmlActivity(attachedActivity, url);
        }
    };

    @OnClick({R.id.cv_search, R.id.iv_invitefriend, R.id.iv_news})
    public void onViewClicked(View view) {
        // Clicks reach here through the debounced listeners set up in the view binding. Each of
        // the three views opens its own screen.
        switch (view.getId()) {
            case R.id.cv_search: //搜索
                startActivity(new Intent(attachedActivity, SearchActivity.class));
                break;
            case R.id.iv_news: //消息
                startActivity(new Intent(attachedActivity, MessageCenterActivity.class));
                break;
            case R.id.iv_invitefriend: //邀请好友
                startActivity(new Intent(attachedActivity, InviteFriendActivity.class));
                break;
        }
    }

    /**
     * A banner stored under TAB_HOME_ALERTBANNER takes priority. It is shown 3000 ms later with no
     * URL and 1 as the fourth argument, then the key is emptied so it appears once. Only when none
     * is stored is api/v1/home/alertInfo requested; its banner and URL are shown with 2 when the
     * reply says to alert.
     */
    public final void showAlertBanner() {
        MMKV mmkv = MMKV.defaultMMKV();
        String tabHomeBanner = mmkv.decodeString("TAB_HOME_ALERTBANNER", "");
        if (!TextUtils.isEmpty(tabHomeBanner)) {
            DelayedTaskExecutor.builder().delay(3000).execute(new Runnable() {
                @Override
                public void run() {
                    // A page detached during the delay shows nothing and leaves the stored banner
                    // in place for a later start.
                    if (!isAdded()) {
                        return;
                    }
                    // The key is read again here rather than captured, so the shown value is
                    // whatever is stored when the delay ends.
                    popupWindow = new TabMainPopu(attachedActivity, mmkv.decodeString("TAB_HOME_ALERTBANNER", ""), null, 1, paramsSelectedListener);
                    popupWindow.showPopupWindow();
                    mmkv.encode("TAB_HOME_ALERTBANNER", "");
                }
            });
        } else {
            ApiClient.enqueue(ApiClient.buildCall("api/v1/home/alertInfo"), new ResponseCallback<AlertInfoBean>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissProgress();
                }

                @Override
                public void onSuccess(AlertInfoBean alertInfoBean, int code, Object msg, Headers headers) {
                    // Nothing is shown if the page is detached, the status is not successful or
                    // the alert flag is false. This success path does not call dismissProgress.
                    if (isAdded() && alertInfoBean.isStatusSuccess() && alertInfoBean.getData().isAlert()) {
                        popupWindow = new TabMainPopu(attachedActivity, alertInfoBean.getData().getBanner(), alertInfoBean.getData().getUrl(), 2, paramsSelectedListener);
                        popupWindow.showPopupWindow();
                    }
                }
            });
        }

    }

}
