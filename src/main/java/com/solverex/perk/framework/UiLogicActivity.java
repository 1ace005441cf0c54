/*
 * Concrete stack activity: on creation it initializes the analytics and sharing SDKs, pushes
 * TabHomeFragment as the root and adds MainTabFragment as the bar. onNewIntent routes a
 * "select_main_tab" extra to the bar. The back key is blocked for fragments that disable it. On
 * backHidden or non-stack screens, two presses within one second send the task to the background
 * and record EXIT_APP in MMKV; otherwise it pops the stack through backFragment.
 */
package com.solverex.perk.framework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.TabHomeFragment;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.ChannelUtils;
import com.mob.MobSDK;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import org.simple.eventbus.EventBus;

import app.ui.BackableFragment;
import app.ui.MainTabFragment;

/**
 * UI逻辑基类
 * <p>
 */
public class UiLogicActivity extends UiFrameworkActivity {

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows it.
     */
    private long mExitTime; //退出时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Clears the stack list before finishing.
        popAllFragment();
        super.finish();
    }

    /** 初始化第三方SDK */
    private void initSDK() {
        AppLogger.logInfo("initSDK-----------");
        UMConfigure.init(mContext, "YOUR_UMENG_APPKEY",
                ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE,null);
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Override
    public void initMainFragment() {
        // SDKs start before the first fragment, and WELCOME_FINISH is posted after it. The bar
        // view is still null here, so the bar visibility call inside startFragment returns early.
        initSDK();
        startFragment(TabHomeFragment.class, null);
        EventBus.getDefault().post("WELCOME_FINISH");
    }

    @Override
    public void initBottomBarFragment() {
        // The activity's intent extras become the bar's arguments.
        startFragmentToBottomBar(MainTabFragment.class, getIntent().getExtras());
    }

    private void selectTab(int tab) {
        // Returns when the bar is not added yet.
        if(getFooterBarFragment() == null){
            return;
        }
        // The four tab ids are handled; other ids are ignored.
        switch (tab) {
            case R.id.tab_home:
                getFooterBarFragment().selectTab(R.id.tab_home);
                break;
            case R.id.tab_vip:
                getFooterBarFragment().selectTab(R.id.tab_vip);
                break;
            case R.id.tab_shop_cart:
            case R.id.tab_person_center:
                getFooterBarFragment().selectTab(tab);
                break;
        }


    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        if (i != null) {
            // Replaces the stored intent so the extra is read from the new one; -1 means no tab
            // was requested.
            setIntent(i);
            if (getIntent().getIntExtra("select_main_tab",-1) != -1) {
                selectTab(getIntent().getIntExtra("select_main_tab",-1));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // getCurrentVisibleFragment skips the bar, so this is the screen being shown.
            Fragment currentFragment = getCurrentVisibleFragment();
            if(currentFragment instanceof BackableFragment){
                BackableFragment baseFragment = (BackableFragment) getCurrentVisibleFragment();
                AppLogger.logVerbose("--dds baseFragment ="+baseFragment);
                // A fragment that disables back consumes the key.
                if(baseFragment != null && !baseFragment.isBackEnabled()) {
                    return true;
                }
                if(baseFragment != null && baseFragment.isBackHidden()) {
                    // A press more than 1000 ms after the last toast shows it again and consumes
                    // the key. A second press within that time records EXIT_APP, moves the task
                    // back and still reaches super.onKeyDown.
                    if ((System.currentTimeMillis() - mExitTime) > 1000) {
                        showToast(R.string.double_back_logout);
                        mExitTime = System.currentTimeMillis();
                        return true;
                    }
                    MMKV.defaultMMKV().encode("EXIT_APP", true);
                    moveTaskToBack(true);
                }else if (getStackIndex() > 0) {
                    if (baseFragment != null && !TextUtils.isEmpty(baseFragment.uniqueTag())) {
                        backFragment(baseFragment.uniqueTag());
                    }
                    return true;
                } else if (getStackIndex() == 0) {
                    // At the root the task is moved back, and super.onKeyDown still runs.
                    moveTaskToBack(true);
                }
            } else {
                // Without a BackableFragment on screen, the same double-press rule applies.
                if ((System.currentTimeMillis() - mExitTime) > 1000) {
                    showToast(R.string.double_back_logout);
                    mExitTime = System.currentTimeMillis();
                    return true;
                }
                MMKV.defaultMMKV().encode("EXIT_APP", true);
                moveTaskToBack(true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
