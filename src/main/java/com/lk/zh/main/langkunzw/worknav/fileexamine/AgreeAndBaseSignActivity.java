/*
 * Downloads a PDF named by the intent extras into the image cache directory, opens it in the
 * WellSign handwriting SDK through the base-class helpers, and offers annotate, erase, clear-page,
 * first-page and submit actions. Submit saves the document. The SDK's signOut callback, gated by
 * liveModel, then uploads the saved file through the view model and runs cleanup. Cleanup
 * broadcasts "refresh", closes the document and deletes the local copy. The view model keeps the
 * download flag and file name, so a recreated activity reopens the cached file instead of
 * downloading again. Leaving via the back icon or back key runs the same cleanup without
 * uploading.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.fileexamine.viewmodel.AgreeAndSignViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.BaseSignUtilActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;

public class AgreeAndBaseSignActivity extends BaseSignUtilActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.pizhu)
    RadioButton pizhu;
    @BindView(R.id.cachu)
    RadioButton cachu;
    @BindView(R.id.qingkong)
    RadioButton qingkong;
    @BindView(R.id.tijiao)
    RadioButton tijiao;
    @BindView(R.id.shouye)
    RadioButton shouye;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    /**
     * djid, djtype, rylx and cjrId are only forwarded to commitPdf. cjrId stays null when the
     * extra is absent. hbName is both the download target name and the name used to open, upload
     * and delete the file.
     */
    private String hbName,hbPath,djid,djtype,rylx,cjrId;
    /**
     * pattern records whether scrawl mode is on and drives the pizhu label. liveModel is set only
     * by the submit button, so only that save leads to an upload.
     */
    private boolean pattern=false,liveModel=false;
    private AgreeAndSignViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters, because initData reads viewModel, hbPath and hbName, which initView
        // assigns.
        initView();
        initData();
        initEvent();
    }
    protected void initView(){
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        DialogSettings.style = 2;

        // The ViewModel outlives configuration changes, which is what lets initData skip a repeat
        // download.
        viewModel = ViewModelProviders.of(this).get(AgreeAndSignViewModel.class);
        Intent intent=getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        rylx = intent.getStringExtra("rylx");
        if(intent.hasExtra("cjrId"))
            cjrId = intent.getStringExtra("cjrId");
        radioGroup.setVisibility(View.VISIBLE);
        hbName = intent.getStringExtra("name");
        hbPath = intent.getStringExtra("path");
        iv_menu.setVisibility(View.GONE);
    }
    protected void initData() {
        // First run downloads. Afterwards the path is rebuilt from the name saved in the view
        // model.
        if (!viewModel.getDownload()){
            downloadFile(hbPath, hbName);
        }else openFdf(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
    }

    public void downloadFile(String url, final String fileName) {
        customDialog();
        // The callback writes into the cache directory under fileName. onSuccess rebuilds the path
        // from hbName, which is the same name when called from initData.
        PdfDownUtil. downloadFile(this,url,new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                viewModel.setDownload(true);
                viewModel.setFileName(hbName);
                openFdf(BitmapHelper.getImageCacheDir() + hbName);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1 and is scaled to a 0–360 sweep and a percent label.
                // For example, 0.25 gives 90 and "25%".
                progressBar.update((int) (progress.fraction * 360), (int) (progress.fraction * 100) + "%");
                // The int cast truncates, so only a fraction of exactly 1.0 passes and is reset to
                // 0.
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Only the dialog is dismissed on failure, and no document is opened.
                customDialog.doDismiss();
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.sign_activity);
    }

    private void initEvent(){
        iv_back.setOnClickListener(this);
        cachu.setOnClickListener(this);
        qingkong.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        pizhu.setOnClickListener(this);
        shouye.setOnClickListener(this);
    }

    private void openFdf(String pdfPath){
        // Any previously opened document is closed before the SDK is initialised again.
        closeHQFile();
        ReturnResult returnResult= initializeSNKey(AgreeAndBaseSignActivity.this,"YOUR_SN_KEY_ID","YOUR_SN_KEY");
        // Signer registration, opening and callbacks happen only when initialisation returns code
        // 0.
        if(returnResult.getReturnCode()==0){
            wsHQMethodRegSigner(TokenCache.getUSER_ID(), TokenCache.getUserName(), "签字信息");
            closeHQTimeStamp(true);
            openHQFile(pdfPath);
            WellSign.setHQFileOpenedCallBack(() -> {
                // The loading dialog is dismissed once the SDK reports the file as opened, guarded
                // against null.
                if (customDialog != null) {
                    customDialog.doDismiss();
                }
            });
            setHQCallBack(new SignCallBack() {
                @Override
                public void signOut(int signed, String message) {
                    // A non-negative signed value after a submit-triggered save starts the upload.
                    // Other saves do nothing here.
                    if (liveModel &&signed>=0){
                        commitFile();
                    }
                }
                @Override
                public void setFlieName(String s, int i) {
                }
                @Override
                public void notifyChangePage(int index, String pageChangeStr) {
                    System.out.println("接收到页面变更回调："+index+","+pageChangeStr);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // The "refresh" broadcast tells observers to reload. The document is then closed
                // before its cached copy is deleted, and RESULT_OK is returned.
                LiveDataBus.get().with("refresh").setValue("refresh");
                closeHQFile();
                deleteFile(BitmapHelper.getImageCacheDir() + hbName);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.cachu:
                // Eraser and clear both reset pattern and the label, so the next pizhu tap enters
                // scrawl mode again.
                pattern=false;
                pizhu.setText("签批");
                enterHQEraserMode();
                break;
            case R.id.qingkong:
                pattern=false;
                pizhu.setText("签批");
                exitHQScrawlMode();
                //清除当前页面的笔迹
                clearHQCurrentPageScrawl();
                break;
            case R.id.tijiao:
                // The flag is set before saving so the signOut callback knows to upload.
                liveModel=true;
                saveHQFile();
                break;
            case R.id.pizhu:
                signFile();
                break;
            case R.id.shouye:
                backToMain();
                break;
            default:
                break;
        }
    }

    private void backToMain(){
        // Pages are zero-based here; 0 is the first page, so only then does the toast show.
        int page=getHQCurrentPage();
        if(page==0){
            ToastUtils.show("当前页已经是第一页");
        }else {
            pattern=false;
            pizhu.setText("签批");
            jumpToHQPDFPage(0);
        }
    }

    private void signFile(){
        // Each tap toggles scrawl mode and swaps the button label to match.
        if(pattern){
            pattern=false;
            pizhu.setText("签批");
            exitHQScrawlMode();
        }else {
            pattern=true;
            pizhu.setText("取消签批");
            enterHQScrawlMode();
        }
    }

    private void commitFile(){
        DialogUtil.dialogShow(AgreeAndBaseSignActivity.this, "提交中...");
        // The observer runs the same cleanup for any emitted result, including null, and the
        // upload outcome is not inspected.
        viewModel.commitPdf(BitmapHelper.getImageCacheDir() + hbName,djid,djtype,rylx,cjrId,"").observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                setResult(RESULT_OK);
                LiveDataBus.get().with("refresh").setValue("refresh");
                closeHQFile();
                closeActivity();
                deleteFile(BitmapHelper.getImageCacheDir() + hbName);
            }
        });
    }
    /*忽略所有屏幕方向请求*/
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This call dispatches to the empty override above before normal configuration handling.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back icon's cleanup and returns false after finishing. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveDataBus.get().with("refresh").setValue("refresh");
            closeHQFile();
            deleteFile(BitmapHelper.getImageCacheDir() + hbName);
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
