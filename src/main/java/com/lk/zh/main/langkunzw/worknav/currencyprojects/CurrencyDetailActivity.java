/*
 * Displays one inspect item. It fetches the detail by URL and id, fills the title, time, read and
 * praise labels, then downloads the item's PDF into the image cache dir and opens it in a
 * TbsReaderView. Clicks send a praise request, open a comment input, open CommitDialogFragment
 * with the current comment list, or open the reader list. Praise and comment results come back
 * through CurrencyViewModel LiveData observers. A posted comment is prepended to commentsBean, so
 * the next opening of the comment sheet includes it. Pressing back deletes the cached PDF before
 * the screen finishes.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.signutils.PdfDownUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CurrencyDetailActivity extends MeetBaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.ll_pdf)
    LinearLayout ll_pdf;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_zan)
    TextView tv_zan;

    @BindView(R.id.tv_comment_input)
    TextView tv_comment_input;

    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_du)
    TextView tv_du;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Created only when a PDF is opened and null otherwise; onDestroy checks for that.
     */
    private TbsReaderView mTbsReaderView;
    private String id;
    private CurrencyViewModel viewModel;
    /**
     * Praise count from the last detail response; the label shown after a successful praise is
     * derived from it.
     */
    private int praiseCount;
    /**
     * Replaced by the server's list on each detail response and prepended to by the comment
     * observer; handed to CommitDialogFragment when the comment icon is clicked.
     */
    private List<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean> commentsBean = new ArrayList<>();
    /**
     * Reused for each comment; every field is overwritten before a send.
     */
    private UpdateCommentBean updateCommentBean = new UpdateCommentBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent runs after super.onCreate and uses the bound views and viewModel, so both must
        // be set up by then.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_currency_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(CurrencyViewModel.class);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // DialogSettings.style is a static field, so this setting applies to every later dialog
        // from that library in the process.
        DialogSettings.style = 2;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String detailUrl = intent.getStringExtra("detailUrl");
        // The id also names the cached PDF file, id + ".pdf".
        id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        tv_toolbar_title.setText(title);
        viewModel.getCurrencyDetail(detailUrl, id);
        // Each detail response refreshes the labels, replaces the comment list and starts a new
        // PDF download.
        viewModel.getCurrencyDetailLd().observe(this, data -> {
            tv_title.setText(data.getData().getInspect().getTITLE());
            tv_time.setText(data.getData().getInspect().getSCRQ());
            praiseCount = data.getData().getInspect().getPRAISECOUNT();
            tv_du.setText(String.format("阅读%d", data.getData().getInspect().getREADCOUNT()));
            tv_zan.setText(String.format("点赞%d", praiseCount));
            commentsBean = data.getData().getInspect().getInspectComments();
            WaitDialog.show(this, "加载中...");
            // The file is saved as id + ".pdf" in the image cache dir; the same name is used to
            // open it and, on back, to delete it.
            PdfDownUtil.downloadFile(this, data.getData().getPdfDown(), new FileCallback(BitmapHelper.getImageCacheDir(), id + ".pdf") {
                @Override
                public void onSuccess(Response<File> response) {
                    WaitDialog.dismiss();
                    // Success and error both dismiss the wait dialog here; the back key also dismisses it.
                    openFdf(BitmapHelper.getImageCacheDir() + id + ".pdf");
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    ToastUtils.show("下载失败");
                }
            });
        });
        // On success the label shows the fetched count plus one, e.g. 7 becomes 8. praiseCount
        // itself is not changed, so the label always rests on the last fetched value. When isIsFbr
        // is true, or the request fails, the server message is shown instead.
        viewModel.getPraiseLd().observe(this, result -> {
            if (result.isSuccess()) {
                if (!result.getData().isIsFbr()) {
                    // Notifies any observer of the "thumbsup" key on LiveDataBus.
                    LiveDataBus.get().with("thumbsup").setValue("thumbsup");
                    tv_zan.setText(String.format("点赞%d", praiseCount + 1));
                } else {
                    ToastUtils.show(result.getMessage());
                }
            } else {
                ToastUtils.show(result.getMessage());
            }
        });

    }

    /**
     * Opens the file at url in a new TbsReaderView added to ll_pdf, using the file type taken from
     * the path's extension.
     */
    private void openFdf(String url) {
        File file = new File(url);
        // file.toString() is empty only when url is empty, so this guard skips only an empty path.
        if (!TextUtils.isEmpty(file.toString())) {
            // The reader callback is empty; no reader events are handled.
            mTbsReaderView = new TbsReaderView(this, (i, o, o1) -> {
            });
            //设置好宽高后，直接addView
            ll_pdf.addView(mTbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Bundle bundle = new Bundle();
            // filePath and tempPath both receive the same path.
            bundle.putString("filePath", file.toString());
            bundle.putString("tempPath", url);
            // openFile runs only when preOpen accepts the type; otherwise nothing is opened.
            boolean b = mTbsReaderView.preOpen(getFileType(file.toString()), false);
            if (b) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    /**
     * Returns the text after the last dot, e.g. "/cache/42.pdf" gives "pdf". An empty path, a path
     * with no dot, or a path ending in a dot gives "".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }

        int i = paramString.lastIndexOf('.');
        // lastIndexOf returns -1 when there is no dot.
        if (i <= -1) {
            return str;
        }

        str = paramString.substring(i + 1);
        return str;
    }

    /**
     * Wires the click listeners and the comment observer; onCreate calls it once.
     */
    private void initEvent() {

        iv_back.setOnClickListener(v ->
                finish()
        );
        tv_zan.setOnClickListener(v -> {
            viewModel.getPraise(id);
        });
        tv_comment_input.setOnClickListener(v -> showCommentDialog());

        // The sheet receives the current commentsBean and id through its arguments.
        iv_comment.setOnClickListener(v -> {
            CommitDialogFragment commitDialogFragment = CommitDialogFragment.newInstance(commentsBean, id);
            commitDialogFragment.show(getSupportFragmentManager(), "");
        });

        // A posted comment is copied into a list item and inserted at index 0 of commentsBean;
        // nothing on this screen is redrawn.
        viewModel.getCommentLd().observe(this, data -> {
            if (data.isSuccess()) {
                CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean inspectCommentsBean = new CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean();
                inspectCommentsBean.setCONTENT(data.getData().getCommentData().getCONTENT());
                inspectCommentsBean.setID(data.getData().getCommentData().getID());
                inspectCommentsBean.setINSPECTID(data.getData().getCommentData().getINSPECTID());
                inspectCommentsBean.setSCRQ(data.getData().getCommentData().getSCRQ());
                inspectCommentsBean.setUSERNAME(data.getData().getCommentData().getUSERNAME());
                commentsBean.add(0, inspectCommentsBean);
            }
        });
        tv_du.setOnClickListener(v -> {
            Intent intent = new Intent(this, SeePersonListActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
    }

    /**
     * Builds the same request as in CommitDialogFragment, but sends it through this activity's
     * viewModel, so the reply reaches the observer in initEvent.
     */
    private void showCommentDialog() {
        new CommentDialog("说点什么吧", inputText -> {
            // Empty input sends nothing.
            if (!StringUtils.isEmpty(inputText)) {
                Gson gson = new Gson();
                updateCommentBean.setCONTENT(inputText);
                updateCommentBean.setID("");
                updateCommentBean.setINSPECTID(id);
                updateCommentBean.setSCRQ("");
                updateCommentBean.setUSERID("");
                updateCommentBean.setUSERNAME("");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(updateCommentBean));
                viewModel.getComment(body);
            }
        }).show(getSupportFragmentManager(), "comment");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are ignored.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses any wait dialog, deletes the cached PDF and finishes; returning false
        // reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WaitDialog.dismiss();
            // Goes to the override below with a full path.
            deleteFile(BitmapHelper.getImageCacheDir() + id + ".pdf");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Overrides Context.deleteFile to take a full path instead of a private-file name. Returns
     * true only when an existing regular file was deleted, and false for a directory or a missing
     * path.
     */
    @Override
    public boolean deleteFile(String sPath) {
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initView.
        ImmersionBar.with(this).destroy();
        DialogUtil.cancelAll();
        // The reader view is stopped only if a PDF was opened.
        if (mTbsReaderView != null) mTbsReaderView.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls the empty setRequestedOrientation override above, so the orientation is not
        // changed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onConfigurationChanged(newConfig);
    }
}
