package com.lk.zh.main.langkunzw.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's cache folder for downloaded files and the address-book cache.
 */
public class BitmapHelper {

    /** A folder in the app's external files dir (internal if there is none), created; ends with a separator. */
    public static String getImageCacheDir() {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "imageCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
