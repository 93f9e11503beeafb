/*
 * Gives task screens one place to request task, department, leader and person data from the shared
 * TaskRepository and to watch the answers. Each request method passes one of the MutableLiveData
 * fields held here to the repository, along with its arguments, and the response comes back
 * through that field. Methods that return the LiveData let the caller observe the result directly.
 * Void methods pair with a get...Ld accessor, and that accessor must be observed to see the
 * outcome. Each field is created once per ViewModel, so repeated calls of a method feed the same
 * LiveData, and each newer value replaces the old one.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties.CadresDeatailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TaskConutBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearDutyDeptBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespLeaderBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespPersonBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.ResponsibleUnitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDirectBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDownListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskRepository;

import okhttp3.RequestBody;

public class TaskViewModel extends BaseViewModel {

    /**
     * Has no plain getter. Callers reach it only through the return value of getUserRole, and each
     * call to getUserRole also starts a new request.
     */
    private MutableLiveData<MapResult<String>> userRoleLd = new MutableLiveData<>();
    private MutableLiveData<DataResult<String, String>> updateTaskLd = new MutableLiveData<>();
    private MutableLiveData<DataResult<String, String>> updateTempTaskLd = new MutableLiveData<>();
    private MutableLiveData<TaskDownListBean> taskDownListLd = new MutableLiveData<>();
    private MutableLiveData<TaskDirectBean> taskDirectLd = new MutableLiveData<>();
    /**
     * The company list and the first- and second-level department lists share the
     * ResponsibleUnitBean type but keep separate LiveData objects, so loading one level does not
     * overwrite the list shown for another.
     */
    private MutableLiveData<ResponsibleUnitBean> resUnitLd = new MutableLiveData<>();
    private MutableLiveData<ResponsibleUnitBean> resDeptLd = new MutableLiveData<>();
    private MutableLiveData<ResponsibleUnitBean> resThirdDeptLd = new MutableLiveData<>();
    private MutableLiveData<RespLeaderBean> respLeaderLd = new MutableLiveData<>();
    private MutableLiveData<RespPersonBean> respPersonLd = new MutableLiveData<>();
    private MutableLiveData<DataResult<String, String>> saveTaskLd = new MutableLiveData<>();
    private MutableLiveData<Result> saveDirectTaskLd = new MutableLiveData<>();
    private MutableLiveData<DataResult<String, String>> updateBatchTaskLd = new MutableLiveData<>();
    private MutableLiveData<CadresDeatailBean> cadresDetailLd = new MutableLiveData<>();
    private MutableLiveData<YearTaskListBean> yearTaskListLd = new MutableLiveData<>();
    private MutableLiveData<Result> deleteTaskLd=new MutableLiveData<>();
    private MutableLiveData<YearDutyDeptBean> yearDutyDeptLd = new MutableLiveData<>();
    private MutableLiveData<TemporaryNewBean> newTempTaskLd=new MutableLiveData<>();

    private MutableLiveData<ResponsibleBean> responsibleLd=new MutableLiveData<>();
    private MutableLiveData<Result> copyTaskLd=new MutableLiveData<>();
    /**
     * Despite its getter-like name this is a field. getTaskCountLd exposes it, and the void
     * getTaskCount method fills it.
     */
    private MutableLiveData<TaskConutBean> getTaskCount=new MutableLiveData<>();


    /**
     * Taken from TaskRepository.getInstance in the constructor, so every TaskViewModel talks to
     * the same repository object.
     */
    private TaskRepository taskRepository;
//获取复制任务的结果
    public MutableLiveData<Result> getcopyTaskLd() {
        return copyTaskLd;
    }
//任务数量的
    public MutableLiveData<TaskConutBean> getTaskCountLd() {
        return getTaskCount;
    }

    public MutableLiveData<Result> getDeleteTaskLd() {
        return deleteTaskLd;
    }
    /**
     * Filled by getTaskSplitList for one task id at a time, so a later call for another task
     * replaces the earlier split in this LiveData.
     */
    private MutableLiveData<YearTaskSplitBean> yearSplitListLd = new MutableLiveData<>();

    public TaskViewModel(@NonNull Application application) {
        super(application);
        taskRepository = TaskRepository.getInstance();
    }

    public MutableLiveData<YearTaskListBean> getYearTaskListLd() {
        return yearTaskListLd;
    }

    public MutableLiveData<YearTaskSplitBean> getYearSplitListLd() {
        return yearSplitListLd;
    }

    public MutableLiveData<DataResult<String, String>> getUpdateTaskLd() {
        return updateTaskLd;
    }

    public MutableLiveData<CadresDeatailBean> getCadresDetailLd() {
        return cadresDetailLd;
    }

    public MutableLiveData<TaskDownListBean> getTaskDownListLd() {
        return taskDownListLd;
    }

    //获取角色接口
    public MutableLiveData<MapResult<String>> getUserRole() {
        taskRepository.getUserRole(userRoleLd);
        return userRoleLd;
    }

    //更新任务信息
    public void updateTaskLd(RequestBody body) {
        // Returns nothing. The outcome is published to the LiveData returned by getUpdateTaskLd,
        // so callers must observe that accessor.
        taskRepository.updateTask(updateTaskLd, body);
    }

    //更新临时任务
    public MutableLiveData<DataResult<String, String>> updateTempTask(RequestBody body) {
        taskRepository.updateTempTask(updateTempTaskLd, body);
        return updateTempTaskLd;
    }

    //获取指令性任务接口
    public void getTaskDownList(String taskId, String childIds) {
        // childIds travels as one String and is passed on unchanged. Results land in
        // taskDownListLd, which is read through getTaskDownListLd.
        taskRepository.getDownTaskList(taskDownListLd, taskId, childIds);
    }

    //    获取指令性任务详情
    public MutableLiveData<TaskDirectBean> getTaskDirect(String taskId) {
        taskRepository.getTaskDirect(taskDirectLd, taskId);
        return taskDirectLd;
    }

    //获取公司列表
    public MutableLiveData<ResponsibleUnitBean> getResUnitList() {
        taskRepository.getResUnitList(resUnitLd);
        return resUnitLd;
    }

    //获取部门内一级列表接口
    public MutableLiveData<ResponsibleUnitBean> getDeptList(String companyId) {
        taskRepository.getDeptList(resDeptLd, companyId);
        return resDeptLd;
    }

    //获取部门内二级列表接口
    public MutableLiveData<ResponsibleUnitBean> getThirdDeptList(String deptId) {
        taskRepository.getThirdDeptList(resThirdDeptLd, deptId);
        return resThirdDeptLd;
    }

    //获取责任领导接口
    public MutableLiveData<RespLeaderBean> getRespLeader(String taskType) {
        // The repository call takes taskType before the LiveData, unlike the neighbouring calls.
        taskRepository.getRespLeader(taskType, respLeaderLd);
        return respLeaderLd;
    }

    //保存任务
    public MutableLiveData<DataResult<String, String>> saveTaskReq(RequestBody body) {
        taskRepository.saveTaskReq(saveTaskLd, body);
        return saveTaskLd;
    }

    //保存指令性任务
    public MutableLiveData<Result> saveDirectTaskReq(RequestBody body) {
        taskRepository.saveDirectTaskReq(saveDirectTaskLd, body);
        return saveDirectTaskLd;
    }

    //获取责任人列表
    public MutableLiveData<RespPersonBean> getResPersonList(String deptId, int isLeader) {
        // isLeader is an int passed to the repository unchanged. Leader and non-leader requests
        // share respPersonLd, so observers end on the answer to whichever request finished last.
        taskRepository.getResPersonList(respPersonLd, deptId, isLeader);
        return respPersonLd;
    }

    public MutableLiveData<DataResult<String, String>> updateBatchTask(String rootTaskId) {
        // rootTaskId is the only input. The shared updateBatchTaskLd is returned so the caller can
        // watch the batch result.
        taskRepository.updateBatchTask(updateBatchTaskLd, rootTaskId);
        return updateBatchTaskLd;
    }

    //领导干部任务
    public void getCadreDetail(int pageNum, String userId, String deptId) {
        // pageNum is forwarded as is. Each page's answer replaces the last value in
        // cadresDetailLd, so any joining of pages has to be done by the observer of
        // getCadresDetailLd.
        taskRepository.getCadreDetail(cadresDetailLd, pageNum, userId, deptId);
    }

    //获取年度任务列表
    public void getYearTaskList() {
        taskRepository.getYearTaskList(yearTaskListLd);
    }

    //获取指定任务年度拆解情况
    public void getTaskSplitList(String taskId) {
        taskRepository.getTaskSplitList(yearSplitListLd, taskId);
    }
//删除任务
    public void deleteTask(String taskId) {
        // Void; the result is read from getDeleteTaskLd.
        taskRepository.deleteTask(deleteTaskLd,taskId);
    }
    //获取牵头部门
    public MutableLiveData<YearDutyDeptBean> getYearDutyDept(String leaderId) {
        taskRepository.getYearDutyDept(yearDutyDeptLd, leaderId);
        return yearDutyDeptLd;
    }
    //获取临时任务详情
    public MutableLiveData<TemporaryNewBean> getNewTemTask(String parentId){
        taskRepository.getNewTemTask(newTempTaskLd,parentId);
        return newTempTaskLd;
    }
    //获取责任人
    public MutableLiveData<ResponsibleBean> getRespPerson(String respDept){
        taskRepository.getRespPerson(responsibleLd,respDept);
        return responsibleLd;
    }
    //复制任务
    public void copyTask(String taskIds){
        // taskIds is one String forwarded unchanged, and the outcome appears in the LiveData from
        // getcopyTaskLd.
        taskRepository.copyTask(copyTaskLd,taskIds);
    }
    public  void getTaskCount(){
        // Fills the field also named getTaskCount, which is observed through getTaskCountLd.
        taskRepository.getTaskCount(getTaskCount);
    }
    //获取任务详情，结果与临时任务详情共用
    public  MutableLiveData<TemporaryNewBean> getWgTaskDetail(String parentId){
        // Because newTempTaskLd also receives getNewTemTask results, an observer of either
        // returned LiveData sees both kinds of detail, from whichever request answered last.
        taskRepository.getWgTaskDetail(newTempTaskLd,parentId);
        return newTempTaskLd;
    }
}
