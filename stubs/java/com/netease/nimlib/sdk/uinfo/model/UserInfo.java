// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): what a user shows.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();

    String getAvatar();
}
