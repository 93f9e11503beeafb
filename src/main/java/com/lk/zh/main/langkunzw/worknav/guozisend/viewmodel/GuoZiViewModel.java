/*
 * Holds the LiveData that the GuoZi screen observes and forwards each request to the shared
 * GuoZiRepository, passing the matching LiveData so the result lands there. Each request kind has
 * its own LiveData, exposed through a getter, so observers of one request never see another's
 * results. It also carries plain screen state that nothing observes: a download flag, a file name
 * and a GetPdfPathBean, read and written only through their getters and setters.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.guozisend.GuoZiListBean;
import com.lk.zh.main.langkunzw.worknav.guozisend.repository.GuoZiRepository;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;

public class GuoZiViewModel extends BaseViewModel {
    private boolean download = false;
    private String fileName;

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Starts as an empty bean rather than null, so getBean returns null only after setBean(null).
     */
    GetPdfPathBean bean = new GetPdfPathBean();


    public GuoZiViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The same repository instance is shared by every GuoZiViewModel, since getInstance returns
     * the singleton.
     */
    private GuoZiRepository model = GuoZiRepository.getInstance();

    private MutableLiveData<PageResult<GuoZiListBean>> signListLd = new MutableLiveData<>();

    public GetPdfPathBean getBean() {
        return bean;
    }

    public void setBean(GetPdfPathBean bean) {
        this.bean = bean;
    }

    private MutableLiveData<Result> addDataLd = new MutableLiveData<>();

    private MutableLiveData<Result> deleteFolder = new MutableLiveData<>();

    private MutableLiveData<GetPdfPathBean> getPdfPathLd = new MutableLiveData<>();

    public MutableLiveData<PageResult<GuoZiListBean>> getSignListLd() {
        return signListLd;
    }


    public MutableLiveData<Result> getAddDataLd() {
        return addDataLd;
    }

    public MutableLiveData<Result> getDeleteFolder() {
        return deleteFolder;
    }

    public MutableLiveData<GetPdfPathBean> getGetPdfPathLd() {
        return getPdfPathLd;
    }


    /**
     * Converts the int page number to the string the repository takes; for example, page 2 is sent
     * as "2".
     */
    public void getSignList(String searchStr, String status, String type, String lastStart, String lastEnd, int pageNum) {
        model.getSignList(signListLd, searchStr, status, type, lastStart, lastEnd, String.valueOf(pageNum));
    }

    public void addDataToFolder(String folderId, String djId) {
        model.addDataToFolder(addDataLd, folderId, djId);
    }

    public void deleteFolder(String djId, String folderId) {
        model.deleteFolder(deleteFolder, djId, folderId);
    }

    /**
     * The type argument is fixed to "8"; only the document id and gzdjType vary between calls.
     */
    public void getPdfPath(String djid, String gzdjType) {
        model.getPdfPath(getPdfPathLd, djid, "8", gzdjType);
    }

}
