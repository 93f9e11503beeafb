package com.lk.zh.main.langkunzw.preference;

import android.content.Context;

/** The application context and the IM account of the logged-in user. */
public class DemoCache {

    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }
}
