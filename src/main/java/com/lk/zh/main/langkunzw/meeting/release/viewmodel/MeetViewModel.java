/*
 * Exposes the meeting operations of the MeetModel instance to screens: publishing, editing,
 * listing, detail, cancelling, attendees, reminders, chat-group and channel ids, and stopping a
 * meeting. Each operation forwards its arguments plus one dedicated LiveData holder to the model,
 * so results reach a screen only through that holder. Some methods return the holder directly.
 * Others return nothing, and their results must be observed through the matching getter.
 */
package com.lk.zh.main.langkunzw.meeting.release.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.YunXinPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.LaunchBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetAttendPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.release.repository.MeetModel;

import java.util.Map;

public class MeetViewModel extends BaseViewModel {

    private MeetModel model;

    public MeetViewModel(@NonNull Application application) {
        super(application);
        model = MeetModel.getInstance();
    }

    /**
     * Holds the addMeet result, which is a LaunchBean rather than the plain Result most other
     * operations use.
     */
    private MutableLiveData<LaunchBean> liveData = new MutableLiveData<>();
    /**
     * Meeting list pages arrive as maps of string fields; this holder and myMeetListLd are each
     * reused for every page requested.
     */
    private MutableLiveData<PageResult<Map<String, String>>> meetListLiveData = new MutableLiveData<>();
    private MutableLiveData<PageResult<Map<String, String>>> myMeetListLd = new MutableLiveData<>();
    private MutableLiveData<MeetDetailBean> meetDetailLD = new MutableLiveData<>();
    private MutableLiveData<Result> cancelLd = new MutableLiveData<>();
    private MutableLiveData<Result> addpersonLd = new MutableLiveData<>();
    private MutableLiveData<PageResult<MeetAttendPersonBean.ListDataBean>> seeAttendLd = new MutableLiveData<>();
    private MutableLiveData<Result> addTeamIdLd = new MutableLiveData<>();
    /**
     * Filled by getGroupId, which returns nothing, so the group id can only be read through
     * getTeamIdLd.
     */
    private MutableLiveData<DataResult<Map<String, String>, String>> TeamIdLd = new MutableLiveData<>();
    private MutableLiveData<Result> addChanleIdLd = new MutableLiveData<>();
    private MutableLiveData<Result> stopMeetLd = new MutableLiveData<>();
    private MutableLiveData<Result> sendMsgLd = new MutableLiveData<>();
    /**
     * Filled by getYunXinPer, which returns nothing; read through getMeetPerLd.
     */
    private MutableLiveData<YunXinPersonBean> meetPerLd = new MutableLiveData<>();
    private MutableLiveData<Result> reeditMeetLd = new MutableLiveData<>();

    public MutableLiveData<PageResult<Map<String, String>>> getMeetListLiveData() {
        return meetListLiveData;
    }

    //我参加的会议
    public MutableLiveData<PageResult<Map<String, String>>> getMyMeetListLd() {
        return myMeetListLd;
    }

    //查看参会人员列表
    public MutableLiveData<PageResult<MeetAttendPersonBean.ListDataBean>> getSeeAttendLd() {
        return seeAttendLd;
    }

    public MutableLiveData<Result> getStopMeetLd() {
        return stopMeetLd;
    }

    public MutableLiveData<Result> getAddChanleIdLd() {
        return addChanleIdLd;
    }

    public MutableLiveData<DataResult<Map<String, String>, String>> getTeamIdLd() {
        return TeamIdLd;
    }

    public MutableLiveData<YunXinPersonBean> getMeetPerLd() {
        return meetPerLd;
    }

    /**
     * 发布会议
     */
    public LiveData<LaunchBean> addMeet(String MEETING_NAME, String CONTENT, String MEETING_TIME, String ROOM_ID, String attendIds, int REMIND_BEFORE, String SEND_MSG, String orgIds, String NOTE, String chuxirenchuxiren, String liexiren, String knowType, String meetType) {
        // All form values go to the model unchanged and in the same order, with the shared
        // liveData holder appended as the last argument.
        model.addMeet(MEETING_NAME, CONTENT, MEETING_TIME, ROOM_ID, attendIds, REMIND_BEFORE, SEND_MSG, orgIds, NOTE, chuxirenchuxiren, liexiren, knowType, meetType, liveData);
        return liveData;
    }

    /**
     * 编辑会议
     */
    public LiveData<Result> reeditMeet(String meetingId, String TITLE, String CONTENT, String TIME_START, String ROOM_ID, String notifierIds, String orgIds, int REMIND_BEFORE, String SEND_MSG, String NOTE, String chuxirenchuxiren, String liexiren, String knowType, String meetType) {
        model.reeditMeet(meetingId, TITLE, CONTENT, TIME_START, ROOM_ID, notifierIds, orgIds, REMIND_BEFORE, SEND_MSG, NOTE, chuxirenchuxiren, liexiren, knowType, meetType, reeditMeetLd);
        return reeditMeetLd;
    }

    /**
     * 会议列表
     */
    public LiveData<PageResult<Map<String, String>>> meetList(int PAGE_NUM, String type) {

        // The model takes the list type before the page number, the reverse of this method's
        // parameter order.
        model.meetList(type, PAGE_NUM, meetListLiveData);

        return meetListLiveData;

    }

    /**
     * 我参加的会议
     *
     * @param PAGE_NUM 页数
     */
    public void myMeetList(int PAGE_NUM) {

        // Returns nothing; pages land in myMeetListLd and are read through getMyMeetListLd.
        model.myMeetList(PAGE_NUM, myMeetListLd);

    }

    /**
     * 会议详情
     */

    public LiveData<MeetDetailBean> meetDetail(String id) {
        model.meetDetail(id, meetDetailLD);
        return meetDetailLD;
    }

    /**
     * 取消会议
     */
    public LiveData<Result> cancelMeet(String MEETING_ID, String MRREASON) {
        model.cancelMeet(MEETING_ID, MRREASON, cancelLd);
        return cancelLd;
    }

    /**
     * 增加参会人员
     */
    public LiveData<Result> addPerson(String ids, String MEETING_ID, String orgIds) {
        model.addPerson(ids, MEETING_ID, orgIds, addpersonLd);
        return addpersonLd;
    }

    /**
     * 查看参会人员
     *
     * @param FLAG       状态
     * @param MEETING_ID 会议ID
     * @param PAGE_NUM   分頁的頁數
     */
    public LiveData<PageResult<MeetAttendPersonBean.ListDataBean>> seeAttendPerson(String FLAG, String MEETING_ID, int PAGE_NUM) {
        // FLAG, the meeting id and the page number pass through unchanged, and every page of
        // attendees lands in the same seeAttendLd.
        model.seeAttendPerson(FLAG, MEETING_ID, PAGE_NUM, seeAttendLd);
        return seeAttendLd;
    }

    /**
     * 发送提醒
     */
    public MutableLiveData<Result> sendMsg(String isBaker, String MEETING_ID, String userID) {

        model.sendMsg(isBaker, MEETING_ID, userID, sendMsgLd);

        return sendMsgLd;
    }


    public void getYunXinPer(String id) {
        // Here the model takes the holder before the id, unlike the other calls in this class.
        model.getYunXinPerson(meetPerLd, id);
    }

    /**
     * 生成群ID
     *
     * @param GROUP_ID
     * @param MEETING_ID
     */
    public MutableLiveData<Result> addTeamId(String GROUP_ID, String MEETING_ID) {
        model.addTeamId(GROUP_ID, MEETING_ID, addTeamIdLd);
        return addTeamIdLd;
    }

    /**
     * 获取群ID
     */
    public void getGroupId(String MEETING_ID) {
        // Returns nothing; the reply arrives in TeamIdLd as a DataResult carrying a map of fields
        // and a string.
        model.getGroupId(MEETING_ID, TeamIdLd);
    }


    public void addMeetingChannel(String channelId, String ID) {
        // The result goes only to addChanleIdLd, read through getAddChanleIdLd; stopMeet below
        // likewise reports only through stopMeetLd.
        model.addMeetingChannel(channelId, ID, addChanleIdLd);
    }

    public void stopMeet(String meetingId) {
        model.stopMeet(meetingId, stopMeetLd);
    }
}
