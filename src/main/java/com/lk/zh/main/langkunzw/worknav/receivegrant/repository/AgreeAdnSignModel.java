/*
 * Singleton that uploads PDF file parts through WorkApi.commitPdf and delivers the reply's Result
 * to the caller's MutableLiveData. It uses the same build, compose(), subscribe pattern as
 * ReceiveGrantRepository. The Disposable goes to addDisposable on subscribe, and only onSuccess
 * writes to the LiveData.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class AgreeAdnSignModel extends BaseModel {

    private WorkApi api;

    private AgreeAdnSignModel() {
        this.api = RetrofitUtils.getApi(WorkApi.class);
    }

    public static AgreeAdnSignModel getInstance() {
        return SingleInstance.receiveGrantRepository;
    }

    /**
     * A fixed true is passed as commitPdf's third argument; the other six values come from the
     * caller unchanged.
     */
    public void commitPdf(MutableLiveData<Result> liveData, String djid, String type, String rylx, String createrId, List<MultipartBody.Part> files, String thTag) {
        Observable<Result> observable = api.commitPdf(djid, type, true, rylx, createrId, files, thTag);
        observable.compose(compose())
                .subscribe(new BaseObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // setValue must run on the main thread, so this relies on the callback
                        // being delivered there.
                        liveData.setValue(result);
                    }
                });
    }


    /**
     * Its instance is created when getInstance first touches this holder, and only once.
     */
    private static class SingleInstance {
        private static final AgreeAdnSignModel receiveGrantRepository = new AgreeAdnSignModel();
    }
}
