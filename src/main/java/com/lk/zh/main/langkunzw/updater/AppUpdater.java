/*
 * Eagerly built singleton that exposes one shared INetManager, an OkHttpNetManager created along
 * with the instance itself.
 */
package com.lk.zh.main.langkunzw.updater;

import com.lk.zh.main.langkunzw.updater.net.INetManager;
import com.lk.zh.main.langkunzw.updater.net.OkHttpNetManager;

public class AppUpdater {
    private static AppUpdater appUpdater = new AppUpdater();
    private INetManager mNetManager = new OkHttpNetManager();
    public static AppUpdater getInstance(){
        return appUpdater;
    }


    public INetManager getNetManager() {
        return mNetManager;
    }
}
