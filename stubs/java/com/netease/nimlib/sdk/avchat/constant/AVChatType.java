// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): kind of call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    VIDEO
}
