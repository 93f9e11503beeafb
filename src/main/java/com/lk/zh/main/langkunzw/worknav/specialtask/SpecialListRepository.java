/*
 * A singleton that fetches the root task list through TaskApi and publishes each successful
 * response into the LiveData passed in by the caller. Subscriptions are handed to BaseModel
 * through addDisposable.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.TaskApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SpecialListRepository extends BaseModel {
    private TaskApi api = RetrofitUtils.getApi(TaskApi.class);

    /**
     * Uses the initialization-on-demand holder, so the instance is created once on the first call
     * and class loading makes that creation thread safe.
     */
    public static SpecialListRepository getInstance(){
        return SingleInstances.model;
    }
    private static class SingleInstances{
        private static final SpecialListRepository model = new SpecialListRepository();
    }
    private SpecialListRepository(){}

    public void getAllNdRootTaskList(MutableLiveData<SpecialListBean> liveData){
        Observable<SpecialListBean> observable = api.getAllNdRootTaskList();
        observable.compose(compose()).subscribe(new BaseObserver<SpecialListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with BaseModel, so it can be disposed from there.
                addDisposable(d);
            }

            @Override
            public void onSuccess(SpecialListBean result) {
                // LiveData.setValue must run on the main thread, so results need to be delivered
                // there. Within this method, only a successful response reaches the LiveData.
                liveData.setValue(result);
            }
        });
    }
}
