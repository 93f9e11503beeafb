// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): online status of this client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED;

    /** Nothing logs back in by itself in this stand-in, so a logged-out client stays out. */
    public boolean wontAutoLogin() {
        return this == UNLOGIN;
    }
}
