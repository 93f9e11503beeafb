/*
 * Forwards screen requests about sent documents to one repository object, handing the repository
 * the matching LiveData field along with the request arguments. Each kind of request has its own
 * MutableLiveData, and all of them are created once in the constructor, so repeated calls reuse
 * the same holder. Some methods return that holder after starting the request. The others return
 * nothing, so their callers must get the holder through a getter and observe it.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.CheHuiPersonBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendFileListBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendFileRepository;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.SendSignBean;

public class MySendFileViewModel extends BaseViewModel {

    private MutableLiveData<PageResult<MySendFileListBean>> myFileListLd;
    private MutableLiveData<MySendDetailBean> myFileDetailLd;
    private MutableLiveData<Result> myFileDelLd;
    private MutableLiveData<Result> setCompleteLd;
    private MutableLiveData<Result> addDisLd;
    private MutableLiveData<CheHuiPersonBean> withDrawLd;
    private MutableLiveData<Result> commitWithDrawLd;
    private MutableLiveData<SendSignBean> getPdfPathLd;
    /**
     * Obtained from MySendFileRepository.getInstance() rather than constructed, so this view model
     * uses whatever object that method hands out.
     */
    private MySendFileRepository model;

    public MySendFileViewModel(@NonNull Application application) {
        super(application);
        this.myFileListLd = new MutableLiveData<>();
        this.myFileDetailLd = new MutableLiveData<>();
        this.myFileDelLd = new MutableLiveData<>();
        this.setCompleteLd = new MutableLiveData<>();
        this.addDisLd = new MutableLiveData<>();
        this.withDrawLd = new MutableLiveData<>();
        this.commitWithDrawLd = new MutableLiveData<>();
        this.getPdfPathLd = new MutableLiveData<>();
        this.model = MySendFileRepository.getInstance();
    }
    /**
     * The getter name differs from its field: it exposes setCompleteLd. setComplete returns
     * nothing, so observers of that request must subscribe through this getter.
     */
    public MutableLiveData<Result> getCompleteLd() {
        return setCompleteLd;
    }
    public MutableLiveData<PageResult<MySendFileListBean>> getMyFileListLd() {
        return myFileListLd;
    }

    public MutableLiveData<MySendDetailBean> getMyFileDetailLd() {
        return myFileDetailLd;
    }


    /**
     * All filter strings pass through unchanged. The int page number is turned into a String with
     * String.valueOf before the call, so page 2 is sent as "2". Results arrive through the holder
     * exposed by getMyFileListLd.
     */
    public void getMyFileList(String searchStr, String isme, String gksx, String JJCD, String lastStart,
                               String lastEnd, String status, String zqType , int pageNum) {
        model.getMyFileList(myFileListLd, searchStr, isme, gksx,
                JJCD, lastStart, lastEnd, status, zqType,String.valueOf(pageNum));
    }

    /**
     * Returns nothing; observers read the detail from getMyFileDetailLd.
     */
    public void getMyFileDetail(String docId, String zqType){
        model.getSendDetail(myFileDetailLd,docId,zqType);
    }

    /**
     * Returns the same myFileDelLd object on every call, so the holder returned for a second
     * delete is the one returned for the first.
     */
    public MutableLiveData<Result> mySendFileDel(String zqType, String DJID,String title){
        model.getSendDel(myFileDelLd,zqType,DJID,title);
        return myFileDelLd;
    }

    public void setComplete(String zqType, String status, String DJID){
        model.setComplete(setCompleteLd,zqType,status,DJID);
    }

    /**
     * addDisLd has no getter, so the returned holder is the only way callers reach these results.
     */
    public MutableLiveData<Result> addDisPerson(String DJID, String zqType, String RYLX, String msgUsers, String userList){
        model.addSignPerson(addDisLd,DJID,zqType,RYLX,msgUsers,userList);
        return addDisLd;
    }

    /**
     * Like addDisPerson, the returned holder is the only access to withDrawLd.
     */
    public MutableLiveData<CheHuiPersonBean> withDrawList(String DJID){
        model.withDrawPersonList(withDrawLd,DJID);
        return withDrawLd;
    }

    public MutableLiveData<Result> withdrawFile(String DATA_IDS, String userIds, String title
            , String djid, String djtype, String state){
        model.withdrawFile(commitWithDrawLd,DATA_IDS,userIds,title,djid,djtype,state);
        return commitWithDrawLd;
    }

    /**
     * getPdfPathLd is exposed only through this return value. The three arguments go to the
     * repository in the order id, type, userId.
     */
    public MutableLiveData<SendSignBean> getSendPdfPath(String id, String type , String userId){
        model.getSendPdfPath(getPdfPathLd,id,type,userId);
        return getPdfPathLd;
    }
}
