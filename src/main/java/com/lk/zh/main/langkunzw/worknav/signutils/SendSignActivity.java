/*
 * Shows a document's PDF for handwritten signing with the WellSign SDK and then uploads the signed
 * file. initView reads the intent extras and sets up the toolbar. initData asks the
 * ReceiveGrantViewModel for the PDF path, downloads the file into the image cache directory and
 * calls openFdf. openFdf starts the SDK, opens the file and registers callbacks; a successful
 * signOut leads to commitFile, which uploads the file and closes the screen. The view model holds
 * the path bean, the file name and a download flag that these steps share, and every exit path
 * deletes the cached copy.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.DispatchSignDetailActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;
import java.util.Objects;

public class SendSignActivity extends BaseSignUtilActivity implements View.OnClickListener {

    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.qingkong)
    RadioButton qingkong;
    @BindView(R.id.pizhu)
    RadioButton pizhu;
    @BindView(R.id.shouye)
    RadioButton shouye;
    @BindView(R.id.tijiao)
    RadioButton tijiao;
    @BindView(R.id.cachu)
    RadioButton cachu;

    private String pdfShowType;
    /**
     * True while scrawl (annotation) mode is on. The pizhu label shows "取消签批" while it is true;
     * erase, clear and jump-to-first-page all reset it to false.
     */
    private boolean pattern = false;
    private String djid;
    private String djtype;
    private String hbPath;
    private String hbName;
    private String rylx;
    private String cjrId;
    private ReceiveGrantViewModel viewModel;
    /**
     * Defaults to an empty string, so getPdfPath receives "" rather than null when the intent has
     * no "userId" extra.
     */
    private String user_id = "";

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
                .statusBarColor(R.color.white) // 设置状态栏颜色
                .statusBarDarkFont(true) // 设置状态栏字体颜色
                .init();
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        String flag = intent.getStringExtra("flag");
        rylx = intent.getStringExtra("rylx");
        boolean menuShow = intent.getBooleanExtra("menuShow", false);
        if (intent.hasExtra("cjrId")) cjrId = intent.getStringExtra("cjrId");
        if (intent.hasExtra("userId")) user_id = intent.getStringExtra("userId");
        // When flag is "1", the radio group is hidden and pdfShowType "1" is requested. Any other
        // value, null included, shows the group, requests "0" and applies the orientation-based
        // toolbar layout.
        if ("1".equals(flag)) {
            radioGroup.setVisibility(View.GONE);
            pdfShowType = "1";
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            pdfShowType = "0";
            isShowToolbar();
        }
        // Only one of these two entry points is made visible here: the popup menu icon or the
        // attachment text button.
        if (menuShow) {
            iv_menu.setVisibility(View.VISIBLE);
        } else {
            tv_enclosure.setVisibility(View.VISIBLE);
        }
    }

    protected void initData() {
        // The download flag lives in the ViewModel, which survives recreation such as rotation, so
        // the cached file is reopened without another request.
        if (!viewModel.getDownload()) {
            customDialog();
            viewModel.getPdfPath(djid, djtype, pdfShowType, user_id).observe(this, getPdfPathBean -> {
                viewModel.setBean(getPdfPathBean);
                viewModel.setFileName(getPdfPathBean.getData().getHB().getFILENAME());
                hbPath = getPdfPathBean.getData().getHB().getPath();
                hbName = getPdfPathBean.getData().getHB().getFILENAME();
                // If the server returns no path, only the loading dialog is closed and no file is
                // opened.
                if (StringUtils.isEmpty(hbPath)) {
                    customDialog.doDismiss();
                } else {
                    downloadFile(hbPath, hbName);
                }

            });
        } else {
            openFdf(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
        }
    }

    //文件下载
    public void downloadFile(String url, String fileName) {
        // The file is saved under the image cache directory with the given name. On success the
        // ViewModel is marked as downloaded and the file is opened from that directory.
        PdfDownUtil.downloadFile(this, url, new FileCallback(BitmapHelper.getImageCacheDir(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                viewModel.setDownload(true);
                openFdf(BitmapHelper.getImageCacheDir() + hbName);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // The fraction (0 to 1) is mapped to degrees on the progress arc and to a percent
                // label; for example, 0.25 gives 90 and "25%".
                progressBar.update((int) (360 * progress.fraction), (int) (100 * progress.fraction) + "%");
                if ((int) progress.fraction == 1) {
                    progress.fraction = 0;
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // On failure the dialog is dismissed and nothing is opened.
                customDialog.doDismiss();
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_sign);
    }

    //初始化点击事件
    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        iv_back.setOnClickListener(this);
        cachu.setOnClickListener(this);
        qingkong.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        pizhu.setOnClickListener(this);
        shouye.setOnClickListener(this);
        tv_enclosure.setOnClickListener(this);
        // Toggles the toolbar and the radio group together and swaps the arrow icon to match the
        // new state.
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
        iv_menu.setOnClickListener(view -> showPopupMenu(iv_menu));
    }

    private void openFdf(String pdfPath) {
        // Closes any file the SDK already has open before starting it again.
        closeHQFile(); // 关闭当前文件
        ReturnResult returnResult = initializeSNKey(this,
                "YOUR_SN_KEY",
                "YOUR_LICENSE_KEY"
        );
        // The SDK is set up and the file opened only when initialization returns code 0.
        if (returnResult.getReturnCode() == 0) {
            // Registers the current user as the signer before the file is opened.
            wsHQMethodRegSigner(TokenCache.getUSER_ID(), TokenCache.getUserName(), "签字信息");
            closeHQTimeStamp(true);
            /* 打开文件	*/
            openHQFile(pdfPath);
            // 设置PDF加载监听
            WellSign.setHQFileOpenedCallBack(() -> {
                if (customDialog != null) {
                    customDialog.doDismiss();
                }
            });
            // 设置监听回调
            setHQCallBack(new SignCallBack() {
                @Override
                public void signOut(int signCode, String signResult) {
                    // A non-negative signCode counts as success. For one fixed user id the user is
                    // first asked whether others may change the text; everyone else commits
                    // straight away with an empty flag.
                    if (signCode >= 0) {
                        if (Objects.equals(TokenCache.getUSER_ID(), "79bd4db4edde45c59d1363655e89187d")) {
                            AllowChanges();
                        } else {
                            commitFile("");
                        }

                    }
                }

                @Override
                public void notifyChangePage(int PageNum, String curPageNumber) {
                    System.out.println("接收到页面变更回调：" + PageNum + "," + curPageNumber);
                }

                @Override
                public void setFlieName(String strFileName, int nPage) {
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeHQFile();
                // Leaving this way closes the SDK file and deletes the cached download.
                deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
                finish();
                break;
            case R.id.cachu:
                pattern = false;
                pizhu.setText("签批");
                // Switching to eraser mode ends the annotation state, so the pizhu label is reset.
                enterHQEraserMode();
                break;
            case R.id.qingkong:
                pattern = false;
                pizhu.setText("签批");
                exitHQScrawlMode();
                clearHQCurrentPageScrawl();
                break;
            case R.id.pizhu:
                signFile();
                break;
            case R.id.shouye:
                backMain();
                break;
            case R.id.tijiao:
                // Saving starts no upload here; commitFile is only reached from signOut in the
                // callback set in openFdf.
                saveHQFile();
                break;
            case R.id.tv_enclosure:
                checkEnclosure();
                break;
        }
    }

    //签批
    private void signFile() {
        // The pizhu button toggles between entering and leaving scrawl mode and flips its own
        // label each time.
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

    //跳转到第一页
    private void backMain() {
        int currentPage = getHQCurrentPage();
        // Pages are counted from zero, so 0 is the first page. Jumping to it also drops any active
        // annotation state.
        if (currentPage == 0) {
            ToastUtils.show("当前页已经是第一页");
        } else {
            pattern = false;
            pizhu.setText("签批");
            jumpToHQPDFPage(0);
        }
    }

    //查看附件
    private void checkEnclosure() {
        // Relies on the bean stored by initData. An empty FUJIAN list shows a toast; otherwise the
        // whole bean is passed to the attachment list with flag 0.
        if (viewModel.getBean().getData().getFUJIAN().size() == 0) {
            ToastUtils.show("未添加附件");
        } else {
            Intent intent = new Intent(this, EnclosureListActivity.class);
            intent.putExtra("data", viewModel.getBean());
            intent.putExtra("flag", 0);
            startActivity(intent);
        }
    }

    //查看签批详情
    private void checkDetail() {
        Intent intent = new Intent(this, DispatchSignDetailActivity.class);
        intent.putExtra("docId", djid);
        intent.putExtra("zqType", djtype);
        startActivity(intent);
    }

    //保存签批文件
    private void commitFile(String isAllow) {
        DialogUtil.dialogShow(this, "提交中...");
        // Uploads the cached local file together with the document id, type, rylx, cjrId and
        // isAllow. On a result it sets RESULT_OK, posts "refresh" on the LiveDataBus for listening
        // screens, closes the SDK file and the activity, and deletes the cached copy.
        viewModel.commitPdf(BitmapHelper.getImageCacheDir() + viewModel.getFileName(), djid, djtype, rylx, cjrId, isAllow).observe(this, result -> {
            setResult(RESULT_OK);
            LiveDataBus.get().with("refresh").setValue("refresh");
            ToastUtils.show("签批成功");
            closeHQFile();
            closeActivity();
            deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
        });
    }

    private void AllowChanges() {
        // "允许" commits with "", and "不允许" commits with "1". The dialog can be cancelled, which
        // commits nothing.
        SelectDialog.show(this, "提示", "保存后是否允许其他用户更改正文", "允许", (dialog, which) -> commitFile(""), "不允许", (dialog, which) -> commitFile("1")).setCanCancel(true);
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same cleanup as iv_back, then returns false once finish
        // has been called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeHQFile();
            deleteFile(BitmapHelper.getImageCacheDir() + viewModel.getFileName());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //根据屏幕方向显示或隐藏工具栏
    public void isShowToolbar() {
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Landscape hides the toolbar and the radio group and shows the iv_show toggle; portrait
        // does the reverse. Other orientation values leave visibility unchanged.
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


    //设置右上角菜单
    private void showPopupMenu(View view) {
        // View 当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.send_sign, popupMenu.getMenu());
        // The menu titles are rebuilt as spans with a black foreground so the item text color is
        // set explicitly.
        SpannableString a = new SpannableString("附件");
        ForegroundColorSpan colorSpanAll = new ForegroundColorSpan(Color.parseColor("#000000"));
        a.setSpan(colorSpanAll, 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().findItem(R.id.enclosure_check).setTitle(a);

        SpannableString b = new SpannableString("签批详情");
        ForegroundColorSpan colorSpanAll2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        b.setSpan(colorSpanAll2, 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().findItem(R.id.sign_detail).setTitle(b);
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.enclosure_check:
                    checkEnclosure();
                    break;
                case R.id.sign_detail:
                    checkDetail();
                    break;
            }
            // Returns false for every item, including the two it handles.
            return false;
        });
        popupMenu.show();
    }
}
