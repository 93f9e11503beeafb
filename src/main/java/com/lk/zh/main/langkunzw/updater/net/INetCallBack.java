/*
 * Callback pair that reports either the text response of a request or its failure.
 */
package com.lk.zh.main.langkunzw.updater.net;

public interface INetCallBack {
    void success(String response);
    void failed(Throwable throwable);
}
