/*
 * Loads and displays a registered document in the same way as DraftPdfDwDetailActivity. The detail
 * text and the signed file's path come from ReceiveGrantViewModel using the "djid" and "type"
 * extras, and the file is downloaded to the image cache and opened in a TbsReaderView inside
 * ll_pdf. The attachment button is enabled only after the path response is stored in bean, and
 * both back routes delete the cached file before finishing. Unlike that screen, this one does not
 * lock the orientation, labels the date "日期:", keeps the download path in a field and shows the
 * remark in a MarqueTextView.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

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
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileOpenUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.fileexamine.MarqueTextView;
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
 * 文件:拟稿签批 查看文件
 */
public class DraftPdfZfDetailActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.miji)
    TextView miji;
    @BindView(R.id.fenshu)
    TextView fenshu;
    @BindView(R.id.lwdw)
    TextView lwdw;
    @BindView(R.id.lwwh)
    TextView lwwh;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nbyj)
    TextView nbyj;
    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;
    @BindView(R.id.tv_cyd)
    TextView tv_cyd;
    @BindView(R.id.tv_nr)
    TextView tv_nr;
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
     * setText is called on this MarqueTextView just as on the plain TextViews.
     */
    @BindView(R.id.beizhu)
    MarqueTextView beizhu;
    /**
     * Stays null unless a download succeeds, which is why onDestroy checks it.
     */
    private TbsReaderView mTbsReaderView;
    private ReceiveGrantViewModel viewModel;
    /**
     * Path of the signed file from the latest getPdfPath response; an empty value means nothing is
     * downloaded.
     */
    private String path;
    /**
     * Download target name, also joined to the cache directory to open and delete the local copy.
     */
    private String pdfName;
    /**
     * Stored path response, read by the attachment click for its FUJIAN list and passed on as the
     * "data" extra.
     */
    GetPdfPathBean bean;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_zfb_pdf_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Static setting, so it also governs the WaitDialog shown during the download.
        DialogSettings.style = DialogSettings.STYLE_IOS;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);

        tv_enclosure.setOnClickListener(this);
        // Kept disabled until bean is filled, because onClick dereferences it without a null
        // check.
        tv_enclosure.setAlpha((float) 0.5);//设置为半透明
        tv_enclosure.setClickable(false);

        // The operation row is hidden, so this screen only views the document.
        ll_operation.setVisibility(View.GONE);
        initEvent();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");//登记id
        String djtype = intent.getStringExtra("type");//登记类型

        // The detail and path requests run independently, and each observer updates its own part
        // of the page whenever it fires.
        viewModel.getReceiveZFDet(djid, djtype).observe(this, this::setTextView);
        viewModel.getPdfPath(djid,djtype,"","").observe(this, getPdfPathBean -> {
            //设置可以点击
            tv_enclosure.setAlpha(1);//设置为不透明
            tv_enclosure.setClickable(true);

            bean = getPdfPathBean;
            // Each emission overwrites path and pdfName, so the delete on exit targets the file
            // from the latest response.
            path = getPdfPathBean.getData().getQIANPI().getPath();
            pdfName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            // 判断签批文件是否存在

            if (StringUtils.isEmpty(path)) {
                ToastUtils.show("文件不存在");
            } else {
                WaitDialog.show(DraftPdfZfDetailActivity.this, "加载中...");
                // The file is saved as cache directory plus pdfName, the same string openFdf and
                // deleteFile later build by concatenation.
                PdfDownUtil.downloadFile(DraftPdfZfDetailActivity.this, path, new FileCallback(BitmapHelper.getImageCacheDir(), pdfName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        WaitDialog.dismiss();
                        openFdf(BitmapHelper.getImageCacheDir() + pdfName);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The dialog is dismissed on failure as well as success.
                        WaitDialog.dismiss();
                        ToastUtils.show("文件下载失败");
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setTextView(DraftZFDetailBean result) {
        bianhao.setText("编号:"+result.getData().getYZH());
        // Only codes "1" (机密) and "2" (绝密) change miji; an empty or unknown code keeps the
        // layout's text.
        if (!StringUtils.isEmpty(result.getData().getMJ())){
            switch (result.getData().getMJ()){
                case "1":
                    miji.setText("密级:机密");
                    break;
                case "2":
                    miji.setText("密级:绝密");
                    break;
            }
        }
        lwdw.setText(result.getData().getLWDW());
        lwwh.setText(result.getData().getLWZH());
        // Takes the first ten characters of CJSJ, which needs a value at least that long.
        riqi.setText("日期:"+result.getData().getCJSJ().substring(0,10));
        fenshu.setText("份数:"+result.getData().getFS());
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
            mTbsReaderView = new TbsReaderView(this, (actionType, args, result) -> {

            });
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath.toString());
            bundle.putString("tempPath", pdfPath);
            // The file opens only if the reader accepts the type FileOpenUtil derives from the
            // path.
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
                // Deletes the cached download and closes the page.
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
                // Only clickable after bean is set; with no attachments a toast replaces
                // navigation.
                if (bean.getData().getFUJIAN().size()==0){
                    ToastUtils.show("未添加附件");
                }else {
                    Intent intent = new Intent(DraftPdfZfDetailActivity.this, EnclosureListActivity.class);
                    intent.putExtra("data", bean);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    private void showFile() {
        // The red colour marks the active tab; showFile reveals the header and content sections
        // that showContent hides.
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
        // The back key mirrors the back icon: it deletes the cache copy, finishes, and returns
        // false without calling the superclass.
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
        // Works on a full path, unlike Context.deleteFile; it returns false when the path does not
        // name an existing regular file.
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
        // Guards against the case where no reader was ever created.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
