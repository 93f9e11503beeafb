// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): event listener.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
