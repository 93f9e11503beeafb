/*
 * Wraps five meeting-related HTTP calls behind one shared instance. Each method asks the Retrofit
 * Api for an Observable, applies the BaseModel compose() transformer and subscribes a BaseObserver
 * that hands its Disposable to addDisposable. On success, that observer writes the response into
 * the MutableLiveData the caller passed in. The model keeps no result state itself, so a caller
 * that reuses one LiveData sees each later response replace the earlier one.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary.model;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.Api;
import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.ordinary.entity.OrdinaryMeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.YunXinPersonBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrdinaryMainModel extends BaseModel {

    /**
     * Retrofit service proxy, built once in the constructor; every request method reads it, so all
     * requests share one client.
     */
    private Api api;

    /**
     * Private, so the only instance is the one created by SingleInstance.
     */
    private OrdinaryMainModel() {
        if (null == api)
            api = RetrofitUtils.getApi(Api.class);
    }

    /**
     * Holder class: Java initializes it on the first getInstance() call, and class initialization
     * runs once under the JVM's lock, so concurrent first calls still get a single model.
     */
    public static class SingleInstance {
        public static final OrdinaryMainModel model = new OrdinaryMainModel();
    }

    public static OrdinaryMainModel getInstance() {

        return SingleInstance.model;

    }


    /**
     * 普通会议列表
     */
    public void ordinarymeetList( String state, int pageNum, MutableLiveData<PageResult<Map<String , String>>> liveData) {
        // pageNum is passed before state, the reverse of this method's own parameter order, so the
        // Api signature decides the argument order.
        Observable<PageResult<Map<String , String>>> observable = api.ordinaryList(pageNum , state);
        // Only onSuccess is overridden; nothing in this method writes to liveData when the request
        // fails, so an observer waiting on it gets no value from this method in that case.
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<Map<String , String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(PageResult<Map<String , String>> result) {
                // setValue is a main-thread LiveData call, so this relies on compose() delivering
                // results on the main thread.
                liveData.setValue(result);
            }
        });
    }


    /**
     * 普通会议详情
     */
    public void ordinarymeetDetail(String id, MutableLiveData<OrdinaryMeetDetailBean> liveData) {
        Observable<OrdinaryMeetDetailBean> observable = api.ordinaryMeetDetail(id);
        observable.compose(compose()).subscribe(new BaseObserver<OrdinaryMeetDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(OrdinaryMeetDetailBean result) {
                liveData.setValue(result);
            }
        });
    }


    /**
     * 会议操作
     */
    public void operateMeet(String meetingId, String mpId, String state, String replaceOrgId, String reason, String replaceUserId, String replaceBackerId, String sendMsg, MutableLiveData<Result> liveData) {
        // The eight strings are forwarded unchanged and in the same order; null or empty values
        // reach the Api as given.
        Observable<Result> observable = api.operateMeet(meetingId,mpId,state,replaceOrgId,reason,replaceUserId,replaceBackerId, sendMsg);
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
     * 获取云信人员信息
     */
    public void getYunXinPerson( MutableLiveData<YunXinPersonBean> liveData, String id) {
        // Note the LiveData comes first here and the id second, unlike the other request methods.
        Observable<YunXinPersonBean> observable =  api.getYunXinPerson(id);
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
     * 获取群Id
     */
    public void getGroupId(String meetingId, MutableLiveData<DataResult<Map<String,String>, String>> liveData) {
        Observable<DataResult<Map<String,String>, String>> observable =  api.getGroupId(meetingId);
        observable.compose(compose()).subscribe(new BaseObserver<DataResult<Map<String,String>, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(DataResult<Map<String,String>, String> result) {
                liveData.setValue(result);
            }
        });
    }
}
