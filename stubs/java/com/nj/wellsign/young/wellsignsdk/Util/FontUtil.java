// Stand-in for the WellSign signing SDK (a host SDK no registry serves): string checks.
package com.nj.wellsign.young.wellsignsdk.Util;

public final class FontUtil {
    private FontUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
