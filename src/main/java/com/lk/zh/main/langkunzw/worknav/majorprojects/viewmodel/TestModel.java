/*
 * Fetches the dictionary list from ProjectApi and publishes the SelectInfoBean result to LiveData.
 * The no-argument getSelectInfo starts a new request on each call but always returns the same
 * field instance. Observers of that instance therefore receive every later result, not only the
 * one from their own call.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.worknav.majorprojects.ProjectApi;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MajorRepository;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorObserver;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectInfoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class TestModel extends BaseModel {
    private MajorRepository model;
    private MutableLiveData<SelectInfoBean> selectInfoBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Returns the shared LiveData at once; its value is filled in later, when the request emits.
     */
    public MutableLiveData<SelectInfoBean> getSelectInfo() {
        getSelectInfo(selectInfoBeanMutableLiveData);
        return selectInfoBeanMutableLiveData;
    }

    public void getSelectInfo(MutableLiveData<SelectInfoBean> liveData){
        Observable<SelectInfoBean> observable = RetrofitUtils.getApi(ProjectApi.class).getDictionaryList();
        observable.compose(compose()).subscribe(new MajorObserver<SelectInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with BaseModel so it can be disposed along with the
                // model.
                addDisposable(d);
            }

            @Override
            public void onNext(SelectInfoBean projectListBean) {
                liveData.setValue(projectListBean);
            }
        });
    }
}
