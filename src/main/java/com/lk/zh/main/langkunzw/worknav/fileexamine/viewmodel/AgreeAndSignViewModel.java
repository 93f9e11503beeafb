package com.lk.zh.main.langkunzw.worknav.fileexamine.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.receivegrant.repository.AgreeAdnSignModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * State of the sign-after-approval screen that survives a rotation (whether the PDF is downloaded
 * and under which name), and the upload of the signed PDF.
 */
public class AgreeAndSignViewModel extends BaseViewModel {

    private String fileName;
    private boolean download;
    private final MutableLiveData<Result> commitLd = new MutableLiveData<>();

    public AgreeAndSignViewModel(@NonNull Application application) {
        super(application);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    /** Sends the file at pdfPath as the multipart part "file"; a missing file sends no part. */
    public MutableLiveData<Result> commitPdf(String pdfPath, String djid, String type, String rylx,
                                             String createrId, String thTag) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(pdfPath);
        if (file.exists()) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        AgreeAdnSignModel.getInstance().commitPdf(commitLd, djid, type, rylx, createrId, parts, thTag);
        return commitLd;
    }
}
