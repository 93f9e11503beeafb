/*
 * Network abstraction offering a context-bound GET, a tagged file download to a given file, and
 * cancellation by tag.
 */
package com.lk.zh.main.langkunzw.updater.net;

import android.content.Context;

import java.io.File;

public interface INetManager {
    void cancel(Object tag);
    void get(String url, INetCallBack iNetCallBack, Context context);
    void downLoad(String url, File file, INetDownLoadCallBack iNetRequestCallBack, Object tag);
}
