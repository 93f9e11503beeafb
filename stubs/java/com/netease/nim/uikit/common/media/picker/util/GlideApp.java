// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): the UIKit's Glide entry point.
package com.netease.nim.uikit.common.media.picker.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
