/*
 * Keeps one live data per kind of request for the task report screens and hands each one to
 * TaskReportRepository, which fills it when its network call completes. Load methods either return
 * nothing or return the same live data they pass down, so callers observe these fields instead of
 * waiting on a return value. Before an upload, the selected media are turned into multipart parts
 * here, on the calling thread, using each item's compressed file.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.RootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportRepository;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 小喇叭视图model
 */
public class TaskReportViewModel extends BaseViewModel {
    /**
     * Each live data is created once per view model and passed into the repository on every
     * request, so repeated requests write into the same instance and observers see only the latest
     * result.
     */
    private MutableLiveData<PageResult<TaskReportDetListBean>> mySendReportLd = new MutableLiveData<>();//我的小喇叭
    private MutableLiveData<PageResult<TaskReportListBean.ListDataBean>> resultMutableLd = new MutableLiveData<>();//小喇叭列表
    private MutableLiveData<MapResult<Map<String, String>>> reportDetLd = new MutableLiveData<>();//小喇叭详情
    private MutableLiveData<PageResult<TaskReportDetListBean>> reportDetListLd = new MutableLiveData<>();//小喇叭详情留言列表
    private MutableLiveData<Result> addReportLd = new MutableLiveData<>();//添加小喇叭
    private MutableLiveData<Result> updateCommentLd = new MutableLiveData<>();//添加评论
    private MutableLiveData<RootTaskDetailBean> rootTaskDetailLd = new MutableLiveData<>();//小喇叭任务的详情

    private TaskReportRepository taskRepository = TaskReportRepository.getInstance();

    public TaskReportViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<TaskReportDetListBean>> getMySendReportLd() {
        return mySendReportLd;
    }

    public MutableLiveData<MapResult<Map<String, String>>> getReportDetLd() {
        return reportDetLd;
    }

    public MutableLiveData<PageResult<TaskReportListBean.ListDataBean>> getResultMutableLd() {
        return resultMutableLd;
    }

    public MutableLiveData<PageResult<TaskReportDetListBean>> getReportDetListLd() {
        return reportDetListLd;
    }

    /**
     * 获取小喇叭列表
     */
    public void getReportList(String name, int pageNum) {
        // The list arrives later in resultMutableLd; pageNum is passed through unchanged, so the
        // caller keeps track of which page comes next.
        taskRepository.getReportList(resultMutableLd, name, pageNum);
    }


    /**
     * 获取小喇叭详情
     */
    public MutableLiveData<MapResult<Map<String, String>>> getReporDetail(String id) {
        // Starts the request and returns reportDetLd at once; the detail shows up in it only when
        // the repository sets a value.
        taskRepository.getTaskReportDetail(reportDetLd, id);
        return reportDetLd;
    }

    /**
     * 获取小喇叭详情留言列表
     */
    public void getReporDetailList(String id, int pageNum) {
        taskRepository.getTaskReportDetailList(reportDetListLd, id, pageNum);
    }

    /**
     * 获取我的小喇叭
     */
    public void getMySendReport(String id, int pageNum) {
        taskRepository.getMySendReport(mySendReportLd, id, pageNum);

    }

    /**
     * 添加小喇叭
     */
    public LiveData<Result> addTaskReport(String content, String coordinateProblem, String name,
                                          String progress, String taskPlanId, List<LocalMedia> mediaList) {
        // The media list is converted before the request starts, so the file checks and part
        // creation run on the calling thread; items without a usable compressed file are dropped
        // instead of stopping the upload.
        taskRepository.addTaskReport(content, coordinateProblem, name, progress, taskPlanId,filesToMultipartBodyParts(mediaList), addReportLd);
        return addReportLd;
    }

    /**
     * 图片压缩list转多部分文件list
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<LocalMedia> mediaList) {
        // mediaList must be non-null; an empty list gives an empty part list, and the report is
        // then sent without files.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia localMedia = mediaList.get(i);
            // Only the compressed path is used; an item whose compressed path is null, empty or
            // only whitespace is skipped, as is one whose file no longer exists on disk.
            if (!StringUtils.isTrimEmpty(localMedia.getCompressPath())) {
                File file = new File(localMedia.getCompressPath());
                if (file.exists()) {
                    // Every file is labeled image/jpeg, whatever its real extension.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    // Takes the extension from the last dot, e.g. "a.b.png" gives ".png"; the file
                    // name must contain a dot for this substring to succeed.
                    String fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
                    // All parts share the form field "files", and each upload name is the current
                    // time in milliseconds plus the extension, e.g. 1000 and ".png" give
                    // "1000.png", so the local file name is never sent.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", System.currentTimeMillis() + fileSuffix, requestBody);
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    public MutableLiveData<Result> getUpdateCommentLd() {
        return updateCommentLd;
    }

    /**
     * 添加评论或回复
     */
    public void upDateCommnent(String content, String receiveId, String reportId) {
        // Comments and replies both report into updateCommentLd, so an observer cannot tell from
        // the live data alone which kind of request produced a given Result.
        taskRepository.upDateCommnent(updateCommentLd, content, receiveId, reportId);
    }

    /**
     * 小喇叭查看详情
     */
    public MutableLiveData<RootTaskDetailBean> getMyTaskDetail(String id, String taskOrPlan,
                                                               String beLongTaskId, String beLongTaskOrPlan) {
        // Returns rootTaskDetailLd right away; the four identifiers go to the repository
        // unchanged.
        taskRepository.getMyTaskDetail(rootTaskDetailLd, id,taskOrPlan,beLongTaskId,beLongTaskOrPlan);
        return rootTaskDetailLd;
    } 
}
