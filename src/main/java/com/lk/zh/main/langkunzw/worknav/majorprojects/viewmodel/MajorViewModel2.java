/*
 * Sends a POST to an endpoint named by the caller through ProjectApi, with a string map as its
 * parameters, and delivers the raw response body through LiveData. onResponsePost makes a new
 * LiveData and passes it to getBaseData. getBaseData builds the Retrofit observable, applies
 * BaseModel's compose() transformer and subscribes. It registers the subscription with BaseModel
 * and writes each emitted body into the LiveData it was given.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.worknav.majorprojects.ProjectApi;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class MajorViewModel2 extends BaseModel {
    MutableLiveData<ResponseBody> baseMutableLiveData = new MutableLiveData<>();

    private ProjectApi api = RetrofitUtils.getApi(ProjectApi.class);

    //POST
    public MutableLiveData<ResponseBody> onResponsePost(String method,HashMap<String,String> mHashMap){
        // Each call gets its own LiveData, so only this call's observer receives this response.
        MutableLiveData<ResponseBody> liveData = new MutableLiveData<>();
        getBaseData(liveData,method,mHashMap);
        return liveData;
    }

    /**
     * Takes the target LiveData as a parameter, so callers decide whether results go to a shared
     * or a per-call holder.
     */
    public void getBaseData(MutableLiveData<ResponseBody> liveData, String method, HashMap<String,String> mHasjMap) {
        Observable<ResponseBody> observable = api.ObservablePost(method, mHasjMap);
        observable.compose(compose())
                .subscribe(new MajorObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to BaseModel so it is tracked and can be disposed
                        // together with the model.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // setValue may only run on the main thread, so the scheduling applied by
                        // compose() has to deliver onNext there.
                        liveData.setValue(responseBody);
                    }
                });
    }

}
