/*
 * Sends the review-list and rejection calls on WorkApi and pushes successful replies into the
 * caller's MutableLiveData. Each method applies BaseModel's compose() transformer and registers
 * its subscription through addDisposable. Only onSuccess sets the LiveData, so a failed call
 * leaves it unchanged. The single instance comes from a lazily loaded holder class, and the
 * private constructor keeps other code from making more.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/** Singleton repository of the review requests; only successful replies reach the LiveData. */
public class FileExamineRepository extends BaseModel {

    /**
     * Built once, in the private constructor.
     */
    private final WorkApi api;

    private FileExamineRepository() {
        api = RetrofitUtils.getApi(WorkApi.class);
    }

    public static FileExamineRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * type carries the list flag ("0" pending, "1" done) that FileExamineViewModel passes; pageNum
     * arrives already as text.
     */
    public void getExamineList(MutableLiveData<PageResult<Map<String, String>>> liveData, String searchStr,
                               String type, String pageNum) {
        api.getExamineList(searchStr, type, pageNum).compose(compose())
                .subscribe(new BaseObserver<PageResult<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<Map<String, String>> result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * thyy is the rejection reason, sent together with the title. A LiveData reused across calls
     * gets each later success too.
     */
    public void examineNo(MutableLiveData<Result> liveData, String djid, String cjrid, String type,
                          String thyy, String title) {
        api.examineNo(djid, cjrid, type, thyy, title).compose(compose())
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
     * Holder idiom: INSTANCE is created once, on the first getInstance call, with the JVM's
     * class-initialisation thread safety.
     */
    private static class SingleInstance {
        private static final FileExamineRepository INSTANCE = new FileExamineRepository();
    }
}
