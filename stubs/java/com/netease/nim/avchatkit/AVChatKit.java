// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): the kit's account, context and user directory, taken from the NIM SDK stand-in.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimState;
import com.netease.nimlib.sdk.uinfo.UserService;

public final class AVChatKit {
    private AVChatKit() {
    }

    /** The logged-in account. */
    public static String getAccount() {
        return NimState.account();
    }

    /** The application context given to NimUIKit.init. */
    public static Context getContext() {
        return NimState.context();
    }

    public static UserService getUserInfoProvider() {
        return NIMClient.getService(UserService.class);
    }
}
