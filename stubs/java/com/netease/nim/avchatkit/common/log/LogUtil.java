// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): logging.
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
