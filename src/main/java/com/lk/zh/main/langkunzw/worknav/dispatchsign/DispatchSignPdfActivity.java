/*
 * Gets a document's file path for the djid, type and userId in the launching Intent. It downloads
 * the file into the image cache directory while showing a circular progress dialog, then opens it
 * in a TbsReaderView added to the container. The view model's LiveData result starts the download,
 * and the FileCallback updates the dialog and triggers the display. Leaving through the back icon
 * or the back key deletes the cached copy named fileName. customDialog() runs before the request,
 * so the dialog field is set before any result or download callback uses it.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.CircleProgressBar;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class DispatchSignPdfActivity extends MeetBaseActivity {
    private MySendFileViewModel viewModel;
    private LinearLayout linearLayout;
    private TbsReaderView mTbsReaderView;
    CustomDialog customDialog;
    CircleProgressBar progressBar;
    /**
     * File name from the server, set only when the result has a ZW entry. It is used both to save
     * and to delete the cached copy.
     */
    private String fileName;

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_enclosure;
    }

    @Override
    protected void initView() {
        linearLayout = findViewById(R.id.ll_container);
        ImageView iv_back = findViewById(R.id.iv_back);
        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);
        iv_back.setOnClickListener(view -> {
            deleteFile(BitmapHelper.getImageCacheDir() + fileName);
            finish();
        });
        DialogSettings.style = 2;
        // The reader's event callback does nothing. The reader joins the layout only once a
        // downloaded file is ready.
        mTbsReaderView = new TbsReaderView(this, (i, o, o1) -> {
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");
        String type = intent.getStringExtra("type");
        String userId = intent.getStringExtra("userId");

        customDialog();
        viewModel.getSendPdfPath(
                djid,
                type,
                userId).observe(this, result -> {
            // With no ZW entry, nothing is downloaded and the dialog is simply closed.
            if (result.getData().getZW() != null) {
                fileName = result.getData().getZW().getFILENAME();
                downloadFile(result.getData().getZW().getPath(), fileName);
            } else {
                customDialog.doDismiss();
            }
        });
    }

    /**
     * An empty url shows a toast and closes the dialog. Otherwise the file is saved as fileName
     * under the image cache directory and, on success, rebuilt from that same directory and name
     * and passed to displayFile.
     */
    public void downloadFile(String url, String fileName) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("文件不存在");
            customDialog.doDismiss();
            return;
        }
        PdfDownUtil.downloadFile(this, url, new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                customDialog.doDismiss();
                File file = new File(BitmapHelper.getImageCacheDir() + fileName);
                displayFile(file);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Scales the 0 to 1 fraction to degrees and a percent label; for example, 0.25
                // gives 90 and "25%".
                progressBar.update((int) (360 * progress.fraction), (int) (progress.fraction * 100) + "%");
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                // On failure only the dialog is closed, and the container stays empty.
                super.onError(response);
                customDialog.doDismiss();
            }
        });
    }

    private void customDialog() {
        customDialog = CustomDialog.show(this, R.layout.down_load_item, (dialog, rootView) -> {
            progressBar = rootView.findViewById(R.id.circleProgressBar);
        });

    }

    private void displayFile(File filePath) {
        // Returns early for a null or empty path. Otherwise the reader is attached at full size
        // and opens the file only if preOpen accepts its extension.
        if (filePath == null || TextUtils.isEmpty(filePath.toString())) {
            return;
        }

        linearLayout.addView(mTbsReaderView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", filePath.toString());
        // The reader's temporary files go in a fixed folder on external storage.
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/TbsReaderTemp1");
        boolean result = mTbsReaderView.preOpen(getFileType(filePath.toString()), false);
        if (result) {
            mTbsReaderView.openFile(localBundle);
        }

    }

    /**
     * Returns the text after the last dot, or empty if the string has no dot or is empty;
     * "/cache/doc.pdf" gives "pdf".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }

        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = paramString.substring(i + 1);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. The cached download is removed before closing, as with the
        // back icon.
        if (keyCode == 4) {
            deleteFile(BitmapHelper.getImageCacheDir() + fileName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除文件
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile to take a full path instead of a private file name. It
        // returns false when the path is not an existing regular file or when the delete fails.
        boolean result = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

}
