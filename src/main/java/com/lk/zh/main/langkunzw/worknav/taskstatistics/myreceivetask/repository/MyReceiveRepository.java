/*
 * Gives the screens for received and sent tasks one shared entry point to the task endpoints of
 * TaskApi. Every method follows the same path: it gets an Observable from the api, passes it
 * through BaseModel's compose() transformer, and subscribes a BaseObserver. That observer
 * registers its Disposable through addDisposable and, on success, writes the response into the
 * MutableLiveData the caller passed in. The only shared state is the single TaskApi instance and
 * the disposables gathered in BaseModel. Results arrive asynchronously, so a caller observes the
 * LiveData instead of reading a return value.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.ResponsibleUnitBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class MyReceiveRepository extends BaseModel {
    /**
     * Created once in the constructor; every request method below calls through this single
     * instance.
     */
    private TaskApi api;
    /**
     * Private so that the holder class below is the only place an instance can be made.
     */
    private MyReceiveRepository(){
        api = RetrofitUtils.getApi(TaskApi.class);
    }
    /**
     * Holder-class singleton: the JVM initializes SingleIntance only on the first getInstance call
     * and does so under its class-init lock, so exactly one repository is built without explicit
     * synchronization.
     */
    private static  class SingleIntance{
        private static final MyReceiveRepository receiveRepository = new MyReceiveRepository();
    }
    /**
     * Every caller gets the same instance, so every subscription from every screen is added to
     * this one object's disposables.
     */
    public static MyReceiveRepository getInstance(){
        return SingleIntance.receiveRepository;
    }

    /**
     * 我接收的
     *
     * @param liveData
     * @param processedType
     * @param pageNum
     * @param name
     */
    public void getMyReceiveTaskList( MutableLiveData<PageResult<MyReceiveBean.ListDataBean>> liveData , String processedType, int pageNum, String name)
    {
        // processedType, pageNum and name are forwarded unchanged; paging is left to the server,
        // and each call replaces the LiveData value with one page rather than adding to the
        // previous pages.
        Observable<PageResult<MyReceiveBean.ListDataBean>> observable = api.getMyReceiveList(processedType, pageNum, name);
        observable
                .compose(this.compose())
                .subscribe(new BaseObserver<PageResult<MyReceiveBean.ListDataBean>>() {
                    // RxJava calls onSubscribe before any result, so the Disposable is registered
                    // before a response can arrive and can be disposed while the request is still
                    // running.
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    // LiveData.setValue must run on the main thread, so the transformer from
                    // compose() has to deliver results there; only success writes to liveData, and
                    // a failed request leaves its current value unchanged.
                    @Override
                    public void onSuccess(PageResult<MyReceiveBean.ListDataBean> result) {
                        liveData.setValue(result);
                    }
                });
    }


    /**
     * 我接收的详情
     * @param liveData
     * @param planId
     */
    public void getMyTaskReqDetail (MutableLiveData<ReportDetailReqBean> liveData,String planId) {
        // planId is passed through as-is; the response is a ReportDetailReqBean, the same type the
        // launch-task screens use for detail data.
        Observable<ReportDetailReqBean> observable = api.getMyTaskReqDetail(planId);
        observable.compose(compose())
                .subscribe(new BaseObserver<ReportDetailReqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ReportDetailReqBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 接受任务
     * @param liveData
     * @param id
     * @param taskType
     */
    public void claimTask (MutableLiveData<Result> liveData,String id, String taskType) {
        // Both id and taskType go to api.ClaimTask unchanged; the caller reads the outcome from
        // the Result posted to liveData.
        Observable<Result> observable = api.ClaimTask(id, taskType);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 拆分列表
     * @param liveData
     * @param id
     */
    public void myReceiveSplitList(MutableLiveData<MyReceiveSplitBean> liveData,String id) {
        // Fetches the split list for one received task; the whole MyReceiveSplitBean, not only its
        // list, is posted.
        Observable<MyReceiveSplitBean> observable = api.myReceiveSplitList(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyReceiveSplitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyReceiveSplitBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 我接收的删除详情
     * @param liveData
     * @param taskId
     */
    public void deletePlan (MutableLiveData<Result> liveData,String taskId){
        // Only the server response is posted; nothing is removed from any local list, so the
        // caller must refresh or remove the item itself after reading the Result.
        Observable<Result> observable = api.deletePlan(taskId);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 修改任务
     * @param liveData
     * @param body
     */
    public void updateTask(MutableLiveData<Result> liveData , RequestBody body) {
        // The prepared RequestBody goes to api.myReceiveSave unchanged, so its content type and
        // fields are set entirely by the caller.
        Observable<Result> observable = api.myReceiveSave(body);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }



    /**
     * 获取答复内容
     * @param liveData
     * @param id
     */
    public void myReceiveSaveList(MutableLiveData<MyReceiveDownListBean> liveData, String id) {
        // Loads the reply content for one task id as a MyReceiveDownListBean.
        Observable<MyReceiveDownListBean> observable = api.myReceiveSaveList(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyReceiveDownListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyReceiveDownListBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 批量答复内容
     * @param liveData
     * @param planIds
     */
    public void savePlanReq (MutableLiveData<Result> liveData,String planIds) {
        // planIds travels as one string, so several plans are joined by the caller before this
        // call; no splitting or checking happens here.
        Observable<Result> observable = api.savePlanReq(planIds);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 修改查询
     * @param liveData
     * @param id
     * @param isBreakDownSendTask
     */
    public void myReceiveEdit(MutableLiveData<MyReceiveEditBean> liveData,String id, String isBreakDownSendTask) {
        // isBreakDownSendTask is a String flag forwarded as-is; its value selects the server's
        // answer and is not read here.
        Observable<MyReceiveEditBean> observable = api.myReceiveEdit(id, isBreakDownSendTask);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyReceiveEditBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyReceiveEditBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 修改计划
     * @param liveData
     * @param body
     */
    public void savePlanRequirement(MutableLiveData<Result> liveData,  RequestBody body) {
        // Sends an edited plan body through api.savePlanRequirement; addPlanRequirement below
        // differs only in the endpoint it calls.
        Observable<Result> observable = api.savePlanRequirement(body);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }


    /**
     * 新增计划
     * @param liveData
     * @param body
     */
    public void addPlanRequirement(MutableLiveData<Result> liveData,  RequestBody body) {
        // Same flow as savePlanRequirement but calls api.addPlanRequirement, so the caller chooses
        // create or update by which method it calls.
        Observable<Result> observable = api.addPlanRequirement(body);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 打开我接收的任务并查看是否显示我接收的拆分
     * @param liveData
     * @param id
     */
    public void hasDetail(MutableLiveData<MyReceiveHasDetailBean> liveData,String id) {
        // Calls api.myReceiveHasDetail; the MyReceiveHasDetailBean it posts is what the caller
        // checks before showing the split view.
        Observable<MyReceiveHasDetailBean> observable = api.myReceiveHasDetail(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyReceiveHasDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyReceiveHasDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 我发出的
     * @param liveData
     * @param id
     */
    public void mySendDetail( MutableLiveData<MyReceiveHasDetailBean> liveData,String id) {
        // Posts the same MyReceiveHasDetailBean type as hasDetail but from api.mySendDetail; if
        // one LiveData is passed to both, whichever response arrives last wins.
        Observable<MyReceiveHasDetailBean> observable = api.mySendDetail(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyReceiveHasDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyReceiveHasDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 我接收的任务的工作动态数据
     * @param liveData
     * @param id
     * @param pageNum
     */
    public void getTaskReportDetailList( MutableLiveData<PageResult<TaskReportDetListBean>> liveData,String id, int pageNum) {
        // Returns one page of work updates for a received task; getMySendReport posts the same
        // PageResult type from a different endpoint.
        Observable<PageResult<TaskReportDetListBean>> observable = api.TaskReportDetailList(id, pageNum);
        observable.compose(compose())
                .subscribe(new BaseObserver<PageResult<TaskReportDetListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<TaskReportDetListBean> result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 修改评论
     *
     * @param liveData
     * @param content
     * @param receiveId
     * @param reportId
     */
    public void upDateCommnent( MutableLiveData<Result> liveData,String content, String receiveId, String reportId) {
        // content, receiveId and reportId are passed to api.updateComment in that order, so
        // swapping the two id arguments sends them to the wrong server fields.
        Observable<Result> observable = api.updateComment(content,receiveId, reportId);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 查询任务详情
     *
     * @param liveData
     * @param id
     */
    public void getZhongDetail(  MutableLiveData<ZhongDetailBean> liveData,String id) {
        // Posts a ZhongDetailBean whose nested DataBean holds the task fields as plain strings.
        Observable<ZhongDetailBean> observable = api.getZhongDetail(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<ZhongDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ZhongDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 我发出的列表工作动态数据
     *
     * @param liveData
     * @param id
     * @param pageNum
     */
    public void getMySendReport( MutableLiveData<PageResult<TaskReportDetListBean>> liveData,String id, int pageNum) {
        // Calls api.SendTaskReportList with the same id and pageNum pair used by
        // getTaskReportDetailList, but for sent tasks.
        Observable<PageResult<TaskReportDetListBean>> observable = api.SendTaskReportList(id,pageNum);
        observable.compose(compose())
                .subscribe(new BaseObserver<PageResult<TaskReportDetListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<TaskReportDetListBean> result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 获取第三层级部门
     *
     * @param liveData
     * @param deptId
     */
    public void getThirdDeptList(  MutableLiveData<ResponsibleUnitBean> liveData,String deptId) {
        // Loads the departments under deptId as a ResponsibleUnitBean, the type the other task
        // screens use for unit lists.
        Observable<ResponsibleUnitBean> observable = api.getThirdDeptList(deptId);
        observable.compose(compose())
                .subscribe(new BaseObserver<ResponsibleUnitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ResponsibleUnitBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Fetches the root task detail for id and posts it as a MyRootTaskDetailBean once the request
     * succeeds.
     */
    public void getRootDetail(  MutableLiveData<MyRootTaskDetailBean> liveData,String id) {
        Observable<MyRootTaskDetailBean> observable = api.getRootDetail(id);
        observable.compose(compose())
                .subscribe(new BaseObserver<MyRootTaskDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyRootTaskDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * 部分接受 全部接受
     * @param liveData
     * @param planIdString
     * @param respString
     */
    public void someAndAllAccept(  MutableLiveData<Result> liveData,String planIdString, String respString) {
        // planIdString and respString are forwarded together as two strings; whether the accept is
        // partial or full depends on what the caller puts in them.
        Observable<Result> observable = api.someAndAllAccept(planIdString,respString);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Calls api.copyTask with the joined taskIds string; copyPlan below takes the same argument
     * but uses the plan endpoint.
     */
    public void copyTask(  MutableLiveData<Result> liveData,String taskIds) {
        Observable<Result> observable = api.copyTask(taskIds);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**复制*/
    public void copyPlan(  MutableLiveData<Result> liveData,String taskIds) {
        // Same shape as copyTask, but the ids go to api.copyPlan.
        Observable<Result> observable = api.copyPlan(taskIds);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * 退回
     * @param liveData
     * @param backContent
     * @param planId
     */
    public void backWgTask( MutableLiveData<Result> liveData,String backContent, String planId) {
        // backContent is the text sent with the return, and planId identifies the plan; both go to
        // api.backWgTask unchanged.
        Observable<Result> observable = api.backWgTask(backContent, planId);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyReceiveRepository.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        liveData.setValue(result);
                    }
                });
    }
}
