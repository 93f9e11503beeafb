// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): thumbnail options of the file store.
package com.netease.nimlib.sdk.nos.model;

public class NosThumbParam {
    public enum ThumbType {
        Crop
    }
}
