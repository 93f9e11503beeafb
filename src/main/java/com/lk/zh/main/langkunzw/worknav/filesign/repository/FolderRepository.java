/*
 * Turns each folder and sign-list operation into one WorkApi call and routes it through request.
 * request subscribes, registers the subscription with BaseModel and writes the reply into the
 * LiveData the caller passed in. Callers own that LiveData and observe it, so the repository keeps
 * no reply state of its own, only the api proxy and the disposables BaseModel collects.
 * getInstance hands out one shared instance, so every caller's requests go into the same
 * disposable set.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.repository;

import android.arch.lifecycle.MutableLiveData;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseModel;
import com.lk.zh.main.langkunzw.httputils.base.BaseObserver;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.WorkApi;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderBean;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderListBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Singleton repository of the sign lists and the user's folders; only successful replies reach the LiveData. */
public class FolderRepository extends BaseModel {

    /**
     * Created once per instance from RetrofitUtils; because of the singleton, this one proxy
     * serves every call below.
     */
    private final WorkApi api = RetrofitUtils.getApi(WorkApi.class);

    public static FolderRepository getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void getUserFolder(MutableLiveData<DataResult<Map<String, String>, FolderBean>> liveData) {
        request(api.getUserFolder(), liveData);
    }

    public void addFolder(MutableLiveData<Result> liveData, String folderName) {
        request(api.addFolder(folderName), liveData);
    }

    public void Rename(MutableLiveData<Result> liveData, String folderName, String folderId) {
        request(api.FolderRename(folderName, folderId), liveData);
    }

    /** Deletes the folder itself. */
    public void deleteFolder(MutableLiveData<Result> liveData, String folderId) {
        request(api.deleteFolder(folderId), liveData);
    }

    public void getFolderList(MutableLiveData<PageResult<FolderListBean>> liveData, String folderId, String pageNum) {
        request(api.getFolderList(folderId, pageNum), liveData);
    }

    public void getNoFolderList(MutableLiveData<PageResult<FolderListBean>> liveData, String pageNum) {
        request(api.getNoFolderList(pageNum), liveData);
    }

    public void addDataToFolder(MutableLiveData<Result> liveData, String folderId, String djId) {
        request(api.addDataToFolder(folderId, djId), liveData);
    }

    public void getAllFileList(MutableLiveData<PageResult<FolderListBean>> liveData, String pageNum) {
        request(api.getAllFileList(pageNum), liveData);
    }

    /**
     * folderId is the folder the documents leave and newFolderId the folder they join, which is
     * the value MoveSelectFolderActivity returns under the key newFolderId.
     */
    public void moveToOther(MutableLiveData<Result> liveData, String djId, String folderId, String newFolderId) {
        request(api.moveToOther(djId, folderId, newFolderId), liveData);
    }

    /** Removes documents (djId, comma-separated) from a folder; the folder stays. */
    public void deleteFolder(MutableLiveData<Result> liveData, String djId, String folderId) {
        request(api.deleteFolder(djId, folderId), liveData);
    }

    /**
     * Every filter is passed on unchanged as text, pageNum included; this method applies no
     * defaults and no checks.
     */
    public void getSignList(MutableLiveData<PageResult<SignListBean>> liveData, String searchStr, String status,
                            String type, String LWDWJB, String JJCD, String lastStart, String lastEnd,
                            String gksx, String pageNum) {
        request(api.getSignList(searchStr, status, type, LWDWJB, JJCD, lastStart, lastEnd, gksx, pageNum), liveData);
    }

    public void getReceiveZfDet(MutableLiveData<DraftZFDetailBean> liveData, String id, String type) {
        request(api.receiveZfDetail(id, type), liveData);
    }

    public void getSendDetail(MutableLiveData<MySendDetailBean> liveData, String docId, String zqType) {
        request(api.mySendFileDetail(docId, zqType), liveData);
    }

    /**
     * Generic over the reply type, so the Observable and the LiveData must carry the same Result
     * subtype; BaseModel's compose() is applied before subscribing.
     */
    private <T extends Result> void request(Observable<T> observable, MutableLiveData<T> liveData) {
        observable.compose(this.<T>compose()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is handed to BaseModel, so it holds a handle to every call
                // made through this repository.
                addDisposable(d);
            }

            @Override
            public void onSuccess(T result) {
                // LiveData.setValue must run on the main thread, so the composed observable has to
                // deliver results there.
                liveData.setValue(result);
            }
        });
    }

    /**
     * The JVM initializes this holder only once, on the first getInstance call, so the repository
     * is built lazily and exactly once.
     */
    private static class SingleInstance {
        private static final FolderRepository INSTANCE = new FolderRepository();
    }
}
