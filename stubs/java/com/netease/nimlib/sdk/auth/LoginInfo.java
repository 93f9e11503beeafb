// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): account and token to log in with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    /** The in-memory cloud checks no token. */
    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
