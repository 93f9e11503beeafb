/*
 * Shows one received task's detail: it reads planId from the launching Intent, asks
 * MyReceiveTaskViewModel for the detail, and fills the header texts and the list adapter each time
 * the view model's LiveData emits. The same reload, viewModel.hasDetail(planId), is started from
 * three places: the first load in initData, a "refreshList" event on LiveDataBus, and a RESULT_OK
 * return with request code 300 from either of the two screens this one opens. initView must run
 * before initData, since initData uses the view model and views set up there.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.ReportDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.MyReceiveNotDetAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class MyReceiveTaskNotDetailActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_task_from)
    TextView tv_task_from;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;
    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_edit_again)
    TextView tv_edit_again;
    MyReceiveNotDetAdapter adapter;
    MyReceiveTaskViewModel viewModel;
    private String planId;
    /**
     * Cached from the last result so the report-detail screen can be opened with it; it stays null
     * until the first result arrives.
     */
    private String taskTitle;

    @Override
    protected int intiLayout() {
        return R.layout.task_my_receive_not_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        adapter = new MyReceiveNotDetAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // While the list is empty, the common empty layout is shown in its place.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        initEvent();
        // The observer is bound to this activity's lifecycle. Any screen that posts "refreshList",
        // such as the claim and return actions elsewhere in this package, makes this one reload
        // with the current planId.
        LiveDataBus.get().with("refreshList", String.class).observe(this, s -> {
            viewModel.hasDetail(planId);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        planId = intent.getStringExtra("planId");
        String status = intent.getStringExtra("status");
        String isCC = intent.getStringExtra("isCC");
        // Only the exact value "1" hides the re-edit button; any other value, or a missing extra,
        // leaves it visible.
        if (Objects.equals("1", isCC)) {
            tv_edit_again.setVisibility(View.GONE);
        }
        DialogUtil.dialogShow(this, "加载中...");
        // Each emission, whether from the first load or a later reload, overwrites the three
        // header texts and replaces the whole list through setNewData.
        viewModel.getHasDetailLd().observe(this, result -> {
            taskTitle = result.getData().getName();
            tv_child_name.setText(taskTitle);
            tv_task_from.setText(String.format("任务来自:%s", result.getData().getFrom()));
            tv_dept.setText(String.format("单位:%s", result.getData().getFromDept()));
            adapter.setNewData(result.getData().getList());
        });
        viewModel.hasDetail(planId);


    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
        tv_edit_again.setOnClickListener(view -> {
            Intent intent1 = new Intent(MyReceiveTaskNotDetailActivity.this, MyReceiveSplitActivity.class);
            intent1.putExtra("taskId", planId);
            // Both child screens are opened with request code 300, so onActivityResult cannot tell
            // them apart and reloads after either one.
            startActivityForResult(intent1, 300);
        });
        tv_task_detail.setOnClickListener(view -> {
            Intent intent1 = new Intent(MyReceiveTaskNotDetailActivity.this, ReportDetailActivity.class);
            intent1.putExtra("planId", planId);
            intent1.putExtra("taskTitle", taskTitle);
            startActivityForResult(intent1, 300);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 300 reloads; cancelling either child screen leaves the shown
        // data as it is.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.hasDetail(planId);
        }
    }
}
