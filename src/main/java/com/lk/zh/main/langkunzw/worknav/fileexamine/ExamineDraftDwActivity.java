/*
 * Shows one received document for review and lets the user approve it, approve and sign it, or
 * decline it. initData reads the record id, type, flag and state from the launching Intent and
 * makes two requests to ReceiveGrantViewModel. The detail response fills the header fields in
 * setTextView and supplies cjrid. The path response stores bean, enables the attachment button,
 * and downloads the QIANPI PDF into the image cache directory, where openFdf shows it in a
 * TbsReaderView. Approving with signing ends in the getPdfPathLd observer from initEvent, which
 * opens AgreeAndBaseSignActivity with the HB file.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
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

public class ExamineDraftDwActivity extends MeetBaseActivity implements View.OnClickListener {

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
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.miji)
    TextView miji;
    @BindView(R.id.fenshu)
    TextView fenshu;
    @BindView(R.id.lwdw)
    TextView lwdw;
    @BindView(R.id.lwwh)
    TextView lwwh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_nbyj)
    TextView et_nbyj;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.content_title)
    TextView content_title;
    @BindView(R.id.ll_content_back)
    LinearLayout ll_content_back;
    /**
     * When flag is "1" this read-only view shows the proposed opinion; otherwise et_nbyj shows it,
     * and examineYes sends whatever text et_nbyj then holds.
     */
    @BindView(R.id.nbyj)//拟办意见
            TextView nbyj;
    private String djid;
    private String djtype;
    /**
     * Only set once the detail response reaches setTextView. Approve, decline and the sign
     * hand-off all forward it, so they depend on that response having arrived.
     */
    private String cjrid;
    private String flag, state;
    private ReceiveGrantViewModel viewModel;
    private TbsReaderView mTbsReaderView;
    /**
     * path and pdfName describe the QIANPI file. pdfName is also needed later to rebuild the cache
     * path that every exit route deletes.
     */
    private String path;
    private String title;
    private String pdfName;
    /**
     * Full path response, kept so the attachment button can pass it to EnclosureListActivity.
     */
    GetPdfPathBean bean;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_dw_activity;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)
                .init();

        // A static library setting, so it applies to every later WaitDialog and SelectDialog in
        // the process, not only on this screen.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        tv_enclosure.setOnClickListener(this);
        // Dimmed and unclickable until the getPdfPath observer stores bean, because onClick
        // dereferences bean for the attachment list.
        tv_enclosure.setAlpha(0.5f);
        tv_enclosure.setClickable(false);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        djtype = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        state = intent.getStringExtra("state");
        // Flag "1" is a view-only mode: the approve/decline bar is hidden and the opinion is shown
        // read-only instead of editable.
        if ("1".equals(flag)) {
            ll_operation.setVisibility(View.GONE);
            et_nbyj.setVisibility(View.GONE);
            nbyj.setVisibility(View.VISIBLE);
        } else {
            et_nbyj.setVisibility(View.VISIBLE);
            nbyj.setVisibility(View.GONE);
        }
        // The detail and path requests are issued together. Their responses may arrive in either
        // order; each one touches only its own fields.
        viewModel.getReceiveZFDet(djid, djtype).observe(this, this::setTextView);

        // Closed only from the download callbacks below, so the dialog stays up until the PDF has
        // finished or failed.
        WaitDialog.show(this, "加载中");
        viewModel.getPdfPath(djid, djtype, "", "").observe(this, getPdfPathBean -> {
            tv_enclosure.setAlpha(1.0f);
            tv_enclosure.setClickable(true);
            bean = getPdfPathBean;
            path = getPdfPathBean.getData().getQIANPI().getPath();
            pdfName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            // FileCallback saves the download as pdfName under the cache directory. onSuccess
            // rebuilds the same directory-plus-name string to open it.
            PdfDownUtil.downloadFile(ExamineDraftDwActivity.this, path, new FileCallback(BitmapHelper.getImageCacheDir(), pdfName) {
                @Override
                public void onSuccess(Response<File> response) {
                    WaitDialog.dismiss();
                    openFdf(BitmapHelper.getImageCacheDir() + pdfName);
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

    @SuppressLint("SetTextI18n")
    private void setTextView(DraftZFDetailBean result) {
        bianhao.setText("编号:" + result.getData().getYZH());
        cjrid = result.getData().getCJRID();
        if (!StringUtils.isEmpty(result.getData().getMJ())) {
            // Only MJ values "1" and "2" set the label. Any other value leaves miji with its
            // layout text.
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
        // Keeps the first ten characters, for example "2020-01-01" from "2020-01-01 08:00:00". A
        // CJSJ shorter than ten characters throws StringIndexOutOfBoundsException.
        riqi.setText("收文日期:" + result.getData().getCJSJ().substring(0, 10));
        fenshu.setText("份数:" + result.getData().getFS());
        lwdw.setText(result.getData().getLWDW());
        lwwh.setText(result.getData().getLWZH());
        tv_title.setText(result.getData().getWJBT());
        beizhu.setText(result.getData().getREMARK());
        // Kept for examineYes and for the decline screen.
        title = result.getData().getWJBT();
        if ("1".equals(flag)) {
            nbyj.setText(result.getData().getNBYJ());

        } else {
            et_nbyj.setText(result.getData().getNBYJ());
        }


    }

    /**
     * Called from initView, so the getPdfPathLd observer is in place before any approve-and-sign
     * flow can post to it.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_cyd.setOnClickListener(this);
        tv_nr.setOnClickListener(this);
        tv_t.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        viewModel.getPdfPathLd().observe(this, getPdfPathBean -> {
            Intent intent1 = new Intent(ExamineDraftDwActivity.this, AgreeAndBaseSignActivity.class);
            intent1.putExtra("djid", djid);
            intent1.putExtra("type", djtype);
            intent1.putExtra("flag", "0");
            intent1.putExtra("rylx", "");
            intent1.putExtra("cjrId", cjrid);
            intent1.putExtra("path", getPdfPathBean.getData().getHB().getPath());
            intent1.putExtra("name", getPdfPathBean.getData().getHB().getFILENAME());
            // The cached QIANPI copy is removed here because the signing screen receives the HB
            // file path and name instead.
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            // Tells any "refresh" subscriber on the bus to reload before this screen closes.
            LiveDataBus.get().with("refresh").setValue("refresh");
            startActivity(intent1);
            finish();
        });
    }

    /**
     * The reader is only opened when preOpen accepts the file type reported by FileOpenUtil. If it
     * does not, ll_pdf is left holding an empty reader view.
     */
    private void openFdf(String s) {
        File filePath = new File(s);
        if (!TextUtils.isEmpty(filePath.toString())) {
            //filePath为pdf文件的路径
            mTbsReaderView = new TbsReaderView(this, (integer, o, o1) -> {
                // 阅读器回调无需处理
            });
            // -1 is MATCH_PARENT in both directions, so the reader fills ll_pdf.
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(-1, -1));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath.toString());
            bundle.putString("tempPath", s);
            boolean result = mTbsReaderView.preOpen(FileOpenUtil.getFileType(filePath.toString()), false);
            if (result) {
                mTbsReaderView.openFile(bundle);

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
                setResult(-1);
                this.finish();
                break;
            case R.id.tv_cyd:
                showFile();
                break;
            case R.id.tv_nr:
                showContent();
                break;
            case R.id.tv_enclosure://附件
                // An empty FUJIAN list shows a toast instead of opening an empty attachment
                // screen.
                if (bean.getData().getFUJIAN().size() == 0) {
                    ToastUtils.show("未添加附件");
                    return;
                }
                Intent intent = new Intent(this, EnclosureListActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.tv_t:
                examineYes();
                break;
            case R.id.tv_no:
                // Declining hands the record id, type, creator id and title to NotAgreeActivity
                // and closes this screen.
                Intent intent1 = new Intent(ExamineDraftDwActivity.this, NotAgreeActivity.class);
                intent1.putExtra("djid", djid);
                intent1.putExtra("type", djtype);
                intent1.putExtra("cjrId", cjrid);
                intent1.putExtra("title", title);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    private void showFile() {
        // Red marks the selected tab and dark grey the other; showContent swaps the two colours.
        tv_cyd.setTextColor(Color.parseColor("#E51C23"));
        tv_nr.setTextColor(Color.parseColor("#202020"));
        ll_title.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        content_title.setVisibility(View.VISIBLE);
        ll_content_back.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        tv_nr.setTextColor(Color.parseColor("#E51C23"));
        tv_cyd.setTextColor(Color.parseColor("#202020"));
        // Hiding the header blocks leaves only the PDF pane visible.
        ll_title.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        content_title.setVisibility(View.GONE);
        ll_content_back.setVisibility(View.GONE);
    }

    /**
     * Flow: examineYes completes, then a dialog asks whether to sign. "签字" calls adoptAndSign and,
     * once that returns, agreePath, and the result is expected on the getPdfPathLd observer. "不需要"
     * deletes the cached PDF, posts refresh and closes.
     */
    private void examineYes() {
        DialogUtil.dialogShow(this, "...");
        String nbStr = "";
        // An empty opinion field is sent as "".
        if (et_nbyj.getText().toString().length() > 0) {
            nbStr = et_nbyj.getText().toString();
        }
        viewModel.examineYes(djid, cjrid, djtype, nbStr, title).observe(ExamineDraftDwActivity.this, result
                -> SelectDialog.show(ExamineDraftDwActivity.this, "提示", "您已审核通过本文件，\n是否需要对本文件进行签字？",
                "签字", (dialog1, which) -> {//是
                    DialogUtil.dialogShow(ExamineDraftDwActivity.this, "加载中...");
                    viewModel.adoptAndSign(djid, djtype, state, cjrid)
                            .observe(ExamineDraftDwActivity.this,
                                    result1 -> viewModel.agreePath(djid, djtype, "0", ""));
                }, "不需要", (dialog1, which) -> {//否
                    deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
                    LiveDataBus.get().with("refresh").setValue("refresh");
                    finish();
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like iv_back: it deletes the cached PDF, finishes with result -1
        // (RESULT_OK), and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            setResult(-1);
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean deleteFile(String filePath) {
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
        // Dialogs opened by examineYes may still be showing when the screen closes, so they are
        // cancelled here. The reader is stopped only if openFdf created one.
        DialogUtil.cancelAll();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }


}
