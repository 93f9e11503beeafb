/*
 * Collects an archive summary for the document given by the "djid" extra and submits it through
 * FileDownViewModel.completeFile. It reuses another layout, replacing the title and hint and
 * making the text field editable and focused. When a "summary" extra is present it prefills the
 * field, so an existing summary can be revised. When the request answers, the screen closes with
 * RESULT_OK, and CirculationDetailActivity then switches to its non-draft menu and reloads.
 */
package com.lk.zh.main.langkunzw.worknav.filedown;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.filedown.viewmodel.FileDownViewModel;

public class CompleteFileActivity extends MeetBaseActivity {

    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_content)
    EditText et_content;
    private String djid;
    FileDownViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate. Clicks on the commit button use viewModel,
        // which initView assigns.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_not_agree_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(FileDownViewModel.class);
        // The borrowed layout's field is made editable and focused here because this screen is for
        // typing text.
        et_content.setEnabled(true);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        et_content.setHint("请输入归档总结");
        tv_toolbar_title.setText("归档总结");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        String summary = intent.getStringExtra("summary");
        // Prefills only a non-empty summary, so a missing or empty extra leaves the hint showing.
        if (!StringUtils.isEmpty(summary)) {
            et_content.setText(summary);
        }
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        tv_commit.setOnClickListener(view -> {
            // Blank and whitespace-only input is refused by checking the trimmed text. The
            // untrimmed text is what gets sent, so "  done " is submitted with its spaces.
            if (!StringUtils.isEmpty(et_content.getText().toString().trim())) {
                viewModel.completeFile(djid, et_content.getText().toString())
                        .observe(this, new Observer<Result>() {
                            @Override
                            public void onChanged(@Nullable Result result) {
                                // The Result is not inspected; any posted value counts as success
                                // for the caller.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            } else {
                ToastUtils.showShort("请填写归档总结！");
            }
        });
    }
}
