/*
 * Fetches three things through one shared WorkApi: the work menu with its role, an integrated
 * token map, and a paged template list. Each result is delivered through a MutableLiveData
 * supplied by the caller. The token and template calls use BaseObserver and setValue, like the
 * other repositories. The menu call implements a plain Observer itself: it closes the wait dialog,
 * posts the WorkNavBean with postValue, and on failure turns the exception into a toast message.
 * All three give their Disposable to addDisposable, and the class is a holder-based singleton.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.repository;

import android.arch.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.worknav.WorkApi;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CurrencyListBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkNavBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

public class WorkMenuRepository extends BaseModel {

    private WorkApi workApi;

    public static WorkMenuRepository getInstance() {
        return SingletonInstance.instance;
    }

    private static class SingletonInstance {
        private static final WorkMenuRepository instance = new WorkMenuRepository();
    }

    private WorkMenuRepository() {
        this.workApi = RetrofitUtils.getApi(WorkApi.class);
    }

    /**
     * The only method here that handles errors itself; on failure the LiveData receives nothing
     * and the user sees only the toast.
     */
    public void getMenuAndRole(MutableLiveData<WorkNavBean> liveData) {
        Observable<WorkNavBean> observable = workApi.getMenuAndRole();
        observable.compose(compose())
                .subscribe(new Observer<WorkNavBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WorkNavBean workNavBean) {
                        // The dialog is closed here and again at the start of onError, so it
                        // closes on either outcome; onComplete does not touch it.
                        WaitDialog.dismiss();
                        // postValue may be called from any thread and passes the value to the main
                        // thread later; if two values arrive before that runs, only the last is
                        // delivered.
                        liveData.postValue(workNavBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        // Default text: a generic "system error, please try again later" line
                        // followed by the exception message. It is used when none of the branches
                        // below replaces it.
                        String msg = "系统异常，请稍后重试\n" + e.getMessage();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            // 301 means the session is no longer valid: log out instead of showing a message
                            if (code == 301) {
                                Tools.layout();
                                return;
                            }
                            // For any HTTP code other than 301, the toast shows only the
                            // exception's own message, without the generic line; a 500, for
                            // example, shows just HttpException's text.
                            msg = e.getMessage();
                        } else if (e instanceof SocketTimeoutException) {
                            // A timeout replaces the text with a fixed "server connection timed
                            // out, please try again later" notice and drops the exception detail.
                            msg = "服务器连接超时，请稍后重试";
                        } else if (e instanceof ConnectException) {
                            msg = "服务器链接失败，请稍后重试";
                        }
                        // Reached for every error except the 301 case, which returns early.
                        ToastUtils.showLong(msg);
                    }

                    // Left empty because the dialog and the value are already handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * mobile, promiseKey and cId are passed through unchanged; the reply is a DataResult carrying
     * a string map, delivered as received.
     */
    public void getToken(MutableLiveData<DataResult<Map<String, String>, String>> liveData, 
                         String mobile, String promiseKey, String cId) {
        Observable<DataResult<Map<String, String>, String>> observable = 
                workApi.getIntegratedToken(mobile, promiseKey, cId);
        observable.compose(compose())
                .subscribe(new BaseObserver<DataResult<Map<String, String>, String>>() {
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

    public void getTemplateList(MutableLiveData<PageResult<CurrencyListBean>> liveData,
                                String url, Map<String, Object> map) {
        // The endpoint path comes from url at run time and map supplies the parameters, so this
        // one method can fetch any template list the caller names.
        Observable<PageResult<CurrencyListBean>> observable = workApi.TemplateList(url, map);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<CurrencyListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<CurrencyListBean> result) {
                liveData.setValue(result);
            }
        });
    }
}
