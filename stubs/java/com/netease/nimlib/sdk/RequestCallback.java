// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): result of an asynchronous call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
