// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): thumbnail address of a stored picture.
package com.netease.nimlib.sdk.nos.util;

import com.netease.nimlib.sdk.nos.model.NosThumbParam;

import java.util.Locale;

public final class NosThumbImageUtil {
    private NosThumbImageUtil() {
    }

    /** The picture's address asking for a width x height thumbnail (a server that ignores the query sends the whole picture). */
    public static String makeImageThumbUrl(String url, NosThumbParam.ThumbType type, int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "thumbnail=" + width + "x" + height
                + "&type=" + type.name().toLowerCase(Locale.ROOT);
    }
}
