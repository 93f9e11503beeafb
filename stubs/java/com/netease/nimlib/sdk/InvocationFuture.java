// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): pending answer of a service call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
