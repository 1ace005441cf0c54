/*
 * Wraps the Alibc trade SDK: initBaichuan starts its asynchronous init with the application
 * context and records the outcome in the static initialized flag, and logoutBaichuan asks the SDK
 * login module to log out, ignoring both result callbacks.
 */
package com.solverex.perk.util;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.solverex.perk.app.AngApplication;

/**
 * 阿里百川工具类
 */

public class BaichuanUtils {

    /**
     * Stays false until the init success callback runs; because init is asynchronous, reading it
     * right after initBaichuan returns can still give false.
     */
    public static boolean initialized;

    /**
     * 初始化阿里百川SDK
     */
    public static void initBaichuan() {
        AlibcTradeSDK.asyncInit(AngApplication.getContext(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AppLogger.logInfo("阿里百川初始化成功");
                BaichuanUtils.initialized = true;
            }

            @Override
            public void onFailure(int i, String s) {
                BaichuanUtils.initialized = false;
                AppLogger.logWarn("阿里百川初始化失败" + i + s);
            }
        });
    }

    /**
     * 阿里百川退出登录
     */
    public static void logoutBaichuan() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {


            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
