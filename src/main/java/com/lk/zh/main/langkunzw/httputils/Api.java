/*
 * Declares the Retrofit service for the meeting features: publishing, re-editing, stopping and
 * cancelling meetings, tracking receipts and attendees, adding internal and outside contacts,
 * recording group and channel ids, managing meeting rooms, and raw file downloads. Callers get an
 * implementation from RetrofitUtils.getApi(Api.class). Each relative path resolves against that
 * class's common base URL and passes through its shared OkHttp client, so the token headers are
 * added to every call. Each method returns an RxJava 2 Observable, and no request is sent until
 * something subscribes to it. Every method also sends the fixed header url_name:user.
 */
package com.lk.zh.main.langkunzw.httputils;

import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.ordinary.entity.OrdinaryMeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.AddPersonResult;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MeetDetailToBean;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MeetHasAttendBean;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.YunXinPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.CheckPersonDetailBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.LaunchBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetAttendPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Api {

    //会议发布
    /**
     * 新增（发布）会议
     */
    @POST("app/meet/save.do")
    @Headers("url_name:user")
    Observable<LaunchBean> addMeet(@Query("TITLE") String TITLE, @Query("CONTENT") String CONTENT,
                                   @Query("TIME_START") String TIME_START, @Query("ROOM_ID") String ROOM_ID,
                                   @Query("notifierIds") String notifierIds, @Query("REMIND_BEFORE") int REMIND_BEFORE,
                                   @Query("SEND_MSG") String SEND_MSG, @Query("orgIds") String orgIds, @Query("NOTE") String NOTE,
                                   @Query("chuxiren") String chuxiren, @Query("liexiren") String liexiren,
                                   @Query("knowType") String knowType, @Query("meetType") String meetType);

    /**
     * 重新发布会议
     */
    @POST("app/meet/edit.do")
    @Headers("url_name:user")
    Observable<Result> reeditMeet(@Query("meetingId") String meetingId, @Query("TITLE") String TITLE,
                                  @Query("CONTENT") String CONTENT, @Query("TIME_START") String TIME_START,
                                  @Query("ROOM_ID") String ROOM_ID, @Query("notifierIds") String notifierIds,
                                  @Query("orgIds") String orgIds, @Query("REMIND_BEFORE") int REMIND_BEFORE,
                                  @Query("SEND_MSG") String SEND_MSG, @Query("NOTE") String NOTE,
                                  @Query("chuxiren") String chuxiren, @Query("liexiren") String liexiren,
                                  @Query("knowType") String knowType, @Query("meetType") String meetType);

    /**
     * 获取发布会议人数列表
     */
    @GET("app/meet/meetPersonList.do")
    @Headers("url_name:user")
    Observable<PageResult<MeetAttendPersonBean.ListDataBean>> seeAttendPerson(@Query("state") String state,
                                                                              @Query("meetingId") String meetingId,
                                                                              @Query("pageNum") int pageNum);

    /**
     * 催促
     */
    @GET("app/meet/alarm.do")
    @Headers("url_name:user")
    Observable<Result> sendMsg(@Query("isBack") String isBack, @Query("meetId") String meetId,
                               @Query("userId") String userId);

    /**
     * 取消会议
     */
    @GET("app/meet/cancle.do")
    @Headers("url_name:user")
    Observable<Result> cancelMeet(@Query("id") String id, @Query("reason") String reason);

    /**
     * 添加未回执已出席
     */
    @POST("app/meet/addNoMeetingPerson.do")
    @Headers("url_name:user")
    Observable<Result> addNotDepPerson(@Query("notifierIds") String notifierIds, @Query("reasons") String reasons,
                                       @Query("meetingId") String meetingId, @Query("orgIds") String orgIds,
                                       @Query("mpId") String mpId, @Query("msgUsers") String msgUsers);

    /**
     * 添加已回执列户
     */
    @POST("app/meet/addMeetingBacker.do")
    @Headers("url_name:user")
    Observable<Result> addPerson(@Query("notifierIds") String notifierIds, @Query("meetingId") String meetingId,
                                 @Query("orgIds") String orgIds);

    /**
     * 添加外部人员
     */
    @POST("app/meet/addMeetingPerson.do")
    @Headers("url_name:user")
    Observable<Result> addAttendPerson(@Query("notifierIds") String notifierIds, @Query("meetingId") String meetingId,
                                       @Query("orgIds") String orgIds, @Query("mpId") String mpId,
                                       @Query("msgUsers") String msgUsers);

    /**
     * 查询云信列表
     */
    @GET("app/meet/meetPeopleList.do")
    @Headers("url_name:user")
    Observable<YunXinPersonBean> getYunXinPerson(@Query("id") String id);

    /**
     * 查询组织机构内人员信息
     */
    @GET("app/appcontacts/getContacts.do")
    @Headers("url_name:user")
    Observable<MyDeptPersonBean> getMyDeptPerson(@Query("orgId") String orgId, @Query("isOut") String isOut);

    /**
     * 添加云信
     */
    @POST("app/meet/addMeetingGroup.do")
    @Headers("url_name:user")
    Observable<Result> addTeamId(@Query("groupId") String groupId, @Query("meetingId") String meetingId);

    /**
     * 查询当前用户的云信id
     */
    @GET("app/meet/findGroupId.do")
    @Headers("url_name:user")
    Observable<DataResult<Map<String, String>, String>> getGroupId(@Query("id") String id);

    /**
     * 查询发布人员信息
     */
    @GET("app/meet/findMeetBackerInfo.do")
    @Headers("url_name:user")
    Observable<CheckPersonDetailBean> checkAttendPersonDetail(@Query("mpId") String mpId);

    /**
     * 会议详情
     */
    @GET("app/meet/info.do")
    @Headers("url_name:user")
    Observable<MeetDetailBean> meetDetail(@Query("id") String id);

    /**
     * 会议发布列表
     */
    @GET("app/meet/list.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String, String>>> meetList(@Query("pageNum") int pageNum, @Query("state") String state);

    /**
     * 回执列表
     */
    @GET("app/meet/backList.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String, String>>> receiptList(@Query("pageNum") int pageNum, @Query("state") String state);

    /**
     * 回执未处理详情
     */
    @GET("app/meet/backNoHandleInfo.do")
    @Headers("url_name:user")
    Observable<MeetDetailToBean> receiptDetail(@Query("id") String id, @Query("mpId") String mpId);


    /**
     * 已处理回执详情
     */
    @GET("app/meet/backHandleInfo.do")
    @Headers("url_name:user")
    Observable<MeetHasAttendBean> receiptHasDetail(@Query("meetingId") String meetingId, @Query("orgId") String orgId,
                                                   @Query("mpId") String mpId);

    /**
     * 获取我的未处理会议列表,首页用
     */
    @GET("app/meet/needToDoMeetlist.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String, String>>> myMeetList(@Query("pageNum") int pageNum);

    /**
     * 获取我的会议列表
     */
    @GET("app/meet/personList.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String, String>>> ordinaryList(@Query("pageNum") int pageNum, @Query("state") String state);


    /**
     * 停止会议
     */
    @GET("app/meet/stop.do")
    @Headers("url_name:user")
    Observable<Result> stopMeet(@Query("id") String id);


    /**
     * 会议室
     */

    /**
     * 添加会议室
     */
    @POST("app/meet/saveRoom.do")
    @Headers("url_name:user")
    Observable<Result> addMeetRoomNoPic(@Query("name") String name, @Query("address") String address,
                                        @Query("capacity") int capacity, @Query("device") String device);

    /**
     * Posts to the same path as addMeetRoomNoPic, but as a multipart request. Name, address,
     * capacity and device stay in the query string, and only the image parts form the body. Pass
     * at least one part, because OkHttp's multipart builder refuses to build a body with no parts;
     * the NoPic variant covers a room without an image.
     */
    @POST("app/meet/saveRoom.do")
    @Headers("url_name:user")
    @Multipart
    Observable<Result> addMeetRoom(@Query("name") String name, @Query("address") String address,
                                   @Query("capacity") int capacity, @Query("device") String device, @Part List<MultipartBody.Part> img);

    /**
     * 修改会议室
     */
    @POST("app/meet/updateRoom.do")
    @Headers("url_name:user")
    Observable<Result> updataMeetRoomNoPic(@Query("name") String name, @Query("address") String address,
                                           @Query("capacity") int capacity, @Query("device") String device, @Query("id") String id);

    /**
     * Multipart counterpart of updataMeetRoomNoPic on the same path. The room id goes in the query
     * string beside the other fields, and the image parts go in the body. As with addMeetRoom, the
     * list must hold at least one part.
     */
    @POST("app/meet/updateRoom.do")
    @Headers("url_name:user")
    @Multipart
    Observable<Result> updataMeetRoom(@Query("name") String name, @Query("address") String address,
                                      @Query("capacity") int capacity, @Query("device") String device,
                                      @Query("id") String id, @Part List<MultipartBody.Part> img);

    /**
     * 所有会议室列表
     */
    @GET("app/meet/roomList.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String, String>>> allMeetRoom(@Query("isme") String isme, @Query("pageNum") int pageNum);

    /**
     * 删除会议室
     */
    @GET("app/meet/deleteRoom.do")
    @Headers("url_name:user")
    Observable<Result> deleteMeetRoom(@Query("id") String id);

    /**
     * 会议开关接口
     */
    @POST("app/meet/personOperateMeet.do")
    @Headers("url_name:user")
    Observable<Result> operateMeet(@Query("meetingId") String meetingId, @Query("mpId") String mpId,
                                   @Query("state") String state, @Query("replaceOrgId") String replaceOrgId,
                                   @Query("reason") String reason, @Query("replaceUserId") String replaceUserId,
                                   @Query("replaceBackerId") String REPLACE_BACKER_ID, @Query("sendMsg") String sendMsg);


    /**
     * 会议开关查询添加频道
     */
    @POST("app/meet/addMeetingChannel.do")
    @Headers("url_name:user")
    Observable<Result> addMeetingChannel(@Query("channelId") String CHANNEL_ID, @Query("meetingId") String MEETING_ID);

    /**
     * 普通人员会议详情
     */
    @GET("app/meet/personMeetInfo.do")
    @Headers("url_name:user")
    Observable<OrdinaryMeetDetailBean> ordinaryMeetDetail(@Query("id") String id);


    @Streaming
    @GET
    @Headers("url_name:user")
    Observable<ResponseBody> downLoadPic(@Url String url);

    /**
     * 添加外部人员
     */
    @POST("app/appcontacts/adOutContacts.do")
    @Headers("url_name:user")
    Observable<AddPersonResult> addOutPerson(@Query("NAME") String NAME, @Query("CELLPHONE") String CELLPHONE,
                                             @Query("ORG_ID") String ORG_ID);
}
