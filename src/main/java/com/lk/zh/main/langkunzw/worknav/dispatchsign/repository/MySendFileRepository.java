/*
 * Holds one shared WorkApi client and wraps each dispatch-sign endpoint in a method with the same
 * steps. Each method starts the request, applies the inherited compose() transformer, registers
 * the subscription through the inherited addDisposable and publishes a successful result into the
 * caller's MutableLiveData. Callers own and observe the LiveData, and each method returns before
 * the response arrives. Every observer overrides only onSubscribe and onSuccess, so the LiveData
 * changes only on success and failures are left to BaseObserver. All subscriptions are handed to
 * the same shared BaseModel instance.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MySendFileRepository extends BaseModel {

	/**
	 * Created once in the private constructor and reused by every request.
	 */
	private WorkApi api;

	private MySendFileRepository() {
		api = RetrofitUtils.getApi(WorkApi.class);
	}

	/**
	 * Holder-class idiom: the JVM loads SingleInstance, and so builds the repository, on the first
	 * call, and class initialization makes that creation happen once even across threads.
	 */
	public static MySendFileRepository getInstance() {
		return SingleInstance.myFileResitory;
	}

	private static class SingleInstance {
		private static final MySendFileRepository myFileResitory = new MySendFileRepository();
	}

	/**
	 * All filters are strings forwarded unchanged to myFileList, and pageNum selects the page.
	 * Each call posts one whole PageResult that replaces the previous value, so joining pages
	 * together is the observer's job.
	 */
	public void getMyFileList(MutableLiveData<PageResult<MySendFileListBean>> liveData, String searchStr, String isme,
							  String gksx, String JJCD, String lastStart, String lastEnd, String status, String zqType,
							  String pageNum) {
		Observable<PageResult<MySendFileListBean>> observable = api.myFileList(searchStr, isme, gksx, JJCD,
				lastStart, lastEnd, status, zqType, pageNum);
		observable.compose(compose())
				.subscribe(new BaseObserver<PageResult<MySendFileListBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Registering here, before any result, lets the subscription be disposed
						// while the request is still in flight.
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(PageResult<MySendFileListBean> result) {
						// LiveData.setValue is only legal on the main thread, so compose() must
						// deliver results there.
						liveData.setValue(result);
					}
				});
	}

	public void getSendDetail(MutableLiveData<MySendDetailBean> liveData, String docId, String zqType) {
		Observable<MySendDetailBean> observable = api.mySendFileDetail(docId, zqType);
		observable.compose(compose())
				.subscribe(new BaseObserver<MySendDetailBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(MySendDetailBean result) {
						liveData.setValue(result);
					}
				});
	}

	/**
	 * The outcome is reported only as a plain Result; nothing is removed from any local list here.
	 */
	public void getSendDel(MutableLiveData<Result> liveData, String zqType, String DJID, String title) {
		Observable<Result> observable = api.mySendFileDel(zqType, DJID, title);
		observable.compose(compose())
				.subscribe(new BaseObserver<Result>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(Result result) {
						liveData.setValue(result);
					}
				});
	}

	public void setComplete(MutableLiveData<Result> liveData, String zqType, String status, String DJID) {
		Observable<Result> observable = api.setComplete(zqType, status, DJID);
		observable.compose(compose()).subscribe(new BaseObserver<Result>() {
			@Override
			public void onSubscribe(Disposable d) {
				MySendFileRepository.this.addDisposable(d);
			}

			@Override
			public void onSuccess(Result result) {
				liveData.setValue(result);
			}
		});
	}

	public void addSignPerson(MutableLiveData<Result> liveData, String DJID, String zqType, String RYLX,
							  String msgUsers, String userList) {
		Observable<Result> observable = api.addDisSignPerson(DJID, zqType, RYLX, msgUsers, userList);
		observable.compose(compose())
				.subscribe(new BaseObserver<Result>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(Result result) {
						liveData.setValue(result);
					}
				});
	}


	/**
	 * The second argument is always "03" for this lookup; only the document id varies.
	 */
	public void withDrawPersonList(MutableLiveData<CheHuiPersonBean> liveData, String docId) {
		Observable<CheHuiPersonBean> observable = api.cheHuiList(docId, "03");
		observable.compose(compose())
				.subscribe(new BaseObserver<CheHuiPersonBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(CheHuiPersonBean result) {
						liveData.setValue(result);
					}
				});
	}

	/**
	 * All six arguments are strings passed by position, so the compiler cannot catch two of them
	 * swapped at a call site.
	 */
	public void withdrawFile(MutableLiveData<Result> liveData, String DATA_IDS, String userIds, String title,
			String djid, String djtype, String state) {
		Observable<Result> observable = api.withdrawFile(DATA_IDS, userIds, title, djid, djtype, state);
		observable.compose(compose())
				.subscribe(new BaseObserver<Result>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(Result result) {
						liveData.setValue(result);
					}
				});
	}

	/**
	 * Posts a SendSignBean, whose DataBean.ZWBean carries path and FILENAME fields; id, type and
	 * userId go to getSendPdfPath in that order.
	 */
	public void getSendPdfPath(MutableLiveData<SendSignBean> liveData, String id, String type, String userId) {
		Observable<SendSignBean> observable = api.getSendPdfPath(id, type, userId);
		observable.compose(compose())
				.subscribe(new BaseObserver<SendSignBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						MySendFileRepository.this.addDisposable(d);
					}

					@Override
					public void onSuccess(SendSignBean result) {
						liveData.setValue(result);
					}
				});
	}
}
