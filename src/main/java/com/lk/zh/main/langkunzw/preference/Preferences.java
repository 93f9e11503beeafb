package com.lk.zh.main.langkunzw.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The IM login (account and token) kept between starts. */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        save(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return get(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        save(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return get(KEY_USER_TOKEN);
    }

    private static void save(String key, String value) {
        shared().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return shared().getString(key, null);
    }

    private static SharedPreferences shared() {
        return DemoCache.getContext().getSharedPreferences("nim_login", Context.MODE_PRIVATE);
    }
}
