// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): result of an audio/video call.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
