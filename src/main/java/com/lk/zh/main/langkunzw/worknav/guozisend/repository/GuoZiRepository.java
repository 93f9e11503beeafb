/*
 * A single shared repository that makes the GuoZi network calls and hands each parsed response to
 * a LiveData supplied by the caller. Every method follows the same path: it gets an Observable
 * from the Retrofit api, applies the inherited compose() transformer, and subscribes with a
 * BaseObserver. That observer registers its Disposable through addDisposable and, on success,
 * writes the result with setValue. Only the success path is handled here. Because
 * LiveData.setValue is valid only on the main thread, onSuccess must be delivered there.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.guozisend.GuoZiApi;
import com.lk.zh.main.langkunzw.worknav.guozisend.GuoZiListBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class GuoZiRepository extends BaseModel {

    /**
     * Holder idiom: the JVM creates model only when SingleInstance is first touched, so
     * getInstance is lazy and class loading guarantees one instance without locking.
     */
    public static class SingleInstance {
        private static final GuoZiRepository model = new GuoZiRepository();
    }

    public static GuoZiRepository getInstance() {
        return SingleInstance.model;
    }

    /**
     * The api is built once per repository instance, and the repository is a singleton, so every
     * caller shares this one api proxy.
     */
    private GuoZiApi api = RetrofitUtils.getApi(GuoZiApi.class);

    /**
     * pageNum arrives as a String, because the view model converts its int. Each response replaces
     * liveData's value rather than appending, so observers receive one page at a time.
     */
    public void getSignList(MutableLiveData<PageResult<GuoZiListBean>> liveData,
                            String searchStr, String status, String type, String lastStart, String lastEnd, String pageNum) {
        Observable<PageResult<GuoZiListBean>> observable = api.getSignList(searchStr, status, type, lastStart, lastEnd, pageNum);
        observable.compose(compose()).subscribe(new BaseObserver<PageResult<GuoZiListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the inherited addDisposable so it is tracked with the
                // repository's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onSuccess(PageResult<GuoZiListBean> result) {
                liveData.setValue(result);
            }

        });
    }

    public void addDataToFolder(MutableLiveData<Result> liveData, String folderId, String djId) {
        Observable<Result> observable = api.addDataToFolder(folderId, djId);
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
     * The arguments are djId then folderId, the reverse of addDataToFolder, and they are passed to
     * the api in that same order.
     */
    public void deleteFolder(MutableLiveData<Result> liveData, String djId, String folderId) {


        Observable<Result> observable = api.deleteFolder(djId, folderId);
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

    public void getPdfPath(MutableLiveData<GetPdfPathBean> liveData, String djId, String type, String gzdjType) {
        // The trailing true is a fixed extra argument to the api. The type comes from the caller,
        // and GuoZiViewModel always passes "8".
        Observable<GetPdfPathBean> observable = api.getPdfPath(djId, type, gzdjType, true);
        observable.compose(compose()).subscribe(new BaseObserver<GetPdfPathBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(GetPdfPathBean result) {
                liveData.setValue(result);
            }
        });
    }
}
