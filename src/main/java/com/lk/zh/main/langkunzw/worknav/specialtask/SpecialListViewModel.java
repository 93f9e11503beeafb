/*
 * Connects SpecialListActivity to the shared SpecialListRepository. It owns the LiveData the
 * activity observes and forwards load requests, passing that LiveData so the repository writes
 * results into it.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;

public class SpecialListViewModel extends BaseViewModel {

    private MutableLiveData<SpecialListBean> specialListLd = new MutableLiveData<SpecialListBean>();
    private SpecialListRepository model = SpecialListRepository.getInstance();
    public SpecialListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<SpecialListBean> getSpecialListLd() {
        return specialListLd;
    }
    /**
     * Each call starts a new request, and a successful result overwrites the previous value.
     */
    public void getAllNdRootTaskList() {
        model.getAllNdRootTaskList(specialListLd);
    }

}
