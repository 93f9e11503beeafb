/*
 * Base RxJava Observer that calls DialogUtil.cancelAll when a stream ends or fails and shows
 * errors as a toast; subclasses supply onSubscribe and onNext.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import com.blankj.utilcode.util.ToastUtils;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.utils.Tools;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class MajorObserver<T> implements Observer<T> {
    @Override
    public void onError(Throwable e) {
        DialogUtil.cancelAll();
        System.out.println(e.getMessage());
        // Default text for a throwable that matches none of the cases below; it includes the
        // throwable's own message.
        String errstr = "系统异常，请稍后重试" + "\n" + e.getMessage() + "\n6";
        if (e instanceof HttpException) {
            // A 301 status calls Tools.layout() and returns before the toast, so no message is
            // shown for it.
            if (((HttpException) e).code() == 301) {
                Tools.layout();
                return;
            } else {
                errstr = e.getMessage();
            }
        } else if (e instanceof SocketTimeoutException) {
            errstr = "服务器连接超时，请稍后重试"; //超时异常
        } else if (e instanceof ConnectException) {
            errstr = "服务器链接失败，请稍后重试"; //连接异常
        }
        ToastUtils.showLong(errstr);
    }

    @Override
    public void onComplete() {
        DialogUtil.cancelAll();
    }
}
