/*
 * Shows a document PDF for signing with the WellSign SDK and uploads the signed file. onCreate
 * runs initView, initData and initEvent in that order. initView reads the document id, type,
 * creator id and flag extras and sets toolbar visibility. initData fetches the document path
 * through GuoZiViewModel, downloads the file into the image cache directory and opens it, and
 * initEvent wires the buttons. The hbName field ties these steps together, since the download,
 * open, upload and cleanup all build the same cache path from it.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.DispatchSignDetailActivity;
import com.lk.zh.main.langkunzw.worknav.guozisend.viewmodel.GuoZiViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.BaseSignUtilActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.EnclosureListActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;
import java.util.Objects;

/**
 * 发文签批界面
 */
public class GuoZiSignActivity extends BaseSignUtilActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tijiao)
    RadioButton tijiao;
    @BindView(R.id.pizhu)
    RadioButton pizhu;
    @BindView(R.id.shouye)
    RadioButton shouye;
    @BindView(R.id.cachu)
    RadioButton cachu;
    @BindView(R.id.qingkong)
    RadioButton qingkong;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    /**
     * File name of the main document, taken from the HB entry or restored from the view model;
     * every open, upload and delete joins it to the image cache directory.
     */
    private String hbName;
    private String hbPath;
    /**
     * Document id and type from the intent; they select the PDF to fetch, are sent with the upload
     * and are passed on to the detail screen.
     */
    private String djid;
    private String djtype;
    private String cjrId;
    private GuoZiViewModel viewModel;
    /**
     * True while scrawl mode is on; it decides what the pizhu button does next and matches its
     * label, 取消签批 when true and 签批 when false.
     */
    private boolean pattern = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Must run before initData and initEvent, because ButterKnife.bind fills the view fields and
     * the view model they use is created here.
     */
    protected void initView() {
        ButterKnife.bind(this);//初始化控件
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white) //设置状态栏颜色
                .statusBarDarkFont(true) //字体变暗
                .init();
        // Scoped to this activity, so the view model and its download flag outlive a rotation and
        // initData can reopen the cached file instead of fetching it again.
        viewModel = ViewModelProviders.of(this).get(GuoZiViewModel.class);
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        cjrId = intent.getStringExtra("cjrId");
        String flag = intent.getStringExtra("flag");
        tv_enclosure.setVisibility(View.VISIBLE);
        // Only flag "1" keeps the signing buttons that isShowToolbar shows by orientation, and
        // Objects.equals keeps a missing extra from throwing.
        isShowToolbar();
        if (!Objects.equals("1", flag)) {
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Takes one of two paths. The first time, it shows the loading dialog, observes the path
     * LiveData and requests the path. Once the view model records a finished download, it opens
     * the cached file directly by the stored name.
     */
    protected void initData() {
        if (!viewModel.getDownload()) {
            customDialog();
            // The observer stores the whole response so checkEnclosure can read its attachment
            // list later, then uses the HB entry as the document to show.
            viewModel.getGetPdfPathLd().observe(this, getPdfPathBean -> {
                viewModel.setBean(getPdfPathBean);
                hbPath = getPdfPathBean.getData().getHB().getPath();
                hbName = getPdfPathBean.getData().getHB().getFILENAME();
                // With no document path there is nothing to download or open, so the dialog is
                // closed here; the open callback that would close it is never set on this path.
                if (StringUtils.isEmpty(hbPath)) {
                    //无正文，关闭加载框
                    customDialog.doDismiss();
                    return;
                }
                downloadFile(hbPath, hbName);
            });
            viewModel.getPdfPath(djid, djtype);
        } else {
            hbName = viewModel.getFileName();
            openFdf(BitmapHelper.getImageCacheDir() + hbName);
        }
    }

    /**
     * Saves the file under fileName in the image cache directory, but the success handler opens it
     * using hbName, so the two must match, as they do when initData calls this.
     */
    public void downloadFile(String url, String fileName) {
        PdfDownUtil.downloadFile(this, url, new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                // Recording the download and the name in the view model lets initData skip the
                // network after a rotation.
                viewModel.setDownload(true);
                viewModel.setFileName(hbName);
                openFdf(BitmapHelper.getImageCacheDir() + hbName);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // The fraction runs from 0 to 1 and is scaled to an arc angle and a percentage;
                // for example 0.25 gives 90 and "25%", and 1.0 gives 360 and "100%".
                progressBar.update((int) (progress.fraction * 360),
                        (int) (progress.fraction * 100) + "%");
                // The int cast is 1 only when the fraction has reached 1.0, and the fraction is
                // then set back to 0 on that progress object.
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // A failed download closes the loading dialog and opens no file.
                customDialog.doDismiss();
            }
        });

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_sign);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        iv_back.setOnClickListener(this);
        cachu.setOnClickListener(this);
        qingkong.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        pizhu.setOnClickListener(this);
        shouye.setOnClickListener(this);
        tv_enclosure.setOnClickListener(this);
        iv_show.setOnClickListener(view -> {
            // This toggles the toolbar and radio group together, and the group is shown only when
            // the flag is "1".
            if (ll_toolbar.getVisibility() == View.VISIBLE) {
                ll_toolbar.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                iv_show.setImageResource(R.drawable.drop_down);
            } else {
                ll_toolbar.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(Objects.equals("1", getIntent().getStringExtra("flag")) ? View.VISIBLE : View.GONE);
                iv_show.setImageResource(R.drawable.drop_up);
            }
        });
        iv_menu.setOnClickListener(view -> showPopupMenu(iv_menu));
    }

    /**
     * Opens the PDF at path in the WellSign view; every step after the key check depends on that
     * check passing.
     */
    private void openFdf(String path) {
        // Any document already open is closed before the SDK is initialized and another is opened.
        closeHQFile();
        ReturnResult returnResult = initializeSNKey(this, "YOUR_WELLSIGN_SERIAL", "YOUR_WELLSIGN_LICENSE_KEY");

        // Only a return code of 0 registers the signer and opens the file; with any other code
        // nothing is opened.
        if (returnResult.getReturnCode() == 0) {
            // Registers the logged-in user from TokenCache as the signer for signatures made in
            // this document.
            wsHQMethodRegSigner(TokenCache.getUSER_ID(), TokenCache.getUserName(), "签字信息");
            closeHQTimeStamp(true);
            //打开文档
            openHQFile(path);
            /**
             * PDF文档加载成功回调（可以从这里取消加载等待动画）
             */
            WellSign.setHQFileOpenedCallBack(() -> {
                // The null check covers the cached path, where initData does not call
                // customDialog() before opening.
                if (customDialog != null) {
                    customDialog.doDismiss();
                }
            });
            setHQCallBack(new SignCallBack() {
                @Override
                public void signOut(int signCode, String message) {
                    // A signCode of 0 or more starts the upload; a negative code leaves the
                    // document open without uploading.
                    if (signCode >= 0) {
                        commitFile();
                    }
                }

                @Override
                public void notifyChangePage(int currentPage, String message) {
                    System.out.println("接收到页面变更回调：" + currentPage + "," + message);

                }

                @Override
                public void setFlieName(String message, int type) {

                }
            });
        }
    }

    /**
     * Routes the toolbar buttons. The eraser and clear actions also drop scrawl mode, so the pizhu
     * label stays in step with pattern.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeHQFile();
                // Closes the document and passes its cache path to deleteFile before finishing,
                // the same steps the back key takes.
                deleteFile(BitmapHelper.getImageCacheDir() + hbName);
                finish();
                break;
            case R.id.cachu:
                pattern = false;
                pizhu.setText("签批");
                enterHQEraserMode();
                break;
            case R.id.qingkong:
                pattern = false;
                pizhu.setText("签批");
                // Leaves scrawl mode first, then clears the marks on the current page only.
                exitHQScrawlMode();
                clearHQCurrentPageScrawl();
                break;
            case R.id.tijiao:
                // Saving here does not upload; commitFile runs only from the signOut callback set
                // in openFdf.
                saveHQFile();
                break;
            case R.id.pizhu:
                signFile();
                break;
            case R.id.shouye:
                backMain();
                break;
            case R.id.tv_enclosure:
                checkEnclosure();
                break;
        }
    }

    /**
     * Toggles scrawl mode, flipping pattern and the button label together with the SDK mode so the
     * next press does the opposite.
     */
    private void signFile() {
        if (pattern) {
            pattern = false;
            pizhu.setText("签批");
            exitHQScrawlMode();
        } else {
            pattern = true;
            pizhu.setText("取消签批");
            enterHQScrawlMode();
        }
    }

    private void backMain() {
        // Page numbers start at 0, so 0 means the first page is already shown and only a toast
        // appears.
        if (getHQCurrentPage() == 0) {
            ToastUtils.show("当前页已经是第一页");
        } else {
            pattern = false;
            pizhu.setText("签批");
            jumpToHQPDFPage(0);
        }

    }

    private void checkEnclosure() {
        // An empty attachment list shows a toast and opens nothing; otherwise the stored path
        // response is passed whole to the list screen with flag 0.
        if (viewModel.getBean().getData().getFUJIAN().size() == 0) {
            ToastUtils.show("未添加附件");
            return;
        }
        Intent intent = new Intent(this, EnclosureListActivity.class);
        intent.putExtra("data", viewModel.getBean());
        intent.putExtra("flag", 0);
        startActivity(intent);
    }

    private void checkDetail() {
        Intent intent = new Intent(this, DispatchSignDetailActivity.class);
        intent.putExtra("docId", djid);
        intent.putExtra("zqType", djtype);
        startActivity(intent);
    }


    /**
     * Uploads the signed file from the cache with the document id, creator id, the fixed code "8",
     * the type and an empty string, in the order uploadFile takes them.
     */
    private void commitFile() {

        PdfDownUtil.uploadFile(this, BitmapHelper.getImageCacheDir() + hbName, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                customDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // On success, the dialog closes, RESULT_OK is set for the caller, and "refresh" is
                // posted on the LiveDataBus key "refresh". The document is closed before its
                // cached file is deleted.
                customDialog.doDismiss();
                setResult(RESULT_OK);
                LiveDataBus.get().with("refresh").setValue("refresh");
                closeHQFile();
                closeActivity();
                deleteFile(BitmapHelper.getImageCacheDir() + hbName);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed upload only closes the dialog, leaving the document open and the screen
                // in place.
                customDialog.doDismiss();
            }

            @Override
            public void uploadProgress(Progress progress) {
                // Same progress mapping as the download; for example 0.5 gives an arc of 180 and
                // "50%".
                progressBar.update((int) (progress.fraction * 360),
                        (int) (progress.fraction * 100) + "%");
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }
        }, djid, cjrId, "8", djtype, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same cleanup as iv_back: close the document, delete the cached
        // copy, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeHQFile();
            deleteFile(BitmapHelper.getImageCacheDir() + hbName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 横屏状态隐藏签批工具栏
     */
    public void isShowToolbar() {
        // 获取系统的Configuration对象
        Configuration mConfiguration = this.getResources().getConfiguration();
        // 获取当前屏幕方向，2为横屏，1为竖屏
        int ori = mConfiguration.orientation;
        // In landscape the toolbar and signing buttons are hidden and only the iv_show toggle
        // remains; any orientation other than landscape or portrait leaves visibility as it was.
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            iv_show.setVisibility(View.VISIBLE);
            ll_toolbar.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
            iv_show.setVisibility(View.GONE);
            ll_toolbar.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the popup from R.menu.send_sign and retitles its two items in black, so both ids must
     * exist in that menu or findItem returns null.
     */
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.send_sign, popupMenu.getMenu());


        // menu的item标题颜色
        SpannableString ss1 = new SpannableString("附件");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ss1.setSpan(foregroundColorSpan1, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().findItem(R.id.enclosure_check).setTitle(ss1);

        SpannableString ss2 = new SpannableString("签批详情");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ss2.setSpan(foregroundColorSpan2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().findItem(R.id.sign_detail).setTitle(ss2);

        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.enclosure_check:
                    checkEnclosure();
                    break;
                // sign_detail has no break and falls into default, which only breaks, so no other
                // action runs.
                case R.id.sign_detail:
                    checkDetail();
                default:
                    break;
            }
            // Returning false marks the click as not handled; the chosen action has already run
            // above.
            return false;
        });
        popupMenu.show();
    }

}
