/*
 * Shows one task's report history: a header with the task's name, sender, unit and type icon, and
 * a paged list of progress reports whose rows expand and take replies. The header comes from one
 * view-model request and the list from a paged one, and each has a LiveData observer that writes
 * into the views. Pull-to-refresh and load-more only change pageNum and request again. A reply
 * goes through an input dialog and a request, and its observer then appends the new comment to the
 * tapped row locally. Adding a report opens another screen with request code 300, and an OK result
 * from it reloads both the header and page 1.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.ReportDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveWgTaskDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.ProjectTaskDetail;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.TempTaskDetailHasActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter.TaskReportListAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.viewmodel.TaskReportViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

public class TaskReportDetailActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    TaskReportViewModel viewModel;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_child_name)
    TextView tv_child_name;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_add_report)
    TextView tv_add_report;

    @BindView(R.id.tv_task_from)
    TextView tv_task_from;

    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;

    @BindView(R.id.tv_dept)
    TextView tv_dept;

    /**
     * Page to request next. It starts at 1, and onRefresh and an OK add-report result reset it to
     * 1. onLoadMore raises it by one before each request, so after two load-mores page 3 is
     * fetched.
     */
    private int pageNum = 1;

    /**
     * Type code from the launching intent, "5" to "8". It picks the header icon, the detail screen
     * and the report screen. It must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private String taskType;

    /**
     * Task id from the intent. It goes with both requests and is passed on as taskId or planId to
     * the screens opened from here.
     */
    private String id;

    private String taskTitle;

    private String fromName;

    TaskReportListAdapter adapter;

    /**
     * Holds the most recent page result. The reply observer adds new comments to the adapter's
     * rows, which hold every page loaded.
     */
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();

    private String reportProgress;

    private String self;

    /**
     * Header "taskFrom" value, sent as the receiver of every reply.
     */
    private String receiveId;

    /**
     * Position of the row whose reply button was tapped last; the reply observer appends its
     * comment to this row.
     */
    private int clickIndex;

    private String content;

    @Override
    protected int intiLayout() {
        return R.layout.task_report_det_list_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // DialogSettings.style is static, so this sets the style for every later kongzue dialog in
        // the process, including the reply InputDialog.
        DialogSettings.style = 2;

        viewModel = ViewModelProviders.of(this).get(TaskReportViewModel.class);

        adapter = new TaskReportListAdapter(new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // TaskReportAdapter starts this screen with these two extras.
        id = intent.getStringExtra("id");
        taskType = intent.getStringExtra("taskType");

        DialogUtil.dialogShow(this, "加载中...");

        // Header observer. It reads task fields from the result's map by key and keeps from, self,
        // taskFrom and reportProgress in fields, which the reply and add-report actions read
        // later.
        viewModel.getReportDetLd().observe(this, result -> {
            taskTitle = result.getData().get("name");
            tv_child_name.setText(taskTitle);

            fromName = result.getData().get("from");

            self = result.getData().get("self");

            receiveId = result.getData().get("taskFrom");

            tv_task_from.setText(String.format("任务来自:%s", fromName));

            tv_dept.setText(String.format("单位:%s", result.getData().get("fromDept")));

            // A type outside "5" to "8" leaves the header icon unchanged.
            switch (taskType) {
                case "5":
                    iv_head.setImageResource(R.drawable.year_task);
                    break;
                case "6":
                    //临时任务
                    iv_head.setImageResource(R.drawable.temp_task);
                    break;
                case "7":
                    //网格化任务
                    iv_head.setImageResource(R.drawable.wg_task);
                    break;
                case "8":
                    //项目任务
                    iv_head.setImageResource(R.drawable.xm_task);
                    break;
            }

            reportProgress = result.getData().get("reportProgress");
        });

        viewModel.getReporDetail(id);

        viewModel.getReportDetListLd().observe(this, result -> {

            // For project tasks ("8"), the add-report button is hidden once a page with at least
            // one report arrives, and nothing here shows it again.
            if (result.getListData().size() > 0 && Objects.equals("8", taskType)) {
                tv_add_report.setVisibility(View.GONE);
            }

            this.allData = result;

            afterRefreshLoadMore(smartRefreshLayout, result, adapter);
        });

        // Loads page 1 on entry; the paging listeners are attached afterwards in initEvent.
        refresh();


        initEvent();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);

        smartRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);

            if (data.isShow()) {
                data.setShow(false);
            } else {
                data.setShow(true);
            }

            adapter.notifyItemChanged(position);
        });

        iv_back.setOnClickListener(view -> finish());

        // Opens the task's detail screen, chosen by type. Every target gets planId and taskTitle,
        // and types "6", "7" and "8" also add their own extra. taskTitle stays null until the
        // header result arrives.
        tv_task_detail.setOnClickListener(view -> {
            Intent intent1 = new Intent();
            switch (taskType) {
                case "5":
                    intent1.setClass(this, ReportDetailActivity.class);

                    break;
                case "6":
                    //临时任务
                    intent1.setClass(this, TempTaskDetailHasActivity.class);
                    intent1.putExtra("taskID", id);
                    break;
                case "7":
                    //网格化任务
                    intent1.setClass(this, MyReceiveWgTaskDetailActivity.class);
                    intent1.putExtra("status", "3");
                    break;
                case "8":
                    //项目任务
                    intent1.setClass(this, ProjectTaskDetail.class);
                    intent1.putExtra("isShowClaimBtn", "hide");
                    break;
            }

            intent1.putExtra("planId", id);
            intent1.putExtra("taskTitle", taskTitle);
            startActivity(intent1);
        });

        // Project tasks use ProjectTaskReportActivity and all other types use
        // AddTaskReportActivity. onActivityResult checks for request code 300 before reloading.
        tv_add_report.setOnClickListener(view -> {
            //汇报进度

            Intent intent = new Intent();

            if (Objects.equals("8", taskType)) {
                intent.setClass(TaskReportDetailActivity.this, ProjectTaskReportActivity.class);
            } else {
                intent.setClass(TaskReportDetailActivity.this, AddTaskReportActivity.class);
            }

            intent.putExtra("taskId", id);

            intent.putExtra("fromName", fromName);

            intent.putExtra("reportProgress", reportProgress);

            startActivityForResult(intent, 300);
        });


        //回复
        viewModel.getUpdateCommentLd().observe(this, result -> {
            // Each result builds a local comment from self, fromName and the stored content and
            // appends it to the row at clickIndex. Only that row is redrawn, and the page is not
            // reloaded.
            TaskReportDetListBean.CommentListBean bean = new TaskReportDetListBean.CommentListBean();

            bean.setCreateByName(self);

            bean.setReceiverName(fromName);

            bean.setContent(content);

            this.adapter.getData().get(clickIndex).getCommentList().add(bean);

            adapter.notifyItemChanged(clickIndex);
        });

        // iv_drop flips the row's expanded flag, and tv_huifu records the position and opens the
        // reply dialog; in both cases the row is redrawn.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);

            int id1 = view.getId();
            if (id1 == R.id.iv_drop) {
                if (data.isShow()) {
                    data.setShow(false);
                } else {
                    data.setShow(true);
                }
            } else if (id1 == R.id.tv_huifu) {
                clickIndex = position;
                updateComment(data.getId());
            }

            adapter.notifyItemChanged(position);
        });
    }

    private void refresh() {
        viewModel.getReporDetailList(id, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;

        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;

        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add-report screen reloads; a cancelled report leaves the list
        // and header as they are.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            pageNum = 1;

            refresh();

            // The header is fetched again so its observer also refreshes reportProgress.
            viewModel.getReporDetail(id);
        }
    }

    //回复
    private void updateComment(String reportId) {
        // Confirming with empty or null input only shows a toast and sends nothing, and the dialog
        // closes either way. The cancel listener does nothing.
        InputDialog.show(this, "回复", "请输入回复内容", "确定", (dialog1, inputText) -> {
            if (StringUtils.isEmpty(inputText)) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                // receiveId is the header's taskFrom value, and reportId is the id of the tapped
                // report.
                viewModel.upDateCommnent(inputText, receiveId, reportId);

                this.content = inputText;
            }

            dialog1.cancel();
        }, "取消", (dialog1, which) -> {
        });
    }
}
