/*
 * Opens a local file named by the "url" extra. initData first checks that the file exists. A
 * picture (type 1) goes to the image view, and every other file goes to a TbsReaderView added to
 * ll_file, which onDestroy stops.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.FileOpenUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a file already downloaded to the device (extra "url" = its path): a picture (extra type 1)
 * in an image view, any other type (2 pdf, 3 word, 4 excel, 0 other) in the document reader.
 */
public class OpenHasDownFileActivity extends MeetBaseActivity {
    private ImageView iv_pic;
    private LinearLayout ll_file;
    private TbsReaderView readerView;

    @Override
    protected int intiLayout() {
        return R.layout.task_open_file_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        iv_pic = findViewById(R.id.iv_pic);
        ll_file = findViewById(R.id.ll_file);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("url");
        // A missing extra gives no file, so the title is left empty and the not-found toast is
        // shown.
        File file = path == null ? null : new File(path);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(file == null ? "" : file.getName());
        if (file == null || !file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        // A missing type extra reads as 0, so only an explicit 1 takes the picture path.
        if (getIntent().getIntExtra("type", 0) == 1) {
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(this).load(file).into(iv_pic);
            return;
        }
        readerView = new TbsReaderView(this, (code, arg, result) -> {
        });
        ll_file.addView(readerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        // The app's cache directory is passed to the reader as its folder for temporary files.
        bundle.putString("tempPath", getCacheDir().getPath());
        // preOpen is checked against the type FileOpenUtil derives from the path, and openFile
        // runs only when that check passes; otherwise the page stays blank apart from the toast.
        if (readerView.preOpen(FileOpenUtil.getFileType(file.getPath()), false)) {
            readerView.openFile(bundle);
        } else {
            ToastUtils.show("无法打开此文件");
        }
    }

    @Override
    protected void onDestroy() {
        // readerView stays null for pictures and missing files, hence the check before stopping
        // it.
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }
}
