// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): string helpers.
package com.netease.nim.uikit.common.util.string;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }
}
