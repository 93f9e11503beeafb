/*
 * Confirmation screen shown after a submit. The back arrow and the main button both simply close
 * it, while the detail button opens TempSendTaskActivity for the submitted item. That item's id
 * arrives as the "taskId" extra and is forwarded as "planId".
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.TempSendTaskActivity;

/**
 * 提交成功
 */
public class CommitSuccessActivity extends MeetBaseActivity {
    private ImageView iv_back;
    private TextView tv_main,tv_detail;
    @Override
    protected int intiLayout() {
        return R.layout.activity_commit_success;
    }

    @Override
    protected void initView() {
        iv_back=findViewById(R.id.iv_back);
        tv_main=findViewById(R.id.tv_main);
        tv_detail=findViewById(R.id.tv_detail);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String idString = intent.getStringExtra("taskId");
        iv_back.setOnClickListener(v -> {
            finish();
        });
        tv_main.setOnClickListener(v -> {
            finish();
        });
        // Passes the literal task type "6" and an empty parentId, then finishes so that pressing
        // back from the detail screen skips this confirmation.
        tv_detail.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.setClass(CommitSuccessActivity.this, TempSendTaskActivity.class);
            intent1.putExtra("planId", idString);
            intent1.putExtra("taskType", "6");
            intent1.putExtra("parentId", "");
            startActivity(intent1);
            finish();
        });
    }
}
