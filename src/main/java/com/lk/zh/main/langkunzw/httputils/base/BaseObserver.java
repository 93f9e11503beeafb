/*
 * Turns each event of a reactive network call into UI feedback. onNext checks the result's own
 * success flag: successes go to the subclass's onSuccess, and failures show the result message as
 * a short toast. onError and onComplete both dismiss every loading dialog registered in
 * DialogUtil, so a dialog opened before subscribing closes however the stream ends.
 */
package com.lk.zh.main.langkunzw.httputils.base;

import com.blankj.utilcode.util.ToastUtils;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.utils.Tools;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends Result> implements Observer<T> {


    @Override
    public void onNext(T result) {
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailed(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtil.cancelAll();
        System.out.println(e.getMessage());
        String msg = "系统异常，请稍后重试\n" + e.getMessage() + "\n7";
        // Checks run in order. An HTTP 301 goes to Tools.layout with no toast. Other HTTP errors
        // show only the exception message. Timeouts and refused connections get their own texts,
        // and anything else keeps the generic text built above.
        if (e instanceof HttpException) {
            if(((HttpException) e).code() == 301) {
                Tools.layout();
                return;
            }
            msg = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            msg = "服务器连接超时，请稍后重试";
        } else if (e instanceof ConnectException) {
            msg = "服务器链接失败，请稍后重试";
        }

        ToastUtils.showLong(msg);
    }

    @Override
    public void onComplete() {
        DialogUtil.cancelAll();
    }

    private void onFailed(T result) {
        ToastUtils.showShort(result.getMessage());
    }

    public abstract void onSuccess(T result);

}
