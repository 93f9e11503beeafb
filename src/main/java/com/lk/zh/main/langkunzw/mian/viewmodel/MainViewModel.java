/*
 * Holds the main screen's state: a selected index that starts at 2, a LiveData for version data,
 * and a LiveData for the mail list that the shared MainModel fills. Each call to getMailList
 * starts a new request and returns the same LiveData object, so a screen that observes it once
 * receives every later result.
 */
package com.lk.zh.main.langkunzw.mian.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.mian.repository.MainBean;
import com.lk.zh.main.langkunzw.mian.repository.MainModel;

import okhttp3.ResponseBody;

public class MainViewModel extends BaseViewModel {

    private int currentSelectIndex = 2;
    private MutableLiveData<MainBean> versionL = new MutableLiveData<>();
    private MutableLiveData<ResponseBody> mailL = new MutableLiveData<>();

    private MainModel mainModel;

    public MainViewModel(@NonNull Application application) {
        super(application);
        mainModel = MainModel.getInstance();
    }

    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    public void setCurrentSelectIndex(int currentSelectIndex) {
        this.currentSelectIndex = currentSelectIndex;
    }

    public MutableLiveData<MainBean> getVersion() {
        return versionL;
    }

    public MutableLiveData<ResponseBody> getMailLd() {
        return mailL;
    }

    /**
     * Each call sends a new request. The result arrives later through mailL, which is returned
     * right away and may still hold an older body.
     */
    public LiveData<ResponseBody> getMailList() {
        mainModel.getMailList(mailL);
        return mailL;
    }

}
