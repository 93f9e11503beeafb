/*
 * A single shared instance sends task-report requests through the Retrofit TaskApi and writes each
 * reply into a MutableLiveData supplied by the caller. Every method follows the same path: build
 * the Observable, pass it through the base model's compose() transformer, give the subscription to
 * addDisposable, and set the LiveData value in onSuccess. Callers watch the LiveData for results
 * instead of getting a return value.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.RootTaskDetailBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class TaskReportRepository extends BaseModel {
    /**
     * Created once, when the single instance is built, and used by every request.
     */
    private TaskApi api = RetrofitUtils.getApi(TaskApi.class);

    private TaskReportRepository() {
    }

    public static TaskReportRepository getInstance() {
        return TaskReportRepository.SingleInstance.model;
    }


    /**
     * Holder class: the JVM initialises model the first time getInstance reads it, so the instance
     * is created lazily and exactly once, even across threads.
     */
    public static class SingleInstance {
        private static final TaskReportRepository model = new TaskReportRepository();
    }

    /**
     * 任务汇报列表
     */
    public void getReportList(MutableLiveData<PageResult<TaskReportListBean.ListDataBean>> liveData, String name, int pageNum) {

        // name and pageNum go to the API unchanged; each reply replaces the LiveData's value and
        // does not add to it.
        Observable<PageResult<TaskReportListBean.ListDataBean>> observable = api.TaskReportList(name, pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<TaskReportListBean.ListDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is given to addDisposable so the base model holds it; each
                // request method below does the same.
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<TaskReportListBean.ListDataBean> result) {
                // In this code only a successful reply writes to the LiveData, so a failure sends
                // observers no new value from here; setValue must run on the main thread.
                liveData.setValue(result);
            }
        });
    }


    /**
     * 任务汇报列表详情
     */
    public void getTaskReportDetail(MutableLiveData<MapResult<Map<String, String>>> liveData, String id) {

        // The detail comes back as a map from string keys to string values inside MapResult.
        Observable<MapResult<Map<String, String>>> observable = api.TaskReportDetail(id);
        observable.compose(compose()).subscribe(new BaseObserver<MapResult<Map<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(MapResult<Map<String, String>> result) {
                liveData.setValue(result);
            }
        });
    }


    /**
     * Fetches one page of reports for a task id in the same PageResult form that getMySendReport
     * uses, so both can feed the same kind of LiveData.
     */
    public void getTaskReportDetailList(MutableLiveData<PageResult<TaskReportDetListBean>> liveData, String id, int pageNum) {

        Observable<PageResult<TaskReportDetListBean>> observable = api.TaskReportDetailList(id, pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<TaskReportDetListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<TaskReportDetListBean> result) {
                liveData.setValue(result);
            }
        });
    }


    public void addTaskReport(String content, String coordinateProblem, String name,
                              String progress, String taskPlanId, List<MultipartBody.Part> files,
                              MutableLiveData<Result> liveData) {
        Observable<Result> observable;
        // files must not be null; an empty list uses the endpoint that takes no file parts, and
        // any parts go to addReport along with the text fields.
        if (files.size() == 0) {
            observable = api.addReportNoPic(content, coordinateProblem, name, progress, taskPlanId);
        } else
            observable = api.addReport(content, coordinateProblem, name, progress, taskPlanId, files);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                liveData.setValue(result);
            }
        });
    }


    /**
     * Sends the comment content with the receive and report ids; the Result reaches the LiveData
     * in the same way as the other calls.
     */
    public void upDateCommnent(MutableLiveData<Result> liveData,
                               String content, String receiveId, String reportId) {
        Observable<Result> observable = api.updateComment(content, receiveId, reportId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                liveData.setValue(result);
            }
        });
    }


    /**
     * Works like getTaskReportDetailList but calls the SendTaskReportList endpoint.
     */
    public void getMySendReport(MutableLiveData<PageResult<TaskReportDetListBean>> liveData, String id, int pageNum) {

        Observable<PageResult<TaskReportDetListBean>> observable = api.SendTaskReportList(id, pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<TaskReportDetListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<TaskReportDetListBean> result) {
                liveData.setValue(result);
            }
        });
    }


    /**
     * 获取我发起的任务详情
     */
    public void getMyTaskDetail(MutableLiveData<RootTaskDetailBean> liveData, String id, String taskOrPlan, String beLongTaskId, String beLongTaskOrPlan) {

        // All four ids are sent unchanged, and the reply is a RootTaskDetailBean set straight onto
        // the LiveData.
        Observable<RootTaskDetailBean> observable = api.getMyTaskDetail(id, taskOrPlan, beLongTaskId, beLongTaskOrPlan);
        observable.compose(compose()).subscribe(new BaseObserver<RootTaskDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(RootTaskDetailBean result) {
                liveData.setValue(result);
            }
        });
    }




}
