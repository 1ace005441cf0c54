/*
 * Wraps private SharedPreferences files by name, storing strings encrypted through AesCipher and
 * booleans as they are; writes use commit, so they finish before returning and report success.
 */
package com.solverex.perk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solverex.perk.app.AngApplication;

public class SpUtils implements SPKeys {

    public static SharedPreferences getPrefs(String name) {
        return AngApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getSecureString(String name, String key, String defaultValue) {
        String value = defaultValue;
        // A null default, or a stored value equal to the default, returns the default without
        // decrypting; e.g. default "" with ciphertext stored returns its decryption.
        if (value != null && !value.equals(getPrefs(name).getString(key, value))) {
            String ciphertext = getPrefs(name).getString(key, value);
            return AesCipher.getInstance().decrypt(ciphertext);
        } else {
            return value;
        }
    }

    public static boolean putSecureString(String name, String key, String value) {
        String ciphertext = AesCipher.getInstance().encrypt(value);    // 加密

        return getPrefs(name).edit()
                .putString(key, ciphertext)
                .commit();
    }

    public static boolean putBoolean2(String name, String key, boolean value) {
        return getPrefs(name).edit().putBoolean(key, value).commit();
    }

}
