/*
 * Shows a plan's name, the leader in charge, the person responsible and the due date, loaded
 * through MyReceiveTaskViewModel.getZongDetail. planId() is the hook a subclass overrides to read
 * the id from a different extra. viewModel is protected so subclasses reuse it. initData needs the
 * views and viewModel that initView sets.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.ZhongDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

/**
 * Read-only detail of a temporary task (extra "taskID" = its plan id): name, leader in charge,
 * person responsible and when it is due (api/temporary/task/operate/{id}/planDetail).
 */
public class TempTaskDetailHasActivity extends MeetBaseActivity {
    /**
     * Protected so subclasses can make further calls, such as claiming, on the same instance.
     */
    protected MyReceiveTaskViewModel viewModel;
    private TextView tv_requirement;
    private TextView tv_leader;
    private TextView tv_person;
    private TextView tv_date_content;

    @Override
    protected int intiLayout() {
        return R.layout.task_temp_detail_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_requirement = findViewById(R.id.tv_requirement);
        tv_leader = findViewById(R.id.tv_leader);
        tv_person = findViewById(R.id.tv_person);
        tv_date_content = findViewById(R.id.tv_date_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中...");
        // getData() may be null; show() then leaves the views untouched.
        viewModel.getZongDetail(planId()).observe(this, result -> show(result.getData()));
    }

    /** The plan whose detail is shown. */
    protected String planId() {
        return getIntent().getStringExtra("taskID");
    }

    private void show(ZhongDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        tv_requirement.setText(data.getName());
        tv_leader.setText(data.getInchargeOfLeadershipName());
        tv_person.setText(data.getRespLeadershipName());
        // A non-null doneTime wins, even an empty one; otherwise the text is built from amount and
        // dateType.
        tv_date_content.setText(data.getDoneTime() != null ? data.getDoneTime() : duration(data));
    }

    /** "3周" from amount 3 and dateType week. */
    private static String duration(ZhongDetailBean.DataBean data) {
        // No amount means no duration to show, so the text is blank.
        if (data.getAmount() == null) {
            return "";
        }
        // An unknown or null dateType adds no unit: amount 3 then shows "3".
        String unit = "day".equals(data.getDateType()) ? "天" : "week".equals(data.getDateType()) ? "周"
                : "month".equals(data.getDateType()) ? "月" : "";
        return data.getAmount() + unit;
    }
}
