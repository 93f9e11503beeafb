/*
 * Declares the HTTP endpoints this package calls for task and plan work: counts and lists,
 * decomposition trees, department and leader lookups, creating and submitting tasks and plans,
 * progress reports with or without attachments, reminders, returns, copies, deletes and claims.
 * Retrofit turns each method into one request. Ids and filters go into the URL path or the query
 * string, while the create and save calls send a RequestBody that the caller has already built.
 * Each call returns an RxJava Observable of the declared response type, and the request is only
 * made once that Observable is subscribed. The interface holds no state, so any order between
 * calls is left to the callers.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics;

import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.specialtask.SpecialListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties.CadresDeatailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.NewReportDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.RootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveDownListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveEditBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveHasDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyRootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.ZhongDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TaskConutBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearDutyDeptBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopDetBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespLeaderBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespPersonBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.ResponsibleUnitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDirectBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDownListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TaskApi {
    /**
     * 获取全部任务数量（年度任务+临时任务）
     */
    @GET("api/task/operate/getTaskCount")
    @Headers("url_name:integrated")
    Observable<TaskConutBean> getTaskCount();

    /**
     * 获取年度任务下发列表
     */
    @GET("api/task/operate/assignTasklist")
    @Headers("url_name:integrated")
    Observable<YearTaskListBean> getYearTaskList();

    /**
     * 获取年度任务分解树形
     */
    @GET("api/task/operate/decomposeTree/{taskId}")
    @Headers("url_name:integrated")
    Observable<YearTaskSplitBean> taskSplitList(@Path("taskId") String taskId);

    /**
     * 获取年度任务常用责任部门
     */
    @GET("api/task/operate/{leaderId}/depts")
    @Headers("url_name:integrated")
    Observable<YearDutyDeptBean> getYearDutyDept(@Path("leaderId") String leaderId);

    /**
     * 获取年度任务责任人
     */
    @GET("api/temporary/task/operate/respLeaderships")
    @Headers("url_name:integrated")
    Observable<ResponsibleBean> getRespPerson(@Query("inchargeDept") String inchargeDept);

    /**
     * 战区评价一级计划详情
     */
    @GET("api/temporary/task/operate/{id}/planDetail")
    @Headers("url_name:integrated")
    Observable<ZhongDetailBean> getZhongDetail(@Path("id") String id);

    /**
     * 保存直接分解任务
     */
    @Headers(
            {
                    "url_name:integrated",
                    "Content-Type: application/json"
            })
    @POST("api/task/operate/addDecomposedTask")
    Observable<DataResult<String, String>> updateTask(@Body RequestBody requestBody);

    /**
     * 查询平台设置的分管负责人分管部门
     * taskType	任务类型：4=常规任务；5=年度任务；6=临时任务；0==集团领导工作研讨：
     * respLeaderships（String） 分管负责人
     */
    @GET("api/task/operate/respLeader/{taskType}")
    @Headers("url_name:integrated")
    Observable<RespLeaderBean> getRespLeader(@Path("taskType") String taskType);

    /**
     * 获取牵头 协办 督办单位列表
     */
    @GET("api/task/operate/deptTypes")
    @Headers("url_name:integrated")
    Observable<ResponsibleUnitBean> getDeptType();

    /**
     * 根据牵头 协办单位类型ID查询部门信息
     * {id}	String是	牵头协办类型ID
     */
    @GET("api/task/operate/deptType/{companyId}/depts")
    @Headers("url_name:integrated")
    Observable<ResponsibleUnitBean> getDeptList(@Path("companyId") String companyId);

    /**
     * 根据分管部门字段查询责任部门
     * {responsiblePersonId}	String是	分管责任人ID
     * isLeader	String是	根据分管责任人查询的部门=true；根据分管领导查询的部门=false
     */
    @GET("api/task/operate/respPeople/{deptId}")
    @Headers("url_name:integrated")
    Observable<RespPersonBean> getResPersonList(@Path("deptId") String deptId, @Query("isLeader") String isLeader);

    /**
     * 获取当前登录人角色
     */
    @GET("api/task/operate/userRoles")
    @Headers("url_name:integrated")
    Observable<MapResult<String>> getUserRole();

    /**
     * 保存分解上报的任务目标
     */
    @Headers(
            {
                    "url_name:integrated",
                    "Content-Type: application/json"
            })
    @POST("api/task/operate/addAndSubmitTaskRequirement")
    Observable<Result> saveDirectTaskReq(@Body RequestBody body);

    /**
     * 直接分解任务查询
     */
    @GET("api/task/operate/respDept/{deptId}/children")
    @Headers("url_name:integrated")
    Observable<ResponsibleUnitBean> getThirdDeptList(@Path("deptId") String deptId);

    /**
     * 临时任务填写相关信息
     */
    @GET("api/temporary/task/operate/tempTask")
    @Headers("url_name:integrated")
    Observable<TemporaryNewBean> getNewTemTask(@Query("parentId") String parentId);

    /**
     * 获取临时任务直接分解单位列表
     */
    @GET("api/task/operate/allNdRootTaskList")
    @Headers("url_name:integrated")
    Observable<SpecialListBean> getAllNdRootTaskList();

    /**
     * 领导工作研讨填写相关信息
     */
    @GET("api/temporary/task/operate/wgTask")
    @Headers("url_name:integrated")
    Observable<TemporaryNewBean> getWgTaskDetail(@Query("parentId") String parentId);


    /**
     * Posts the caller's JSON body to addTemporaryTask, as updateTask does for addDecomposedTask,
     * and answers with a DataResult typed by two strings. The RequestBody must already hold the
     * serialized payload. Nothing here checks its fields, so a wrong or missing field only shows
     * up in the server's reply. Because the result is an Observable, each new subscription, such
     * as a retry after an error, sends the POST again.
     */
    @Headers(
            {
                    "url_name:integrated",
                    "Content-Type: application/json"
            })
    @POST("api/temporary/task/operate/addTemporaryTask")
    Observable<DataResult<String, String>> updateTempTask(@Body RequestBody body);

    /**
     * 年度任务的汇报
     * content	String 是	内容
     * coordinateProblem	String 是	是否申请制定和协调问题： true 是 false 否
     * delflag	String 否	非必填
     * deptId	String 否	部门Id
     * name	String 那么	名称
     * progress	BigDecimal 是	进展 %
     * taskPlanId	String 那么	任务ID
     * type	String 是	0、周1、月2、季度3、年度
     */
    @Multipart
    @Headers("url_name:integrated")
    @POST("api/task/operate/saveOfficeTaskReport")
    Observable<Result> commitOneClick(@Query("content") String content, @Query("coordinateProblem") String coordinateProblem,
                                             @Query("delflag") String delflag, @Query("deptId") String deptId,
                                             @Query("name") String name, @Query("progress") String progress,
                                             @Query("taskPlanId") String taskPlanId, @Query("type") String type,
                                             @Part List<MultipartBody.Part> partList);

    @Headers("url_name:integrated")
    @POST("api/task/operate/saveOfficeTaskReport")
    Observable<Result> commitOneClickNoFile(@Query("content") String content, @Query("coordinateProblem") String coordinateProblem,
                                                   @Query("delflag") String delflag, @Query("deptId") String deptId,
                                                   @Query("name") String name, @Query("progress") String progress,
                                                   @Query("taskPlanId") String taskPlanId, @Query("type") String type);

    /**
     * 保存临时任务或领导工作研讨信息
     */
    @Headers(
            {
                    "url_name:integrated",
                    "Content-Type: application/json"
            })
    @POST("api/task/operate/addTaskRequirement")
    Observable<DataResult<String, String>> saveTaskReq(@Body RequestBody body);

    /**
     * 战区评价/责任部门/核心（总部部门）领导任务目标提报
     */
    @Multipart
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/addMyReport")
    Observable<Result> addReport(@Query("content") String content, @Query("coordinateProblem") String coordinateProblem,
                                        @Query("name") String name, @Query("progress") String progress,
                                        @Query("taskPlanId") String taskPlanId, @Part List<MultipartBody.Part> partList);


    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/addMyReport")
    Observable<Result> addReportNoPic(@Query("content") String content, @Query("coordinateProblem") String coordinateProblem,
                                             @Query("name") String name, @Query("progress") String progress,
                                             @Query("taskPlanId") String taskPlanId);

    /**
     * 发起人/办公室用户提交汇报 contentID
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/addComment")
    Observable<Result> updateComment(@Query("content") String content, @Query("receiveId") String receiveId,
                                            @Query("reportId") String reportId);

    /**
     * Posts planIds to submitBatchTaskRequirement as a single query value rather than a JSON body.
     * All ids therefore share one parameter and must be joined into that one string by the caller.
     * The reply is a DataResult typed by two strings, the same shape that updateTask and
     * saveTaskReq return. A null planIds leaves the parameter out entirely instead of sending it
     * empty.
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/submitBatchTaskRequirement")
    Observable<DataResult<String, String>> updateBatchTask(@Query("planIds") String planIds);

    /**
     * 指定任务批量提交即指定任务批量下发
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/someAndAllAcceptOrSendTask/{planIdString}/{respString}")
    Observable<Result> someAndAllAccept(@Path("planIdString") String planIdString,
                                               @Path("respString") String respPeople);

    /**
     * 集团领导详情
     * taskType(String)	任务类型：5=年度任务；6=临时任务
     * taskName (String)	任务名称（模糊查询）
     * deptId (String)	分管部门（主责部门）
     * startTime (String)	指定任务起始时间
     * endTime (String)	指定任务截止时间
     */
    @GET("api/task/yearTaskListPage")
    @Headers("url_name:integrated")
    Observable<PageResult<TaskDevelopListBean>> getTaskDevelopList(@Query("deptId") String deptId,
                                                                   @Query("endTime") String endTime,
                                                                   @Query("startTime") String startTime,
                                                                   @Query("taskName") String taskName,
                                                                   @Query("taskType") String taskType,
                                                                   @Query("pageNum") int pageNum);

    /**
     * 集团领导不同状态详情
     * taskType(String)	列表类型：1=待详情及分解下任务；2=已上报；3=分解中；4=未启动
     * taskName (String)	任务名称/任务目标
     * taskPlanId(String)	该task的Id
     * respDept(String)	负责部门
     * respPeopleId(String)	负责人ID
     * pageNum	pageNum=页码，pageSize=数量
     */
    @GET("api/task/yearTaskReportList")
    @Headers("url_name:integrated")
    Observable<TaskDevelopDetBean> getTaskDevelopdet(@Query("respDept") String respDept, @Query("respPeopleId") String respPeopleId,
                                                     @Query("taskPlanId") String taskPlanId, @Query("pageNum") int pageNum);

    /**
     * 干部履职任务计划列表
     */
    @GET("api/task/performanceTaskPlanList")
    @Headers("url_name:integrated")
    Observable<CadresDeatailBean> getCadreDetail(@Query("pageNum") int pageNum, @Query("userId") String userId,
                                                 @Query("deptId") String deptId);

    /**
     * 查询汇报详情
     * {taskPlanId}
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @GET("api/task/operate/myTaskPlanReportDetail/{id}")
    Observable<MapResult<Map<String, String>>> TaskReportDetail(@Path("id") String id);

    /**
     * 下发领导任务目标查询
     */
    @GET("api/task/operate/taskRequirement/{taskId}")
    @Headers("url_name:integrated")
    Observable<TaskDirectBean> getTaskDirect(@Path("taskId") String taskId);

    /**
     * 集团领导任务发起
     * taskName (String)	任务名称（模糊查询）
     * type	列表类型：simpleRoot；complexRoot；allRoot；[simpleTask]
     * statusStr	状态字段：未启动=0,进行中=1,延期=2,即将到期=3,已经到期=4,完成=5,[暂停]=6,不计入进度=7,结束=8 【多个状态以逗号隔开】
     */
    @GET("api/task/operate/mySendTaskList")
    @Headers("url_name:integrated")
    Observable<MyLaunchTaskListBean> getMyLaunchList(@Query("name") String name,
                                                     @Query("statusStr") String statusStr,
                                                     @Query("type") String type);

    /**
     * 根任务详情
     * {id}  String  是  任务Id
     * {taskOrPlan} String 是   simpleRoot（只有父子任务的根任务）；
     *  complexRoot（组成员为任务的根任务）；
     * simpleSon（单般都是子任务）；[son]（复杂父任务下的成员任务）；等等
     *
     * 根据任务id查询任务详情
     * simpleSon（该根任务下的成员任务），beLongTaskId：该父任务的rootTaskId，beLongTaskOrPlan，父任务的状态（simpleRoot，complexRoot，son）
     */
    @GET("api/task/operate/myTaskDetail/{taskOrPlan}/{id}")
    @Headers("url_name:integrated")
    Observable<RootTaskDetailBean> getMyTaskDetail(@Path("id") String id, @Path("taskOrPlan") String taskOrPlan,
                                                   @Query("beLongTaskId") String beLongTaskId,
                                                   @Query("beLongTaskOrPlan") String beLongTaskOrPlan);

    /**
     * 根据父任务id来显示任务目标要求
     * {taskPlanId}
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @GET("api/task/operate/myTaskDetailRequirement/{planId}")
    Observable<ReportDetailReqBean> getMyTaskReqDetail(@Path("planId") String planId);

    /**
     * 根任务页面任务要求详情
     * {taskId}	String是	任务Id
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/rootTaskInfo/{pid}")
    Observable<MyRootTaskDetailBean> getRootDetail(@Path("pid") String replyId);

    /**
     * 获取回复详情
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @GET("api/task/operate/reportDetail/{taskPlanId}")
    Observable<NewReportDetailBean> getNetReportDetail(@Path("taskPlanId") String taskPlanId);

    /**
     * 公用下发列表
     */
    @GET("api/task/operate/distributeList/{taskId}")
    @Headers("url_name:integrated")
    Observable<TaskDownListBean> getDownTaskList(@Path("taskId") String taskId, @Query("childIds") String childIds);

    /**
     * 集团领导工作—我的上报任务—(我领导的领导负责的任务)
     * processedType 1=未读,2=已读,3=已回复,4=全部
     * name (String) 任务名称（模糊查询）
     * pageNum	pageNum=页码
     */
    @GET("api/task/operate/processedTask/{processedType}")
    @Headers("url_name:integrated")
    Observable<PageResult<MyReceiveBean.ListDataBean>> getMyReceiveList(@Path("processedType") String processedType,
                                                                        @Query("pageNum") int pageNum, @Query("name") String name);

    /**
     * 我的待办待分解待下发任务
     * {id}Long    是    任务或计划Id
     */
    @Headers("url_name:integrated")
    @GET("api/plan/planRequirement/{id}")
    Observable<MyReceiveEditBean> myReceiveEdit(@Path("id") String id, @Query("isBreakDownSendTask") String isBreakDownSendTask);

    /**
     * 拆分计划列表
     */
    @GET("api/plan/hasDecomposeList/{id}")
    @Headers("url_name:integrated")
    Observable<MyReceiveSplitBean> myReceiveSplitList(@Path("id") String id);

    /**
     * 下发计划列表
     */
    @GET("api/plan/assignPlanlist/{id}")
    @Headers("url_name:integrated")
    Observable<MyReceiveDownListBean> myReceiveSaveList(@Path("id") String id);

    /**
     * 保存分解的计划
     */
    @Headers("url_name:integrated")
    @POST("api/plan/addDecomposedPlan")
    Observable<Result> myReceiveSave(@Body RequestBody body);

    /**
     * 查看已分解计划详情
     * {id}	是	计划id String型
     */
    @GET("api/plan/myTaskPlanDetail/{id}")
    @Headers("url_name:integrated")
    Observable<MyReceiveHasDetailBean> myReceiveHasDetail(@Path("id") String id);

    /**
     * 根据临时任务的id查找下发计划详情
     */
    @GET("api/temporary/task/operate/distributed/{id}/taskDetail")
    @Headers("url_name:integrated")
    Observable<MyReceiveHasDetailBean> mySendDetail(@Path("id") String id);

    /**
     * 计划指定下发
     * 批量指定下发{planIds}	多个id用逗号拼接
     * 单个指定下发{planIds}	多个id用逗号拼接
     */
    @Headers("url_name:integrated")
    @POST("api/plan/batchSavePlanRequirement")
    Observable<Result> savePlanReq(@Query("planIds") String planIds);

    /**
     * 计划退回-即恢复到上级未拆分计划
     *{realCreateUser}上级领导部门：即你的直接领导
     */
    @POST("api/task/backPlan")
    @Headers( "url_name:integrated" )
    Observable<Result> withdrawPlan(@Query("parentId") String parentId, @Query("planId") String planId,
                                    @Query("realCreateUser") String realCreateUser);

    /**
     * 计划要求填写
     */
    @POST("api/plan/addPlanRequirement")
    @Headers( "url_name:integrated" )
    Observable<Result> savePlanRequirement(@Body RequestBody body);

    /**
     * 退回领导工作研讨任务
     */
    @POST("api/task/backWgTask")
    @Headers( "url_name:integrated" )
    Observable<Result> backWgTask(@Query("backContent") String backContent, @Query("planId") String planId);

    /**
     * 提交催办
     * {planId}	String	是	计划Id
     * {zhuibanContent}	String	是	催办内容
     */
    @Headers("url_name:integrated")
    @POST("api/task/zhuibanPlan")
    Observable<Result> remind(@Query("planId") String planId, @Query("zhuibanContent") String zhuibanContent);


    /**
     * 添加并提交计划要求
     */
    @POST("api/plan/addAndSubmitPlanRequirement")
    @Headers( "url_name:integrated" )
    Observable<Result> addPlanRequirement(@Body RequestBody body);

    /**
     * 复制任务
     */
    @Headers("url_name:integrated")
    @POST("api/task/copyTask")
    Observable<Result> copyTask (@Query("taskIds") String taskIds);

    /**
     * 复制计划
     */
    @Headers("url_name:integrated")
    @POST("api/task/copyPlan")
    Observable<Result> copyPlan (@Query("planIds") String planIds);

    /**
     * 删除任务
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/task/operate/deleteTaskAndChildren/{taskId}")
    Observable<Result> deleteTask (@Path("taskId") String taskId);

    /**
     * 删除计划
     */
    @Headers(
            {
                    "url_name:integrated",
            })
    @POST("api/plan/deletePlan/{id}")
    Observable<Result> deletePlan (@Path("id") String taskId);

    /**
     * 任务认领
     */
    @Headers("url_name:integrated")
    @POST("api/task/operate/acceptTask/{id}")
    Observable<Result> ClaimTask (@Path("id") String taskId,
                                  @Query("taskType") String taskType);


    /**
     *  汇报详情
     * @param taskPlanId 任务或计划Id
     * @param pageNum 页码
     */
    @GET("api/task/operate/myReportList/{id}")
    @Headers("url_name:integrated")
    Observable<PageResult<TaskReportDetListBean>> TaskReportDetailList(@Path("id") String taskPlanId, @Query("pageNum") int pageNum);

    /**
     * Page-based report list for one task or plan, read from {id}/reportList. It returns the same
     * TaskReportDetListBean rows as TaskReportDetailList, but from a different endpoint. The id
     * sits in the path ahead of reportList, so it must not be null. pageNum picks the page, and no
     * page size is sent. For example, id abc with pageNum 2 produces the request
     * api/task/operate/abc/reportList?pageNum=2.
     */
    @GET("api/task/operate/{id}/reportList")
    @Headers("url_name:integrated")
    Observable<PageResult<TaskReportDetListBean>> SendTaskReportList(@Path("id") String taskPlanId, @Query("pageNum") int pageNum);

    /**
     * Lists reports page by page without any task id. name and pageNum are the only values sent,
     * and the rows come back as TaskReportListBean.ListDataBean inside a PageResult. Passing null
     * for name leaves it out of the query, so for pageNum 1 the request becomes
     * api/task/operate/myTaskReportList?pageNum=1.
     */
    @GET("api/task/operate/myTaskReportList")
    @Headers("url_name:integrated")
    Observable<PageResult<TaskReportListBean.ListDataBean>> TaskReportList(
                    @Query("name") String name,
                                 @Query("pageNum") int pageNum);

}
