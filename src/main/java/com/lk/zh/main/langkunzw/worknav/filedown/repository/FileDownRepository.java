/*
 * Turns each circulated-file call on WorkApi into a request whose reply is pushed into a
 * MutableLiveData supplied by the caller. Every public method builds the Observable and hands it
 * to request. That helper applies BaseModel's compose() transformer, registers the subscription
 * with addDisposable and sets the LiveData only in onSuccess. A failed call therefore leaves the
 * LiveData unchanged, and its observer hears nothing. One instance is created lazily through a
 * holder class, and api is built with it.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Singleton repository of the circulated files; only successful replies reach the LiveData. */
public class FileDownRepository extends BaseModel {

    /**
     * Built once, when the holder class creates the single instance.
     */
    private final WorkApi api = RetrofitUtils.getApi(WorkApi.class);

    public static FileDownRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Filters and page number are forwarded unchanged as strings, so callers convert a page int to
     * text first.
     */
    public void getSendFile(MutableLiveData<PageResult<FileDownListBean>> liveData, String type, String wjbt,
                            String wjzt, String qssj, String jssj, String pageNum) {
        request(api.mySendFile(type, wjbt, wjzt, qssj, jssj, pageNum), liveData);
    }

    public void getDetail(MutableLiveData<CirDetailBean> liveData, String djid) {
        request(api.mySendDetail(djid), liveData);
    }

    public void addSignPerson(MutableLiveData<Result> liveData, String DJID, String TYPE, String newUsers,
                              String msgUsers, String sendType) {
        request(api.addSignPerson(DJID, TYPE, newUsers, msgUsers, sendType), liveData);
    }

    public void deleteFile(MutableLiveData<Result> liveData, String DJID, String TYPE, String WJBT) {
        request(api.deleteFile(DJID, TYPE, WJBT), liveData);
    }

    public void completeFile(MutableLiveData<Result> liveData, String djId, String summary) {
        request(api.fileDownComplete(djId, summary), liveData);
    }

    /**
     * Generic over any Result subtype, so pages, detail beans and plain results share one
     * subscription path. setValue, not postValue, is used, so delivery must happen on the main
     * thread.
     */
    private <T extends Result> void request(Observable<T> observable, MutableLiveData<T> liveData) {
        observable.compose(this.<T>compose()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to BaseModel so it is disposed together with the others
                // it holds.
                addDisposable(d);
            }

            @Override
            public void onSuccess(T result) {
                liveData.setValue(result);
            }
        });
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first getInstance call, once and
     * thread-safely, without explicit locking.
     */
    private static class SingleInstance {
        private static final FileDownRepository INSTANCE = new FileDownRepository();
    }
}
