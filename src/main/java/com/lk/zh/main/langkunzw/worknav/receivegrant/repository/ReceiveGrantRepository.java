/*
 * Sends the receive-and-sign document requests through one shared Retrofit WorkApi and hands each
 * reply to a MutableLiveData supplied by the caller. Every public method follows the same three
 * steps. First it builds the Observable from WorkApi with the caller's arguments, then it passes
 * that through compose() from BaseModel. Finally it subscribes a BaseObserver that gives its
 * Disposable to addDisposable and sets the result on the LiveData in onSuccess. No method returns
 * data directly: callers observe the LiveData they passed in, and only onSuccess writes to it. The
 * class is a holder-based singleton, so every caller goes through one instance and one WorkApi.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveGrantBean;
import com.lk.zh.main.langkunzw.worknav.signutils.bean.ReceiveSignDetailBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class ReceiveGrantRepository extends BaseModel {

    /**
     * Set once in the constructor and reused for every request below.
     */
    private WorkApi api;
    private Thread mThread;

    /**
     * Private, so getInstance is the only way to get an instance; RetrofitUtils.getApi supplies
     * the WorkApi.
     */
    private ReceiveGrantRepository() {
        this.api = RetrofitUtils.getApi(WorkApi.class);
    }

    /**
     * The holder class is loaded only on the first call, so the instance is built then. JVM class
     * initialization guarantees it is constructed once, even across threads.
     */
    public static ReceiveGrantRepository getInstance() {
        return SingleInstance.receiveGrantRepository;
    }

    /**
     * Requests one page of the receive list. pageNum and the eight filter strings are passed to
     * WorkApi unchanged and in this order.
     */
    public void getReceiveList(MutableLiveData<PageResult<ReceiveGrantBean>> liveData, String searchStr, String isme, String LWDWJB, String JJCD, String lastStart, String lastEnd, String status, String role_type, int pageNum) {
        Observable<PageResult<ReceiveGrantBean>> observable = api.getReceiveList(searchStr, isme, LWDWJB, JJCD, lastStart, lastEnd, status, role_type, pageNum);
        // compose() is applied before subscribe, so every request in this class goes through the
        // same BaseModel transformer.
        observable.compose(compose())
                .subscribe(new BaseObserver<PageResult<ReceiveGrantBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands over the Disposable as soon as the subscription starts, before any
                        // reply, so it is registered for the whole life of the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PageResult<ReceiveGrantBean> result) {
                        // setValue, unlike postValue, must be called on the main thread, so this
                        // depends on onSuccess arriving there; observers get the page object as
                        // received.
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Detail request: id and type are sent as given, and the returned bean replaces the LiveData's
     * current value.
     */
    public void getReceiveDet(MutableLiveData<ReceiveDraftBean> liveData, String id, String type) {
        Observable<ReceiveDraftBean> observable = api.receiveDetail(id, type);
        observable.compose(compose())
                .subscribe(new BaseObserver<ReceiveDraftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ReceiveDraftBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Same flow as getReceiveDet but calls receiveZfDetail and yields a DraftZFDetailBean, so the
     * two detail calls need separate LiveData types.
     */
    public void getReceiveZfDet(MutableLiveData<DraftZFDetailBean> liveData, String id, String type) {
        Observable<DraftZFDetailBean> observable = api.receiveZfDetail(id, type);
        observable.compose(compose())
                .subscribe(new BaseObserver<DraftZFDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DraftZFDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Submits for examination. smsNotify is passed straight through as a string, not a boolean,
     * and the bare Result is delivered.
     */
    public void commitExamine(MutableLiveData<Result> liveData, String DJID, String WJBT, String TYPE, String USER_ID, String ORG_ID, String smsNotify) {
        Observable<Result> observable = api.commitExamine(DJID, WJBT, TYPE, USER_ID, ORG_ID, smsNotify);
        observable.compose(compose())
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
     * Same shape with three identifiers; the Result goes to the LiveData with no check of its
     * contents here, so callers inspect it themselves.
     */
    public void deleteFile(MutableLiveData<Result> liveData, String DJID, String TYPE, String WJBT) {
        Observable<Result> observable = api.deleteFile(DJID, TYPE, WJBT);
        observable.compose(compose())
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

    public void getPdfPath(MutableLiveData<GetPdfPathBean> liveData, String djid, String type, String flag, String userId) {
        // A fixed true goes in as the fourth argument; only djid, type, flag and userId come from
        // the caller.
        Observable<GetPdfPathBean> observable = api.getPdfPath(djid, type, flag, true, userId);
        observable.compose(compose())
                .subscribe(new BaseObserver<GetPdfPathBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GetPdfPathBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * The five strings go to examineYes in the same order they arrive.
     */
    public void examineYes(MutableLiveData<Result> liveData, String DJID, String CJRID, String type, String NBYJ, String title) {
        Observable<Result> observable = api.examineYes(DJID, CJRID, type, NBYJ, title);
        observable.compose(compose())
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
     * STATE is passed as text; this method does not check its value.
     */
    public void adoptAndSign(MutableLiveData<Result> liveData, String DJID, String DJTYPE, String STATE, String createrId) {
        Observable<Result> observable = api.adoptAndSign(DJID, DJTYPE, STATE, createrId);
        observable.compose(compose())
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

    public void commitPdf(MutableLiveData<Result> liveData, String djid, String type, String rylx, String createrId, List<MultipartBody.Part> files, String thTag) {
        // A fixed true is the third argument, and the list of file parts is passed on unchanged.
        Observable<Result> observable = api.commitPdf(djid, type, true, rylx, createrId, files, thTag);
        observable.compose(compose())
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
     * newUsers and msgUsers are each a single string, not a list.
     */
    public void addSignPerson(MutableLiveData<Result> liveData, String DJID, String TYPE, String newUsers, String msgUsers, String sendType) {
        Observable<Result> observable = api.addSignPerson(DJID, TYPE, newUsers, msgUsers, sendType);
        observable.compose(compose())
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
     * The SUMMARY text is sent as given.
     */
    public void summaryFile(MutableLiveData<Result> liveData, String DJID, String DJTYPE, String SUMMARY) {
        Observable<Result> observable = api.summaryFile(DJID, DJTYPE, SUMMARY);
        observable.compose(compose())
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
     * Sends the new state for the document; as with the other Result calls, nothing here compares
     * the old and new state.
     */
    public void exchangeState(MutableLiveData<Result> liveData, String DJID, String DJTYPE, String STATE) {
        Observable<Result> observable = api.exchangeState(DJID, DJTYPE, STATE);
        observable.compose(compose())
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
     * Same flow, yielding a ReceiveSignDetailBean from the signutils bean package.
     */
    public void receiveUnitDetail(MutableLiveData<ReceiveSignDetailBean> liveData, String DJID, String DJTYPE) {
        Observable<ReceiveSignDetailBean> observable = api.receiveUnitDetail(DJID, DJTYPE);
        observable.compose(compose())
                .subscribe(new BaseObserver<ReceiveSignDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ReceiveSignDetailBean result) {
                        liveData.setValue(result);
                    }
                });
    }

    /**
     * Its static final field is set during the holder's class initialization, which happens on
     * first access from getInstance.
     */
    private static class SingleInstance {
        private static final ReceiveGrantRepository receiveGrantRepository = new ReceiveGrantRepository();
    }
}
