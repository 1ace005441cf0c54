package com.solverex.perk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solverex.perk.app.AngApplication;
import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.util.SPKeys;

/** The signed-in user's token and id, kept in the app's preferences so a login lasts across starts. */
public class AccountManager {
    private static final String KEY_USER_ID = "key_user_id";
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AngApplication.getContext().getSharedPreferences(SPKeys.PREF_FILE_COMMON, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken2());
    }

    /** Every caller passes false for the second argument; nothing in the app shows what true would change. */
    public void saveLoginData(AccountLoginBean bean, boolean flag) {
        prefs().edit().putString(SPKeys.KEY_TOKEN, bean.getData().getToken())
                .putString(KEY_USER_ID, bean.getData().getUserId()).apply();
    }

    public void logout() {
        prefs().edit().remove(SPKeys.KEY_TOKEN).remove(KEY_USER_ID).apply();
    }

    /** The login token (a JWT), or null when nobody is signed in. */
    public String getToken2() {
        return prefs().getString(SPKeys.KEY_TOKEN, null);
    }

    /** Records the push alias of the signed-in user; no push service is in the app to register it with. */
    public void bindPushAlias(String alias) {
        prefs().edit().putString(SPKeys.KEY_PRIVIOUS_JPUSH, alias).apply();
    }
}
