// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): pending answer that can be dropped.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
