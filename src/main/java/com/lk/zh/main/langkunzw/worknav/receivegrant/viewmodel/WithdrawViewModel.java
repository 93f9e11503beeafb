/*
 * Wraps the withdraw repository for a screen. Each ViewModel owns two LiveData objects and passes
 * the right one into every repository call. Each method starts a request and returns the same
 * LiveData object every time. Observers therefore keep receiving results from later calls.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WithDrawBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.repository.WithdrawRepository;

import java.util.Map;

/** Loads the people a document can be withdrawn from and withdraws it from the picked ones. */
public class WithdrawViewModel extends BaseViewModel {

    private final MutableLiveData<DataResult<Map<String, String>, WithDrawBean>> withdrawListLd = new MutableLiveData<>();
    private final MutableLiveData<Result> withdrawLd = new MutableLiveData<>();
    /**
     * The same repository instance is shared by every WithdrawViewModel; only the LiveData belongs
     * to this one.
     */
    private final WithdrawRepository model = WithdrawRepository.getInstance();

    public WithdrawViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns withdrawListLd itself, not a new object. Observing the return value of each call
     * would add another observer to the same LiveData.
     */
    public MutableLiveData<DataResult<Map<String, String>, WithDrawBean>> withdrawList(String djid, String djtype, String type) {
        model.withdrawList(withdrawListLd, djid, djtype, type);
        return withdrawListLd;
    }

    /** ids and userIds are comma-joined and in the same order. */
    public MutableLiveData<Result> withdrawFile(String ids, String userIds, String title, String djid,
                                               String djtype, String state) {
        // state is passed through unchanged. The reply lands in withdrawLd, which earlier callers
        // may already be observing.
        model.withdrawFile(withdrawLd, ids, userIds, title, djid, djtype, state);
        return withdrawLd;
    }
}
