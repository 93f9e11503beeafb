/*
 * Downloads a PDF from the URL in the intent's "pdfUrl" extra into the image cache directory under
 * one fixed name. While it downloads, a dialog shows a circular progress bar. When the download
 * succeeds, the file is shown in a TbsReaderView added to the ll_pdf container. initData starts
 * the download, and the FileCallback drives the progress bar, closes the dialog and opens the
 * file. Leaving by the back icon or the back key deletes the cached file before finishing.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileOpenUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class OpenPdfWithUrlByTbsActivity extends MeetBaseActivity {
    /**
     * Every download overwrites this one file, and the path built from it is used again to open
     * and delete it.
     */
    private static final String FILE_NAME = "unitPdf.pdf";
    /**
     * Created only after a download succeeds, so it stays null otherwise; onDestroy checks for
     * null for this reason.
     */
    private TbsReaderView mTbsReaderView;
    private ImageView iv_back;
    LinearLayout ll_pdf;
    /**
     * Assigned when the dialog layout is bound in customDialog(), and read by downloadProgress.
     */
    CircleProgressBar progressBar;
    CustomDialog customDialog;

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_pdf_activity;
    }

    @Override
    protected void initView() {
        TextView tv_enclosure = findViewById(R.id.tv_enclosure);
        tv_enclosure.setVisibility(View.GONE);
        iv_back = findViewById(R.id.iv_back);
        ll_pdf = findViewById(R.id.ll_pdf);
        //初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        initEvent();
    }

    @Override
    protected void initData() {
        // With a missing or empty extra, no dialog is shown and the container stays empty.
        String url = getIntent().getStringExtra("pdfUrl");
        if (!StringUtils.isEmpty(url)) {
            downloadFile(url);
        }
    }

    public void downloadFile(String url) {
        // The dialog is shown before the request starts because the callbacks below dismiss
        // customDialog and update progressBar.
        customDialog();
        PdfDownUtil.downloadFile(this, url, new FileCallback(BitmapHelper.getImageCacheDir(), FILE_NAME) {
            @Override
            public void onSuccess(Response<File> response) {
                customDialog.doDismiss();
                openFdf(BitmapHelper.getImageCacheDir() + FILE_NAME);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1 and is mapped to an arc angle and a percent label; for
                // example, 0.25 gives 90 and "25%".
                progressBar.update((int) (progress.fraction * 360), (int) (progress.fraction * 100) + "%");
                // reset the fraction once the download has completed
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // On failure the dialog closes and nothing is opened.
                customDialog.doDismiss();
            }
        });
    }

    private void customDialog() {
        customDialog = CustomDialog.show(this, R.layout.down_load_item,
                (dialog, rootView) -> progressBar = rootView.findViewById(R.id.circleProgressBar));
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            // This calls the override below, which takes a full path.
            deleteFile(BitmapHelper.getImageCacheDir() + FILE_NAME);
            finish();
        });
    }

    private void openFdf(String filePath) {
        File file = new File(filePath);
        if (!TextUtils.isEmpty(file.toString())) {
            mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {
                }
            });

            // The reader fills the whole container.
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.toString());
            // Both keys receive the same full path.
            bundle.putString("tempPath", filePath);

            // The file type is worked out from the path, and the file is opened only if preOpen
            // accepts it; otherwise the reader view stays blank.
            boolean b = mTbsReaderView.preOpen(FileOpenUtil.getFileType(file.toString()), false);
            if (b) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WaitDialog.dismiss();
            deleteFile(BitmapHelper.getImageCacheDir() + FILE_NAME);
            finish();
            // Returns false after finishing instead of passing the key to the superclass.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 删除文件
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile but treats the argument as a full path, not as a name in
        // the app's private files directory. Returns false when nothing exists at the path or the
        // path is a directory.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        DialogUtil.cancelAll();
        if (mTbsReaderView != null) mTbsReaderView.onStop();
    }
}
