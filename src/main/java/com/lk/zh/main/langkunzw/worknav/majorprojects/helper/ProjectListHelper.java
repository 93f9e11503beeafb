/*
 * Routes a list request chosen by a MessageClickHelper value to the matching MajorViewModel fetch,
 * then hands whatever bean that fetch publishes to a single OnCallBackListener. init must supply
 * the LifecycleOwner and view model before any request is made, while the listener can be set at
 * any time because observers read that field only when data arrives. Each request method first
 * attaches one forwarding observer per LiveData, bound to the owner. It then reads filter strings
 * from the message map under the static keys and calls the view model. Results of every type pass
 * through onCallBackData as Object, so the receiver tells them apart by type.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.DispatchProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FinishMajorBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FollowProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorTotalBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.NotOpenProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OpenProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OverDueProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PlanTBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProblemProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.StopProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;

import java.util.HashMap;

/**
 * project helper
 */

public class ProjectListHelper {

    /**
     * Set only by init. Every request method dereferences it, so calling HttpAgent before init
     * throws NullPointerException.
     */
    private MajorViewModel viewModel;
    /**
     * Bounds every observer this helper attaches: LiveData delivers only while this owner is at
     * least started, and drops the observer once the owner is destroyed.
     */
    LifecycleOwner lifecycleOwner;
    /**
     * Read on each delivery rather than captured. Replacing or clearing it later therefore
     * redirects or silences results from observers that are already attached.
     */
    OnCallBackListener onCallBackListener;

    /**
     * Keys that the request methods read from the message map. A key absent from the map yields
     * null, and that null is passed to the view model as is.
     */
    static public String TZLB = "tzlb"; //投资类别
    static public String JSXZ = "jsxz"; //建设性质
    static public String SSHY = "sshy"; //所属行业
    static public String ZTZ = "ztz";   //总投资
    static public String PAGE = "page"; //page
    static public String XMMC = "xmmc"; //xmmc
    static public String YEAR = "year"; //year
    static public String GCLJD = "gcljd"; //gcljd
    static public String KFGSJ = "kfgsj"; //kfgsj


    /**
     * Must run before HttpAgent or getDispatchMajorProject. Calling it again with another owner
     * does not move existing observers, because each LiveData gets an observer only while it has
     * none.
     */
    public void init(LifecycleOwner lifecycleOwner, MajorViewModel viewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    /**
     * 子项控制层
     *
     * @param messageClickHelper child item
     */
    public void HttpAgent(MessageClickHelper messageClickHelper, HashMap<String, String> message) {

        // Switching on a null value throws NullPointerException. A value not listed below matches
        // no case, so no request is made.
        switch (messageClickHelper) {

            // 普通列表方法
            case TOTAL://在建项目总数--重点项目
                onAll(message);
                break;
            case TOTAL_INVESTMENT://本年计划投资总数--重点项目
                getPlanTotalProject(message);
                break;
            case INVESTMENT_RATE://本年计划完成投资率--重点项目
                getFinishMajorProject(message);
                break;
            case OPEN:
                onOpen(message);
                break;
            case NOT_OPEN:
                getNoBeginworkProject(message);
                break;
            case STOP:
                getstopworkProject(message);
                break;
            case OVER:
                getOverdueMajorProject(message);
                break;

            case PROBLEM:
                getProblemProject(message);
                break;


            // 任务相关
            case FOLLOW:
                onCollectProject(message);
                break;
            case DISPATCH:
                getDispatchMajorProject(message);
                break;


        }
    }

    /* ---------------------------------------- 普通列表方法 -------------------------------------------*/

    /**
     * 在建项目总数-所有重点建设项目
     *
     * @param hashMap
     */
    private void onAll(HashMap<String, String> hashMap) {

        // hasObservers is true for any observer, including one attached elsewhere. The forwarding
        // observer is therefore added at most once per LiveData, and repeated calls do not deliver
        // each result twice.
        if (!viewModel.getMajorTotalBean().hasObservers()) {
            // If the LiveData already holds a value, LiveData replays it to this new observer once
            // the owner is active. The listener may therefore see the previous result before the
            // new one.
            viewModel.getMajorTotalBean().observe(lifecycleOwner, new Observer<MajorTotalBean>() {
                @Override
                public void onChanged(@Nullable MajorTotalBean majorTotalBean) {

                    // Null-checked on each delivery. With no listener the result is dropped, not
                    // queued.
                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(majorTotalBean);
                    }

                }
            });
        }
        // Sends seven filters in the order page, year, tzlb, jsxz, sshy, ztz, xmmc. For example, a
        // map holding only page=1 sends ("1", null, null, null, null, null, null).
        viewModel.getMajorTotalBean(hashMap.get(PAGE), hashMap.get(YEAR), hashMap.get(TZLB), hashMap.get(JSXZ), hashMap.get(SSHY), hashMap.get(ZTZ), hashMap.get(XMMC));

    }

    /**
     * 本年度开工项目-所有重点建设项目
     *
     * @param hashMap
     */
    private void onOpen(HashMap<String, String> hashMap) {

        if (!viewModel.getOpenProjectBeanMutableLiveData().hasObservers()) {
            viewModel.getOpenProjectBeanMutableLiveData().observe(lifecycleOwner, new Observer<OpenProjectBean>() {
                @Override
                public void onChanged(@Nullable OpenProjectBean majorTotalBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(majorTotalBean);
                    }

                }
            });
        }
        // Uses a different filter set from onAll: page, year, gcljd, kfgsj. tzlb, jsxz, sshy, ztz
        // and xmmc are ignored here even if present.
        viewModel.getBeginWorkProject(hashMap.get(PAGE), hashMap.get(YEAR), hashMap.get(GCLJD), hashMap.get(KFGSJ));


    }


    /**
     * 收藏的项目
     *
     * @param hashMap
     */
    private void onCollectProject(HashMap<String, String> hashMap) {

        if (!viewModel.getCollectBeanMutableLiveData().hasObservers()) {
            viewModel.getCollectBeanMutableLiveData().observe(lifecycleOwner, new Observer<FollowProjectBean>() {
                @Override
                public void onChanged(@Nullable FollowProjectBean openProjectBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(openProjectBean);
                    }

                }
            });
        }
        // The argument order here is year then page, the reverse of onAll. Keep it in step with
        // the view model signature when editing.
        viewModel.getCollectMajorProject(hashMap.get(YEAR), hashMap.get(PAGE));


    }

    /**
     * 本年计划完成投资重点项目
     */
    private void getFinishMajorProject(HashMap<String, String> hashMap) {

        if (!viewModel.getFinishMajorBeanMutableLiveData().hasObservers()) {
            viewModel.getFinishMajorBeanMutableLiveData().observe(lifecycleOwner, new Observer<FinishMajorBean>() {
                @Override
                public void onChanged(@Nullable FinishMajorBean finishMajorBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(finishMajorBean);
                    }

                }
            });
        }
        // Only page and year are sent; any other entries in the map are ignored.
        viewModel.getFinishMajorProject(hashMap.get(PAGE), hashMap.get(YEAR));

    }

    /**
     * 本年度没有开工项目
     *
     * @param hashMap
     */
    private void getNoBeginworkProject(HashMap<String, String> hashMap) {

        if (!viewModel.getNotOpenProjectMutableLiveData().hasObservers()) {
            viewModel.getNotOpenProjectMutableLiveData().observe(lifecycleOwner, new Observer<NotOpenProject>() {
                @Override
                public void onChanged(@Nullable NotOpenProject notOpenProject) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(notOpenProject);
                    }

                }
            });
        }
        // Year comes before page here, as in onCollectProject.
        viewModel.getNoBeginworkProject(hashMap.get(YEAR), hashMap.get(PAGE));


    }


    /**
     * 本年度停工项目
     *
     * @param hashMap
     */
    private void getstopworkProject(HashMap<String, String> hashMap) {

        if (!viewModel.getStopProjectMutableLiveData().hasObservers()) {
            viewModel.getStopProjectMutableLiveData().observe(lifecycleOwner, new Observer<StopProject>() {
                @Override
                public void onChanged(@Nullable StopProject notOpenProject) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(notOpenProject);
                    }

                }
            });
        }
        // Same year-then-page order as getNoBeginworkProject; results arrive as StopProject.
        viewModel.getstopworkProject(hashMap.get(YEAR), hashMap.get(PAGE));


    }


    /**
     * Sends the same seven filters in the same order as onAll, but to getTotalMajorProject, and
     * its results arrive as PlanTBean instead of MajorTotalBean.
     */
    private void getPlanTotalProject(HashMap<String, String> hashMap) {

        if (!viewModel.getPlanTBeanMutableLiveData().hasObservers()) {
            viewModel.getPlanTBeanMutableLiveData().observe(lifecycleOwner, new Observer<PlanTBean>() {
                @Override
                public void onChanged(@Nullable PlanTBean notOpenProject) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(notOpenProject);
                    }

                }
            });
        }
        viewModel.getTotalMajorProject(hashMap.get(PAGE), hashMap.get(YEAR), hashMap.get(TZLB), hashMap.get(JSXZ), hashMap.get(SSHY), hashMap.get(ZTZ), hashMap.get(XMMC));


    }


    /**
     * 逾期未开工重点项目
     *
     * @param hashMap
     */
    private void getOverdueMajorProject(HashMap<String, String> hashMap) {

        if (!viewModel.getOverDueProjectBeanMutableLiveData().hasObservers()) {
            viewModel.getOverDueProjectBeanMutableLiveData().observe(lifecycleOwner, new Observer<OverDueProjectBean>() {
                @Override
                public void onChanged(@Nullable OverDueProjectBean openProjectBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(openProjectBean);
                    }

                }
            });
        }
        // Page then year; results arrive as OverDueProjectBean.
        viewModel.getOverdueMajorProject(hashMap.get(PAGE), hashMap.get(YEAR));

    }

    /**
     * 现象调度及问题
     *
     * @param hashMap
     */
    private void getProblemProject(HashMap<String, String> hashMap) {

        if (!viewModel.getProblemProjectBeanMutableLiveData().hasObservers()) {
            viewModel.getProblemProjectBeanMutableLiveData().observe(lifecycleOwner, new Observer<ProblemProjectBean>() {
                @Override
                public void onChanged(@Nullable ProblemProjectBean openProjectBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(openProjectBean);
                    }

                }
            });
        }
        // Page then year; results arrive as ProblemProjectBean.
        viewModel.getxxtjjwtMajorProject(hashMap.get(PAGE), hashMap.get(YEAR));

    }


    /**
     * 任务统计相关
     * 我的发布 -- 重点项目
     */
    public void getDispatchMajorProject(HashMap<String, String> hashMap) {

        // Public, so it can be called without going through HttpAgent, but it still needs init
        // first. Its results arrive as DispatchProjectBean from getObjectMutableLiveData.
        if (!viewModel.getObjectMutableLiveData().hasObservers()) {
            viewModel.getObjectMutableLiveData().observe(lifecycleOwner, new Observer<DispatchProjectBean>() {
                @Override
                public void onChanged(@Nullable DispatchProjectBean myLaunchTaskListBean) {

                    if (onCallBackListener != null) {
                        onCallBackListener.onCallBackData(myLaunchTaskListBean);
                    }

                }
            });
        }

        viewModel.getDispatchMajorProject(hashMap.get(PAGE), hashMap.get(YEAR));

    }


    /* ---------------------------------------- 任务统计相关 -------------------------------------------*/

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        // Can be called before or after init. Only the latest listener receives results, including
        // those from observers already attached.
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Every result, whatever its bean type, arrives through onCallBackData as Object. The receiver
     * must check the type, such as MajorTotalBean, PlanTBean or FollowProjectBean, to know which
     * list it is.
     */
    public interface OnCallBackListener {
        void onCallBackData(Object o);

        void onOrderList(MyLaunchTaskListBean bean);
    }

}
