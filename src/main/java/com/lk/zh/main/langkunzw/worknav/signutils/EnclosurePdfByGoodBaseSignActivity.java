/*
 * Downloads one attachment into the image cache directory and shows it in the signing view
 * inherited from BaseSignUtilActivity. onCreate runs initView and then initData, which shows the
 * progress dialog and starts the download. On success, openFdf registers the SDK key and the
 * current user as signer and opens the file, and the SDK's file-opened callback closes the dialog.
 * Leaving through the back icon or the back key deletes the cached copy. fileName is shared by the
 * download target, the open call and both delete paths, so all four refer to the same file.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;

public class EnclosurePdfByGoodBaseSignActivity extends BaseSignUtilActivity {
    private ImageView iv_back;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setVisibility(View.GONE);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        //全局样式
        DialogSettings.style = 2;
        initEvent();
    }

    protected void initData() {
        GetPdfPathBean.DataBean.FUJIANBean fujianBean = (GetPdfPathBean.DataBean.FUJIANBean) this.getIntent().getSerializableExtra("data");
        String path = fujianBean.getPath();
        // Keeps only the last path segment, so "docs/a.pdf" becomes "a.pdf". The download then
        // lands directly in the cache directory, where the later concatenated path looks for it.
        fileName = baseName(fujianBean.getFILENAME());
        // The dialog is shown before the download starts because downloadProgress updates the
        // progressBar that this dialog inflates.
        customDialog();
        downloadFile(path, fileName);
    }

    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }
    public void downloadFile(String downloadUrlStr, String fileName) {
        PdfDownUtil.downloadFile(this, downloadUrlStr, new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                //获取获取到的内容(文件)
                openFdf(BitmapHelper.getImageCacheDir() + fileName);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Maps the fraction onto a 360-degree arc and a percent label. For example, 0.25
                // gives an arc of 90 and the label "25%".
                progressBar.update((int) (progress.fraction * 360), (int) (progress.fraction * 100) + "%");
                // The int cast equals 1 only once the fraction reaches 1, and then the fraction is
                // set back to 0.
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The dialog has to be dismissed here on failure, because openFdf is never reached
                // and the SDK's file-opened callback does not run.
                customDialog.doDismiss();
            }
        });
    }
    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            deleteFile(BitmapHelper.getImageCacheDir() + fileName);
            finish();
        });
    }
    private void openFdf(String pdfPath) {
        //关闭之前打开的文件
        closeHQFile();
        //注册，注册成功的证书可以正常使用。
        ReturnResult reg = initializeSNKey(this, "YOUR_WELLSIGN_SN", "YOUR_WELLSIGN_LICENSE_KEY");
        // A return code of 0 means registration succeeded. Any other code skips both signer
        // registration and opening the file.
        if (reg.getReturnCode() == 0) {
            //用户签章信息注册
            wsHQMethodRegSigner(TokenCache.getUSER_ID(), TokenCache.getUserName(), "签字信息");
            //是否显示时间戳。
            closeHQTimeStamp(true);

            //打开文件
            openHQFile(pdfPath);
            //取消等待框的方法。
            WellSign.setHQFileOpenedCallBack(() -> {
                //doDismiss 取消等待框
                if (customDialog != null)
                    customDialog.doDismiss();
            });
            //设置返回监听
            setHQCallBack(new SignCallBack() {
                @Override
                //签章返回接口返回签章文件路径，返回是否签署成功
                public void signOut(int CTFlag, String FilePath) {
                }

                @Override
                public void notifyChangePage(int setPage, String changeType) {
                    //切换文件页数回调
                    System.out.println("接收到页面变更回调：" + setPage + "," + changeType);
                }
                @Override
                public void setFlieName(String qzuid, int sumCount) {

                }
            });
        }
    }
    //加载布局
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.sign_activity);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the SDK file and deletes the cached download before finishing,
        // instead of running the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WaitDialog.dismiss();
            closeHQFile();
            deleteFile(BitmapHelper.getImageCacheDir() + fileName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //忽略方向设置
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onConfigurationChanged(newConfig);
    }

}
