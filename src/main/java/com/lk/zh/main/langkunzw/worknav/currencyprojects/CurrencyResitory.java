/*
 * Process-wide singleton that sends the detail, praise, comment and viewer-list requests through
 * the Retrofit WorkApi and pushes each successful response into a LiveData supplied by the caller.
 * All four methods follow the same path: build the Observable, apply compose() from BaseModel,
 * then subscribe a BaseObserver that registers its Disposable with addDisposable and calls
 * setValue on success. The target LiveData is passed in, so the repository keeps no per-screen
 * results; CurrencyViewModel owns those objects.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class CurrencyResitory extends BaseModel {
    /**
     * Built once together with the single instance and shared by every request.
     */
    private WorkApi api = RetrofitUtils.getApi(WorkApi.class);

    private CurrencyResitory() {
    }

    public static CurrencyResitory getInstance() {
        return SingleInstance.model;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the instance, when getInstance
     * first reads model; class initialization runs only once, even across threads.
     */
    public static class SingleInstance {
        private static final CurrencyResitory model = new CurrencyResitory();
    }

    public void getDetail(MutableLiveData<CurrencyDetailBean> liveData,String url,String inspectId){
        Observable<CurrencyDetailBean> observable = api.TemplateDetail(url,inspectId);
        observable.compose(compose()).subscribe(new BaseObserver<CurrencyDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CurrencyDetailBean result) {
                // LiveData.setValue has to run on the main thread. Only success reaches this
                // point, so after a failed request the LiveData keeps its previous value.
                liveData.setValue(result);
            }
        });
    }

    public void getPraise(MutableLiveData<PraiseBean> liveData, String inspectId){
        Observable<PraiseBean> observable = api.TemplatePraise(inspectId);
        observable.compose(compose()).subscribe(new BaseObserver<PraiseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PraiseBean result) {
                liveData.setValue(result);
            }
        });
    }

    public void updateComment(MutableLiveData<CommentSuccessBean> liveData, RequestBody body){
        Observable<CommentSuccessBean> observable = api.TemplateComment(body);
        observable.compose(compose()).subscribe(new BaseObserver<CommentSuccessBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CommentSuccessBean result) {
                liveData.setValue(result);
            }
        });
    }


    public void  seePersonList(MutableLiveData<SeePersonBean> liveData, String inspectId){
        Observable<SeePersonBean>  observable = api.seePersonList(inspectId);
        observable.compose(compose()).subscribe(new BaseObserver<SeePersonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(SeePersonBean result) {
                liveData.setValue(result);
            }
        });
    }
}
