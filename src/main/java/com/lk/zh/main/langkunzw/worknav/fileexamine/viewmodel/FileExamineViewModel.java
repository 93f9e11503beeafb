/*
 * Holds the LiveData for one review screen and forwards its requests to the shared
 * FileExamineRepository. The list loads in two steps: observe getExamineLd, then call
 * getExaminList for each page. The rejection call instead returns its LiveData directly.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.fileexamine.repository.FileExamineRepository;

import java.util.Map;

/** The review list ("0" pending, "1" done) and the rejection of a draft. */
public class FileExamineViewModel extends BaseViewModel {

    /**
     * One LiveData for every page: each success replaces the previous value, so merging pages is
     * left to the observer.
     */
    private final MutableLiveData<PageResult<Map<String, String>>> examineLd = new MutableLiveData<>();
    /**
     * Reused by every examineNo call. LiveData replays its current value, so a new observer added
     * after an earlier success fires at once with that old result.
     */
    private final MutableLiveData<Result> examineNoLd = new MutableLiveData<>();
    private final FileExamineRepository model = FileExamineRepository.getInstance();

    public FileExamineViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<Map<String, String>>> getExamineLd() {
        return examineLd;
    }

    /** Pages arrive through getExamineLd(). */
    public void getExaminList(String searchStr, String flag, int pageNum) {
        // The page number is turned into text here; for example, 2 is sent as "2".
        model.getExamineList(examineLd, searchStr, flag, String.valueOf(pageNum));
    }

    public MutableLiveData<Result> examineNo(String djid, String cjrid, String type, String reason, String title) {
        model.examineNo(examineNoLd, djid, cjrid, type, reason, title);
        return examineNoLd;
    }
}
