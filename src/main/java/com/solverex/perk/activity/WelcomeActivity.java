/*
 * Shows the splash layout, then routes the user after a two-second delay, reading login state from
 * AccountManager and the consent and first-use flags from MMKV. The screen registers itself on the
 * EventBus at the end of onCreate and unregisters in onDestroy. It closes itself when the consent
 * popup is declined or when any component posts the string "WELCOME_FINISH"; GuideActivity posts
 * it as it starts, so the splash leaves the back stack once the guide is up.
 */
package com.solverex.perk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.solverex.perk.R;
import com.solverex.perk.activity.guide.GuideActivity;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.popwindow.SupplierMainPopupWindow;
import com.tencent.mmkv.MMKV;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WelcomeActivity extends BaseCommonTitleActivity {
    /**
     * Root layout from onCreate; it is handed to the consent popup's constructor.
     */
    private RelativeLayout mrv_main;
    /**
     * Assigned only on the not-agreed path, so it stays null whenever the user has already agreed
     * or is logged in.
     */
    private SupplierMainPopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_layout);
        mrv_main = (RelativeLayout) findViewById(R.id.rv_main);
        // After two seconds, route by state: logged in goes to UiLogicActivity; not logged in but
        // agreed goes to the guide on first use and to login otherwise; not agreed shows the
        // consent popup. None of these paths finish this screen here. It closes only on the
        // WELCOME_FINISH event. A screen the user has already left routes nowhere.
        DelayedTaskExecutor.getInstance().withDelay(2 * 1000).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            if (MMKV.defaultMMKV().decodeBool("KEY_IS_AGREE", false)) {
                                // The first-use flag defaults to true, so a user who agreed but
                                // never saw the guide still gets it once.
                                boolean firstUse = MMKV.defaultMMKV().decodeBool("key_first_use", true);
                                if (firstUse) {
                                    // The flag is cleared before starting the guide, so every
                                    // later launch without a login goes to LoginActivity instead.
                                    MMKV.defaultMMKV().encode("key_first_use", false);
                                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                                } else {
                                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                }
                            } else {
                                popupWindow = new SupplierMainPopupWindow(mContext, mrv_main);
                                popupWindow.setOnAutoListener(new SupplierMainPopupWindow.OnAutoListener() {

                                    @Override
                                    public void onAgree() {
                                        // Agreeing also clears first-use because the guide opens
                                        // right now; a later launch without a login then skips
                                        // straight to login.
                                        MMKV.defaultMMKV().encode("KEY_IS_AGREE", true);
                                        MMKV.defaultMMKV().encode("key_first_use", false);
                                        startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                                    }

                                    @Override
                                    public void onNoAgree() {
                                        // Declining writes no flag, so the consent popup appears
                                        // again on the next launch.
                                        finish();
                                    }

                                    @Override
                                    public void onpenWebview(String url) {
                                        // The link opens in HtmlActivity on top of this screen, so
                                        // the user can return to the popup and decide.
                                        HtmlActivity.startHtmlActivity(WelcomeActivity.this, url);
                                    }
                                });
                            }
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, UiLogicActivity.class));
                        }
                    }
                }
        );
        // Registration happens in onCreate, well before the two-second task fires, so the finish
        // event posted by the next screen is always caught.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AngImageGlideUtils.getInstance().release(mContext);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the default bus reaches this method; only the exact "WELCOME_FINISH"
     * value closes the screen.
     */
    @Subscriber
    public void onEventReceive(String action) {
        if ("WELCOME_FINISH".equals(action)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
