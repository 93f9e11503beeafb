/*
 * Keeps one shared instance that asks MainApi, built by RetrofitUtils, for the mail list and
 * pushes each response body into a LiveData the caller supplies. The request passes through the
 * transformer from the inherited compose(), and its subscription is handed to the inherited
 * addDisposable. An error closes all dialogs. A 301 status clears the stored token and opens the
 * login screen; any other error shows a toast whose text depends on the exception type.
 */
package com.lk.zh.main.langkunzw.mian.repository;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.login.AppLoginActivity;
import com.lk.zh.main.langkunzw.mian.MainApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class MainModel extends BaseModel {

    private MainApi api;

    /**
     * The constructor is private, so the only instance is the one the holder class builds.
     */
    private MainModel() {
        //获取APi实例
        api = RetrofitUtils.getApi(MainApi.class);
    }

    /**
     * Java initializes a class once, on first use, so the model is built when getInstance is first
     * called and is never built twice.
     */
    public static class SingleInstance {
        public final static MainModel model = new MainModel();
    }

    public static MainModel getInstance() {
        return SingleInstance.model;
    }

    /**
     * 获取邮件列表
     */
    public void getMailList(MutableLiveData<ResponseBody> liveData) {
        Observable<ResponseBody> observable = api.getMaillist(true);
        observable.compose(compose()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody body) {
                // LiveData.setValue must be called on the main thread, so the stream has to
                // deliver here on it or the call throws.
                liveData.setValue(body);
            }

            @Override
            public void onError(Throwable e) {
                // After onError, RxJava never calls onComplete, so the loading dialogs have to be
                // closed here as well.
                DialogUtil.cancelAll();
                String errorMsg = "系统异常，请稍后重试" + "\n" + e.getMessage() + "\n" + "1";
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 301) {
                        TokenCache.setHttpToken("");
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), AppLoginActivity.class);
                        ActivityUtils.getTopActivity().startActivity(intent);
                        // Returning here skips the toast, since the user is being sent to the
                        // login screen instead.
                        return;
                    } else {
                        // HTTP errors other than 301 show only the exception's message.
                        errorMsg = e.getMessage();
                    }
                } else if (e instanceof SocketTimeoutException) {//请求超时
                    errorMsg = "服务器连接超时，请稍后重试";
                } else if (e instanceof ConnectException) {//断网
                    errorMsg = "服务器链接失败，请稍后重试";
                }
                // Timeouts and failed connections get fixed messages; any other exception keeps
                // the generic text with its message appended.
                ToastUtils.showLong(errorMsg);
            }

            @Override
            public void onComplete() {
                DialogUtil.cancelAll();
            }
        });
    }

}
