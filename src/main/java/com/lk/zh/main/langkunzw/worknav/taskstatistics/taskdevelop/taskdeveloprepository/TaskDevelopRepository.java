/*
 * Lazily created singleton that turns the overview request into an RxJava call through the shared
 * Retrofit API and sets each successful page on the LiveData the caller passed in. Each
 * subscription is handed to addDisposable from the base model.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;

import io.reactivex.disposables.Disposable;

/** Requests of the yearly-target overview; a reply reaches the LiveData only when it succeeded. */
public class TaskDevelopRepository extends BaseModel {

    private final TaskApi api = RetrofitUtils.getApi(TaskApi.class);

    private TaskDevelopRepository() {
    }

    /**
     * Holder class: the JVM creates the instance once, on the first getInstance call, with no
     * explicit locking.
     */
    private static class SingleInstance {
        private static final TaskDevelopRepository model = new TaskDevelopRepository();
    }

    public static TaskDevelopRepository getInstance() {
        return SingleInstance.model;
    }

    /** One page of task plans of the given overview type ("0" special work, "1" cadre duties), optionally by name. */
    public void getTaskDevelopList(final MutableLiveData<PageResult<TaskDevelopListBean>> liveData,
                                   String taskType, String taskName, int pageNum) {
        // Only the name, type and page number carry values; the first three arguments are passed
        // as empty strings.
        api.getTaskDevelopList("", "", "", taskName, taskType, pageNum)
                .compose(compose())
                .subscribe(new BaseObserver<PageResult<TaskDevelopListBean>>() {
                    // Runs before any result arrives, so the subscription is registered even when
                    // the reply comes quickly.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<TaskDevelopListBean> result) {
                        liveData.setValue(result);
                    }
                });
    }
}
