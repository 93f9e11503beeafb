// Stand-in for the WellSign signing SDK (a host SDK no registry serves): app and screen helpers.
package com.nj.wellsign.young.wellsignsdk.Util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class SdkAppUtil {
    private SdkAppUtil() {
    }

    /** A fresh random name. */
    public static String createFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static float minOf(List<Float> values) {
        return Collections.min(values);
    }

    public static float maxOf(List<Float> values) {
        return Collections.max(values);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
