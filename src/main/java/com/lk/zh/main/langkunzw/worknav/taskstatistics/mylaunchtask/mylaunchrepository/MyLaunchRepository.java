/*
 * Wraps the TaskApi Retrofit service in one shared instance and turns each call into an
 * asynchronous request whose result is written into a MutableLiveData that the caller supplies.
 * Every method follows the same path: it builds the Observable from the api, passes it through the
 * inherited compose() transformer, subscribes with a BaseObserver, hands the Disposable to
 * addDisposable and calls setValue on success. Nothing is returned, so callers observe the
 * LiveData they passed in, and repeated calls overwrite the same holder. Only commitOneClick
 * branches, choosing one of two upload endpoints by whether any file parts were given.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class MyLaunchRepository extends BaseModel {

    /**
     * Built once in the private constructor and reused by every request, so all calls share one
     * Retrofit proxy.
     */
    private TaskApi api;

    /**
     * This uses the holder idiom. The JVM loads this nested class, and so builds the instance,
     * only on the first getInstance call, and class initialization makes that construction happen
     * once even across threads.
     */
    private static class SingleInstance {
        private static final MyLaunchRepository model = new MyLaunchRepository();
    }

    public static MyLaunchRepository getInstance() {
        return MyLaunchRepository.SingleInstance.model;
    }

    private MyLaunchRepository() {
        api = RetrofitUtils.getApi(TaskApi.class);
    }

    public void getMyTaskList(MutableLiveData<MyLaunchTaskListBean> liveData,String name,
                                         String statusStr, String type ) {
        Observable<MyLaunchTaskListBean> observable = api.getMyLaunchList(name,statusStr,type);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyLaunchTaskListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to BaseModel to be tracked, and every method
                        // below registers its Disposable the same way.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyLaunchTaskListBean result) {
                        // setValue, unlike postValue, must run on the main thread, so this relies
                        // on compose() delivering results there. Only success reaches the
                        // LiveData, so after a failed request it keeps its previous value.
                        liveData.setValue(result);
                    }
                });
    }

    public void getMyTaskDetail(MutableLiveData<RootTaskDetailBean> liveData, String id, String taskOrPlan,
                                String beLongTaskId,String beLongTaskOrPlan ) {
        // The four identifiers are forwarded in the same order without any null or empty check.
        Observable<RootTaskDetailBean> observable = api.getMyTaskDetail(id,taskOrPlan,beLongTaskId,beLongTaskOrPlan);
        observable.compose(compose())
                .subscribe(new BaseObserver<RootTaskDetailBean>() {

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
    public void getMyTaskReqDetail(MutableLiveData<ReportDetailReqBean> liveData, String planId  ) {
        Observable<ReportDetailReqBean> observable = api.getMyTaskReqDetail(planId);
        observable.compose(compose())
                .subscribe(new BaseObserver<ReportDetailReqBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ReportDetailReqBean result) {
                        liveData.setValue(result);
                    }
                });
    }





    /**
     * Posts a comment and publishes the bare Result, so observers see only the common envelope and
     * no typed payload.
     */
    public void upDateCommnent(MutableLiveData<Result> liveData, String content, String receiveId,
                               String reportId) {
        Observable<Result> observable = api.updateComment(content,  receiveId,
                    reportId  );
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {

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
     * pageNum is forwarded as given, so paging state lives with the caller. Each page replaces the
     * previous value in the LiveData rather than being appended to it.
     */
    public void getMySendReport(MutableLiveData<PageResult<TaskReportDetListBean>> liveData, String id,
                                          int pageNum ) {
        Observable<PageResult<TaskReportDetListBean>> observable = api.SendTaskReportList(id, pageNum);
        observable.compose(compose())
                .subscribe(new BaseObserver<PageResult<TaskReportDetListBean>>() {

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
     * Despite the get prefix, this sends a withdraw request for planId with parentId and
     * realCreateUser, and the outcome arrives as a bare Result.
     */
    public void getWithdrawPlan(MutableLiveData<Result> liveData, String parentId, String planId,
                                String realCreateUser) {
        Observable<Result> observable = api.withdrawPlan(parentId,planId,realCreateUser);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {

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
     * Sends planId together with the text in zhuibanContent, and the outcome arrives as a bare
     * Result.
     */
    public void remind(MutableLiveData<Result> liveData, String planId, String zhuibanContent) {
        Observable<Result> observable = api.remind(planId, zhuibanContent);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {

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
     * The NewReportDetailBean loaded here has the file list type that OneClickReportFileAdapter
     * displays.
     */
    public void getNetReportDetail(MutableLiveData<NewReportDetailBean> liveData, String taskPlanId) {
        Observable<NewReportDetailBean> observable = api.getNetReportDetail(taskPlanId);
        observable.compose(compose())
                .subscribe(new BaseObserver<NewReportDetailBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewReportDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * All form values are strings, including progress. files holds multipart parts that were
     * already built.
     */
    public void commitOneClick(MutableLiveData<Result> liveData, String content, String coordinateProblem,
                               String delflag, String deptId, String name, String progress, String taskPlanId,
                               String type, List<MultipartBody.Part> files) {
        Observable<Result> observable;
        // An empty list selects the endpoint that takes no file parts, for example when every
        // chosen path was missing. A null list throws here, which the ViewModel avoids by always
        // passing a new list.
        if(files.size()==0){
            observable = api.commitOneClickNoFile(content,  coordinateProblem,
                    delflag, deptId, name, progress,taskPlanId,type );
        }else{
            // Only this branch sends files, and the parts go out in list order.
            observable = api.commitOneClick(content,  coordinateProblem,
                    delflag, deptId, name, progress,taskPlanId,type ,files);
        }

        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {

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



}
