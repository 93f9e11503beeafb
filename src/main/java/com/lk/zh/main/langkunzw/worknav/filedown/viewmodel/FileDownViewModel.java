/*
 * Gives file-handling screens access to the FileDownRepository singleton. Each request method
 * passes one of its own MutableLiveData fields to the repository along with the call's arguments.
 * The list and detail requests return nothing and are observed through getMyFileLd and
 * getCirDetailLd. addSignPerson, deleteFile and completeFile return the same field on every call.
 * Because repeated calls share one LiveData, an observer added on an earlier call also sees later
 * results.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.CirDetailBean;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.FileDownListBean;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.FileDownRepository;

/**
 * 文件处理
 */

public class FileDownViewModel extends BaseViewModel {

    /**
     * Shared by every list request. The first page and later pages arrive on this one field.
     */
    private MutableLiveData<PageResult<FileDownListBean>> myFileLd = new MutableLiveData<>();
    private MutableLiveData<CirDetailBean> cirDetailLd = new MutableLiveData<>();
    private MutableLiveData<Result> addSignLd=new MutableLiveData<>();
    private MutableLiveData<Result> deleteLd=new MutableLiveData<>();
    private MutableLiveData<Result> completeLd=new MutableLiveData<>();
    private FileDownRepository model;

    public FileDownViewModel(@NonNull Application application) {
        super(application);
        // Shared repository instance from getInstance, not one per view model.
        model = FileDownRepository.getInstance();
    }

    public MutableLiveData<CirDetailBean> getCirDetailLd() {
        return cirDetailLd;
    }

    public MutableLiveData<PageResult<FileDownListBean>> getMyFileLd() {
        return myFileLd;
    }
    public void getFileList(String type,String wjbt,String wjzt,String qssj,String jssj, int pageNum) {
        // The page number is passed as text, so page 3 is sent as "3".
        model.getSendFile(myFileLd,type,wjbt,wjzt,qssj,jssj,String.valueOf(pageNum));
    }
    public void getDetail(String djid){
        model.getDetail(cirDetailLd,djid);
    }

    public MutableLiveData<Result> addSignPerson(String DJID, String TYPE, String newUsers, String msgUsers, String sendType) {
        model.addSignPerson(addSignLd,DJID,TYPE,newUsers,msgUsers,sendType);
        return addSignLd;
    }

    public MutableLiveData<Result> deleteFile (String DJID, String TYPE, String WJBT) {
        model.deleteFile(deleteLd,DJID,TYPE,WJBT);
        return deleteLd;
    }

    public MutableLiveData<Result> completeFile(String djId, String summary) {
        model.completeFile(completeLd,djId,summary);
        return completeLd;
    }
}
