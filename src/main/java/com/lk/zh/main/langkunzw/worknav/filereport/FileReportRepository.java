/*
 * Fetches pages of reported files through WorkApi and pushes each successful page into the
 * caller's MutableLiveData. The request goes through BaseModel's compose() transformer, and its
 * subscription is registered with addDisposable. Only onSuccess sets the LiveData, so a failure
 * leaves it as it was. The single instance comes lazily from a holder class.
 */
package com.lk.zh.main.langkunzw.worknav.filereport;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.disposables.Disposable;

/** Singleton repository of the reported files; only successful replies reach the LiveData. */
public class FileReportRepository extends BaseModel {

    /**
     * Built when the holder class creates the single instance.
     */
    private final WorkApi api = RetrofitUtils.getApi(WorkApi.class);

    public static FileReportRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * All paging values are strings; showCount is the page size, which FileReportViewModel fixes
     * at "20".
     */
    public void getFileReport(MutableLiveData<PageResult<FileReportList>> liveData, String wjbt, String pageNum,
                              String showCount) {
        api.fileReportList(wjbt, pageNum, showCount).compose(compose())
                .subscribe(new BaseObserver<PageResult<FileReportList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<FileReportList> result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Loaded on the first getInstance call, which creates INSTANCE exactly once.
     */
    private static class SingleInstance {
        private static final FileReportRepository INSTANCE = new FileReportRepository();
    }
}
