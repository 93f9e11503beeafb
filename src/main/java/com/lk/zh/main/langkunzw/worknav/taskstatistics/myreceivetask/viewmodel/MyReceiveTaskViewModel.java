/*
 * Holds the screen state for the received-task screens: one MutableLiveData per kind of server
 * request, all created with the view model, and a repository reference obtained once in the
 * constructor. Each public action passes its arguments and one of those LiveData fields to
 * MyReceiveRepository. It then returns either nothing or that same field, so results reach the UI
 * only through observers of the fields. The fields live as long as the view model, so repeat calls
 * reuse one LiveData each, and an observer added on an earlier call also receives later results.
 * Several fields have no getter and can be reached only through the return value of their action.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveDownListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveEditBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveHasDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveRepository;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyRootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.ZhongDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import okhttp3.RequestBody;

public class MyReceiveTaskViewModel extends BaseViewModel {

    /**
     * Every received-task page request, for any status, page number or start time, targets this
     * one field, so all of those responses arrive on the same stream.
     */
    private MutableLiveData<PageResult<MyReceiveBean.ListDataBean>> myReceiveListLd = new MutableLiveData<>();

    /**
     * Filled by getMyTaskDetailReq and also exposed through getRootTaskDetailReqLd, so both paths
     * observe the very same responses.
     */
    private MutableLiveData<ReportDetailReqBean> rootTaskDetailReqLd = new MutableLiveData<>();

    /**
     * Has no getter; callers reach it only through the value returned by clainTask.
     */
    private MutableLiveData<Result> clainTaskLd = new MutableLiveData<>();

    private MutableLiveData<MyReceiveSplitBean> mySplitListLd = new MutableLiveData<>();

    private MutableLiveData<Result> deleteTaskLd = new MutableLiveData<>();

    private MutableLiveData<Result> updateTaskLd = new MutableLiveData<>();

    private MutableLiveData<MyReceiveDownListBean> myReceiveDownListLd = new MutableLiveData<>();

    private MutableLiveData<Result> savePlansLd = new MutableLiveData<>();

    private MutableLiveData<MyReceiveEditBean> myReceiveEditLd = new MutableLiveData<>();

    private MutableLiveData<Result> copyTaskLd = new MutableLiveData<>();

    private MutableLiveData<Result> copyPlanLd = new MutableLiveData<>();

    private MutableLiveData<ZhongDetailBean> zhongDetailLd=new MutableLiveData<>();

    private MutableLiveData<Result> wgResultLd=new MutableLiveData<>();

    private MutableLiveData<Result> updateCommentLd=new MutableLiveData<>();

    private MutableLiveData<Result> allAccept=new MutableLiveData<>();

    /**
     * Same payload type as mySendReportLd but kept apart: getReporDetailList fills this one by
     * work task id, while getMySendReport fills the other by id.
     */
    private MutableLiveData<PageResult<TaskReportDetListBean>> reportDetLd=new MutableLiveData<>();
    private MutableLiveData<PageResult<TaskReportDetListBean>> mySendReportLd=new MutableLiveData<>();

    private MutableLiveData<MyRootTaskDetailBean> myRootTaskDetailLd=new MutableLiveData<>();

    /**
     * Shared by savePlanRequirement and addPlanRequirement, so an observer attached through either
     * method also receives the other method's result.
     */
    private MutableLiveData<Result> resultLd=new MutableLiveData<>();

    public MutableLiveData<ReportDetailReqBean> getRootTaskDetailReqLd() {
        return rootTaskDetailReqLd;
    }

    public MutableLiveData<Result> getcopyTaskLd() {
        return copyTaskLd;
    }

    public MutableLiveData<Result> getcopyPlanLd() {
        return copyPlanLd;
    }

    public MutableLiveData<Result> getUpdateCommentLd() {
        return updateCommentLd;
    }

    public MutableLiveData<Result> getAllAccept() {
        return allAccept;
    }

    public MutableLiveData<PageResult<TaskReportDetListBean>> getReportDetLd() {
        return reportDetLd;
    }

    public MutableLiveData<PageResult<TaskReportDetListBean>> getMySendReportLd() {
        return mySendReportLd;
    }

    public MutableLiveData<MyRootTaskDetailBean> getMyRootTaskDetailLd() {
        return myRootTaskDetailLd;
    }

    public MutableLiveData<MyReceiveHasDetailBean> getMySendDetailLd() {
        return mySendDetailLd;
    }

    /**
     * Field initialisers run when the view model is constructed, so getMySendDetailLd above still
     * returns this instance even though it appears earlier in the class.
     */
    private MutableLiveData<MyReceiveHasDetailBean> hasDetailLd=new MutableLiveData<>();
    private MutableLiveData<MyReceiveHasDetailBean> mySendDetailLd=new MutableLiveData<>();

    public MutableLiveData<MyReceiveHasDetailBean> getHasDetailLd() {
        return hasDetailLd;
    }

    /**
     * Assigned once in the constructor from MyReceiveRepository.getInstance(); every action below
     * delegates to it.
     */
    private MyReceiveRepository model;

    public MutableLiveData<MyReceiveDownListBean> getMyReceiveDownListLd() {
        return myReceiveDownListLd;
    }

    public MutableLiveData<Result> getUpdateTaskLd() {
        return updateTaskLd;
    }

    public MutableLiveData<MyReceiveSplitBean> getMySplitListLd() {
        return mySplitListLd;
    }

    public MutableLiveData<Result> getDeleteTaskLd() {
        return deleteTaskLd;
    }

    public MutableLiveData<PageResult<MyReceiveBean.ListDataBean>> getMyReceiveListLd() {
        return myReceiveListLd;
    }

    public MyReceiveTaskViewModel(@NonNull Application application) {
        super(application);
        model = MyReceiveRepository.getInstance();
    }

    /**
     * Requests one page of received tasks filtered by status and startTime; the outcome is
     * delivered on myReceiveListLd, not as a return value.
     */
    public void getMyReceiveList(String status,int pageNum,String startTime) {
        model.getMyReceiveTaskList(myReceiveListLd,status,pageNum,startTime);
    }

    /**
     * Starts the request and returns the field at once, before any response exists; callers must
     * observe the returned LiveData to get the result.
     */
    public MutableLiveData<ReportDetailReqBean> getMyTaskDetailReq(String planId) {
        model.getMyTaskReqDetail(rootTaskDetailReqLd,planId);
        return rootTaskDetailReqLd;
    }

    //认领
    public MutableLiveData<Result> clainTask(String planId, String taskType) {
        model.claimTask(clainTaskLd,planId,taskType);
        return clainTaskLd;
    }

    public void myReceiveSplitList(String planId) {
        model.myReceiveSplitList(mySplitListLd,planId);
    }

    public void deleteTask(String taskId) {
        model.deletePlan(deleteTaskLd,taskId);
    }

    public void updateTaskLd(RequestBody body) {
        model.updateTask(updateTaskLd,body);
    }

    public void myReceiveSaveList(String id) {
        model.myReceiveSaveList(myReceiveDownListLd,id);
    }

    //提交分解
    public MutableLiveData<Result> savePlanReq(String id){
        // savePlansLd has no getter, so the returned instance is the only way to observe the
        // outcome of submitting the split.
        model.savePlanReq(savePlansLd,id);
        return savePlansLd;
    }

    //保存修改
    public MutableLiveData<MyReceiveEditBean> myReceiveEdit(String generalPlanId,String orSplitTask){
        // generalPlanId and orSplitTask are forwarded unchanged; the edit data arrives later on
        // the returned myReceiveEditLd.
        model.myReceiveEdit(myReceiveEditLd,generalPlanId,orSplitTask);
        return myReceiveEditLd;
    }

    public MutableLiveData<Result> savePlanRequirement(RequestBody body) {
        model.savePlanRequirement(resultLd,body);
        return resultLd;
    }

    public MutableLiveData<Result> addPlanRequirement(RequestBody body) {
        model.addPlanRequirement(resultLd,body);
        return resultLd;
    }

    public void hasDetail(String id) {
        model.hasDetail(hasDetailLd,id);
    }

    public void mySendDetail(String id) {
        model.mySendDetail(mySendDetailLd,id);
    }

    public void getReporDetailList(String workTaskId, int pageNum) {
        model.getTaskReportDetailList(reportDetLd,workTaskId,pageNum);
    }

    public void upDateCommnent(String msg,String planId,String id) {
        model.upDateCommnent(updateCommentLd,msg,planId,id);
    }

    public MutableLiveData<ZhongDetailBean> getZongDetail(String id){
        model.getZhongDetail(zhongDetailLd,id);
        return zhongDetailLd;
    }

    public void getMySendReport(String id,int pageNum) {
        model.getMySendReport(mySendReportLd,id,pageNum);
    }

    public void getRootDetail(String id) {
        model.getRootDetail(myRootTaskDetailLd,id);
    }

    /**
     * idsString carries the ids to accept as one string and goes to the repository unchanged along
     * with msg; the outcome lands on allAccept, readable through getAllAccept.
     */
    public void someAndAllAccept(String idsString,String msg) {
        model.someAndAllAccept(allAccept,idsString,msg);
    }

    public void copyTask(String id){
        model.copyTask(copyTaskLd,id);
    }

    public void copyPlan(String id){
        model.copyPlan(copyPlanLd,id);
    }

    /**
     * wgResultLd is reachable only through this return value; backContent and planId are forwarded
     * unchanged.
     */
    public MutableLiveData<Result> backWgTask(String backContent,String planId) {
        model.backWgTask(wgResultLd,backContent,planId);
        return wgResultLd;
    }
}
