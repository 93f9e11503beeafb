/*
 * Shows one type "2" document for review, with its summary fields and a PDF preview, and lets the
 * reviewer approve, reject or open the attachments. initData reads djid, type, state and flag from
 * the intent and makes two requests. The details response fills the text views and records cjrid.
 * The PDF-path response stores the bean, downloads the QIANPI file into the image cache directory
 * and shows it in a TbsReaderView. Approving runs examineYes and then, if the user chooses to
 * sign, adoptAndSign and agreePath; the getPdfPathLd observer set up in initEvent opens the
 * signing screen with the HB file. Flag "1" is a read-only mode that hides the operation bar and
 * shows the opinion as plain text.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileOpenUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.EnclosureListActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.Objects;

/**
 * Review screen; all clicks on its views are routed through onClick by view id.
 */
public class ExamineDraftZfbActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.tv_cyd)
    TextView tv_cyd;
    @BindView(R.id.tv_nr)
    TextView tv_nr;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.miji)
    TextView miji;
    @BindView(R.id.lwdw)
    TextView lwdw;
    @BindView(R.id.lwwh)
    TextView lwwh;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.fenshu)
    TextView fenshu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nbyj)
    TextView nbyj;
    @BindView(R.id.beizhu)
    MarqueTextView beizhu;

    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.et_nbyj)
    EditText et_nbyj;
    @BindView(R.id.content_title)
    TextView content_title;

    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.ll_content_back)
    LinearLayout ll_content_back;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    /**
     * Server path of the QIANPI file, taken from the PDF-path response and passed to the
     * downloader.
     */
    private String qpPath;

    /**
     * Created in openFdf once the download succeeds; stays null until then, which is why onDestroy
     * checks it.
     */
    private TbsReaderView mTbsReaderView;

    /**
     * PDF-path response, kept for the attachments button; it is only set when that button becomes
     * clickable.
     */
    GetPdfPathBean bean;

    /**
     * "1" means read-only; "0" lets showFile reveal the operation bar; it is also set on the list
     * screen's intents.
     */
    private String flag;

    /**
     * Document title from the details response, sent with approve and reject requests.
     */
    private String title;

    /**
     * File name of the downloaded QIANPI file; joined to the cache directory to open it and later
     * delete it.
     */
    private String zwName;

    String djid;       //单据ID
    String djtype;     //单据类型
    private ReceiveGrantViewModel viewModel;


    /**
     * Intent extra "state", passed on to adoptAndSign.
     */
    private String state;
    /**
     * Creator id from the details response, needed by the approve, reject and signing calls.
     */
    private String cjrid;


    @Override
    protected int intiLayout() {
        return R.layout.file_draft_zfb_pdf_activity;
    }

    /**
     * Sets up the bindings and status bar, creates the shared ViewModel and leaves the attachments
     * button disabled until the PDF path arrives.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // DialogSettings.style is a static field, so this setting applies to every dialog shown
        // afterwards, not only to this screen's dialogs.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        tv_enclosure.setOnClickListener(this);

        // Dimmed and not clickable so onClick cannot read bean before the PDF-path observer has
        // set it.
        tv_enclosure.setAlpha(0.5F);
        tv_enclosure.setClickable(false);

        // Defaults to the editable opinion box; initData swaps to the plain-text view when flag is
        // "1".
        et_nbyj.setVisibility(View.VISIBLE);
        nbyj.setVisibility(View.GONE);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        state = intent.getStringExtra("state");
        flag = intent.getStringExtra("flag");
        // Read-only mode: no approve or reject buttons, and the opinion is displayed instead of
        // edited.
        if ("1".equals(flag)) {
            ll_operation.setVisibility(View.GONE);
            et_nbyj.setVisibility(View.GONE);
            nbyj.setVisibility(View.VISIBLE);

        } else {
            et_nbyj.setVisibility(View.VISIBLE);
            nbyj.setVisibility(View.GONE);
        }
        /**获取正反文详情*/
        viewModel.getReceiveZFDet(djid, djtype).observe(this, result -> {
            setTextView(result);
            cjrid = result.getData().getCJRID();

        });
        // This wait dialog is dismissed when the download succeeds or fails.
        WaitDialog.show(this, "加载中");
        /**获取pdf文件*/
        viewModel.getPdfPath(djid, djtype, "", "").observe(this, getPdfPathBean -> {
            tv_enclosure.setAlpha(1.0F);
            tv_enclosure.setClickable(true);
            bean = getPdfPathBean;
            qpPath = getPdfPathBean.getData().getQIANPI().getPath();
            zwName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            PdfDownUtil.downloadFile(this, qpPath, new FileCallback(BitmapHelper.getImageCacheDir(), zwName) {
                @Override
                public void onSuccess(Response<File> response) {
                    WaitDialog.dismiss();
                    // Opens the same path the FileCallback wrote to: the cache directory string
                    // joined directly to zwName, the same string the deleteFile calls use.
                    openFdf(BitmapHelper.getImageCacheDir() + zwName);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    ToastUtils.show("文件加载失败");
                }
            });
        });


    }

    /**
     * 填充数据
     *
     * @param result
     */
    @SuppressLint("SetTextI18n")
    private void setTextView(DraftZFDetailBean result) {
        // Copies the detail fields into the views. MJ "1" and "2" get a security label, null
        // clears it, and any other value leaves the view's current text unchanged.
        bianhao.setText("编号:" + result.getData().getYZH());
        if (result.getData().getMJ() == null) {
            miji.setText("");
        } else {
            switch (result.getData().getMJ()) {
                case "1":
                    miji.setText("密级:机密");
                    break;
                case "2":
                    miji.setText("密级:绝密");
                    break;
                default:
                    break;
            }
        }

        lwdw.setText(result.getData().getLWDW());
        lwwh.setText(result.getData().getLWZH());
        // Keeps the first ten characters of CJSJ, e.g. "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD";
        // a shorter value throws StringIndexOutOfBoundsException.
        riqi.setText("收文日期:" + result.getData().getCJSJ().substring(0, 10));
        fenshu.setText("份数:" + result.getData().getFS());
        tv_title.setText(result.getData().getWJBT());
        beizhu.setText(result.getData().getREMARK());
        title = result.getData().getWJBT();
        // The opinion goes into whichever of the two opinion views the flag made visible.
        if ("1".equals(flag)) {
            nbyj.setText(result.getData().getNBYJ());
        } else {
            et_nbyj.setText(result.getData().getNBYJ());
        }
    }

    /**
     * Registers the click listeners and the observer that leaves for the signing screen once the
     * merged PDF path is delivered.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_cyd.setOnClickListener(this);
        tv_nr.setOnClickListener(this);

        tv_t.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        /**拿到合并后的pdf后跳转签字*/
        viewModel.getPdfPathLd().observe(this, getPdfPathBean -> {
            Intent intent = new Intent(this, AgreeAndBaseSignActivity.class);
            intent.putExtra("djid", djid);
            intent.putExtra("type", djtype);
            intent.putExtra("flag", "0");
            intent.putExtra("rylx", "");
            intent.putExtra("cjrId", cjrid);
            intent.putExtra("path", getPdfPathBean.getData().getHB().getPath());
            intent.putExtra("name", getPdfPathBean.getData().getHB().getFILENAME());
            deleteFile(BitmapHelper.getImageCacheDir() + zwName);
            LiveDataBus.get().with("refresh").setValue("refresh");
            startActivity(intent);
            finish();

        });

    }

    /**
     * Embeds a TbsReaderView filling ll_pdf and opens the file only if preOpen accepts its type,
     * taken from FileOpenUtil. If preOpen returns false, the view stays empty. The check is false
     * only for an empty path string, since File keeps the path as given.
     */
    private void openFdf(String galleryPath) {
        File file = new File(galleryPath);
        if (!TextUtils.isEmpty(file.toString())) {
            mTbsReaderView = new TbsReaderView(this, (code, data, extra) -> {
            });
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Bundle localBundle = new Bundle();
            localBundle.putString("filePath", file.toString());
            localBundle.putString("tempPath", galleryPath);
            boolean result = mTbsReaderView.preOpen(FileOpenUtil.getFileType(file.toString()), false);
            if (result) {
                mTbsReaderView.openFile(localBundle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://后退
                // Back button: removes the cached download and returns RESULT_OK to the list,
                // which started this screen with request code 300.
                deleteFile(BitmapHelper.getImageCacheDir() + zwName);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cyd://查阅单
                showFile();
                break;
            case R.id.tv_nr://内容
                showContent();
                break;
            case R.id.tv_enclosure://附件
                // bean is non-null here because the button is only clickable after the PDF-path
                // observer sets it; an empty FUJIAN list only shows a toast.
                if (bean.getData().getFUJIAN().size() == 0) {
                    ToastUtils.show("未添加附件");
                } else {
                    //正文 附件等的列表
                    Intent intent = new Intent(this, EnclosureListActivity.class);
                    intent.putExtra("data", bean);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }

                break;

            case R.id.tv_t://通过
                examineYes();
                break;
            case R.id.tv_no://不通过
                // Reject goes to NotAgreeActivity with the id, type, creator and title, and this
                // screen closes.
                Intent intent1 = new Intent(this, NotAgreeActivity.class);
                intent1.putExtra("djid", djid);
                intent1.putExtra("type", djtype);
                intent1.putExtra("cjrId", cjrid);
                intent1.putExtra("title", title);
                startActivity(intent1);
                finish();
                break;
        }

    }

    /**
     * 显示查阅单
     **/
    private void showFile() {
        // Highlights the slip tab in red, greys the content tab and shows the slip panels. The
        // operation bar is shown only when flag equals "0", so read-only mode keeps it hidden.
        tv_cyd.setTextColor(Color.parseColor("#E51C23"));
        tv_nr.setTextColor(Color.parseColor("#202020"));
        ll_title.setVisibility(View.VISIBLE);
        if (Objects.equals("0", flag)) {
            ll_operation.setVisibility(View.VISIBLE);
        }

        content_title.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        ll_content_back.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正文内容
     **/
    private void showContent() {
        // Reverses showFile's highlight and hides the slip panels; the operation bar keeps
        // whatever visibility it had.
        tv_nr.setTextColor(Color.parseColor("#E51C23"));
        tv_cyd.setTextColor(Color.parseColor("#202020"));
        ll_title.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        content_title.setVisibility(View.GONE);
        ll_content_back.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same cleanup and result as the back icon, and returns
        // false after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFile(BitmapHelper.getImageCacheDir() + zwName);
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description 审核通过
     */
    private void examineYes() {
        // Sends the approval with the typed opinion, or "" when the box is empty, then asks
        // whether to sign.
        DialogUtil.dialogShow(this, "...");
        String nbStr = et_nbyj.getText().toString().length() > 0 ? et_nbyj.getText().toString() : "";
        viewModel.examineYes(djid, cjrid, djtype, nbStr, title).observe(this, result ->
                SelectDialog.show(ExamineDraftZfbActivity.this, "提示",
                        "您已审核通过本文件，\n是否需要对本文件进行签字？",
                        "签字", (dialog1, which) -> {
                            // Sign: shows a progress dialog and calls adoptAndSign; when that
                            // emits, agreePath is requested with "0" and "", and its return value
                            // is not observed here.
                            DialogUtil.dialogShow(this, "加载中...");
                            viewModel.adoptAndSign(djid, djtype, state, cjrid).observe(this, result1 -> {
                                viewModel.agreePath(djid, djtype, "0", "");
                            });

                        }, "不需要", (dialog1, which) -> {
                            // No signature: deletes the cached preview, posts "refresh" so the
                            // list reloads, and closes.
                            deleteFile(BitmapHelper.getImageCacheDir() + zwName);
                            LiveDataBus.get().with("refresh").setValue("refresh");
                            finish();

                        }));
    }

    /**
     * Overrides Context.deleteFile, which expects a private-file name, so it takes a full path
     * instead. It deletes only an existing regular file and returns false for directories or
     * missing paths.
     */
    @Override
    public boolean deleteFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar setup, cancels any progress dialogs from DialogUtil and stops
        // the reader if a file was opened.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        DialogUtil.cancelAll();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }

    }

}
