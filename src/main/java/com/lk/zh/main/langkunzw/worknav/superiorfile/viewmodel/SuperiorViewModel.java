/*
 * Owns the three LiveData objects that screens observe and passes them to the shared
 * SuperiorRepository, which fills them when a reply succeeds. List pages go to superiorLd, a
 * document goes to detailLd, and a submission result goes to commitLd.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorDetBean;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorListBean;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorRepository;

/** Superior documents: the list ("0" to sign, "1" signed), one document, and its circulation. */
public class SuperiorViewModel extends BaseViewModel {

    private final MutableLiveData<PageResult<SuperiorListBean>> superiorLd = new MutableLiveData<>();
    private final MutableLiveData<SuperiorDetBean> detailLd = new MutableLiveData<>();
    private final MutableLiveData<Result> commitLd = new MutableLiveData<>();
    /**
     * The repository is a singleton, so every SuperiorViewModel sends through the same instance
     * while keeping its own LiveData.
     */
    private final SuperiorRepository model = SuperiorRepository.getInstance();

    public SuperiorViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<SuperiorListBean>> getSuperiorLd() {
        return superiorLd;
    }

    /** Pages arrive through getSuperiorLd(); flag goes out as operationType. */
    public void getSuperiorList(String wjbt, String flag, int pageNum, String showCount) {
        // The page number is sent as text, so 2 becomes "2".
        model.getSuperiorList(superiorLd, wjbt, flag, String.valueOf(pageNum), showCount);
    }

    /**
     * Starts the request and returns the same detailLd every time, so a later call's reply
     * replaces the earlier one for every observer; wjlx is sent as djtype.
     */
    public MutableLiveData<SuperiorDetBean> getSuperiorDet(String djid, String wjlx) {
        model.getSuperiorDet(detailLd, djid, wjlx);
        return detailLd;
    }

    public MutableLiveData<Result> commit(String djid, String wjType, String newUsers, String msgUsers, String mj,
                                          String fs, String yzh, String remark, String wid) {
        model.commit(commitLd, djid, wjType, newUsers, msgUsers, mj, fs, yzh, remark, wid);
        return commitLd;
    }
}
