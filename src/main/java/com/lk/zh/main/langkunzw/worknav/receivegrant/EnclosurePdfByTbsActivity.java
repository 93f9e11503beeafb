/*
 * Downloads one attachment named in the launching intent into the image cache directory and shows
 * it in a TbsReaderView. The local copy is deleted when the user leaves by the back arrow or the
 * back key. initView builds the reader view. initData reads the "data" extra and starts the
 * download behind a wait dialog. On success, displayFile adds the reader to the container and
 * opens the file by its extension. fileName, set in initData, builds the download target, the
 * display path and the delete path.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class EnclosurePdfByTbsActivity extends MeetBaseActivity {
    private LinearLayout linearLayout;
    private TbsReaderView mTbsReaderView;
    private String fileName;

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_enclosure;
    }

    @Override
    protected void initView() {
        linearLayout=findViewById(R.id.ll_container);
        ImageView iv_back = findViewById(R.id.iv_back);
        // This calls the deleteFile override below, which takes a full path rather than a
        // private-file name.
        iv_back.setOnClickListener(v -> {
            deleteFile(BitmapHelper.getImageCacheDir()+fileName);
            finish();

        });
        // Sets the global dialog style before WaitDialog is shown in initData.
        DialogSettings.style = 2;
        // The reader callback ignores every event it receives.
        mTbsReaderView=new TbsReaderView(this,((i, o, o1) -> {
            //nothing
        }));
    }

    @Override
    protected void initData() {
        // The attachment bean is expected under "data". If the extra is missing, data is null and
        // the next line throws.
        GetPdfPathBean.DataBean.FUJIANBean data =(GetPdfPathBean.DataBean.FUJIANBean) getIntent().getSerializableExtra("data");
        String path = data.getPath();
        fileName = data.getFILENAME();
        // When the path is empty, the activity shows a toast and stops, so the reader is never
        // added.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("文件不存在");
            return;
        }
        WaitDialog.show(EnclosurePdfByTbsActivity.this,"加载中...");
        // The download is saved under the cache directory with fileName. The same directory and
        // name are joined again in onSuccess and in both delete calls.
        PdfDownUtil.downloadFile(EnclosurePdfByTbsActivity.this, path, new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                WaitDialog.dismiss();
                // The path is rebuilt from the directory and name instead of being taken from the
                // response.
                File file = new File(BitmapHelper.getImageCacheDir()+fileName);
                displayFile(file);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                WaitDialog.dismiss();
                ToastUtils.show("文件下载失败");
            }
        });

    }

    private void displayFile(File filePath) {
        if (filePath == null) {
            return;
        }
        if (!TextUtils.isEmpty(filePath.toString())) {
            // The reader is added only here, so the container stays empty while the download runs.
            linearLayout.addView(mTbsReaderView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath.toString());
            // tempPath gives the reader a scratch directory on external storage.
            bundle.putString("tempPath", Environment.getExternalStorageDirectory()+ "/TbsReaderTemp1");
            // preOpen receives only the extension. If it returns false, openFile is skipped and
            // the reader stays blank.
            boolean b = mTbsReaderView.preOpen(getFileType(filePath.toString()), false);
            if (b) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    /**
     * Returns the text after the last dot, for example "/x/report.v2.pdf" gives "pdf". An empty
     * path, or one with no dot, gives "".
     */
    private String getFileType(String path) {
        String str = "";

        if (TextUtils.isEmpty(path)) {
            return str;
        }
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader if initView created it.
        if(mTbsReaderView !=null){
            mTbsReaderView.onStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key deletes the copy and finishes without passing the event to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            deleteFile(BitmapHelper.getImageCacheDir()+fileName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean deleteFile(String str) {
        boolean flag = false;
        File file = new File(str);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }
}
