/*
 * Shows a received document's registration details alongside its signed PDF. initData starts two
 * view-model requests: one fills the detail text views, and the other supplies the PDF path and
 * the attachment list. The PDF is then downloaded into the image cache directory and opened in a
 * TbsReaderView placed inside ll_pdf. Two tabs switch the detail sections on and off, and the
 * attachment button stays disabled until the path response arrives. Leaving by the back icon or
 * the back key deletes the downloaded file before finishing.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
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
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.EnclosureListActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 签文本详情里面的pdf
 */

public class DraftPdfDetailActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.tv_cyd)
    TextView tv_cyd;
    @BindView(R.id.tv_nr)
    TextView tv_nr;
    @BindView(R.id.yzh)
    TextView yzh;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.lwdw)
    TextView lwdw;
    @BindView(R.id.lwwh)
    TextView lwwh;
    @BindView(R.id.dengji)
    TextView dengji;
    @BindView(R.id.jjcd)
    TextView jjcd;
    @BindView(R.id.fsfw)
    TextView fsfw;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nbyj)
    TextView nbyj;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.et_nbyj)
    EditText et_nbyj;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.qwb_title)
    TextView qwb_title;
    @BindView(R.id.ll_content_back)
    LinearLayout ll_content_back;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    private ReceiveGrantViewModel viewModel;
    /**
     * Path response, kept so the attachment button can hand its list to the attachment screen.
     */
    private GetPdfPathBean bean;
    private TbsReaderView mTbsReaderView;
    /**
     * File name of the downloaded PDF, joined to the cache directory both when saving and when
     * deleting; null until the path response arrives.
     */
    private String pdfName;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_qwb_detail_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A static library setting, so it affects every dialog shown afterwards, including the
        // WaitDialog used here.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        tv_enclosure.setOnClickListener(this);
        // Dimmed and unclickable until getPdfPath answers, so the attachment branch of onClick
        // cannot run while bean is still null.
        tv_enclosure.setAlpha((float) 0.5);
        tv_enclosure.setClickable(false);
        // The opinion text is shown read-only through nbyj; this edit field is filled in
        // setTextView but stays hidden.
        et_nbyj.setVisibility(View.GONE);
        initEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {

        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");
        String type = intent.getStringExtra("type");

        viewModel.getReceiveDet(djid, type).observe(this, this::setTextView);

        viewModel.getPdfPath(djid, type, "", "").observe(this, getPdfPathBean -> {

            // Attachments are enabled and bean is stored before the path check, so the attachment
            // list stays usable even when the PDF path is empty.
            tv_enclosure.setAlpha(1);
            tv_enclosure.setClickable(true);
            bean = getPdfPathBean;
            String path = getPdfPathBean.getData().getQIANPI().getPath();
            pdfName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            if (StringUtils.isEmpty(path)) {
                ToastUtils.show("文件不存在");
                return;
            }
            WaitDialog.show(this, "加载中...");
            //下载pdf文件
            PdfDownUtil.downloadFile(this, path, new FileCallback(BitmapHelper.getImageCacheDir(), pdfName) {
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

    /**
     * 展示数据
     */
    @SuppressLint("SetTextI18n")
    private void setTextView(ReceiveDraftBean result) {
        yzh.setText("运转号:" + result.getData().getYZH());
        if (!StringUtils.isEmpty(result.getData().getDJRQ())) {
            tv_data.setText(result.getData().getDJRQ());
        }
        if (!StringUtils.isEmpty(result.getData().getLWZH())) {
            lwwh.setText(result.getData().getLWZH());
        }
        if (!StringUtils.isEmpty(result.getData().getLWDW())) {
            lwdw.setText(result.getData().getLWDW());
        }
        // Urgency code: "1" to "4" map to four labels, for example "3" shows 急件. Any other code
        // leaves the view's existing text unchanged.
        if (!StringUtils.isEmpty(result.getData().getJJCD())) {
            switch (result.getData().getJJCD()) {
                case "1":
                    jjcd.setText("特提");
                    break;
                case "2":
                    jjcd.setText("特急");
                    break;
                case "3":
                    jjcd.setText("急件");
                    break;
                case "4":
                    jjcd.setText("普通");
                    break;
            }
        }
        if (!StringUtils.isEmpty(result.getData().getFSFW())) {
            fsfw.setText(result.getData().getFSFW());
        }
        // Classification code: "1" to "3" map to three labels; any other value leaves the view as
        // it was.
        if (!StringUtils.isEmpty(result.getData().getWJLX())) {
            switch (result.getData().getWJLX()) {
                case "1":
                    dengji.setText("秘密");
                    break;
                case "2":
                    dengji.setText("机密");
                    break;
                case "3":
                    dengji.setText("绝密");
                    break;
            }
        }
        // Title and opinion are set without the empty check used for the fields above.
        tv_title.setText(result.getData().getWJBT());
        et_nbyj.setText(result.getData().getNBYJ());
        nbyj.setText(result.getData().getNBYJ());
    }


    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_cyd.setOnClickListener(this);
        tv_nr.setOnClickListener(this);
    }

    private void openFdf(String pdfPath) {
        File file = new File(pdfPath);
        // A File built from a non-empty path always has a non-empty toString, so this only stops
        // an empty pdfPath.
        if (!TextUtils.isEmpty(file.toString())) {
            //TbsReaderView mTbsReaderView初始化
            mTbsReaderView = new TbsReaderView(this, (code, data, extra) -> {
            });
            //设置Viewpdf
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            //传递一个地址值给TBS,然后他显示文件
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.toString());
            // The same path is given for both keys.
            bundle.putString("tempPath", pdfPath);
            // The type is derived from the file name. openFile runs only when preOpen reports
            // true; otherwise the added reader view is left without a file.
            boolean result = mTbsReaderView.preOpen(FileOpenUtil.getFileType(file.toString()), false);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // If pdfName is still null, the joined path ends in "null", and deleteFile removes
                // it only if a regular file with that name exists.
                deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
                finish();
                break;
            case R.id.tv_cyd:
                showFile();
                break;
            case R.id.tv_nr:
                showContent();
                break;
            case R.id.tv_enclosure:
                // The button becomes clickable only after the path response, so bean is set here.
                // An empty attachment list shows a toast instead of opening the list screen, which
                // receives the whole bean plus flag 1.
                if (bean.getData().getFUJIAN().size() == 0) {
                    ToastUtils.show("未添加附件");
                    return;
                }
                Intent intent = new Intent(this, EnclosureListActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
        }
    }

    private void showFile() {
        // The selected tab turns red and the other dark grey. showFile shows the four detail
        // sections, and showContent hides the same four.
        tv_cyd.setTextColor(Color.parseColor("#E51C23"));
        tv_nr.setTextColor(Color.parseColor("#202020"));
        ll_content.setVisibility(View.VISIBLE);
        qwb_title.setVisibility(View.VISIBLE);
        ll_msg.setVisibility(View.VISIBLE);
        ll_content_back.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        tv_nr.setTextColor(Color.parseColor("#E51C23"));
        tv_cyd.setTextColor(Color.parseColor("#202020"));
        ll_content.setVisibility(View.GONE);
        qwb_title.setVisibility(View.GONE);
        ll_msg.setVisibility(View.GONE);
        ll_content_back.setVisibility(View.GONE);
    }


    /**
     * 按下返回键时删除缓存的pdf并关闭页面
     *
     * @param keyCode 键盘code
     * @param event   键盘事件
     * @return 返回键时返回false，其他按键交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            finish();
            // The back key is consumed here after finishing; the superclass handler runs only for
            // other keys.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean deleteFile(String pdfPath) {
        File file = new File(pdfPath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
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
        // The reader view exists only if a download succeeded and openFdf ran.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
