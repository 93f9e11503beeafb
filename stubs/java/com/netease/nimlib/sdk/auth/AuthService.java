// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): login service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
