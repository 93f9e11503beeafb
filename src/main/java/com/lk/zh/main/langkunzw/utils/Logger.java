package com.lk.zh.main.langkunzw.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
