/*
 * Screen-scoped holder of four LiveData results, backed by the shared CurrencyResitory singleton.
 * Each request method hands its own LiveData to the repository. For the detail, praise and comment
 * results, a screen observes the getter's LiveData and then calls the matching request; for the
 * viewer list it observes what seePersonList returns.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;

import okhttp3.RequestBody;

public class CurrencyViewModel extends BaseViewModel {

    /**
     * Each LiveData is created once per ViewModel and never replaced, so observers attached
     * earlier receive every later result.
     */
    private MutableLiveData<CurrencyDetailBean> currencyDetailLd = new MutableLiveData<>();
    private MutableLiveData<PraiseBean> praiseLd = new MutableLiveData<>();
    private MutableLiveData<CommentSuccessBean> commentLd = new MutableLiveData<>();
    private MutableLiveData<SeePersonBean> seePersonLd = new MutableLiveData<>();

    private CurrencyResitory model = CurrencyResitory.getInstance();

    public CurrencyViewModel(@NonNull Application application) {
        super(application);
    }

    MutableLiveData<CurrencyDetailBean> getCurrencyDetailLd() {
        return currencyDetailLd;
    }

    MutableLiveData<PraiseBean> getPraiseLd() {
        return praiseLd;
    }

    MutableLiveData<CommentSuccessBean> getCommentLd() {
        return commentLd;
    }


    void getCurrencyDetail(String url, String inspectId){
        model.getDetail(currencyDetailLd,url,inspectId);
    }


    void getPraise(String inspectId){
        model.getPraise(praiseLd,inspectId);
    }

    void getComment(RequestBody body){
        model.updateComment(commentLd,body);
    }

    /**
     * Each call starts a new request but returns the same seePersonLd.
     */
    MutableLiveData<SeePersonBean> seePersonList(String inspectId){
        model.seePersonList(seePersonLd,inspectId);
        return seePersonLd;
    }
}
