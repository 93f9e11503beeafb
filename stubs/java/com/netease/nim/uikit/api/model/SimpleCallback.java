// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): one-method answer of a UIKit call.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
