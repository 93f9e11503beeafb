/*
 * Lets a reviewer type a rejection reason for a draft and submit it. initView binds the views and
 * gets the FileExamineViewModel. initData reads the four extras and installs the submit listener,
 * which uses that ViewModel, so initView must run first. A submit calls examineNo, and once the
 * reply LiveData fires it posts "refresh" on LiveDataBus, returns RESULT_OK and closes.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.fileexamine.viewmodel.FileExamineViewModel;

/** Rejects a draft under review (extras djid, type, cjrId, title) with the reason typed here. */
public class NotAgreeActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    private FileExamineViewModel viewModel;

    @Override
    protected int intiLayout() {
        return R.layout.file_not_agree_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Scoped to this activity, so the ViewModel and its request LiveData outlive a rotation.
        viewModel = ViewModelProviders.of(this).get(FileExamineViewModel.class);
        tv_toolbar_title.setText("审核不通过");
        et_content.setHint("请输入不通过的原因");
        // Focus goes straight to the reason field so the user can type at once.
        et_content.requestFocus();
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String djid = intent.getStringExtra("djid");
        String type = intent.getStringExtra("type");
        String cjrId = intent.getStringExtra("cjrId");
        String title = intent.getStringExtra("title");
        // The extras are read once, before the listener exists; a missing extra is passed on as
        // null.
        tv_commit.setOnClickListener(v -> {
            // Trimmed, so a reason made only of spaces counts as empty and is refused without a
            // request.
            String reason = et_content.getText().toString().trim();
            if (reason.isEmpty()) {
                ToastUtils.show("请输入不通过的原因");
                return;
            }
            DialogUtil.dialogShow(this, "提交中...");
            // The repository sets this LiveData only in onSuccess, so a failed submit never runs
            // this observer and the screen stays open.
            viewModel.examineNo(djid, cjrId, type, reason, title).observe(this, result -> {
                // Sent before setResult and finish, so anything observing the "refresh" key is
                // told even if the caller ignores the result code.
                LiveDataBus.get().with("refresh").setValue("refresh");
                setResult(RESULT_OK);
                finish();
            });
        });
    }
}
