/*
 * Download callback that receives the resulting file, the failure cause, or an integer progress
 * value.
 */
package com.lk.zh.main.langkunzw.updater.net;

import java.io.File;

public interface INetDownLoadCallBack {
    void success(File file);
    void failed(Throwable throwable);
    void progress(int i);
}
