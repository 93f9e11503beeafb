/*
 * Exposes the endpoints of ProjectApi as calls that return nothing and deliver their results
 * through LiveData. Each request method takes the caller's MutableLiveData plus request arguments
 * and gets an Observable from the shared api proxy. It passes that Observable through the base
 * model's compose(), then subscribes an anonymous observer that hands its Disposable to
 * addDisposable and writes each delivered value with setValue. MajorObserver subclasses publish
 * from onNext and BaseObserver subclasses from onSuccess, so the observer a method picks decides
 * which callback sets the value. The methods keep no results, so callers must observe the LiveData
 * they passed in; the only state every call shares is the api proxy of the single instance
 * returned by getInstance.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.majorprojects.ProjectApi;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.BarWenBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.DispatchProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FinishMajorBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FollowProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ImageProgressBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.LeaderListBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorObserver;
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Extends BaseModel for compose() and addDisposable(), the two helpers every request method below
 * relies on; nothing in this class overrides them, so changing either in BaseModel changes all of
 * these requests at once.
 */
public class MajorRepository extends BaseModel {

    /**
     * Proxy for the project endpoints, created once in the constructor and shared by every request
     * method; no method reassigns it, so all calls through the singleton go through this one
     * instance.
     */
    private ProjectApi api;

    private String page;

    private String year;
    private MutableLiveData<NotOpenProject> liveData;

    /**
     * Private, so the only instance is the one SingleInstance builds; creating the API proxy here
     * means it exists before any request method can be called on that instance.
     */
    private MajorRepository() {
        api = RetrofitUtils.getApi(ProjectApi.class);
    }

    /**
     * Returns the one shared repository. Reading SingleInstance.model triggers initialisation of
     * the holder class on first use, and the JVM runs a class initialiser once, so concurrent
     * first callers still receive the same object.
     */
    public static MajorRepository getInstance() {
        return MajorRepository.SingleInstance.model;
    }

    /**
     * Holder class: its static field is built when this class is first initialised, which happens
     * on the first getInstance call rather than when MajorRepository itself is loaded. The field
     * is private, so getInstance is the only route to it.
     */
    public static class SingleInstance {
        private static final MajorRepository model = new MajorRepository();
    }

    /**
     * Fetches the main-page data with no arguments and publishes it to the given LiveData.
     * MajorObserver is used, so the value is written from onNext; if the request never emits, the
     * LiveData keeps whatever it held before.
     */
    public void getMainData(final MutableLiveData<MainDataBean> liveData) {
        Observable<MainDataBean> observable = api.getMainData();
        observable.compose(compose())
                .subscribe(new MajorObserver<MainDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs as soon as the subscription starts, before any data arrives, so the
                        // request in flight is already passed to the base model's addDisposable;
                        // because there is one repository, every caller's subscriptions go through
                        // the same addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MainDataBean projectListBean) {
                        // LiveData.setValue must be called on the main thread, so this depends on
                        // the stream shaped by compose() delivering onNext there; each emission
                        // overwrites the previous value.
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Same flow as getMainData but through BaseObserver, where the value arrives in onSuccess
     * instead of onNext. Only onSubscribe and onSuccess are overridden, so every other outcome is
     * left to BaseObserver's own handling.
     */
    public void getResponsibiliData(final MutableLiveData<ResponsibiliDepBean> liveData) {
        Observable<ResponsibiliDepBean> observable = api.getResponsibiliData();
        observable.compose(compose())
                .subscribe(new BaseObserver<ResponsibiliDepBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ResponsibiliDepBean result) {
                        // Written exactly as received; the repository holds no copy, so after this
                        // the caller's LiveData is the only place this class puts the result.
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Requests the InvestmentBean data with no parameters and forwards the BaseObserver success
     * value unchanged to the caller's LiveData.
     */
    public void getInvestmentData(final MutableLiveData<InvestmentBean> liveData) {
        Observable<InvestmentBean> observable = api.getInvestmentData();
        observable.compose(compose())
                .subscribe(new BaseObserver<InvestmentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(InvestmentBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Each call starts a separate request. Calling it twice with the same LiveData leaves
     * whichever response reaches onSuccess last, which need not belong to the later call, because
     * responses may return in any order.
     */
    public void getInvestmentComplete(final MutableLiveData<InvestmentCompleteBean> liveData) {
        Observable<InvestmentCompleteBean> observable = api.getInvestmentComplete();
        observable.compose(compose()).subscribe(new BaseObserver<InvestmentCompleteBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(InvestmentCompleteBean result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Loads ScreenTconditionBean with no inputs; one request per call, and the LiveData changes
     * only when onSuccess runs.
     */
    public void getScreenData(final MutableLiveData<ScreenTconditionBean> liveData) {
        Observable<ScreenTconditionBean> observable = api.getScreenData();
        observable.compose(compose())
                .subscribe(new BaseObserver<ScreenTconditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ScreenTconditionBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Unlike the typed beans, the response is a map from string keys to lists of string-to-string
     * maps, so the caller must know which keys to read. No check is made on the contents, so an
     * empty map is published like any other.
     */
    public void getScreenMoreData(final MutableLiveData<Map<String, List<Map<String, String>>>> liveData) {
        Observable<Map<String, List<Map<String, String>>>> observable = api.getScreenMoreData();
        // Each map is set on liveData exactly as emitted; a failure is reported by MajorObserver
        // and leaves liveData as it was.
        observable.compose(compose())
                .subscribe(new MajorObserver<Map<String, List<Map<String, String>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, List<Map<String, String>>> maps) {
                        liveData.setValue(maps);
                    }
                });
    }

    /**
     * Forwards the ten filter strings to api.getMajorList in the order they are declared here. All
     * of them are Strings, so swapping two at a call site still compiles but sends each value
     * under the wrong parameter. The parameters year and page shadow the fields of the same names,
     * and only the parameters are used. Null or empty values are passed on unchecked.
     */
    public void getMajorList(final MutableLiveData<MajorListBean> liveData,String projtype, String account, String proInd, String consProp, String projName, String projEst, String limit, String year, String  depLeaders,String dealSta, String page) {
        Observable<MajorListBean> observable = api.getMajorList(projtype, account,  proInd,  consProp, projName, projEst,limit, year, depLeaders, dealSta, page);
        observable.compose(compose())
                .subscribe(new BaseObserver<MajorListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MajorListBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * First of a run of per-project detail loaders keyed by projNo. Each one passes projNo
     * straight through and publishes the BaseObserver result, so a screen that shows several
     * sections issues one independent request per section.
     */
    public void getMessageDetail(final MutableLiveData<MessageBean> liveData,String projNo) {
        Observable<MessageBean> observable = api.getMessageDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<MessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MessageBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Loads DealStaBean for projNo. Results are not tagged with the project they came from, so
     * reusing one LiveData for two projNo values leaves whichever response succeeds last.
     */
    public void getProceDetail(final MutableLiveData<DealStaBean> liveData,String projNo) {
        Observable<DealStaBean> observable = api.getProceDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<DealStaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DealStaBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Image data for projNo through the same single-request flow; nothing is cached, so every call
     * goes back to the API.
     */
    public void getImageDetail(final MutableLiveData<ImageBean> liveData,String projNo) {
        Observable<ImageBean> observable = api.getImageDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ImageBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Progress plan for projNo. Nothing is written unless onSuccess runs, so an observer of a
     * reused LiveData can keep showing the previous project's plan after a failed request.
     */
    public void getProgressPlan(final MutableLiveData<ProgressPlanBean> liveData,String projNo) {
        Observable<ProgressPlanBean> observable = api.getProgressPlan(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<ProgressPlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ProgressPlanBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Passes projNo unchanged; a null or empty projNo is not checked here and reaches
     * api.getFundImplementation as given.
     */
    public void getFundImplementation(final MutableLiveData<FundImplementationBean> liveData,String projNo) {
        Observable<FundImplementationBean> observable = api.getFundImplementation(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<FundImplementationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(FundImplementationBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Same projNo pattern; the SRProjBean is published whole, and any unpacking of its fields is
     * left to whoever observes the LiveData.
     */
    public void getSRProjDetail(final MutableLiveData<SRProjBean> liveData,String projNo) {
        Observable<SRProjBean> observable = api.getSRProjDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<SRProjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(SRProjBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Loads ProblemSitBean for projNo and writes it to liveData from onSuccess, with no
     * transformation in between.
     */
    public void getProblemSitDetail(final MutableLiveData<ProblemSitBean> liveData,String projNo) {
        Observable<ProblemSitBean> observable = api.getProblemSitDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<ProblemSitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ProblemSitBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Last of the projNo loaders; the ComProjBean from onSuccess goes straight to the caller's
     * LiveData.
     */
    public void getComProjDetail(final MutableLiveData<ComProjBean> liveData,String projNo) {
        Observable<ComProjBean> observable = api.getComProjDetail(projNo);
        observable.compose(compose())
                .subscribe(new BaseObserver<ComProjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ComProjBean result) {
                        liveData.setValue(result);
                    }
                });
    }
    /**
     * Takes five filter strings and passes them in the same order, qxq, sshy, jsxz, nd, tzlb, to
     * api.getProjectList; the list is published from MajorObserver's onNext.
     */
    public void getProjectList(final MutableLiveData<ProjectListBean> liveData, String qxq, String sshy, String jsxz, String nd, String tzlb) {
        Observable<ProjectListBean> observable = api.getProjectList(qxq, sshy, jsxz, nd, tzlb);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectListBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * From here the project loaders take an id string rather than projNo and use MajorObserver;
     * the detail for that id is set on liveData each time onNext runs.
     */
    public void getProjectDetail(final MutableLiveData<ProjectDetailBean> liveData, String id) {
        Observable<ProjectDetailBean> observable = api.getProjectDetail(id);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectDetailBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Image progress for the project id, published from onNext exactly as the stream emits it.
     */
    public void getImageProgress(final MutableLiveData<ImageProgressBean> liveData, String id) {
        Observable<ImageProgressBean> observable = api.getImageProgress(id);
        observable.compose(compose())
                .subscribe(new MajorObserver<ImageProgressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ImageProgressBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }


    /**
     * Loads ProceduresBean for id; a second call with another id starts a second request and the
     * later-arriving result replaces the first in a shared LiveData.
     */
    public void getProcedures(final MutableLiveData<ProceduresBean> liveData, String id) {
        Observable<ProceduresBean> observable = api.getProcedures(id);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProceduresBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProceduresBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Needs both the project id and workId, forwarded in that order; both are Strings, so
     * reversing them at a call site compiles and silently queries the wrong record.
     */
    public void getProgressDetail(final MutableLiveData<ProgressDetailBean> liveData, String id,String workId) {
        Observable<ProgressDetailBean> observable = api.getProgressDetail(id,workId);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProgressDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProgressDetailBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }


    /**
     * Fetches the leader list with no arguments and publishes it from onNext.
     */
    public void getLeaderListBean(final MutableLiveData<LeaderListBean> liveData) {
        Observable<LeaderListBean> observable = api.getLeaderListBean();
        observable.compose(compose())
                .subscribe(new MajorObserver<LeaderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(LeaderListBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Published as SelectInfoBean but fetched from api.getDictionaryList, so the method name here
     * does not match the endpoint it calls; trace it by the api method, not by this name.
     */
    public void getSelectInfo(final MutableLiveData<SelectInfoBean> liveData) {
        Observable<SelectInfoBean> observable = api.getDictionaryList();
        observable.compose(compose())
                .subscribe(new MajorObserver<SelectInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SelectInfoBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }
    /**
     * Fills ProjectData from api.getProjectCount; no arguments, one request per call.
     */
    public void getProjectData(final MutableLiveData<ProjectData> liveData) {
        Observable<ProjectData> observable = api.getProjectCount();
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectData projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }
    /**
     * Despite the method name, the request is api.getHandleOverdueCount, published as
     * ProjectDataBean.
     */
    public void getProjectDataBean(final MutableLiveData<ProjectDataBean> liveData) {
        Observable<ProjectDataBean> observable = api.getHandleOverdueCount();
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectDataBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Sibling of getProjectDataBean that calls api.getHandleYqCount and publishes a BarWenBean, so
     * the two need separate LiveData objects of different types.
     */
    public void getProjectDataBean2(final MutableLiveData<BarWenBean> liveData) {
        Observable<BarWenBean> observable = api.getHandleYqCount();
        observable.compose(compose())
                .subscribe(new MajorObserver<BarWenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BarWenBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * The year string goes unchanged to api.getStartWorkBuiltCount; the year field is shadowed by
     * this parameter and is not read.
     */
    public void getWorkBuiltCountBean(final MutableLiveData<WorkBuiltCountBean> liveData,String year) {
        Observable<WorkBuiltCountBean> observable = api.getStartWorkBuiltCount(year);
        observable.compose(compose())
                .subscribe(new MajorObserver<WorkBuiltCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WorkBuiltCountBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }


    /**
     * Passes majorInfoId to api.getProjectHandleCount and publishes the WorkDataBean from onNext.
     */
    public void getWorkDataBean(final MutableLiveData<WorkDataBean> liveData, String majorInfoId) {
        Observable<WorkDataBean> observable = api.getProjectHandleCount(majorInfoId);
        observable.compose(compose())
                .subscribe(new MajorObserver<WorkDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WorkDataBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Passes method and info unchanged to api.ObservableGet and publishes the raw ResponseBody
     * without parsing it. An OkHttp ResponseBody can be read only once, so only one observer of
     * this LiveData should consume it.
     */
    public void getBaseData(final MutableLiveData<ResponseBody> liveData,String method,String info ) {
        Observable<ResponseBody> observable = api.ObservableGet(method,info);
        observable.compose(compose())
                .subscribe(new MajorObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        liveData.setValue(responseBody );
                    }
                });
    }
    /**
     * The parameter named getYqXmList is a plain string argument, forwarded as-is to
     * api.getYqXmList.
     */
    public void getOrderSelectBean(final MutableLiveData<OrderSelectBean> liveData, String getYqXmList) {
        Observable<OrderSelectBean> observable = api.getYqXmList(getYqXmList);
        observable.compose(compose())
                .subscribe(new MajorObserver<OrderSelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OrderSelectBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }
    /**
     * Takes a parameter with the same name as getOrderSelectBean's but sends it to a different
     * endpoint, api.getXmByJdzt, and publishes WorkStateBean.
     */
    public void getWorkStateBean(final MutableLiveData<WorkStateBean> liveData, String getYqXmList) {
        Observable<WorkStateBean> observable = api.getXmByJdzt(getYqXmList);
        observable.compose(compose())
                .subscribe(new MajorObserver<WorkStateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WorkStateBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Yearly overview counts: year is forwarded unchanged and the ProjectSurveyCencusBean arrives
     * through onNext.
     */
    public void getProjectOverviewInfoCount(final MutableLiveData<ProjectSurveyCencusBean> liveData,String year) {
        Observable<ProjectSurveyCencusBean> observable = api.getProjectOverviewInfoCount(year);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectSurveyCencusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectSurveyCencusBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }
    /**
     * Unlike most list loaders here, page is an int; it is passed after year to
     * api.mySendMajorTaskList, so a caller converting from a String page must parse it first.
     */
    public void mySendMajorTaskList(final MutableLiveData<MySendTaskBean> liveData,String year, int page) {
        Observable<MySendTaskBean> observable = api.mySendMajorTaskList(year,page);
        observable.compose(compose())
                .subscribe(new MajorObserver<MySendTaskBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MySendTaskBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Overview detail for one id, published from onNext.
     */
    public void getProjectOverviewInfo(final MutableLiveData<ProjectSurveyBean> liveData, String id) {
        Observable<ProjectSurveyBean> observable = api.getProjectOverviewInfo(id);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectSurveyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectSurveyBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Sends the permission string and publishes the PermissionBean returned; no decision is made
     * here, so the caller reads the result from the LiveData.
     */
    public void getPermission(final MutableLiveData<PermissionBean> liveData, String permission) {
        Observable<PermissionBean> observable = api.getPermission(permission);
        observable.compose(compose())
                .subscribe(new MajorObserver<PermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PermissionBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Passes collect and infoid in that order to api.collectProject; the CollectResult is
     * published as is, so whether the change took effect must be read from that result.
     */
    public void collectProject(final MutableLiveData<CollectResult> liveData, String collect, String infoid) {
        Observable<CollectResult> observable = api.collectProject(collect, infoid);
        observable.compose(compose())
                .subscribe(new MajorObserver<CollectResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CollectResult projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Loads TaskMessageBean for handleingId; the argument is forwarded without checks.
     */
    public void tempTask(final MutableLiveData<TaskMessageBean> liveData, String handleingId) {
        Observable<TaskMessageBean> observable = api.tempTask(handleingId);
        observable.compose(compose())
                .subscribe(new MajorObserver<TaskMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TaskMessageBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Argument order here is page then year, the reverse of getCollectMajorProject and
     * getBeginWorkProject, so callers must follow each method's own signature.
     */
    public void getFinishMajorProject(final MutableLiveData<FinishMajorBean> liveData, String page, String year) {
        Observable<FinishMajorBean> observable = api.getFinishMajorProject(page, year);
        observable.compose(compose())
                .subscribe(new MajorObserver<FinishMajorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(FinishMajorBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Seven filter strings passed in declared order. The middle three run tzlb, jsxz, sshy, the
     * opposite order to getProjectList's sshy, jsxz, so values cannot be copied positionally
     * between the two.
     */
    public void getAllMajorProject(final MutableLiveData<MajorTotalBean> liveData, String page, String year,String tzlb, String jsxz, String sshy,String ztz, String xmmc) {
        Observable<MajorTotalBean> observable = api.getAllMajorProject(page, year,tzlb,jsxz,sshy,ztz,xmmc);
        observable.compose(compose())
                .subscribe(new MajorObserver<MajorTotalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MajorTotalBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }
    /**
     * Takes year before page and then gcljd and kfgsj, all forwarded unchanged to
     * api.getBeginWorkProject.
     */
    public void getBeginWorkProject(final MutableLiveData<OpenProjectBean> liveData,String year, String page,String gcljd, String kfgsj) {
        Observable<OpenProjectBean> observable = api.getBeginWorkProject(year,page,gcljd,kfgsj);
        observable.compose(compose())
                .subscribe(new MajorObserver<OpenProjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OpenProjectBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * year then page, forwarded to api.getCollectMajorProject; each returned FollowProjectBean
     * replaces the LiveData's previous value rather than adding to it.
     */
    public void getCollectMajorProject(final MutableLiveData<FollowProjectBean> liveData, String year, String page) {
        Observable<FollowProjectBean> observable = api.getCollectMajorProject(year, page);
        observable.compose(compose())
                .subscribe(new MajorObserver<FollowProjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(FollowProjectBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Submits the caller's RequestBody through api.commitProjectTask and publishes the DataResult
     * from BaseObserver's onSuccess; building the body's content type and payload is left to the
     * caller.
     */
    public void updateTempTask(final MutableLiveData<DataResult<String, String>> liveData, RequestBody body) {
        Observable<DataResult<String, String>> observable = api.commitProjectTask( body);
        observable.compose(compose())
                .subscribe(new BaseObserver<DataResult<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }


                    @Override
                    public void onSuccess(DataResult<String, String> result) {
                        liveData.setValue(result);
                    }

                });
    }

    /**
     * Forwards id, projectId and handleingId in that order, three Strings that the compiler cannot
     * tell apart, and publishes the NewTaskBean on success.
     */
    public void getNewTemTask(final MutableLiveData<NewTaskBean> liveData, String id, String projectId, String handleingId) {
        Observable<NewTaskBean> observable = api.getNewTemTask(id, projectId, handleingId);
        observable.compose(compose())
                .subscribe(new BaseObserver<NewTaskBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }


                    @Override
                    public void onSuccess(NewTaskBean result) {
                        liveData.setValue(result);
                    }

                });
    }
    /**
     * The liveData parameter shadows the field of the same name and type, so the result goes to
     * the caller's LiveData and the field is not touched. year and page are forwarded in that
     * order.
     */
    public void getNoBeginworkProject(final MutableLiveData<NotOpenProject> liveData, String year,String page) {
        Observable<NotOpenProject> observable = api.getNoBeginworkProject(year, page);
        observable.compose(compose())
                .subscribe(new MajorObserver<NotOpenProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(NotOpenProject notOpenProject) {
                        liveData.setValue(notOpenProject);
                    }

                });
    }

    /**
     * Loads StopProject for year and page; same MajorObserver flow, with the value set from
     * onNext.
     */
    public void getstopworkProject(final MutableLiveData<StopProject> liveData,String year,String page){
        Observable<StopProject> observable= api.getstopworkProject(year, page);
        observable.compose(compose()).subscribe(new MajorObserver<StopProject>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(StopProject stopProject) {
                liveData.setValue(stopProject);
            }
        });


    }

    /**
     * Takes the same seven strings in the same order as getAllMajorProject but calls
     * api.getTotalMajorProject and publishes PlanTBean, so the two methods are not interchangeable
     * even with identical arguments.
     */
    public void getTotalMajorProject(final MutableLiveData<PlanTBean> liveData,String page, String year, String tzlb,String jsxz, String sshy, String ztz, String xmmc) {
        Observable<PlanTBean> observable = api.getTotalMajorProject(page, year, tzlb, jsxz, sshy, ztz, xmmc);
        observable.compose(compose()).subscribe(new MajorObserver<PlanTBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PlanTBean planTBean) {
                liveData.setValue(planTBean);
            }
        });
    }

    /**
     * Overdue projects for year and page, in that order; the OverDueProjectBean is published
     * unchanged.
     */
    public void getOverdueMajorProject(final MutableLiveData<OverDueProjectBean> liveData,String year, String page) {
        Observable<OverDueProjectBean> observable = api.getOverdueMajorProject(year, page);
        observable.compose(compose()).subscribe(new MajorObserver<OverDueProjectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(OverDueProjectBean overDueProjectBean) {
                liveData.setValue(overDueProjectBean);
            }
        });
    }

    /**
     * Calls api.getxxtjjwtMajorProject with year then page and publishes ProblemProjectBean; the
     * callback parameter is named after a different bean, but its type is ProblemProjectBean.
     */
    public void getxxtjjwtMajorProject(final MutableLiveData<ProblemProjectBean> liveData,String year, String page) {
        Observable<ProblemProjectBean> observable = api.getxxtjjwtMajorProject(year, page);
        observable.compose(compose()).subscribe(new MajorObserver<ProblemProjectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ProblemProjectBean overDueProjectBean) {
                liveData.setValue(overDueProjectBean);
            }
        });
    }

    /**
     * Forwards year and workStatus to api.getBeginWorkDescribeCount; the WorkInfoBean from onNext
     * goes to liveData.
     */
    public void getBeginWorkDescribeCount(final MutableLiveData<WorkInfoBean> liveData,String year, String workStatus) {
        Observable<WorkInfoBean> observable = api.getBeginWorkDescribeCount(year, workStatus);
        observable.compose(compose()).subscribe(new MajorObserver<WorkInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(WorkInfoBean overDueProjectBean) {
                liveData.setValue(overDueProjectBean);
            }
        });
    }
    /**
     * Loads ProjectTaskFirstLevelBean for id and publishes it from onNext.
     */
    public void getProjectTaskDetail(final MutableLiveData<ProjectTaskFirstLevelBean> liveData, String id) {
        Observable<ProjectTaskFirstLevelBean> observable = api.getProjectTaskDetail(id);
        observable.compose(compose())
                .subscribe(new MajorObserver<ProjectTaskFirstLevelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProjectTaskFirstLevelBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Report list for id and page number; pageNum is an int and goes to the api after id. Each
     * page is set as a whole new PageResult, so combining pages is left to the caller.
     */
    public void getMajorTaskReportList(final MutableLiveData<PageResult<TaskReportDetListBean>> liveData,
                                       String id, int pageNum) {
        Observable<PageResult<TaskReportDetListBean>> observable = api.getMajorTaskReportList(id, pageNum);
        observable.compose(compose())
                .subscribe(new MajorObserver<PageResult<TaskReportDetListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PageResult<TaskReportDetListBean> projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Takes no request arguments: api.getMyLaunchList always receives the same three fixed
     * strings, so every call sends the same request and callers cannot change the query through
     * this method.
     */
    public void getMyLaunchList(final MutableLiveData<MyLaunchTaskListBean> liveData) {
        Observable<MyLaunchTaskListBean> observable = api.getMyLaunchList("","","8");
        observable.compose(compose())
                .subscribe(new MajorObserver<MyLaunchTaskListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MyLaunchTaskListBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * pageNum comes before year here, matching api.getDispatchMajorProject's parameter order; both
     * are Strings.
     */
    public void getDispatchMajorProject(final MutableLiveData<DispatchProjectBean> liveData,String pageNum, String year) {
        Observable<DispatchProjectBean> observable = api.getDispatchMajorProject(pageNum, year);
        observable.compose(compose())
                .subscribe(new MajorObserver<DispatchProjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(DispatchProjectBean projectListBean) {
                        liveData.setValue(projectListBean);
                    }
                });
    }

    /**
     * Sends content, receiveId and reportId in that order to api.updateComment and publishes the
     * Result from BaseObserver's onSuccess; whether the update succeeded must be read from that
     * Result.
     */
    public void upDateCommnent(final MutableLiveData<Result> liveData, String content, String receiveId, String reportId) {
        Observable<Result> observable = api.updateComment(content,receiveId,reportId);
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
