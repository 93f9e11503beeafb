/*
 * Wraps meeting-related network calls behind one lazily created singleton that holds a single
 * Retrofit Api instance. Each method follows the same path: build the request observable, apply
 * BaseModel's compose() transformer, subscribe, hand the Disposable to addDisposable, and write
 * the response into the MutableLiveData supplied by the caller. Since setValue is only allowed on
 * the main thread, results must be delivered there. addMeet, cancelMeet and addPerson use a plain
 * Observer with their own error handling; every other method uses BaseObserver and overrides only
 * onSuccess, leaving failures to it.
 */
package com.lk.zh.main.langkunzw.meeting.release.repository;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lk.zh.main.langkunzw.httputils.Api;
import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.login.AppLoginActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.YunXinPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.LaunchBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetAttendPersonBean;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

public class MeetModel extends BaseModel {

    /**
     * Created once, when the single instance is built, and shared by every request method.
     */
    private Api api = RetrofitUtils.getApi(Api.class);

    /**
     * Private so the only instance is the one held by SingleInstance.
     */
    private MeetModel() {

    }

    /**
     * Holder idiom: SingleInstance is initialized by the JVM on first access, so the model is
     * built lazily and exactly once even if several threads call this together.
     */
    public static MeetModel getInstance() {
        return SingleInstance.model;
    }

    /**
     * Parameters are forwarded to api.addMeet in the same order; the raw Observer lets this call
     * show its own toast and send an expired session to login.
     */
    public void addMeet(String title, String content, String time_start, String room_id,
                        String list_attend, int remind_before, String send_msg, String organization_id
            , String note, String cooker, String attend_person, String know_type, String meet_type, MutableLiveData<LaunchBean> liveData) {
        Observable<LaunchBean> observable = api.addMeet(title, content, time_start, room_id,
                list_attend, remind_before, send_msg, organization_id,note,cooker,attend_person,know_type,meet_type);
        observable.compose(compose()).subscribe(new Observer<LaunchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with BaseModel so this request joins the model's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(LaunchBean result) {
                // Posts the reply as-is; no success check is made here.
                liveData.setValue(result);
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses every dialog first, so a loading dialog does not stay up on any
                // failure branch, including the 301 redirect.
                DialogUtil.cancelAll();
                // Default text for errors that match no branch below: a fixed message, the
                // exception's message and a trailing digit, 3 here, 4 in cancelMeet and 5 in
                // addPerson, which tells the three handlers apart.
                String str = "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\n" + e.getMessage() + "\n3";
                if (e instanceof HttpException) {
                    // HTTP 301 is treated as an expired session: the token is cleared to an empty
                    // string and the login screen is opened from whichever activity is on top,
                    // then the method returns without a toast.
                    if (((HttpException) e).code() == 301) {
                        TokenCache.setHttpToken("");
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), AppLoginActivity.class);
                        ActivityUtils.getTopActivity().startActivity(intent);
                        return;
                    }
                    // Any other HTTP status replaces the default with the exception's own message,
                    // so a 500 toasts just that text.
                    str = e.getMessage();
                } else if (e instanceof SocketTimeoutException) {
                    // Timeouts and refused connections get fixed messages; any other exception
                    // keeps the default built above.
                    str = "\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                } else if (e instanceof ConnectException) {
                    str = "\u670d\u52a1\u5668\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                }
                ToastUtils.showLong(str);
            }

            @Override
            public void onComplete() {
                // Success also ends by closing dialogs, so both outcomes leave none open.
                DialogUtil.cancelAll();
            }
        });
    }

    /**
     * Forwards its fields to api.reeditMeet in the order given, which puts org_id before
     * REMIND_BEFORE unlike addMeet; failures are left to BaseObserver since only onSuccess is
     * overridden.
     */
    public void reeditMeet(String meetingId, String TITLE, String CONTENT, String TIME_START, String ROOM_ID, String userIds,
                           String org_id, int REMIND_BEFORE, String SEND_MSG, String NOTE, String cooker, String attend_person, String know_type, String meet_type, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.reeditMeet(meetingId, TITLE, CONTENT, TIME_START, ROOM_ID, userIds, org_id,
                REMIND_BEFORE, SEND_MSG, NOTE, cooker,attend_person,know_type,meet_type);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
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

    public void meetList(String state, int pageNum, MutableLiveData<PageResult<Map<String, String>>> liveData) {
        // The API takes pageNum first and state second, the reverse of this method's parameters;
        // keep that in mind if either signature changes.
        Observable<PageResult<Map<String, String>>> observable = api.meetList(pageNum, state);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<Map<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<Map<String, String>> result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Single request by meeting id; the whole detail object goes to the LiveData.
     */
    public void meetDetail(String id, MutableLiveData<MeetDetailBean> liveData) {
        Observable<MeetDetailBean> observable = api.meetDetail(id);
        observable.compose(compose()).subscribe(new BaseObserver<MeetDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(MeetDetailBean result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Handles its own errors like addMeet; only the trailing digit of the default message differs.
     */
    public void cancelMeet(String id, String note, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.cancelMeet(id, note);
        observable.compose(compose()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Result result) {
                liveData.setValue(result);
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.cancelAll();
                String str = "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\n" + e.getMessage() + "\n4";
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 301) {
                        TokenCache.setHttpToken("");
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), AppLoginActivity.class);
                        ActivityUtils.getTopActivity().startActivity(intent);
                        return;
                    }
                    str = e.getMessage();
                } else if (e instanceof SocketTimeoutException) {
                    str = "\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                } else if (e instanceof ConnectException) {
                    str = "\u670d\u52a1\u5668\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                }
                ToastUtils.showLong(str);
            }

            @Override
            public void onComplete() {
                DialogUtil.cancelAll();
            }
        });
    }

    /**
     * Sends person and organization ids for a meeting; error handling mirrors addMeet with digit
     * 5.
     */
    public void addPerson(String personIds, String meetingId, String orgIds, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.addPerson(personIds, meetingId, orgIds);
        observable.compose(compose()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Result result) {
                liveData.setValue(result);
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.cancelAll();
                String str = "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\n" + e.getMessage() + "\n5";
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 301) {
                        TokenCache.setHttpToken("");
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), AppLoginActivity.class);
                        ActivityUtils.getTopActivity().startActivity(intent);
                        return;
                    }
                    str = e.getMessage();
                } else if (e instanceof SocketTimeoutException) {
                    str = "\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                } else if (e instanceof ConnectException) {
                    str = "\u670d\u52a1\u5668\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                }
                ToastUtils.showLong(str);
            }

            @Override
            public void onComplete() {
                DialogUtil.cancelAll();
            }
        });
    }

    /**
     * Paged list of people for a meeting filtered by state; one page per call, and the caller owns
     * the page counter.
     */
    public void seeAttendPerson(String state, String metingId, int pageNum,
                                MutableLiveData<PageResult<MeetAttendPersonBean.ListDataBean>> liveData) {
        Observable<PageResult<MeetAttendPersonBean.ListDataBean>> observable = api.seeAttendPerson(state, metingId, pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<MeetAttendPersonBean.ListDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<MeetAttendPersonBean.ListDataBean> result) {
                liveData.setValue(result);
            }
        });

    }

    /**
     * Passes isCooker, meetId and userId straight through; the Result goes to the LiveData.
     */
    public void sendMsg(String isCooker, String meetId, String userId, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.sendMsg(isCooker, meetId, userId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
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

    /**
     * Takes the LiveData first and the id second, unlike the other methods.
     */
    public void getYunXinPerson(MutableLiveData<YunXinPersonBean> liveData, String id) {
        Observable<YunXinPersonBean> observable = api.getYunXinPerson(id);
        observable.compose(compose()).subscribe(new BaseObserver<YunXinPersonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(YunXinPersonBean result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Paged like meetList but with no state argument.
     */
    public void myMeetList(int pageNum, MutableLiveData<PageResult<Map<String, String>>> liveData) {
        Observable<PageResult<Map<String, String>>> observable = api.myMeetList(pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<Map<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<Map<String, String>> result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Sends teamId and meetingId to api.addTeamId and posts the Result unchanged.
     */
    public void addTeamId(String teamId, String meetingId, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.addTeamId(teamId, meetingId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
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

    /**
     * The response type carries two type arguments, a map and a string, and is stored unchanged.
     */
    public void getGroupId(String meetingId, MutableLiveData<DataResult<Map<String, String>, String>> liveData) {
        Observable<DataResult<Map<String, String>, String>> observable = api.getGroupId(meetingId);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<Map<String, String>, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DataResult<Map<String, String>, String> result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Sends channelId and meetingId; the reply is passed through as-is.
     */
    public void addMeetingChannel(String channelId, String meetingId, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.addMeetingChannel(channelId, meetingId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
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

    /**
     * As with the other BaseObserver calls, a failure leaves the LiveData untouched because only
     * onSuccess writes to it.
     */
    public void stopMeet(String meetingId, MutableLiveData<Result> liveData) {
        Observable<Result> observable = api.stopMeet(meetingId);
        observable.compose(compose()).subscribe(new BaseObserver<Result>() {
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

    /**
     * Holder class whose static field is built on first use; being public, the model can also be
     * reached through it directly.
     */
    public static class SingleInstance {
        public static final MeetModel model = new MeetModel();
    }
}
