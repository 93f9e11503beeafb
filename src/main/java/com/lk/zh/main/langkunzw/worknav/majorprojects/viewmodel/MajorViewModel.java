/*
 * Wraps one MajorRepository instance behind a set of LiveData holders, one per kind of result, so
 * screens can observe project, task, statistics and permission data without calling the repository
 * themselves. Each request method passes its arguments and the matching holder to the repository
 * and never sets a value itself, so results reach the caller only through that holder. There are
 * two call styles. Most detail and statistics methods send the request and return the holder in
 * the same call. The paged list methods return void and are paired with a getter that must be used
 * to observe the result. Each holder is created once per view model, so repeated requests reuse
 * it.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.CollectResult;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ComProjBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.DealStaBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.FundImplementationBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ImageBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.InvestmentBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.InvestmentCompleteBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MainDataBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MajorListBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MajorRepository;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MessageBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ProblemSitBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ProgressPlanBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ResponsibiliDepBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.SRProjBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ScreenTconditionBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.BarWenBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.DispatchProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FinishMajorBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FollowProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ImageProgressBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.LeaderListBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorTotalBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MySendTaskBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.NotOpenProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OpenProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OrderSelectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OverDueProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PermissionBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PlanTBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProblemProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProceduresBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProgressDetailBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectData;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectDataBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectDetailBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectListBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectSurveyBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectSurveyCencusBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectTaskFirstLevelBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectInfoBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.StopProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.TaskMessageBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkBuiltCountBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkDataBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkInfoBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkStateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.NewTaskBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Has no logic of its own beyond choosing which holder each repository call writes into. Adding a
 * request means adding a field, a method that sends it and, for the void style, a getter that
 * returns that same field.
 */
public class MajorViewModel extends BaseViewModel {
    /**
     * No holder is reassigned in this class, so an observer attached once sees every later value.
     * LiveData keeps its last value, so a new observer at once receives the previous response,
     * which may belong to an earlier projNo, year or page.
     */
    private MutableLiveData<MainDataBean> mainDataLd = new MutableLiveData<>();
    private MutableLiveData<ResponsibiliDepBean> responsibilyLd = new MutableLiveData<>();
    private MutableLiveData<InvestmentBean> investmentLd = new MutableLiveData<>();
    private MutableLiveData<InvestmentCompleteBean> investmentComLd = new MutableLiveData<>();
    private MutableLiveData<ScreenTconditionBean> screenLd = new MutableLiveData<>();
    /**
     * A raw nested map rather than a bean: each outer string key maps to a list of
     * string-to-string rows, and it is passed to the repository in that shape.
     */
    private MutableLiveData<Map<String, List<Map<String, String>>>> screenMoreLd = new MutableLiveData<>();
    private MutableLiveData<MajorListBean> majorListLd = new MutableLiveData<>();
    private MutableLiveData<MessageBean> messageLd = new MutableLiveData<>();
    private MutableLiveData<DealStaBean> mroceLd = new MutableLiveData<>();
    private MutableLiveData<ImageBean> imageLd = new MutableLiveData<>();
    private MutableLiveData<ProgressPlanBean> progressPlanLd = new MutableLiveData<>();
    private MutableLiveData<FundImplementationBean> fundImpLd = new MutableLiveData<>();
    private MutableLiveData<SRProjBean> sRProjDetailLd = new MutableLiveData<>();
    private MutableLiveData<ProblemSitBean> problemSitLd = new MutableLiveData<>();
    private MutableLiveData<ComProjBean> comProjLd = new MutableLiveData<>();

    /**
     * These holders serve the id-based project views. Note that beanMutableLiveData carries
     * ProceduresBean and is filled by getProcedures.
     */
    private MutableLiveData<ProjectListBean> projectListBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProjectDetailBean> projectDetailBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ImageProgressBean> imageProgressBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProceduresBean> beanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProgressDetailBean> progressDetailBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<LeaderListBean> leaderListBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<SelectInfoBean> selectInfoBeanMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<ProjectData> projectDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProjectDataBean> mProjectDataBean = new MutableLiveData<>();
    private MutableLiveData<BarWenBean> mBarWenBean = new MutableLiveData<>();
    private MutableLiveData<WorkBuiltCountBean> mWorkBuiltCountBean = new MutableLiveData<>();
    private MutableLiveData<WorkDataBean> mWorkDataBean = new MutableLiveData<>();
    private MutableLiveData<OrderSelectBean> mOrderSelectBean = new MutableLiveData<>();
    private MutableLiveData<WorkStateBean> mWorkStateBean = new MutableLiveData<>();
    private MutableLiveData<ProjectSurveyCencusBean> projectSurveyCencusBeanMutableLiveData = new MutableLiveData<>();

    //本部任务任务数
    public MutableLiveData<MajorTotalBean> majorTotalBean = new MutableLiveData<>();

    /**
     * Filled by mySendMajorTaskList and returned from it.
     */
    private MutableLiveData<MySendTaskBean> responseBodyMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProjectSurveyBean> projectSurveyBeanMutableLiveData = new MutableLiveData<>();


    //本部任务模块 我收到的 我发出的权限无限
    private MutableLiveData<PermissionBean> liveDataView = new MutableLiveData<>();
    /**
     * Kept apart from liveDataView so the two permission checks, which use different permission
     * strings, never overwrite each other's answer in a shared holder.
     */
    private MutableLiveData<PermissionBean> liveDataCreate = new MutableLiveData<>();

    /**
     * Written through collectProject and read through getCollectResultMutableLiveData, because the
     * method that sends the request returns nothing.
     */
    private MutableLiveData<CollectResult> collectResultMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<TaskMessageBean> taskMessageBeanMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<FinishMajorBean> finishMajorBeanMutableLiveData = new MutableLiveData<>();

    /**
     * These holders have package access rather than private, so classes in the same package can
     * reach them directly as well as through their getters.
     */
    MutableLiveData<OpenProjectBean> openProjectBeanMutableLiveData = new MutableLiveData<>();
    MutableLiveData<FollowProjectBean> CollectBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the outcome of updateProjectTask; both type arguments of the DataResult are String.
     */
    MutableLiveData<DataResult<String, String>> updateProjectTaskLd = new MutableLiveData<>();

    private MutableLiveData<NewTaskBean> newTempTaskLd = new MutableLiveData<>();

    MutableLiveData<NotOpenProject> notOpenProjectMutableLiveData = new MutableLiveData<>();

    MutableLiveData<StopProject> stopProjectMutableLiveData = new MutableLiveData<>();
    MutableLiveData<PlanTBean> planTBeanMutableLiveData = new MutableLiveData<>();
    //逾期
    MutableLiveData<OverDueProjectBean> overDueProjectBeanMutableLiveData = new MutableLiveData<>();

    //问题
    MutableLiveData<ProblemProjectBean> problemProjectBeanMutableLiveData = new MutableLiveData<>();
    //主页数据
    MutableLiveData<WorkInfoBean> workInfoBeanMutableLiveData = new MutableLiveData<>();

    //  级联任务接口
    private MutableLiveData<ProjectTaskFirstLevelBean> projectTaskFirstLd = new MutableLiveData<>();

    //本部任务新增  任务回复
    private MutableLiveData<Result> updateCommentLd = new MutableLiveData<>();

    //本部任务汇报
    private MutableLiveData<PageResult<TaskReportDetListBean>> getProjectReportListLd = new MutableLiveData<>();
    //发起人自动任务任务列表
    private MutableLiveData<MyLaunchTaskListBean> myLaunchTaskListBeanMutableLiveData = new MutableLiveData<>();

//   派出任务
   private MutableLiveData<DispatchProjectBean> objectMutableLiveData = new MutableLiveData<>();
    /**
     * Set once in the constructor from MajorRepository.getInstance(), and every request in this
     * class goes through it.
     */
    private MajorRepository model;

    /**
     * Gives read access only; getMajorList fills this holder. Observing before or after that call
     * both work, because LiveData hands its latest value to observers.
     */
    public MutableLiveData<MajorListBean> getMajorListLd() {
        return majorListLd;
    }

    /**
     * The application is passed on to BaseViewModel unchanged.
     */
    public MajorViewModel(@NonNull Application application) {
        super(application);
        model = MajorRepository.getInstance();
    }

    /**
     * Uses the send-and-return style. Each call issues a new request into mainDataLd and returns
     * that same holder, so calling it from several places adds requests but never adds holders.
     */
    public MutableLiveData<MainDataBean> getMainData() {
        model.getMainData(mainDataLd);
        return mainDataLd;
    }

    public MutableLiveData<ResponsibiliDepBean> getResponsibily() {
        model.getResponsibiliData(responsibilyLd);
        return responsibilyLd;
    }

    public MutableLiveData<InvestmentBean> getInvestment() {
        model.getInvestmentData(investmentLd);
        return investmentLd;
    }

    public MutableLiveData<InvestmentCompleteBean> getInvestmentComplete() {
        model.getInvestmentComplete(investmentComLd);
        return investmentComLd;
    }

    public MutableLiveData<ScreenTconditionBean> getScreenData() {
        model.getScreenData(screenLd);
        return screenLd;
    }

    /**
     * Same pattern as getScreenData, but for the option lists kept in the nested map.
     */
    public MutableLiveData<Map<String, List<Map<String, String>>>> getScreenMoreData() {
        model.getScreenMoreData(screenMoreLd);
        return screenMoreLd;
    }

    /**
     * All eleven filters are strings, including limit and page. Nothing is checked or converted
     * here, so null or empty values go straight to the repository.
     */
    public void getMajorList(String projtype, String account, String proInd, String consProp,
                             String projName, String projEst, String limit, String year, String depLeaders, String dealSta,
                             String page) {
        // Arguments go after the holder in exactly their declared order. Reordering the parameters
        // of either method would silently shift filters, for example putting year into the slot of
        // depLeaders.
        model.getMajorList(majorListLd, projtype, account, proInd, consProp, projName, projEst, limit,
                year, depLeaders, dealSta, page);
    }

    /**
     * The projNo detail methods below share one shape: request by project number, then return the
     * holder for that type. Opening two projects in a row leaves the holder showing whichever
     * value was set last.
     */
    public MutableLiveData<MessageBean> getMessageDetail(String projNo) {
        model.getMessageDetail(messageLd, projNo);
        return messageLd;
    }

    public MutableLiveData<DealStaBean> getProceDetail(String projNo) {
        model.getProceDetail(mroceLd, projNo);
        return mroceLd;
    }

    public MutableLiveData<ImageBean> getImageDetail(String projNo) {
        model.getImageDetail(imageLd, projNo);
        return imageLd;
    }

    public MutableLiveData<ProgressPlanBean> getProgressPlan(String projNo) {
        model.getProgressPlan(progressPlanLd, projNo);
        return progressPlanLd;
    }

    public MutableLiveData<FundImplementationBean> getFundImplementation(String projNo) {
        model.getFundImplementation(fundImpLd, projNo);
        return fundImpLd;
    }

    public MutableLiveData<SRProjBean> getSRProjDetail(String projNo) {
        model.getSRProjDetail(sRProjDetailLd, projNo);
        return sRProjDetailLd;
    }

    public MutableLiveData<ProblemSitBean> getProblemSitDetail(String projNo) {
        model.getProblemSitDetail(problemSitLd, projNo);
        return problemSitLd;
    }

    public MutableLiveData<ComProjBean> getComProjDetail(String projNo) {
        model.getComProjDetail(comProjLd, projNo);
        return comProjLd;
    }


    /**
     * The five filter strings are passed through in their declared order. The result lands in
     * projectListBeanMutableLiveData, which is separate from the majorListLd filled by
     * getMajorList.
     */
    public MutableLiveData<ProjectListBean> getComProjectList(String qxq, String sshy, String jsxz, String
            nd, String tzlb) {
        model.getProjectList(projectListBeanMutableLiveData, qxq, sshy, jsxz, nd, tzlb);
        return projectListBeanMutableLiveData;
    }

    public MutableLiveData<ProjectDetailBean> getProjectDetail(String id) {
        model.getProjectDetail(projectDetailBeanMutableLiveData,
                id);
        return projectDetailBeanMutableLiveData;
    }

    public MutableLiveData<ImageProgressBean> getImageProgress(String id) {
        model.getImageProgress(imageProgressBeanMutableLiveData,
                id);
        return imageProgressBeanMutableLiveData;
    }

    public MutableLiveData<ProceduresBean> getProcedures(String id) {
        model.getProcedures(beanMutableLiveData,
                id);
        return beanMutableLiveData;
    }

    /**
     * Needs both the project id and a workId, and forwards both unchanged.
     */
    public MutableLiveData<ProgressDetailBean> getProgressDetail(String id, String workId) {
        model.getProgressDetail(progressDetailBeanMutableLiveData,
                id, workId);
        return progressDetailBeanMutableLiveData;
    }

    public MutableLiveData<LeaderListBean> getLeaderList() {
        model.getLeaderListBean(leaderListBeanMutableLiveData);
        return leaderListBeanMutableLiveData;
    }

    public MutableLiveData<SelectInfoBean> getSelectInfo() {
        model.getSelectInfo(selectInfoBeanMutableLiveData);
        return selectInfoBeanMutableLiveData;
    }

    public MutableLiveData<ProjectData> getProjectData() {
        model.getProjectData(projectDataMutableLiveData);
        return projectDataMutableLiveData;
    }

    public MutableLiveData<ProjectDataBean> getProjectDataBean() {
        model.getProjectDataBean(mProjectDataBean);
        return mProjectDataBean;
    }

    /**
     * Named like getProjectDataBean, but it calls a different repository method and fills a
     * separate BarWenBean holder, so the two never share results.
     */
    public MutableLiveData<BarWenBean> getProjectDataBean2() {
        model.getProjectDataBean2(mBarWenBean);
        return mBarWenBean;
    }

    public MutableLiveData<WorkBuiltCountBean> getWorkBuiltCountBean(String year) {
        model.getWorkBuiltCountBean(mWorkBuiltCountBean,year);
        return mWorkBuiltCountBean;
    }

    public MutableLiveData<WorkDataBean> getWorkDataBean(String majorInfoId) {
        model.getWorkDataBean(mWorkDataBean, majorInfoId);
        return mWorkDataBean;
    }

    /**
     * The parameter is a plain string passed on as it is. getWorkStateBean uses the same parameter
     * name but writes to its own holder.
     */
    public MutableLiveData<OrderSelectBean> getOrderSelectBean(String getYqXmList) {
        model.getOrderSelectBean(mOrderSelectBean, getYqXmList);
        return mOrderSelectBean;
    }

    public MutableLiveData<WorkStateBean> getWorkStateBean(String getYqXmList) {
        model.getWorkStateBean(mWorkStateBean, getYqXmList);
        return mWorkStateBean;
    }


    //本部任务项目总数统计
    public MutableLiveData<ProjectSurveyCencusBean> getProjectOverviewInfoCount(String year) {
        model.getProjectOverviewInfoCount(projectSurveyCencusBeanMutableLiveData, year);
        return projectSurveyCencusBeanMutableLiveData;
    }


    //接口：我发出的
    public MutableLiveData<MySendTaskBean> mySendMajorTaskList(String year, int page) {
        // Unlike most list calls here, page is an int and is forwarded without conversion.
        model.mySendMajorTaskList(responseBodyMutableLiveData, year, page);
        return responseBodyMutableLiveData;
    }

    //本部任务查上级项目本部任务
    public MutableLiveData<ProjectSurveyBean> getProjectOverviewInfo(String id) {
        model.getProjectOverviewInfo(projectSurveyBeanMutableLiveData, id);
        return projectSurveyBeanMutableLiveData;
    }

    /**
     * Both permission checks call the same repository method. They differ only in the permission
     * key string and the holder that receives the answer.
     */
    public MutableLiveData<PermissionBean> getPermissionView() {
        model.getPermission(liveDataView, "tempTask:statistics:view");
        return liveDataView;
    }

    /**
     * Uses the create permission key; see liveDataCreate for why its holder is separate.
     */
    public MutableLiveData<PermissionBean> getPermissionCreate() {
        model.getPermission(liveDataCreate, "task:majorProjectTask:create");
        return liveDataCreate;
    }

    //重点项目关注
    public void collectProject(String collect, String infoid) {
        // Returns nothing. The collect flag and info id go to the repository, and the outcome must
        // be read from getCollectResultMutableLiveData.
        model.collectProject(collectResultMutableLiveData, collect, infoid);

    }

    public MutableLiveData<CollectResult> getCollectResultMutableLiveData() {
        return collectResultMutableLiveData;
    }


    //本部任务模块 任务去编辑  处理ID获取任务信息
    public MutableLiveData<TaskMessageBean> tempTask(String handleingId) {
        // Looks up task information by handling id, and the result comes back through
        // taskMessageBeanMutableLiveData.
        model.tempTask(taskMessageBeanMutableLiveData, handleingId);
        return taskMessageBeanMutableLiveData;
    }

    //本部结束工程
    public void getFinishMajorProject(String page, String year) {
        // Page is passed before year, which matches the order of this method's own parameters.
        model.getFinishMajorProject(finishMajorBeanMutableLiveData, page, year);

    }

    public MutableLiveData<FinishMajorBean> getFinishMajorBeanMutableLiveData() {
        return finishMajorBeanMutableLiveData;
    }

    // 本部任务直接进入的四个接口
    public void getMajorTotalBean(String page, String year, String tzlb, String jsxz, String sshy, String ztz, String xmmc) {
        // Fills the public majorTotalBean field, which getMajorTotalBean() also returns. The seven
        // strings keep their declared order.
        model.getAllMajorProject(majorTotalBean, page, year, tzlb, jsxz, sshy, ztz, xmmc);
    }

    /**
     * Overloads the seven-argument method above. This no-argument form only returns the holder and
     * sends no request.
     */
    public MutableLiveData<MajorTotalBean> getMajorTotalBean() {
        return majorTotalBean;
    }

    //本部在建项目---------------------------
    public void getBeginWorkProject(String page, String year, String gcljd, String kfgsj) {
        // The repository receives year before page, the reverse of this method's parameters. A
        // call getBeginWorkProject("1", y, a, b) therefore reaches the repository as (holder, y,
        // "1", a, b).
        model.getBeginWorkProject(openProjectBeanMutableLiveData, year, page, gcljd, kfgsj);
    }

    public MutableLiveData<OpenProjectBean> getOpenProjectBeanMutableLiveData() {
        return openProjectBeanMutableLiveData;
    }

    //关注项目
    public void getCollectMajorProject(String year, String page) {
        // Year and then page are forwarded in the same order this method takes them.
        model.getCollectMajorProject(CollectBeanMutableLiveData, year, page);

    }

    public MutableLiveData<FollowProjectBean> getCollectBeanMutableLiveData() {
        return CollectBeanMutableLiveData;
    }

    //本部任务发布任务
    public MutableLiveData<DataResult<String, String>> updateProjectTask(RequestBody body) {
        // Sends the prepared RequestBody as it is. Building the body, including its media type, is
        // left to the caller.
        model.updateTempTask(updateProjectTaskLd, body);
        return updateProjectTaskLd;
    }

    //编辑任务回显
    public MutableLiveData<NewTaskBean> getNewTemTask(String id, String projectId, String handleingId) {
        // Forwards three identifiers to fill newTempTaskLd, which returns the task's current data
        // for editing.
        model.getNewTemTask(newTempTaskLd, id, projectId, handleingId);
        return newTempTaskLd;
    }


    //本部未开工
    public void getNoBeginworkProject(String year, String page) {
        // Year then page, in the same order as this method's own parameters.
        model.getNoBeginworkProject(notOpenProjectMutableLiveData, year, page);

    }

    public MutableLiveData<NotOpenProject> getNotOpenProjectMutableLiveData() {
        return notOpenProjectMutableLiveData;
    }

    //本部已暂停
    public void getstopworkProject(String year, String page) {
        model.getstopworkProject(stopProjectMutableLiveData, year, page);
    }

    public MutableLiveData<StopProject> getStopProjectMutableLiveData() {
        return stopProjectMutableLiveData;
    }

    //规划中本部项目
    public void getTotalMajorProject(String page, String year, String tzlb, String jsxz, String sshy, String ztz, String xmmc) {
        // Takes the same seven filters as getMajorTotalBean, but calls a different repository
        // method and fills a PlanTBean holder.
        model.getTotalMajorProject(planTBeanMutableLiveData, page, year, tzlb, jsxz, sshy, ztz, xmmc);
    }

    public MutableLiveData<PlanTBean> getPlanTBeanMutableLiveData() {
        return planTBeanMutableLiveData;
    }

    //本部逾期分析
    public void getOverdueMajorProject(String page, String year) {
        // Swaps the order again: this method takes page and then year, but passes year and then
        // page to the repository.
        model.getOverdueMajorProject(overDueProjectBeanMutableLiveData, year, page);
    }

    public MutableLiveData<OverDueProjectBean> getOverDueProjectBeanMutableLiveData() {
        return overDueProjectBeanMutableLiveData;
    }

    //本部问题项目
    public void getxxtjjwtMajorProject(String page, String year) {
        // Same swap as getOverdueMajorProject, so the repository gets year first.
        model.getxxtjjwtMajorProject(problemProjectBeanMutableLiveData, year, page);
    }

    public MutableLiveData<ProblemProjectBean> getProblemProjectBeanMutableLiveData() {
        return problemProjectBeanMutableLiveData;
    }

    //本部主页面
    public void getBeginWorkDescribeCount(String year, String workStatus) {
        // Both arguments are forwarded in order, and the result is read through
        // getWorkInfoBeanMutableLiveData.
        model.getBeginWorkDescribeCount(workInfoBeanMutableLiveData, year, workStatus);
    }

    public MutableLiveData<WorkInfoBean> getWorkInfoBeanMutableLiveData() {
        return workInfoBeanMutableLiveData;
    }

    //级联接口开始
    //获取项目本部任务
    public MutableLiveData<ProjectTaskFirstLevelBean> getProjectTaskFirstLd() {
        // This getter is declared before getProjectTaskDetail, which fills it. Observing first is
        // fine, because the observer gets the value whenever one is set.
        return projectTaskFirstLd;
    }

    //接口：获取定向项目本部报化工
    public void getProjectTaskDetail(String id) {
        // Writes only into projectTaskFirstLd; nothing else in this class reads or writes that
        // holder.
        model.getProjectTaskDetail(projectTaskFirstLd, id);
    }


    public MutableLiveData<PageResult<TaskReportDetListBean>> getGetProjectReportListLd() {
        return getProjectReportListLd;
    }

    public MutableLiveData<Result> getUpdateCommentLd() {
        return updateCommentLd;
    }

    //任务汇报列表
    public void getMajorTaskReportList(String id, int pageNum) {
        // pageNum is an int. The holder keeps one value, so a later page replaces the earlier one,
        // and any joining of pages is up to the observer.
        model.getMajorTaskReportList(getProjectReportListLd, id, pageNum);
    }

    /**
     * Takes no filters, and the result is read from getMyLaunchTaskListBeanMutableLiveData.
     */
    public void getMyLaunchList() {
        model.getMyLaunchList(myLaunchTaskListBeanMutableLiveData);
    }

    public MutableLiveData<MyLaunchTaskListBean> getMyLaunchTaskListBeanMutableLiveData() {
        return myLaunchTaskListBeanMutableLiveData;
    }

    //派出任务
    public void getDispatchMajorProject(String pageNum, String year) {
        // Page number and year are forwarded in this order, with no swap.
        model.getDispatchMajorProject(objectMutableLiveData, pageNum, year);
    }

    public MutableLiveData<DispatchProjectBean> getObjectMutableLiveData() {
        return objectMutableLiveData;
    }

    //新增汇报评论
    public void upDateCommnent(String content, String receiveId, String reportId) {
        // Sends the comment content with the receiver and report ids. The result goes to
        // updateCommentLd, which getUpdateCommentLd exposes.
        model.upDateCommnent(updateCommentLd, content, receiveId, reportId);
    }
}
