/*
 * Wraps the task endpoints of a Retrofit TaskApi proxy in a single shared instance, where each
 * public method sends one request and delivers the parsed response by calling setValue on a
 * MutableLiveData supplied by the caller. Every method follows the same steps: get the Observable
 * from the api, apply BaseModel's compose() transformer, and subscribe with a BaseObserver whose
 * onSubscribe registers the Disposable through addDisposable and whose onSuccess stores the
 * response. Because setValue is used rather than postValue, the composed stream must deliver
 * onSuccess on the main thread. No method here writes to the live data anywhere except in
 * onSuccess.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties.CadresDeatailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TaskConutBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearDutyDeptBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * Extends BaseModel for compose() and addDisposable, which every request method below uses.
 */
public class TaskRepository extends BaseModel {
    /**
     * Built through RetrofitUtils.getApi when the repository is constructed; since only
     * SingleInstance calls the constructor, there is a single api proxy for the whole process.
     */
    private TaskApi api = RetrofitUtils.getApi(TaskApi.class);

    /**
     * Private, so the only instance is the one held by SingleInstance.
     */
    private TaskRepository() {
    }

    /**
     * Holder class: the JVM initializes it, and so creates the repository, only on the first
     * access from getInstance, with no explicit locking.
     */
    public static class SingleInstance {
        private static final TaskRepository model = new TaskRepository();
    }

    public static TaskRepository getInstance() {
        return TaskRepository.SingleInstance.model;
    }

    /**
     * Returns at once; the role result arrives in liveData later, as with every method below.
     */
    public void getUserRole(final MutableLiveData<MapResult<String>> liveData) {
        Observable<MapResult<String>> observable = api.getUserRole();
        observable.compose(compose()).subscribe(new BaseObserver<MapResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to BaseModel, the only place this repository keeps it; the
                // observer itself keeps no reference to the subscription.
                addDisposable(d);
            }

            @Override
            public void onSuccess(MapResult<String> response) {
                // LiveData.setValue throws when called off the main thread, so compose() has to
                // deliver onSuccess there.
                liveData.setValue(response);
            }

        });
    }

    /**
     * Sends a RequestBody the caller has already built; this method does not assemble or serialize
     * the body.
     */
    public void updateTask(final MutableLiveData<DataResult<String, String>> liveData, RequestBody body) {
        Observable<DataResult<String, String>> observable = api.updateTask(body);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DataResult<String, String> response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Same flow as updateTask but against updateTempTask; both write DataResult<String, String>,
     * so a caller may pass the same live data type to either.
     */
    public void updateTempTask(final MutableLiveData<DataResult<String, String>> liveData, RequestBody body) {
        Observable<DataResult<String, String>> observable = api.updateTempTask(body);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DataResult<String, String> response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Both ids go to the api as given; childIds is a single String, so any list of child ids must
     * already be joined by the caller.
     */
    public void getDownTaskList(final MutableLiveData<TaskDownListBean> liveData, String taskId, String childIds) {
        Observable<TaskDownListBean> observable = api.getDownTaskList(taskId, childIds);
        observable.compose(compose()).subscribe(new BaseObserver<TaskDownListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TaskDownListBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Fills a TaskDirectBean for the one task id given.
     */
    public void getTaskDirect(final MutableLiveData<TaskDirectBean> liveData, String taskId) {
        Observable<TaskDirectBean> observable = api.getTaskDirect(taskId);
        observable.compose(compose()).subscribe(new BaseObserver<TaskDirectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TaskDirectBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Takes no filter and calls api.getDeptType, writing into a ResponsibleUnitBean live data, the
     * same type that getDeptList and getThirdDeptList fill.
     */
    public void getResUnitList(final MutableLiveData<ResponsibleUnitBean> liveData) {
        Observable<ResponsibleUnitBean> observable = api.getDeptType();
        observable.compose(compose()).subscribe(new BaseObserver<ResponsibleUnitBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ResponsibleUnitBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * getDeptList filters by companyId and getThirdDeptList by deptId; if one live data is passed
     * to both, whichever response arrives last replaces the other.
     */
    public void getDeptList(final MutableLiveData<ResponsibleUnitBean> liveData, String companyId) {
        Observable<ResponsibleUnitBean> observable = api.getDeptList(companyId);
        observable.compose(compose()).subscribe(new BaseObserver<ResponsibleUnitBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ResponsibleUnitBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Same pattern as getDeptList, filtered one level down by deptId.
     */
    public void getThirdDeptList(final MutableLiveData<ResponsibleUnitBean> liveData, String deptId) {
        Observable<ResponsibleUnitBean> observable = api.getThirdDeptList(deptId);
        observable.compose(compose()).subscribe(new BaseObserver<ResponsibleUnitBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ResponsibleUnitBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Parameter order differs from the other methods: the filter comes before the live data.
     */
    public void getRespLeader(String taskType, final MutableLiveData<RespLeaderBean> liveData) {
        Observable<RespLeaderBean> observable = api.getRespLeader(taskType);
        observable.compose(compose()).subscribe(new BaseObserver<RespLeaderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(RespLeaderBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * saveTaskReq delivers a DataResult, while saveDirectTaskReq below delivers a plain Result, so
     * their callers need different live data types.
     */
    public void saveTaskReq(final MutableLiveData<DataResult<String, String>> liveData, RequestBody body) {
        Observable<DataResult<String, String>> observable = api.saveTaskReq(body);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DataResult<String, String> response) {
                liveData.setValue(response);
            }

        });
    }

    public void saveDirectTaskReq(final MutableLiveData<Result> liveData, RequestBody body) {
        Observable<Result> observable = api.saveDirectTaskReq(body);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * isLeader is sent as its decimal string, e.g. 1 becomes "1".
     */
    public void getResPersonList(final MutableLiveData<RespPersonBean> liveData, String deptId, int isLeader) {
        Observable<RespPersonBean> observable = api.getResPersonList(deptId, String.valueOf(isLeader));
        observable.compose(compose()).subscribe(new BaseObserver<RespPersonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(RespPersonBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Takes only rootTaskId; no request body is built for this call.
     */
    public void updateBatchTask(final MutableLiveData<DataResult<String, String>> liveData, String rootTaskId) {
        Observable<DataResult<String, String>> observable = api.updateBatchTask(rootTaskId);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DataResult<String, String> response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * pageNum goes to the api as an int, unlike getResPersonList, which converts its int to a
     * String first.
     */
    public void getCadreDetail(final MutableLiveData<CadresDeatailBean> liveData,int pageNum, String userId,String deptId) {
        Observable<CadresDeatailBean> observable = api.getCadreDetail(pageNum,userId,deptId);
        observable.compose(compose()).subscribe(new BaseObserver<CadresDeatailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CadresDeatailBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Takes no arguments and fills the year task list.
     */
    public void getYearTaskList(final MutableLiveData<YearTaskListBean> liveData) {
        Observable<YearTaskListBean> observable = api.getYearTaskList();
        observable.compose(compose()).subscribe(new BaseObserver<YearTaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(YearTaskListBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Forwards taskId to api.taskSplitList and writes the split list into liveData.
     */
    public void getTaskSplitList(final MutableLiveData<YearTaskSplitBean> liveData, String taskId) {
        Observable<YearTaskSplitBean> observable = api.taskSplitList(taskId);
        observable.compose(compose()).subscribe(new BaseObserver<YearTaskSplitBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(YearTaskSplitBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * The caller learns the outcome only through the Result written to liveData; nothing is
     * removed from any local state here.
     */
    public void deleteTask(final MutableLiveData<Result> liveData, String taskId) {
        Observable<Result> observable = api.deleteTask(taskId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Looks up duty departments for one leaderId.
     */
    public void getYearDutyDept(final MutableLiveData<YearDutyDeptBean> liveData, String leaderId) {
        Observable<YearDutyDeptBean> observable = api.getYearDutyDept(leaderId);
        observable.compose(compose()).subscribe(new BaseObserver<YearDutyDeptBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(YearDutyDeptBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Fills a TemporaryNewBean for the given parentId.
     */
    public void getNewTemTask(final MutableLiveData<TemporaryNewBean> liveData, String parentId) {
        Observable<TemporaryNewBean> observable = api.getNewTemTask(parentId);
        observable.compose(compose()).subscribe(new BaseObserver<TemporaryNewBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TemporaryNewBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Looks up responsible people for the respDept value passed in.
     */
    public void getRespPerson(final MutableLiveData<ResponsibleBean> liveData, String respDept) {
        Observable<ResponsibleBean> observable = api.getRespPerson(respDept);
        observable.compose(compose()).subscribe(new BaseObserver<ResponsibleBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ResponsibleBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * taskIds is one String, so several ids must be joined by the caller before they are sent.
     */
    public void copyTask(final MutableLiveData<Result> liveData, String taskIds) {
        Observable<Result> observable = api.copyTask(taskIds);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Takes no arguments and fills the task count bean.
     */
    public void getTaskCount(final MutableLiveData<TaskConutBean> liveData) {
        Observable<TaskConutBean> observable = api.getTaskCount();
        observable.compose(compose()).subscribe(new BaseObserver<TaskConutBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TaskConutBean response) {
                liveData.setValue(response);
            }

        });
    }

    /**
     * Fills the same TemporaryNewBean type as getNewTemTask but from api.getWgTaskDetail, so both
     * responses can use one live data type.
     */
    public void getWgTaskDetail(final MutableLiveData<TemporaryNewBean> liveData, String parentId) {
        Observable<TemporaryNewBean> observable = api.getWgTaskDetail(parentId);
        observable.compose(compose()).subscribe(new BaseObserver<TemporaryNewBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TemporaryNewBean response) {
                liveData.setValue(response);
            }

        });
    }

}
