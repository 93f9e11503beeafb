/*
 * Opens a document's PDF in the signing SDK so the user can annotate it and submit it. It reads
 * the document identifiers from the launching Intent and asks ReceiveGrantViewModel for the file's
 * path. It then downloads the file into BitmapHelper's image cache directory, unless the view
 * model already marks it downloaded, and opens it with openFdf. Toolbar buttons switch between
 * scrawl, eraser and clear, jump to the first page, or save. A non-negative code in the SDK's
 * signOut callback runs commitFile, which uploads the cached file, broadcasts "refresh", deletes
 * the copy and closes the screen.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;
import java.util.Objects;

/**
 * 收文签批
 */
public class ReceiveSignActivity extends BaseSignUtilActivity implements View.OnClickListener {
    /**
     * Toolbar actions, all routed through onClick by view id; pizhu's label also shows whether
     * scrawl mode is on.
     */
    @BindView(R.id.pizhu)
    RadioButton pizhu;
    @BindView(R.id.cachu)
    RadioButton cachu;
    @BindView(R.id.qingkong)
    RadioButton qingkong;
    @BindView(R.id.shouye)
    RadioButton shouye;
    @BindView(R.id.tijiao)
    RadioButton tijiao;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    /**
     * True only while signFile has entered scrawl mode; every other action that leaves scrawl mode
     * resets it together with pizhu's label so the two stay in step.
     */
    private boolean pattern = false;
    /**
     * Taken from the HB part of the path response; hbName is also the local cache file name that
     * onSuccess opens.
     */
    private String  hbPath;
    private String  hbName;
    private String djid;
    private String djtype;
    private String flag;
    private String rylx;
    private String ReceiveOrSend;
    private String cjrId;
    /**
     * Defaults to an empty string, so getPdfPath receives "" rather than null when the "userId"
     * extra is absent.
     */
    private String user_id = "";
    private ReceiveGrantViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }


    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // ViewModelProviders keeps this instance across configuration changes, so the download
        // flag, file name and bean outlive a rotation while this activity's fields do not.
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        rylx = intent.getStringExtra("rylx");
        if (intent.hasExtra("cjrId")) {
            cjrId = intent.getStringExtra("cjrId");
        }
        if (intent.hasExtra("userId")) {
            user_id = intent.getStringExtra("userId");
        }
        ReceiveOrSend = intent.getStringExtra("ReceiveOrSend");
        // flag "1" hides the action group entirely; any other value lets isShowToolbar decide from
        // the orientation.
        if ("1".equals(flag)) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            isShowToolbar();
        }
        boolean menuShow = intent.getBooleanExtra("menuShow", false);

        // The menu icon appears only when requested and the type is not "5"; for example menuShow
        // true with djtype "5" shows tv_enclosure instead.
        if (menuShow && !Objects.equals("5", djtype)) {
            iv_menu.setVisibility(View.VISIBLE);

        } else {
            tv_enclosure.setVisibility(View.VISIBLE);
        }


    }

    protected void initData() {
        String pdfshowtype;
        if ("send".equals(ReceiveOrSend) && "1".equals(flag)) {
            //发文签发-未审核 正文是在线编辑的 显示最新的正文
            pdfshowtype = "1";
        } else {
            //从数据库中读正文
            pdfshowtype = "0";
        }
        // On first creation the path is fetched and the file downloaded; once the view model says
        // it is downloaded, the cached copy is reopened under the stored name. The loading dialog
        // is shown only on the download path.
        if (!viewModel.getDownload()) {
            customDialog();
            viewModel.getPdfPath(djid, djtype, pdfshowtype, user_id).observe(this, getPdfPathBean -> {
                viewModel.setBean(getPdfPathBean);
                // Stored in the view model so that reopen, delete and commit can rebuild the cache
                // path after the activity is recreated.
                viewModel.setFileName(getPdfPathBean.getData().getHB().getFILENAME());
                hbPath = getPdfPathBean.getData().getHB().getPath();
                hbName = getPdfPathBean.getData().getHB().getFILENAME();
                // An empty path means there is nothing to download, so only the dialog is closed
                // and no file is opened.
                if (StringUtils.isEmpty(hbPath)) {
                    customDialog.doDismiss();
                }else {
                    downloadFile(hbPath, hbName);
                }

            });
        } else {
            openFdf(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
        }
    }

    public void downloadFile(String url, String name) {

        // FileCallback writes the response into the image cache directory under the given name,
        // which is the same name openFdf later receives.
        PdfDownUtil.downloadFile(this, url, new FileCallback(BitmapHelper.getImageCacheDir(),name) {
            @Override
            public void onSuccess(Response<File> response) {
                viewModel.setDownload(true);
                openFdf(BitmapHelper.getImageCacheDir() + hbName);

            }

            @Override
            public void downloadProgress(Progress progress) {
                // A fraction from 0 to 1 becomes 0 to 360 degrees plus a percent label; for
                // example 0.25 gives 90 and "25%".
                progressBar.update((int) (360 * progress.fraction), (int) (progress.fraction * 100) + "%");
                // The int cast truncates, so this is true only when fraction reaches 1.0, and it
                // then sets fraction back to 0.
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The download flag stays false here, so a later initData will try the download
                // again.
                customDialog.doDismiss();
            }
        });
    }



    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.sign_activity);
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
        iv_menu.setOnClickListener(this);

        // iv_show is visible only in landscape (see isShowToolbar); it hides or shows the toolbar
        // and action group together and swaps the arrow icon to match.
        iv_show.setOnClickListener(view -> {
            if (ll_toolbar.getVisibility() == View.VISIBLE) {
                ll_toolbar.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                iv_show.setImageResource(R.drawable.drop_down);
            } else {
                ll_toolbar.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.VISIBLE);
                iv_show.setImageResource(R.drawable.drop_up);
            }
        });
    }

    private void openFdf(String name) {
        // Any file already open in the SDK is closed before the SDK is initialized again and this
        // one is opened.
        closeHQFile();
        //初始化接口，初始化SDK内参数
        ReturnResult result = initializeSNKey(this, "YOUR_WELLSIGN_SN", "YOUR_WELLSIGN_LICENSE_KEY");
        // On a non-zero return code nothing is registered or opened and the loading dialog is left
        // as it is.
        if (result.getReturnCode() == 0) {
            //注册盖章者
            wsHQMethodRegSigner(TokenCache.getUSER_ID(), TokenCache.getUserName(), "签字信息");
            closeHQTimeStamp(true);
            openHQFile(name);
            WellSign.setHQFileOpenedCallBack(() -> {
                // Guarded because this callback can run without the download path having shown a
                // dialog.
                if (customDialog != null)
                    customDialog.doDismiss();
            });
            setHQCallBack(new SignCallBack() {
                @Override
                public void signOut(int signCode, String signResult) {
                    // Non-negative codes are treated as success and upload with an empty isAllow;
                    // negative codes are ignored.
                    if (signCode >= 0) {
                        commitFile("");
                    }
                }

                @Override
                public void notifyChangePage(int pageNum, String changeType) {
                    System.out.println("接收到页面变更回调：" + pageNum + "," + changeType);
                }

                @Override
                public void setFlieName(String fileName, int index) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Closes the SDK file before deleting its cached copy; onKeyDown does the same for
                // the hardware back key.
                closeHQFile();
                deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
                finish();
                break;
            case R.id.cachu:
                // Eraser and clear both take the view out of scrawl mode, so pattern and the label
                // are reset.
                pattern = false;
                pizhu.setText("签批");
                enterHQEraserMode();
                break;
            case R.id.qingkong:
                pattern = false;
                pizhu.setText("签批");
                exitHQScrawlMode();
                clearHQCurrentPageScrawl();
                break;
            case R.id.tijiao:
                // Only saves through the SDK; the upload starts from the signOut callback
                // registered in openFdf.
                saveHQFile();
                break;
            case R.id.shouye:
                backMain();
                break;
            case R.id.pizhu:
                signFile();
                break;
            case R.id.tv_enclosure:
                checkEnclosure();
                break;
            case R.id.iv_menu:
                showPopWindow();
                break;
        }
    }

    private void signFile() {
        //切换签批模式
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
        //跳转到首页
        if (getHQCurrentPage() == 0) {
            ToastUtils.show("当前页已经是第一页");
        } else {
            pattern = false;
            pizhu.setText("签批");
            jumpToHQPDFPage(0);
        }

    }

    private void checkEnclosure() {
        // Relies on the bean stored by initData's observer; an empty FUJIAN list shows a toast
        // instead of opening the list.
        if (viewModel.getBean().getData().getFUJIAN().size() == 0) {
            ToastUtils.show("未添加附件");
            return;
        }
        Intent intent = new Intent(this, EnclosureListActivity.class);
        intent.putExtra("data", viewModel.getBean());
        intent.putExtra("flag", 0);
        startActivity(intent);
    }

    /**
     * isAllow is "" or "1" as passed by signOut and AllowChanges. The observer runs when the
     * upload result arrives, then sets RESULT_OK, posts "refresh" on LiveDataBus, closes the SDK
     * file and deletes the cached copy.
     */
    private void commitFile(String isAllow) {
        DialogUtil.dialogShow(this, "提交中...");
        viewModel.commitPdf(BitmapHelper.getImageCacheDir() + viewModel.getFileName(), djid, djtype, rylx, cjrId,
                isAllow).observe(this, result -> {
            setResult(RESULT_OK);
            LiveDataBus.get().with("refresh").setValue("refresh");
            ToastUtils.show("签批成功");
            closeHQFile();
            closeActivity();
            deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
        });
    }

    /**
     * "允许" commits with an empty isAllow and "不允许" commits with "1"; the dialog can be cancelled
     * without committing.
     */
    private void AllowChanges() {
        //允许接受者进行修改
        SelectDialog.show(this, "提示", "保存后是否允许其他用户更改正文",
                "允许", (dialog, which) -> commitFile(""), "不允许", (dialog, which) -> commitFile("1"))
                .setCanCancel(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled the same way as iv_back, and the method returns false after
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下返回键
            closeHQFile();
            deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断横竖屏
     */
    public void isShowToolbar() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Landscape hides the toolbar and action group behind iv_show; portrait shows them and
        // hides iv_show; any other orientation value changes nothing.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            iv_show.setVisibility(View.VISIBLE);
            ll_toolbar.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            iv_show.setVisibility(View.GONE);
            ll_toolbar.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showPopWindow() {
        MyPopWindow popWindow = new MyPopWindow();
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popupwindow_add, null);
        popWindow.setContentView(contentView);
        // The two popup rows open the enclosure list and the detail screen, each dismissing the
        // popup afterwards.
        LinearLayout re_fujian = contentView.findViewById(R.id.re_addfriends);
        LinearLayout re_xiangqing = contentView.findViewById(R.id.re_addgroup);
        re_fujian.setOnClickListener(view12 -> {
            checkEnclosure();
            popWindow.dismiss();
        });
        re_xiangqing.setOnClickListener(view13 -> {
            Intent intent = new Intent(ReceiveSignActivity.this, ReceiveSignDetailActivity.class);
            // These keys are the ones ReceiveSignDetailActivity.initData reads.
            intent.putExtra("docId", djid);
            intent.putExtra("zqType", djtype);
            startActivity(intent);
            popWindow.dismiss();
        });
        popWindow.showPopupWindow(iv_menu);
    }
}
