/*
 * Shows the details of one registered document and its signed file. Two ReceiveGrantViewModel
 * requests, both keyed by the "djid" and "type" extras, fill the text fields and supply the file's
 * path. When the path arrives, the file is downloaded into the image cache directory under its
 * server file name and opened in a TbsReaderView added to ll_pdf. The attachment button stays
 * dimmed and unclickable until that same response is stored in bean, because its click handler
 * reads bean. Leaving through the back icon or the back key deletes the cached copy before
 * finishing, and onDestroy stops the reader.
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
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.EnclosureListActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文件:拟稿签批 查看详情文件
 */
public class DraftPdfDwDetailActivity extends MeetBaseActivity implements View.OnClickListener {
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
    @BindView(R.id.nbyj)
    TextView nbyj;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.content_title)
    TextView content_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.ll_content_back)
    LinearLayout ll_content_back;
    /**
     * Created only after a successful download, so it stays null when the path is empty or the
     * download fails; onDestroy checks for that.
     */
    private TbsReaderView mTbsReaderView;
    private ReceiveGrantViewModel viewModel;
    /**
     * Server file name from the path response; used as the download target name and, joined to the
     * cache directory, as the path to open and later delete.
     */
    private String pdfName;
    /**
     * Response of getPdfPath, kept for the attachment click, which checks its FUJIAN list and
     * passes the whole object to EnclosureListActivity.
     */
    GetPdfPathBean bean;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_dw_activity;
    }

    @Override
    protected void initView() {
        // Binding must happen first, since every statement below uses the bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Sets a static style, so it applies to dialogs shown afterwards, including the WaitDialog
        // used while downloading.
        DialogSettings.style = DialogSettings.STYLE_IOS;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);

        tv_enclosure.setOnClickListener(this);
        // Dimmed and disabled until getPdfPath delivers, because the click handler dereferences
        // bean, which is null before then.
        tv_enclosure.setAlpha((float) 0.5);//设置为半透明
        tv_enclosure.setClickable(false);

        ll_operation.setVisibility(View.GONE);

        // The page is read-only: the opinion is shown as text in nbyj, and the et_nbyj view is
        // hidden.
        nbyj.setVisibility(View.VISIBLE);
        et_nbyj.setVisibility(View.GONE);
        initEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");//登记id
        String djtype = intent.getStringExtra("type");//登记类型

        // Both requests start together and their observers fire independently, so nothing orders
        // the detail text before the file.
        viewModel.getReceiveZFDet(djid,djtype).observe(this, this::setTextView);

        viewModel.getPdfPath(djid, djtype, "", "").observe(this, getPdfPathBean -> {
            //设置可以点击
            tv_enclosure.setAlpha(1);//设置为不透明
            tv_enclosure.setClickable(true);

            bean = getPdfPathBean;
            // Only the QIANPI entry is downloaded and displayed here; the attachments are reached
            // through the enclosure button.
            String path = getPdfPathBean.getData().getQIANPI().getPath();
            pdfName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            // 判断签批文件是否存在

            if (StringUtils.isEmpty(path)) {
                ToastUtils.show("文件不存在");
            } else {
                WaitDialog.show(DraftPdfDwDetailActivity.this, "加载中...");
                // FileCallback saves the body in the cache directory under pdfName; openFdf
                // rebuilds the same location by string concatenation, so the two must stay in
                // step.
                PdfDownUtil.downloadFile(DraftPdfDwDetailActivity.this, path, new FileCallback(BitmapHelper.getImageCacheDir(), pdfName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        WaitDialog.dismiss();
                        openFdf(BitmapHelper.getImageCacheDir() + pdfName);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The wait dialog is dismissed on both outcomes, so a failed download does
                        // not leave it on screen.
                        WaitDialog.dismiss();
                        ToastUtils.show("文件下载失败");
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setTextView(DraftZFDetailBean result) {
        bianhao.setText("编号:" + result.getData().getYZH());
        // Secrecy code "1" shows 机密 and "2" shows 绝密; an empty or any other value leaves miji with
        // its layout text.
        if (!StringUtils.isEmpty(result.getData().getMJ())) {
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
        // Keeps only the first ten characters of CJSJ, so the value must be at least that long,
        // for example a timestamp whose date part fills those ten characters.
        riqi.setText("收文日期:" + result.getData().getCJSJ().substring(0,10));
        fenshu.setText("份数:" + result.getData().getFS());
        lwdw.setText(result.getData().getLWDW());
        lwwh.setText(result.getData().getLWZH());
        tv_title.setText(result.getData().getWJBT());
        nbyj.setText(result.getData().getNBYJ());
        beizhu.setText(result.getData().getREMARK());
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_cyd.setOnClickListener(this);
        tv_nr.setOnClickListener(this);
    }

    private void openFdf(String pdfPath) {
        File filePath = new File(pdfPath);
        if (!TextUtils.isEmpty(filePath.toString())) {
            // The reader's action callback ignores every event.
            mTbsReaderView = new TbsReaderView(this, (actionType, args, result) -> {

            });
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath.toString());
            bundle.putString("tempPath", pdfPath);
            // The reader is asked with the type FileOpenUtil derives from the path, and it opens
            // the file only if it accepts that type; otherwise ll_pdf holds an empty reader.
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
                // Removes the downloaded copy before leaving; pdfName is set only once getPdfPath
                // has responded.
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
                // Reachable only after bean is set, because the button is unclickable before that;
                // an empty FUJIAN list shows a toast instead of opening the list.
                if (bean.getData().getFUJIAN().size()==0){
                    ToastUtils.show("未添加附件");
                }else {
                Intent intent = new Intent(DraftPdfDwDetailActivity.this, EnclosureListActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("flag", 1);
                startActivity(intent);}
                break;
        }
    }

    private void showFile() {
        // The selected tab is drawn red and the other dark grey; showFile shows the four header
        // and content sections, and showContent hides them, leaving ll_pdf untouched.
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
        ll_title.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        content_title.setVisibility(View.GONE);
        ll_content_back.setVisibility(View.GONE);
    }

    /**
     * 监听系统返回键，删除缓存文件后关闭页面
     *
     * @param keyCode 按键
     * @param event   按键事件
     * @return 返回键时返回false，其他按键交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same cleanup as the back icon and finishes directly, returning
        // false instead of passing the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFile(BitmapHelper.getImageCacheDir() + pdfName);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据路径删除指定的文件
     *
     * @param filePath 文件路径
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile but treats the argument as a full path rather than a name
        // in the app's private files; returns false when nothing exists there or it is a
        // directory.
        File file = new File(filePath);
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
        // The reader exists only if a download succeeded and openFdf ran.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

}
