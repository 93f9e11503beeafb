// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): kind of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
