package com.solverex.perk.manager;

import android.text.TextUtils;

import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.util.SPKeys;
import com.solverex.perk.util.SpUtils;

/** The signed-in user's token and id, kept encrypted in the app's preferences so a login lasts across starts. */
public class AccountManager {
    private static final String KEY_USER_ID = "key_user_id";
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken2());
    }

    /** Every caller passes false for the second argument; nothing in the app shows what true would change. */
    public void saveLoginData(AccountLoginBean bean, boolean flag) {
        SpUtils.putSecureString(SPKeys.PREF_FILE_COMMON, SPKeys.KEY_TOKEN, bean.getData().getToken());
        SpUtils.putSecureString(SPKeys.PREF_FILE_COMMON, KEY_USER_ID, bean.getData().getUserId());
    }

    public void logout() {
        SpUtils.getPrefs(SPKeys.PREF_FILE_COMMON).edit().remove(SPKeys.KEY_TOKEN).remove(KEY_USER_ID).commit();
    }

    /** The login token (a JWT), or "" when nobody is signed in. */
    public String getToken2() {
        return SpUtils.getSecureString(SPKeys.PREF_FILE_COMMON, SPKeys.KEY_TOKEN, "");
    }

    /** Records the push alias of the signed-in user; no push service is in the app to register it with. */
    public void bindPushAlias(String alias) {
        SpUtils.getPrefs(SPKeys.PREF_FILE_COMMON).edit().putString(SPKeys.KEY_PRIVIOUS_JPUSH, alias).apply();
    }
}
