/*
 * Sends the two withdraw requests through one WorkApi instance shared app-wide, and puts each
 * reply into a LiveData supplied by the caller. Each subscription is handed to addDisposable from
 * BaseModel. Since the LiveData comes from the caller, several ViewModels can share this single
 * repository and each still receives its own results.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WithDrawBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/** Singleton repository of the withdraw requests; only successful replies reach the LiveData. */
public class WithdrawRepository extends BaseModel {

    private final WorkApi api;

    /**
     * The API proxy is made once, when the single instance is built.
     */
    private WithdrawRepository() {
        api = RetrofitUtils.getApi(WorkApi.class);
    }

    /**
     * The instance is created the first time this is called, through the JVM's initialization of
     * the holder class.
     */
    public static WithdrawRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void withdrawList(MutableLiveData<DataResult<Map<String, String>, WithDrawBean>> liveData,
                             String djid, String djtype, String type) {
        api.withdrawList(djid, djtype, type).compose(compose())
                .subscribe(new BaseObserver<DataResult<Map<String, String>, WithDrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DataResult<Map<String, String>, WithDrawBean> result) {
                        // setValue must run on the main thread, so delivery here relies on the
                        // scheduling done by compose().
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * The arguments go to withdrawFile in the order they are received. ids and userIds are passed
     * through as the caller joined them.
     */
    public void withdrawFile(MutableLiveData<Result> liveData, String ids, String userIds, String title,
                             String djid, String djtype, String state) {
        api.withdrawFile(ids, userIds, title, djid, djtype, state).compose(compose())
                .subscribe(new BaseObserver<Result>() {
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
     * This holder class is loaded, and INSTANCE built, only on the first getInstance call.
     */
    private static class SingleInstance {
        private static final WithdrawRepository INSTANCE = new WithdrawRepository();
    }
}
