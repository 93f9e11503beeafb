/*
 * Gives the task screens one MutableLiveData per request and fills each one through the shared
 * MyLaunchRepository singleton. Each public method forwards its arguments plus the matching
 * LiveData to the repository. Three of them also return that LiveData, while the others leave the
 * caller to observe it through a separate getter. The holders live as long as the ViewModel, so
 * the last value survives configuration changes and a new observer receives it at once. Before
 * uploading, commitOneClick turns local file paths into multipart parts.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchviewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchReportListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchRepository;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.NewReportDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.RootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyLaunchViewModel extends BaseViewModel {

    private MutableLiveData<MyLaunchTaskListBean> myLaunchListLd = new MutableLiveData<>();
    private MutableLiveData<RootTaskDetailBean> rootTaskDetailLd = new MutableLiveData<>();
    private MutableLiveData<ReportDetailReqBean> rootTaskDetailReqLd = new MutableLiveData<>();
    private MutableLiveData<PageResult<MyLaunchReportListBean>> myReportListLd = new MutableLiveData<>();
    private MutableLiveData<PageResult<MyLaunchReportListBean>> myReceiveLd = new MutableLiveData<>();
    private MutableLiveData<Result> updateCommentLd = new MutableLiveData<>();
    private MutableLiveData<PageResult<TaskReportDetListBean>> mySendReportLd = new MutableLiveData<>();
    /**
     * Filled by getWithdrawPlan and exposed through getWithdrawPlanLd.
     */
    private MutableLiveData<Result> withdrawPlan = new MutableLiveData<>();
    private MutableLiveData<Result> remindLd = new MutableLiveData<>();
    /**
     * Filled only by commitOneClick, which returns it to the caller.
     */
    private MutableLiveData<Result> updateFileLd = new MutableLiveData<>();
    private MutableLiveData<NewReportDetailBean> newReportDetailLd = new MutableLiveData<>();
    private MyLaunchRepository model;

    public MyLaunchViewModel(@NonNull Application application) {
        super(application);
        // The repository is a process-wide singleton, so every instance of this ViewModel shares
        // one repository and one TaskApi.
        model = MyLaunchRepository.getInstance();
    }

    public MutableLiveData<Result> getUpdateCommentLd() {
        return updateCommentLd;
    }

    public MutableLiveData<MyLaunchTaskListBean> getMyLaunchListLd() {
        return myLaunchListLd;
    }

    public MutableLiveData<PageResult<TaskReportDetListBean>> getMySendReportLd() {
        return mySendReportLd;
    }

    public MutableLiveData<Result> getRemindLd() {
        return remindLd;
    }

    public MutableLiveData<NewReportDetailBean> getNewReportDetailLd() {
        return newReportDetailLd;
    }

    public MutableLiveData<Result> getWithdrawPlanLd() {
        return withdrawPlan;
    }

    //根据id，type查业务详情
    public MutableLiveData<RootTaskDetailBean> getMyTaskDetail(String id, String taskOrPlan,
                                                               String beLongTaskId,String beLongTaskOrPlan) {
        // The call only starts the fetch. The returned LiveData stays empty or keeps the previous
        // result until the response arrives, so callers must observe it rather than read it right
        // away.
        model.getMyTaskDetail(rootTaskDetailLd, id,taskOrPlan,beLongTaskId,beLongTaskOrPlan);
        return rootTaskDetailLd;
    }
    public MutableLiveData<ReportDetailReqBean> getMyTaskDetailReq(String planId) {
        model.getMyTaskReqDetail(rootTaskDetailReqLd, planId);
        return rootTaskDetailReqLd;
    }

    //获取我的任务中我下发的主任务
    public void getMyLaunchList(String name, String statusStr, String type) {

        model.getMyTaskList(myLaunchListLd, name,statusStr,type);
    }

    public void upDateCommnent(String content, String receiveId, String reportId) {
        model.upDateCommnent(updateCommentLd, content, receiveId, reportId);
    }

    public void getMySendReport(String id, int pageNum) {
        model.getMySendReport(mySendReportLd, id, pageNum);
    }

    public void getWithdrawPlan(String parentId, String planId, String realCreateUser) {
        model.getWithdrawPlan(withdrawPlan, parentId, planId, realCreateUser);
    }

    public void remind(String planId, String zhuibanContent) {
        model.remind(remindLd, planId, zhuibanContent);
    }

    public void getNetReportDetail(String taskPlanId) {
        model.getNetReportDetail(newReportDetailLd, taskPlanId);
    }

    public MutableLiveData<Result> commitOneClick(String content, String coordinateProblem, String delflag,
                                                  String deptId, String name, String progress, String taskPlanId,
                                                  String type, List<String> filePath) {
        // Paths are converted on the calling thread, with one existence check per path, before the
        // request is made. Missing paths are dropped without notice.
        model.commitOneClick(updateFileLd, content, coordinateProblem,
                delflag, deptId, name, progress,taskPlanId,type ,filesToMultipartBodyParts(filePath));
        return updateFileLd;
    }

    //创建请求体的方法
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<String> mediaList) {
        // Paths are processed in list order, and a null list throws at the size call.
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < mediaList.size(); i++) {
            File file = new File(mediaList.get(i));
            // Missing paths are skipped. If only one of two paths exists, a single part is sent.
            // If none exist, the repository picks the endpoint that takes no files.
            if (file.exists()) {
                // The whole file becomes the body, labelled multipart/form-data rather than with
                // its own content type.
                RequestBody requestBody =  RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // keep only the extension; files without one get none
                int dotIndex = file.getName().lastIndexOf(".");
                // For example, report.pdf gives .pdf and archive.tar.gz gives .gz. A name that
                // starts with a dot, such as .profile, keeps the whole name because dotIndex is 0.
                String fileName = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";

                //创建 MultipartBody
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", System.currentTimeMillis() + fileName, requestBody);

                parts.add(part);
            }
        }
        // Never null, but may be empty.
        return parts;
    }


}
