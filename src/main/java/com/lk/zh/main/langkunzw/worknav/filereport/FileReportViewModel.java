/*
 * Holds the reported-file LiveData for one screen and asks the shared FileReportRepository for
 * pages of fixed size.
 */
package com.lk.zh.main.langkunzw.worknav.filereport;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;

/** The reported-file list, 20 rows a page. */
public class FileReportViewModel extends BaseViewModel {

    /**
     * Each loaded page replaces the previous value, so merging pages is left to the observer.
     */
    private final MutableLiveData<PageResult<FileReportList>> fileReportLd = new MutableLiveData<>();
    private final FileReportRepository model = FileReportRepository.getInstance();

    public FileReportViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<FileReportList>> getFileReportLd() {
        return fileReportLd;
    }

    /** Pages arrive through getFileReportLd(). */
    public void getFileReport(String wjbt, int pageNum) {
        // The page becomes text and the size is fixed; for example, getFileReport(t, 3) sends t,
        // "3" and "20".
        model.getFileReport(fileReportLd, wjbt, String.valueOf(pageNum), "20");
    }
}
