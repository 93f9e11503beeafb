/*
 * Fetches a document's PDF locations through ReceiveGrantViewModel, downloads either the HB file
 * or the QIANPI file into the image cache, and shows it in a TbsReaderView added to ll_pdf.
 * initData starts the request using the "djid" and "type" extras. The observer stores the response
 * in bean, picks the file according to the optional "qpOrqz" extra, downloads it and calls
 * openFdf. The attachments button reuses bean to open EnclosureListActivity. The back icon and the
 * back key both use pdfName to delete the cached copy.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileOpenUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class OpenPdfFileByTbsActivity extends MeetBaseActivity {
    private ImageView iv_back;
    private String pdfPath;
    private ReceiveGrantViewModel viewModel;
    LinearLayout ll_pdf;
    private GetPdfPathBean bean;
    private String pdfName;
    private TextView tv_enclosure;
    /**
     * Stays empty unless the intent carries "qpOrqz". Only the value "qz" selects the HB file; any
     * other value selects the QIANPI file.
     */
    private String qpOrqz = "";
    private TbsReaderView mTbsReaderView;

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_pdf_activity;
    }

    @Override
    protected void initView() {
        tv_enclosure = findViewById(R.id.tv_enclosure);
        tv_enclosure.setVisibility(View.VISIBLE);
        iv_back = findViewById(R.id.iv_back);
        ll_pdf = findViewById(R.id.ll_pdf);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        //全局样式
        DialogSettings.style = 2;
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");
        String djtype = intent.getStringExtra("type");
        if(intent.hasExtra("qpOrqz")){
            qpOrqz = intent.getStringExtra("qpOrqz");
        }
        // Every value this LiveData emits replaces bean and starts a new download.
        viewModel.getPdfPath(djid, djtype, "", "").observe(this, getPdfPathBean -> {
            bean = getPdfPathBean;
            if ("qz".equals(qpOrqz)){
                //签章时获取会签签印
                pdfPath = getPdfPathBean.getData().getHB().getPath();
                // Keeps only the file name, so "x/y.pdf" becomes "y.pdf", and the download is
                // written directly in the cache directory.
                pdfName = baseName(getPdfPathBean.getData().getHB().getFILENAME());
            }else {
                //预览时获取签批
                pdfPath = getPdfPathBean.getData().getQIANPI().getPath();
                pdfName = baseName(getPdfPathBean.getData().getQIANPI().getFILENAME());
            }
            //加载pdf
            WaitDialog.show(this, "加载中...");
            PdfDownUtil.downloadFile(this, pdfPath, new FileCallback(BitmapHelper.getImageCacheDir(), pdfName) {
                @Override
                public void onSuccess(Response<File> response) {
                    WaitDialog.dismiss();
                    // This concatenated path matches the FileCallback target only when the cache
                    // directory string ends with a separator.
                    openFdf(BitmapHelper.getImageCacheDir() + pdfName);
                }

                @Override
                public void onError(Response<File> response) {
                    WaitDialog.dismiss();
                    ToastUtils.show("加载失败");
                }
            });
        });

    }


    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            finish();
        });
        tv_enclosure.setOnClickListener(view -> {
            //查看附件
            if (bean == null) {
                return;
            }
            // An empty attachment list shows a toast instead of opening an empty list screen.
            if(bean.getData().getFUJIAN().size()==0){
                ToastUtils.show("未添加附件");
                return;
            }
            Intent intent = new Intent(this, EnclosureListActivity.class);
            intent.putExtra("data",bean);
            // Flag 1 makes EnclosureListActivity open attachments in the signing-SDK viewer rather
            // than the TBS one.
            intent.putExtra("flag", 1);
            startActivity(intent);
        });

    }

    private void openFdf(String pdfPath) {
        File filePath = new File(pdfPath);
        if (!TextUtils.isEmpty(filePath.toString())) {
            // The reader's callback is empty, so reader events are ignored.
            mTbsReaderView = new TbsReaderView(this, (integer, o, o1) -> {

            });
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath.toString());
            // Both bundle keys carry the same path string.
            bundle.putString("tempPath", pdfPath);
            // The type passed to preOpen is derived from the path by FileOpenUtil. openFile is
            // only called when preOpen returns true.
            boolean result = mTbsReaderView.preOpen(FileOpenUtil.getFileType(filePath.toString()), false);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WaitDialog.dismiss();
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    //一键删除签章文件
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only an existing regular file is deleted. A directory or a missing path returns false.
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
        // mTbsReaderView is only created in openFdf, so it is stopped only if a file reached that
        // point.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
