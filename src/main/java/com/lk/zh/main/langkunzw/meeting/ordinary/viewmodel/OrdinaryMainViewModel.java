/*
 * Exposes the ordinary-meeting requests of the shared OrdinaryMainModel to the UI, keeping one
 * MutableLiveData per request kind in this ViewModel. Each request method hands its LiveData to
 * the model and, where it returns one, returns that same object, so repeated calls reuse it. An
 * observer registered after the first call therefore also receives the results of every later call
 * of that kind.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.ordinary.entity.OrdinaryMeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.ordinary.model.OrdinaryMainModel;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.YunXinPersonBean;

import java.util.Map;

public class OrdinaryMainViewModel extends BaseViewModel {
    /**
     * The process-wide singleton; every instance of this ViewModel delegates to the same model.
     */
    private OrdinaryMainModel model;
    private MutableLiveData<PageResult<Map<String , String>>> liveData = new MutableLiveData<>();
    /**
     * Has no getter; callers reach it only through the return value of ordinaryDetail, and
     * operateMeetLd likewise only through operateMeet.
     */
    private MutableLiveData<OrdinaryMeetDetailBean> DetailLd = new MutableLiveData<>();
    private MutableLiveData<Result> operateMeetLd = new MutableLiveData<>();
    private MutableLiveData<YunXinPersonBean> meetPerLd = new MutableLiveData<>();
    private MutableLiveData<DataResult<Map<String,String>, String>> TeamIdLd = new MutableLiveData<>();


    public OrdinaryMainViewModel(@NonNull Application application) {
        super(application);
        model = OrdinaryMainModel.getInstance();
    }

    public MutableLiveData<PageResult<Map<String , String>>> getLiveData() {
        return liveData;
    }

    public MutableLiveData<YunXinPersonBean> getMeetPerLd() {
        return meetPerLd;
    }

    public MutableLiveData<DataResult<Map<String,String>, String>> getTeamIdLd() {
        return TeamIdLd;
    }

    /**
     * 获取普通会议列表
     */
    public MutableLiveData<PageResult<Map<String , String>>> ordinarymeetList(String state, int pageNum) {
        // Each call starts a new request; the page result replaces the previous value in liveData
        // instead of appending to it, so paging must merge results on the caller's side.
        model.ordinarymeetList( state, pageNum , liveData);
        return liveData;
    }

    /**
     * 普通会议详情
     */
    public MutableLiveData<OrdinaryMeetDetailBean> ordinaryDetail(String id) {
        model.ordinarymeetDetail(id, DetailLd);
        return DetailLd;
    }

    /**
     * 会议操作
     */
    public MutableLiveData<Result> operateMeet(String meetingId, String mpId, String state, String replaceOrgId, String reason, String replaceUserId, String replaceBackerId, String sendMsg) {
        model.operateMeet(meetingId,mpId,state,replaceOrgId,reason,replaceUserId,replaceBackerId, sendMsg , operateMeetLd);
        return operateMeetLd;
    }

    /**
     * 获取云信人员
     */
    public void getYunXinPer(String id) {
        // Returns nothing: callers observe getMeetPerLd() for the result, and must register before
        // or after this call on the same object.
        model.getYunXinPerson( meetPerLd, id);
    }

    /**
     * 获取群Id
     */
    public void getGroupId(String meetingId) {
        // Returns nothing: the group id response arrives through getTeamIdLd().
        model.getGroupId(meetingId,TeamIdLd);
    }
}
