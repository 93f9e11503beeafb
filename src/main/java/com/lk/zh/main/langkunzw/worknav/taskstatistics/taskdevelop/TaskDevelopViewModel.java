/*
 * Lets a screen observe the overview list and ask for pages. Each request passes the single
 * LiveData to the repository, which sets the successful reply on it.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopRepository;

/** Holds the pages of the yearly-target overview; every call posts into the same LiveData. */
public class TaskDevelopViewModel extends BaseViewModel {

    /**
     * Shared by every request, so each successful reply replaces the previous value whatever page
     * it is; appending pages is up to the observer.
     */
    private final MutableLiveData<PageResult<TaskDevelopListBean>> developListLd = new MutableLiveData<>();

    public TaskDevelopViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<TaskDevelopListBean>> getDevelopListLd() {
        return developListLd;
    }

    public void getTaskDevelopList(String taskType, String taskName, int pageNum) {
        // A failed request leaves the LiveData untouched, so the observer gets no new value for
        // it.
        TaskDevelopRepository.getInstance().getTaskDevelopList(developListLd, taskType, taskName, pageNum);
    }
}
