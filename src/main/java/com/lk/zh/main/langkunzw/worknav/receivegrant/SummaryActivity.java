/*
 * Collects a free-text summary for one record and submits it. initData reads djid and type from
 * the launching Intent, and an optional "content" extra pre-fills the edit box. The commit
 * listener sends the trimmed text through ReceiveGrantViewModel.summaryFile. When the returned
 * LiveData emits, the screen posts "complete" on the "refresh" LiveDataBus channel, returns
 * RESULT_OK and closes.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;

public class SummaryActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_examine)
    EditText et_examine;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    ReceiveGrantViewModel viewModel;

    private String djid,type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because its listeners read iv_back, tv_commit and viewModel,
        // and initView is what binds and assigns those fields; before that they are null.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_summary_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        //获取焦点
        et_examine.setFocusable(true);
        et_examine.setFocusableInTouchMode(true);
        et_examine.requestFocus();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        type = intent.getStringExtra("type");
        // Only a "content" extra pre-fills the field; without it the box starts empty and djid and
        // type are still read.
        if(intent.hasExtra("content")){
            String content = intent.getStringExtra("content");
            et_examine.setText(content);
            //光标放到后面
            et_examine.setSelection(content.length());
        }
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        tv_commit.setOnClickListener(view -> {
            // Whitespace-only input counts as empty, so "   " shows the prompt and sends nothing;
            // the same trimmed text is what gets submitted.
            if(et_examine.getText().toString().trim().length() == 0){
                ToastUtils.show("请输入总结内容");
            }else{
                // The emitted result value is not inspected; any emission from summaryFile is
                // treated as a completed summary.
                viewModel.summaryFile(djid,type,et_examine.getText().toString().trim()).observe(this, result -> {
                    LiveDataBus.get()
                            .with("refresh")
                            .setValue("complete");
                    setResult(RESULT_OK);
                    finish();
                });
            }
        });
    }
}
