// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): the call joined.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
    private final long chatId;

    public AVChatData(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
