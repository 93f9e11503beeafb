package com.lk.zh.main.langkunzw.utils;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClick = -MIN_INTERVAL;

    /** True when the click is allowed: at least a second after the last allowed one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            return true;
        }
        return false;
    }
}
