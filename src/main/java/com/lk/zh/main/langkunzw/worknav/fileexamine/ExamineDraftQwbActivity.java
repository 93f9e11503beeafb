package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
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
 * Review screen for one draft. It downloads the signing PDF into the image cache directory, shows
 * it in a TbsReaderView, and lets the user approve or reject the draft.
 */
public class ExamineDraftQwbActivity extends MeetBaseActivity implements View.OnClickListener {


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
    @BindView(R.id.et_nbyj)
    EditText et_nbyj;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.qwb_title)
    TextView qwb_title;
    @BindView(R.id.ll_content_back)
    LinearLayout ll_content_back;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    private TbsReaderView mTbsReaderView;
    private ReceiveGrantViewModel viewModel;
    private GetPdfPathBean bean;
    private String djid;
    private String djtype;
    private String zwName;
    private String title;
    private String state;
    private String cjrid;
    private String flag;
    private String path;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_qwb_detail_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // DialogSettings.style is static, so this style applies to every later kongzue dialog in
        // the process, not only to this screen.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);

        tv_enclosure.setOnClickListener(this);
        // The attachment button stays dimmed and unclickable until getPdfPath delivers, because
        // its click handler reads bean, which is assigned only there.
        tv_enclosure.setAlpha(0.5f);
        tv_enclosure.setClickable(false);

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
        // Only flag "0" shows the operation bar and the editable opinion field. Any other value,
        // including a missing extra, shows read-only opinion text and leaves ll_operation at its
        // layout visibility.
        if ("0".equals(flag)) {
            ll_operation.setVisibility(View.VISIBLE);
            nbyj.setVisibility(View.GONE);
            et_nbyj.setVisibility(View.VISIBLE);
        } else {
            nbyj.setVisibility(View.VISIBLE);
            et_nbyj.setVisibility(View.GONE);
        }

        viewModel.getReceiveDet(djid, djtype).observe(this, result -> {
            setTextView(result);
            // cjrid is set only once details arrive. Approve, reject and the signing screen all
            // forward it, so before then they pass null.
            cjrid = result.getData().getCJRID();
        });
        // This dialog is dismissed when the download below succeeds or fails.
        WaitDialog.show(this, "加载中");
        viewModel.getPdfPath(djid, djtype, "", "").observe(this, getPdfPathBean -> {
            tv_enclosure.setAlpha(1f);
            tv_enclosure.setClickable(true);
            bean = getPdfPathBean;
            // zwName names the download target, the file opened, and the file every deleteFile
            // call removes. All of these must stay in step.
            zwName = getPdfPathBean.getData().getQIANPI().getFILENAME();
            path = getPdfPathBean.getData().getQIANPI().getPath();
            PdfDownUtil.downloadFile(ExamineDraftQwbActivity.this, path, new FileCallback(BitmapHelper.getImageCacheDir(), zwName) {
                @Override
                public void onSuccess(Response<File> response) {
                    WaitDialog.dismiss();
                    // The path is built by plain concatenation, so getImageCacheDir() must end
                    // with a separator to match where FileCallback wrote the file.
                    openFdf(BitmapHelper.getImageCacheDir() + zwName);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                }
            });
        });


    }

    private void openFdf(String path) {
        File file = new File(path);
        if (!TextUtils.isEmpty(file.toString())) {
            // Reader callback events are ignored.
            mTbsReaderView = new com.tencent.smtt.sdk.TbsReaderView(this, (i, o, o1) -> {

            });
            // Each call adds a new reader view to ll_pdf.
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            final Bundle localBundle = new Bundle();
            localBundle.putString("filePath", file.toString());
            localBundle.putString("tempPath", path);
            // The type comes from the file extension. openFile runs only when the TBS engine
            // accepts that type; otherwise the container stays blank.
            boolean result = mTbsReaderView.preOpen(FileOpenUtil.getFileType(file.toString()), false);
            if (result) {
                mTbsReaderView.openFile(localBundle);
            }
        }
    }

    /**
     * 给TextView赋值
     *
     * @param result
     */
    @SuppressLint("SetTextI18n")
    private void setTextView(ReceiveDraftBean result) {
        yzh.setText("运转号:" + result.getData().getYZH());
        // Empty values leave the layout's default text in place rather than blanking the field.
        if (!StringUtils.isEmpty(result.getData().getDJRQ())) {
            tv_data.setText(result.getData().getDJRQ());
        }
        if (!StringUtils.isEmpty(result.getData().getLWZH())) {
            lwwh.setText(result.getData().getLWZH());
        }

        if (!StringUtils.isEmpty(result.getData().getLWDW())) {
            lwdw.setText(result.getData().getLWDW());
        }

        if (!StringUtils.isEmpty(result.getData().getJJCD())) {
            String jjcdNum = result.getData().getJJCD();
            // Urgency codes "1" to "4" map to labels. Any other code leaves the field unchanged.
            switch (jjcdNum) {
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

                default:
                    break;
            }
        }

        if (!StringUtils.isEmpty(result.getData().getFSFW())) {
            fsfw.setText(result.getData().getFSFW());

        }

        if (!StringUtils.isEmpty(result.getData().getWJLX())) {
            String wjlx = result.getData().getWJLX();
            // Classification codes "1" to "3" map to labels. Any other code leaves the field
            // unchanged.
            switch (wjlx) {
                case "1":
                    dengji.setText("秘密");
                    break;

                case "2":
                    dengji.setText("机密");
                    break;

                case "3":
                    dengji.setText("绝密");
                    break;

                default:
                    break;
            }
        }

        tv_title.setText(result.getData().getWJBT());
        et_nbyj.setText(result.getData().getNBYJ());
        // The title is kept for NotAgreeActivity and examineYes.
        title = result.getData().getWJBT();
        // The opinion goes into whichever view initData made visible for this flag.
        if ("0".equals(flag)) {
            et_nbyj.setText(result.getData().getNBYJ());
        } else {
            nbyj.setText(result.getData().getNBYJ());
        }

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_cyd.setOnClickListener(this);
        tv_nr.setOnClickListener(this);

        tv_t.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        // Registered once from initView, so repeated signing attempts do not stack observers. Each
        // emission forwards the HB file to AgreeAndBaseSignActivity, deletes the cached PDF,
        // broadcasts a refresh and closes this screen.
        viewModel.getPdfPathLd().observe(this, getPdfPathBean -> {
            Intent intent1 = new Intent(this, AgreeAndBaseSignActivity.class);
            intent1.putExtra("djid", djid);
            intent1.putExtra("type", djtype);
            intent1.putExtra("flag", "0");
            intent1.putExtra("rylx", "");
            intent1.putExtra("cjrId", cjrid);
            intent1.putExtra("path",  getPdfPathBean.getData().getHB().getPath());
            intent1.putExtra("name",  getPdfPathBean.getData().getHB().getFILENAME());
            deleteFile(BitmapHelper.getImageCacheDir() + zwName);
            // The "refresh" message on LiveDataBus lets listening screens reload their lists.
            LiveDataBus.get().with("refresh").setValue("refresh");
            startActivity(intent1);
            finish();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                deleteFile(BitmapHelper.getImageCacheDir() + zwName);
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_cyd:
                showFile();
                break;

            case R.id.tv_nr:
                showContent();
                break;

            case R.id.tv_enclosure:
                // bean is non-null here only because the button becomes clickable after getPdfPath
                // delivers.
                if (bean.getData().getFUJIAN().size() == 0) {
                    ToastUtils.show("未添加附件");
                    return;
                }
                Intent intent = new Intent(this, EnclosureListActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.tv_no:
                Intent intent1 = new Intent(this, NotAgreeActivity.class);
                intent1.putExtra("djid", djid);
                intent1.putExtra("type", djtype);
                intent1.putExtra("cjrId", cjrid);
                intent1.putExtra("title", title);
                startActivity(intent1);
                // The refresh is posted before finish so listeners are updated as this screen
                // closes.
                LiveDataBus.get().with("refresh").setValue("refresh");
                finish();
                break;
            case R.id.tv_t:
                examineYes();
                break;

            default:
                break;
        }
    }

    private void showFile() {
        tv_cyd.setTextColor(Color.parseColor("#E51C23"));
        tv_nr.setTextColor(Color.parseColor("#202020"));
        ll_msg.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        qwb_title.setVisibility(View.VISIBLE);
        ll_content_back.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        tv_nr.setTextColor(Color.parseColor("#E51C23"));
        tv_cyd.setTextColor(Color.parseColor("#202020"));
        ll_msg.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        qwb_title.setVisibility(View.GONE);
        ll_content_back.setVisibility(View.GONE);
    }


    /**
     * 返回键：删除缓存文件并关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses super. It deletes the cached PDF, reports RESULT_OK and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFile(BitmapHelper.getImageCacheDir() + zwName);
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 审核通过
     */
    private void examineYes() {
        DialogUtil.dialogShow(this, "...");
        String nbStr;
        // An empty opinion is sent as "".
        if (et_nbyj.getText().toString().length() > 0) {
            nbStr = et_nbyj.getText().toString();
        } else {
            nbStr = "";
        }
        viewModel.examineYes(djid, cjrid, djtype, nbStr, title).observe(this, result -> {

            // After approval the user either signs, which continues to adoptAndSign, or finishes
            // without signing after clearing the cache and posting a refresh.
            SelectDialog.show(this, "提示", "您已审核通过本文件，\n是否需要对本文件进行签字？", "签字", (dialog, which) -> {
                DialogUtil.dialogShow(this, "加载中...");
                // Nothing here handles agreePath's result. Navigation to the signing screen
                // happens only in the getPdfPathLd observer set up in initEvent.
                viewModel.adoptAndSign(djid, djtype, state, cjrid).observe(this, result1 -> viewModel.agreePath(djid, djtype, "0", ""));
            }, "不需要", (dialog, which) -> {
                deleteFile(BitmapHelper.getImageCacheDir() + zwName);
                LiveDataBus.get().with("refresh").setValue("refresh");
                finish();
            });

        });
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
        // Open DialogUtil dialogs are cancelled so they do not outlive the activity.
        DialogUtil.cancelAll();

        // mTbsReaderView stays null if openFdf never ran.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onConfigurationChanged(newConfig);
    }
}
