/*
 * Declares the HTTP endpoints of the major-projects screens as a Retrofit interface. Retrofit
 * generates the implementation at runtime, and each method maps to one request whose reply is
 * converted into the declared result type and delivered through an RxJava Observable. With
 * Retrofit's RxJava adapter, no request is sent until the Observable is subscribed, and each new
 * subscription sends it again. Paths resolve against the base URL of the Retrofit instance that
 * creates this interface. Every method attaches a url_name header set to either majorProject or
 * integrated, and endpoints under Liems/webservice take a projNo query while those under api
 * mostly put ids in the path.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProjectApi {

    /**
     * Every filter, including the paging values limit and page, is a String, so a caller filters
     * on only some fields by passing null for the others. For example, passing only projtype "1"
     * and page "2" with all else null yields a query string holding just projtype=1&page=2.
     */
    @GET("Liems/webservice/getPMQueryResult")
    @Headers({"url_name:majorProject"})
    Observable<MajorListBean> getMajorList(@Query("projtype") String projtype, @Query("account") String account,
                                                           @Query("proInd") String proInd, @Query("consProp") String consProp,
                                                           @Query("projName") String projName, @Query("projEst") String projEst,
                                                           @Query("limit") String limit, @Query("year") String year,
                                                           @Query("depLeaders") String depLeaders, @Query("dealSta") String dealSta,
                                                           @Query("page") String page);


    /**
     * This and the Liems detail calls that follow all identify the project by the same projNo
     * query value, so one projNo can feed every detail request for a project.
     */
    @GET("Liems/webservice/getprojInfo")
    @Headers({"url_name:majorProject"})
    Observable<MessageBean> getMessageDetail(@Query("projNo") String projNo);

    /**
     * Takes no arguments, so the URL is identical on every call; getInvestmentComplete and
     * getResponsibiliData below work the same way and differ only in path and result bean.
     */
    @GET("Liems/webservice/countDepartMAmount")
    @Headers({"url_name:majorProject"})
    Observable<InvestmentBean> getInvestmentData();

    /**
     * Fixed request to countDepartMSchedule, read as InvestmentCompleteBean.
     */
    @GET("Liems/webservice/countDepartMSchedule")
    @Headers({"url_name:majorProject"})
    Observable<InvestmentCompleteBean> getInvestmentComplete();

    /**
     * Fixed request to countDepartMOperation, read as ResponsibiliDepBean.
     */
    @GET("Liems/webservice/countDepartMOperation")
    @Headers({"url_name:majorProject"})
    Observable<ResponsibiliDepBean> getResponsibiliData();


    /**
     * The method name and the path differ: the path getProgressList decides what the server
     * returns, while ImageBean decides how that reply is read.
     */
    @GET("Liems/webservice/getProgressList")
    @Headers({"url_name:majorProject"})
    Observable<ImageBean> getImageDetail(@Query("projNo") String projNo);

    @GET("Liems/webservice/getSRProjDetail")
    @Headers({"url_name:majorProject"})
    Observable<SRProjBean> getSRProjDetail(@Query("projNo") String projNo);

    @GET("Liems/webservice/getCapitialDeta")
    @Headers({"url_name:majorProject"})
    Observable<FundImplementationBean> getFundImplementation(@Query("projNo") String projNo);

    @GET("Liems/webservice/getComProjDetail")
    @Headers({"url_name:majorProject"})
    Observable<ComProjBean> getComProjDetail(@Query("projNo") String projNo);

    /**
     * Requests getProceList and reads the reply as DealStaBean, keyed by the same projNo as the
     * other detail calls.
     */
    @GET("Liems/webservice/getProceList")
    @Headers({"url_name:majorProject"})
    Observable<DealStaBean> getProceDetail(@Query("projNo") String projNo);

    @GET("Liems/webservice/getProblemSitDetail")
    @Headers({"url_name:majorProject"})
    Observable<ProblemSitBean> getProblemSitDetail(@Query("projNo") String projNo);

    /**
     * Typed form of the filter data; getScreenMoreData below instead reads getProjCondition into a
     * plain map.
     */
    @GET("Liems/webservice/getPreData")
    @Headers({"url_name:majorProject"})
    Observable<ScreenTconditionBean> getScreenData();
    /**
     * Another projNo-keyed detail call, read as ProgressPlanBean.
     */
    @GET("Liems/webservice/getProgressPlan")
    @Headers({"url_name:majorProject"})
    Observable<ProgressPlanBean> getProgressPlan(@Query("projNo") String projNo);

    /**
     * Generic GET: method and info fill the two path segments, so ObservableGet("list", "7")
     * requests api/majorProject/list/7. The raw ResponseBody is returned unparsed, so the caller
     * must read it itself; reading it fully with string() also closes it.
     */
    @GET("api/majorProject/{method}/{info}")
    @Headers({"url_name:majorProject"})
    Observable<ResponseBody> ObservableGet(@Path("method")String method, @Path("info")String info);

    /**
     * Generic POST: each map entry is sent as one key=value field of a form-encoded body, so
     * ObservablePost("save", {"id":"7"}) posts id=7 to api/majorProject/save. Retrofit throws
     * IllegalArgumentException when the map holds a null key or value, so empty entries must be
     * removed before the call.
     */
    @POST("api/majorProject/{method}")
    @FormUrlEncoded
    @Headers({"url_name:majorProject"})
    Observable<ResponseBody> ObservablePost(@Path("method")String method, @FieldMap HashMap<String,String> params);


    /**
     * The reply is read into a plain map rather than a bean: each key maps to a list of rows, and
     * each row is a map of string fields. Condition groups added by the server therefore appear
     * here without any bean change.
     */
    @GET("Liems/webservice/getProjCondition")
    @Headers({"url_name:majorProject"})
    Observable<Map<String,List<Map<String,String>>>> getScreenMoreData();




    /**
     * 获取主页面的列表
     * qxq = 所属地区
     * jsxz = 建设性质
     * year = 项目年度
     * tzlb = 投资类别
     * @return
     */
    @POST("api/majorProject/getMajorProjectInfoList")
    @Headers({"url_name:majorProject"})
    Observable<ProjectListBean> getProjectList(@Query("qxq")String qxq, @Query("sshy")String sshy,
                                               @Query("jsxz")String jsxz, @Query("year")String year,
                                               @Query("tzlb")String tzlb);


    /**
     * 获取主页面筛选条件
     *
     * qxq = 所属地区
     * sshy = 行业分类
     * jsxz = 建设性质
     * year = 项目年度
     * tzlb = 投资类别
     * @return
     */
    @POST("api/majorProject/getDictionaryList")
    @Headers({"url_name:majorProject"})
    Observable<SelectInfoBean> getDictionaryList();




    /**
     * Fixed count request read as BarWenBean; the sibling getHandleOverdueCount hits a
     * neighbouring path and reads ProjectDataBean.
     */
    @GET("api/majorProject/getHandleYqCount")
    @Headers({"url_name:majorProject"})
    Observable<BarWenBean> getHandleYqCount();

    /**
     * Fixed count request with no arguments.
     */
    @GET("api/majorProject/getHandleOverdueCount")
    @Headers({"url_name:majorProject"})
    Observable<ProjectDataBean> getHandleOverdueCount();



    /**
     * The id is placed into the path segment, and Retrofit URL-encodes it because the parameter is
     * not marked encoded.
     */
    @GET("api/majorProject/getMajorProjectInfoById/{id}")
    @Headers({"url_name:majorProject"})
    Observable<ProjectDetailBean> getProjectDetail(@Path("id")String id);


    /**
     * Argument order matters because both are Strings: id fills the first segment and workid the
     * second, so ("5", "9") requests .../getWorkBuildPlanProcessByWorkConditonId/5/9.
     */
    @GET("api/majorProject/getWorkBuildPlanProcessByWorkConditonId/{id}/{workid}")
    @Headers({"url_name:majorProject"})
    Observable<ProgressDetailBean> getProgressDetail(@Path("id")String id, @Path("workid")String workid);

    @GET("api/majorProject/getMajorProjectHandleByMajorInfoId/{id} ")
    @Headers({"url_name:majorProject"})
    Observable<ProceduresBean> getProcedures(@Path("id")String id);


    /**
     * getMainData further down requests the same path, but it sends url_name integrated and reads
     * MainDataBean, whereas this call sends majorProject and reads ProjectData. Changing the path
     * here does not move getMainData.
     */
    @GET("api/majorProject/getProjectCount")
    @Headers({"url_name:majorProject"})
    Observable<ProjectData> getProjectCount();




    /**
     * majorInfoId is a query value, so a null here drops it and the request goes out with no
     * majorInfoId at all.
     */
    @GET("api/majorProject/getProjectHandleCount")
    @Headers({"url_name:majorProject"})
    Observable<WorkDataBean> getProjectHandleCount(@Query("majorInfoId") String majorInfoId);

    /**
     * pageNum is a String like the six filters, so it is also left out when null.
     * getAllMajorProject below sends the same seven query names in the same order to a different
     * path and reads MajorTotalBean.
     */
    @GET("api/majorProject/getTotalMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<PlanTBean> getTotalMajorProject(@Query("pageNum") String pageNum, @Query("year")String year,
                                               @Query("tzlb") String tzlb,@Query("jsxz") String jsxz,
                                               @Query("sshy") String sshy,@Query("ztz") String ztz,
                                               @Query("xmmc") String xmmc);

    /**
     * A single jdzt filter; a null value sends the path with no query.
     */
    @GET("api/majorProject/getXmByJdzt")
    @Headers({"url_name:majorProject"})
    Observable<WorkStateBean> getXmByJdzt(@Query("jdzt")String jdzt);

    /**
     * A single zysxmc filter, read as OrderSelectBean.
     */
    @GET("api/majorProject/getYqXmList")
    @Headers({"url_name:majorProject"})
    Observable<OrderSelectBean> getYqXmList(@Query("zysxmc")String zysxmc);



    /**
     * 获取重大项目的折线图数据
     * @return
     */
    @GET("api/majorProject/getProjectOverviewInfoCount")
    @Headers({"url_name:majorProject"})
    Observable<ProjectSurveyCencusBean> getProjectOverviewInfoCount(@Query("year") String year);


    /**
     * 根据id 获取重大项目概况
     * @param id
     * @return
     */
    @GET("api/majorProject/getProjectOverviewInfo/{id}")
    @Headers({"url_name:integrated"})
    Observable<ProjectSurveyBean> getProjectOverviewInfo(@Path("id")String id);


    /**
     * Fixed request with no arguments, read as LeaderListBean.
     */
    @GET("api/majorProject/getRoleUserTree")
    @Headers({"url_name:majorProject"})
    Observable<LeaderListBean> getLeaderListBean();


    /**
     * pageNum is an int here, unlike the String page numbers elsewhere, so it is always sent:
     * passing 0 sends pageNum=0 instead of leaving it out. projectId goes into the path.
     */
    @GET("api/task/operate/mySendMajorTaskList/{projectId}")
    @Headers({"url_name:integrated"})
    Observable<MySendTaskBean> mySendMajorTaskList(@Path("projectId") String projectId, @Query("pageNum") int pageNum);

    /**
     * Shares its path with getNewTemTask, and this variant sends only handleingId. Because null
     * queries are omitted, getNewTemTask(null, null, "3") sends the same URL,
     * tempTask?handleingId=3, but reads the reply as NewTaskBean instead of TaskMessageBean.
     */
    @GET("api/temporary/task/operate/tempTask")
    @Headers({"url_name:integrated"})
    Observable<TaskMessageBean> tempTask(@Query("handleingId") String handleingId);


    /**
     * 获得重大项目届形象进度中的项目
     * @param id
     * @return
     */
    @GET("api/majorProject/getWorkConditionListByMajorInfoId/{id}")
    @Headers("url_name:majorProject")
    Observable<ImageProgressBean> getImageProgress(@Path("id") String id);

    /**
     * 获取重大项目各点工作项目数量
     * @param workStatus 点的数量
     * @return
     */
    @GET("api/majorProject/getBeginWorkDescribeCount")
    @Headers({"url_name:majorProject"})
    Observable<WorkInfoBean> getBeginWorkDescribeCount(@Query("year") String year,@Query("workStatus") String workStatus);

    @POST("api/task/operate/addComment")
    @Headers("url_name:integrated")
    Observable<Result> updateComment(@Query("content") String content, @Query("receiveId") String receiveId,
                                     @Query("reportId") String reportId);




    /**开工项目*/
    @GET("api/majorProject/getBeginWorkProject")
    @Headers({"url_name:majorProject"})
    Observable<OpenProjectBean> getBeginWorkProject(@Query("year") String year,@Query("pageNum")String pageNum,
                                                    @Query("gcljd")String gcljd,@Query("kfgsj")String kfgsj);

    /**
     * 逾期项目
     * @return
     */
    @GET("api/majorProject/getOverdueMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<OverDueProjectBean> getOverdueMajorProject(@Query("year") String year,@Query("pageNum")String pageNum);


    /**
     * 未开工项目
     * @return
     */
    @GET("api/majorProject/getNoBeginWorkProject")
    @Headers({"url_name:majorProject"})
    Observable<NotOpenProject> getNoBeginworkProject(@Query("year") String year,@Query("pageNum")String pageNum);


    /*停工项目*/
    @GET("api/majorProject/getStopWorkProject")
    @Headers({"url_name:majorProject"})
    Observable<StopProject> getstopworkProject(@Query("year") String year,@Query("pageNum")String pageNum);

    /*信息提交及问题*/
    @GET("api/majorProject/getXxtjjwtMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<ProblemProjectBean> getxxtjjwtMajorProject(@Query("year") String year,@Query("pageNum")String pageNum);

    /*首页重大项目的统计汇总*/
    @GET("api/majorProject/getProjectCount")
    @Headers({"url_name:integrated"})
    Observable<MainDataBean> getMainData();


    /**  以下为重大项目起止个数  **/
    /*获取开工总数及开工项目开工率对比*/
    @GET("api/majorProject/getStartWorkBuiltCount")
    @Headers({"url_name:majorProject"})
    Observable<WorkBuiltCountBean> getStartWorkBuiltCount(@Query("year") String year);

    /**************************************任务清单列表*************************************************/

    @GET("api/majorProject/getAllMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<MajorTotalBean> getAllMajorProject(@Query("pageNum") String pageNum, @Query("year")String year,
                                               @Query("tzlb") String tzlb,@Query("jsxz") String jsxz,
                                               @Query("sshy") String sshy,@Query("ztz") String ztz,
                                               @Query("xmmc") String xmmc);


    /**
     * Takes pageNum first and year second; getCollectMajorProject below takes them the other way
     * round. Since both are Strings, swapped arguments still compile.
     */
    @GET("api/majorProject/getFinishMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<FinishMajorBean> getFinishMajorProject(@Query("pageNum") String pageNum, @Query("year")String year);


    /**
     * Note the order year, then pageNum, which is the reverse of the finish and dispatch calls
     * beside it.
     */
    @GET("api/majorProject/getCollectMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<FollowProjectBean> getCollectMajorProject(@Query("year") String year, @Query("pageNum")String pageNum);


    /**
     * Same pageNum-then-year order as getFinishMajorProject.
     */
    @GET("api/majorProject/getDispatchMajorProject")
    @Headers({"url_name:majorProject"})
    Observable<DispatchProjectBean> getDispatchMajorProject(@Query("pageNum") String pageNum, @Query("year")String year);


    /**
     * Both the collect flag and infoid go in the query string of a GET, and the reply is read as
     * CollectResult.
     */
    @GET("api/majorProject/collectProject")
    @Headers({"url_name:integrated"})
    Observable<CollectResult> collectProject(@Query("collect") String collect, @Query("infoid")String infoid);


    /**
     * The leading slash makes Retrofit resolve this path against the root of the base URL's host,
     * dropping any path segments the base URL carries, unlike the relative paths used by every
     * other method here.
     */
    @GET("/api/task/operate/isPermission")
    @Headers("url_name:integrated")
    Observable<com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PermissionBean> getPermission(@Query("permission") String permission);

    /**
     * The body is passed through exactly as the caller built it, so it must already hold
     * serialized JSON; the Content-Type header declares it as JSON. The reply is read as a
     * DataResult parameterised with two Strings.
     */
    @Headers({"url_name:integrated", "Content-Type: application/json"})
    @POST("api/temporary/task/operate/addMajorTask")
    Observable<DataResult<String, String>> commitProjectTask(@Body RequestBody body);


    /**
     * 获取重大项目的详细子记录
     *
     * @param id id
     * @return
     */
    @GET("api/temporary/task/operate/distributed/{id}/majorTaskDetail")
    @Headers({"url_name:integrated"})
    Observable<ProjectTaskFirstLevelBean> getProjectTaskDetail(@Path("id") String id);


    /**
     * 任务清单下的任务上报记录
     */
    @GET("api/task/operate/{id}/majorTaskReportList")
    @Headers({"url_name:integrated"})
    Observable<PageResult<TaskReportDetListBean>> getMajorTaskReportList(@Path("id") String id, @Query("pageNum") int pageNum);

    /**
     * Any of the three query values may be null and is then left out; see tempTask for how this
     * shares its path but differs in result type.
     */
    @GET("api/temporary/task/operate/tempTask")
    @Headers({"url_name:integrated"})
    Observable<NewTaskBean> getNewTemTask(@Query("parentId") String parentId, @Query("projectId")  String projectId, @Query("handleingId") String handleingId);

    /**
     * 我发起的
     * @param name
     * @param statusStr
     * @param type
     * @return
     */
    @GET("api/task/operate/mySendTaskList")
    @Headers({"url_name:integrated"})
    Observable<MyLaunchTaskListBean> getMyLaunchList(@Query("name") String name, @Query("statusStr") String statusStr, @Query("type") String type);

}
