/*
 * Connects screens to FolderRepository for folder management, folder contents, the sign list and
 * two detail lookups. Every LiveData field is created once in the constructor and reused. Each
 * request method therefore passes the same holder to the repository, and an observer attached once
 * sees every later result. Methods that return a LiveData hand back that holder. The void ones
 * (both deleteFolder overloads, addDataToFolder and getSignList) must be observed through the
 * matching getter instead.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderBean;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderListBean;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.FolderRepository;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.SignListBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.Map;

public class FolderViewModel extends BaseViewModel {

    /**
     * Result holder for getUserFolder. It is kept in a field so repeated calls refill the same
     * instance rather than handing out a new one each time.
     */
    private MutableLiveData<DataResult<Map<String, String>, FolderBean>> liveData;
    private MutableLiveData<Result> addFolderLd;
    private MutableLiveData<Result> renameLd;
    private MutableLiveData<Result> deleteFolderLd;
    private MutableLiveData<PageResult<FolderListBean>> folderListLd;
    private MutableLiveData<PageResult<FolderListBean>> folderNoListLd;
    private MutableLiveData<Result> addDataLd;
    private MutableLiveData<PageResult<FolderListBean>> getAllListLd;
    private MutableLiveData<Result> moveToOther;
    /**
     * Separate from deleteFolderLd. It receives the results of the two-argument deleteFolder(djId,
     * folderId), while deleteFolderLd receives those of the one-argument overload.
     */
    private MutableLiveData<Result> deleteFolder;
    private MutableLiveData<PageResult<SignListBean>> signListLd;
    private MutableLiveData<ReceiveDraftBean> receiveDetailLd;
    private MutableLiveData<DraftZFDetailBean> receiveDetailZfLd;
    private MutableLiveData<MySendDetailBean> myFileDetailLd;

    /**
     * Repository obtained once through getInstance; every request below goes through it.
     */
    private FolderRepository model;

    public FolderViewModel(@NonNull Application application) {
        super(application);
        liveData = new MutableLiveData<>();
        addFolderLd = new MutableLiveData<>();
        renameLd = new MutableLiveData<>();
        deleteFolderLd = new MutableLiveData<>();
        folderListLd = new MutableLiveData<>();
        folderNoListLd = new MutableLiveData<>();
        addDataLd = new MutableLiveData<>();
        getAllListLd = new MutableLiveData<>();
        moveToOther = new MutableLiveData<>();
        deleteFolder = new MutableLiveData<>();
        signListLd = new MutableLiveData<>();
        receiveDetailLd = new MutableLiveData<>();
        receiveDetailZfLd = new MutableLiveData<>();
        myFileDetailLd = new MutableLiveData<>();

        model = FolderRepository.getInstance();
    }

    public MutableLiveData<Result> getDeleteFolderLd() {
        return deleteFolderLd;
    }

    public MutableLiveData<Result> getAddDataLd() {
        return addDataLd;
    }

    public MutableLiveData<Result> getDeleteFolder() {
        return deleteFolder;
    }

    public MutableLiveData<PageResult<SignListBean>> getSignListLd() {
        return signListLd;
    }

    /**
     * Each call starts a new request but returns the same liveData, so observing the return value
     * twice registers two observers on one holder.
     */
    public MutableLiveData<DataResult<Map<String, String>, FolderBean>> getUserFolder() {
        model.getUserFolder(liveData);
        return liveData;
    }

    public MutableLiveData<Result> addFolder(String folderName) {
        model.addFolder(addFolderLd, folderName);
        return addFolderLd;
    }

    public MutableLiveData<Result> reNameFolder(String folderName, String folderId) {
        model.Rename(renameLd, folderName, folderId);
        return renameLd;
    }

    /**
     * Returns nothing; read the outcome from getDeleteFolderLd.
     */
    public void deleteFolder(String folderId) {
        model.deleteFolder(deleteFolderLd, folderId);
    }

    /**
     * pageNum is sent as its decimal string, so 2 becomes "2". Every page's result arrives in the
     * same folderListLd as the earlier pages.
     */
    public MutableLiveData<PageResult<FolderListBean>> getFolderList(String folderId, int pageNum) {
        model.getFolderList(folderListLd, folderId, String.valueOf(pageNum));
        return folderListLd;
    }

    /**
     * Same paging conversion as getFolderList, but with no folder id; results land in
     * folderNoListLd.
     */
    public MutableLiveData<PageResult<FolderListBean>> getNoFolderList(int pageNum) {
        model.getNoFolderList(folderNoListLd, String.valueOf(pageNum));
        return folderNoListLd;
    }

    /**
     * The outcome arrives in addDataLd, read through getAddDataLd.
     */
    public void addDataToFolder(String folderId, String djId) {
        model.addDataToFolder(addDataLd, folderId, djId);
    }

    public MutableLiveData<PageResult<FolderListBean>> getAllList(int pageNum) {
        model.getAllFileList(getAllListLd, String.valueOf(pageNum));
        return getAllListLd;
    }

    public MutableLiveData<Result> moveToOther(String djId, String folderId, String newFolderId) {
        model.moveToOther(moveToOther, djId, folderId, newFolderId);
        return moveToOther;
    }

    /**
     * Same name as the one-argument overload but a different target. Results land in the
     * deleteFolder field, exposed by getDeleteFolder, not in deleteFolderLd.
     */
    public void deleteFolder(String djId, String folderId) {
        model.deleteFolder(deleteFolder, djId, folderId);
    }

    /**
     * All filter strings are passed through unchanged and only pageNum is converted. The page
     * arrives in signListLd, exposed by getSignListLd.
     */
    public void getSignList(String searchStr, String status, String type, String LWDWJB, String JJCD, String lastStart, String lastEnd, String gksx, int pageNum) {
        model.getSignList(signListLd, searchStr, status, type, LWDWJB, JJCD, lastStart, lastEnd, gksx, String.valueOf(pageNum));
    }

    /**
     * Arguments go straight to getReceiveZfDet, and the detail arrives in receiveDetailZfLd, which
     * is also returned.
     */
    public MutableLiveData<DraftZFDetailBean> getReceiveZFDet(String id, String type) {
        model.getReceiveZfDet(receiveDetailZfLd, id, type);
        return receiveDetailZfLd;
    }

    /**
     * docId and zqType go to getSendDetail; the result is delivered through myFileDetailLd.
     */
    public MutableLiveData<MySendDetailBean> getMyFileDetail(String docId, String zqType) {
        model.getSendDetail(myFileDetailLd, docId, zqType);
        return myFileDetailLd;
    }

}
