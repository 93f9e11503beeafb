// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): answer to creating a room (nothing of it is read).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
}
