/*
 * Reads and writes single values in the app's default SharedPreferences and opens the store on
 * each call. Each put method calls commit, which writes synchronously before returning, and its
 * success result is discarded.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

    /**
     * Returns the stored int, or value when the key is absent.
     */
    public static Integer getInt2(Context mContext, String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sp.getInt(key, value);
    }

    public static String getString2(Context mContext, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // An absent key yields the empty string.
        return sp.getString(key, "");
    }

    /**
     * putInt unboxes value, so passing null throws NullPointerException.
     */
    public static void putInt(Context mContext, String key, Integer value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context mContext, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取布尔类型偏好设置
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key reads as false; use getBooleanWithDefault when a different fallback is
        // needed.
        return sp.getBoolean(key, false);
    }

    /**
     * 获取布尔类型偏好设置的值（带默认值）
     */
    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defaultValue);
    }
}
