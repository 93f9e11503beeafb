/*
 * Turns each superior-document call into a request whose successful reply is written into a
 * LiveData that the caller supplies. The two WorkApi calls and the SuperiorApi detail call all go
 * through the private request() helper. getInstance() returns one shared instance.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Singleton repository of the superior documents; only successful replies reach the LiveData. */
public class SuperiorRepository extends BaseModel {

    /**
     * Both API proxies are built once, with the single instance.
     */
    private final WorkApi api = RetrofitUtils.getApi(WorkApi.class);
    private final SuperiorApi superiorApi = RetrofitUtils.getApi(SuperiorApi.class);

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once, even across threads.
     */
    public static SuperiorRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void getSuperiorList(MutableLiveData<PageResult<SuperiorListBean>> liveData, String wjbt,
                                String operationType, String pageNum, String showCount) {
        request(api.superiorList(wjbt, operationType, pageNum, showCount), liveData);
    }

    public void getSuperiorDet(MutableLiveData<SuperiorDetBean> liveData, String djid, String djtype) {
        request(superiorApi.superiorDetail(djid, djtype), liveData);
    }

    public void commit(MutableLiveData<Result> liveData, String djid, String type, String newUsers,
                       String msgUsers, String mj, String fs, String yzh, String remark, String wfId) {
        request(api.SuperiorCommit(djid, type, newUsers, msgUsers, mj, fs, yzh, remark, wfId), liveData);
    }

    /**
     * The generic bound ties the reply type to the LiveData type, so a PageResult reply can only
     * land in a PageResult LiveData.
     */
    private <T extends Result> void request(Observable<T> observable, MutableLiveData<T> liveData) {
        observable.compose(this.<T>compose()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(T result) {
                // LiveData.setValue must be called on the main thread, so the compose()
                // transformer has to deliver results there.
                liveData.setValue(result);
            }
        });
    }

    private static class SingleInstance {
        private static final SuperiorRepository INSTANCE = new SuperiorRepository();
    }
}
