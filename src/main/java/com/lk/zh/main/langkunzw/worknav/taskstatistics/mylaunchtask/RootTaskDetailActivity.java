/*
 * Shows one launched task with its progress and a paged list of reports on it. From this screen
 * the viewer can withdraw the task, send a follow-up reminder, open a one-click report, or reply
 * to a report. initView binds views, builds the adapter, and registers listeners and the withdraw
 * observer. initData then reads the intent extras, observes task detail, report pages and reply
 * results from MyLaunchViewModel, and requests page 1. The task detail result sets status,
 * progress, isReportTask, planId, fromName, receiveId and self, which the click handlers and the
 * button visibility later read. pageNum is the paging state shared by refresh, load-more and the
 * report-result path.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchviewmodel.MyLaunchViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.TempMyReceiveHasAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One object serves as the pull-to-refresh, load-more and click listener for this screen.
 */
public class RootTaskDetailActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;
    @BindView(R.id.progress_bar_h)
    ProgressBar progress_bar_h;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.tv_responsibility)
    TextView tv_responsibility;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;
    @BindView(R.id.tv_task_report)
    TextView tv_task_report;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_zhuiban)
    TextView tv_zhuiban;
    @BindView(R.id.tv_shangbao)
    TextView tv_shangbao;
    /**
     * Every request goes through this model, and each answer comes back through a LiveData
     * observed in initData, initEvent or observer.
     */
    MyLaunchViewModel viewModel;
    private TempMyReceiveHasAdapter adapter;
    /**
     * Starts at 1. Refresh and a successful report result reset it to 1, and load-more raises it
     * before requesting, so two load-mores after the first load ask for page 3.
     */
    private int pageNum = 1;
    private String id;
    private String taskOrPlan;
    private String realCreateBy;
    private String taskTitle;
    private String status;
    /**
     * Starts as an empty PageResult and is replaced by each report page that arrives.
     */
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();
    private String parentId;
    private String receiveId;
    private String fromName;
    private String planId;
    /**
     * Adapter position of the last reply click, which the reply-result observer uses to pick the
     * row that gets the new comment.
     */
    private int clickIndex;
    /**
     * Text of the last reply submitted, copied into the locally built comment when the reply
     * result arrives.
     */
    private String content;
    /**
     * Task progress as a percentage from the detail result. A value below 100 makes the follow-up
     * button visible.
     */
    private int progress;
    List<String> menuList;
    //是否填报  0否  1是
    private int isReportTask;
    /**
     * Name from the detail result, used as the author of replies added locally.
     */
    private String self;

    @Override
    protected int intiLayout() {
        return R.layout.task_root_detail_activity;
    }

    @Override
    protected void initView() {
        // Binding must happen before any view field is touched. The unbinder is handed to the base
        // class.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        // DialogSettings.style is a static setting of the dialog library, so this also affects
        // dialogs shown later on other screens.
        DialogSettings.style = 2;
        // ViewModelProviders.of(this) keeps the same model for this activity across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(MyLaunchViewModel.class);
        adapter = new TempMyReceiveHasAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // initEvent needs the adapter created above, because it attaches the item-child click
        // listener to it.
        initEvent();
        observer();

    }

    private void observer() {
        // After a withdraw succeeds, the value posted under the "WithdrawTask" key lets screens
        // observing that key react before this one closes.
        viewModel.getWithdrawPlanLd().observe(this, result -> {
            //撤回成功
            LiveDataBus.get().with("WithdrawTask").setValue("WithdrawTask");
            finish();
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The owning task id and kind are passed only to the detail request and are not stored.
        String beLongTaskId = intent.getStringExtra("beLongTaskId");
        String beLongTaskOrPlan = intent.getStringExtra("beLongTaskOrPlan");
        id = intent.getStringExtra("id");
        taskOrPlan = intent.getStringExtra("taskOrPlan");
        realCreateBy = intent.getStringExtra("realCreateBy");
        taskTitle = intent.getStringExtra("taskTitle");
        parentId = intent.getStringExtra("parentId");
        // The title from the intent appears at once, before the detail result arrives.
        tv_child_name.setText(taskTitle);
        // Each detail emission overwrites the shared fields and reapplies the button visibility
        // through initMenuList.
        viewModel.getMyTaskDetail(id, taskOrPlan, beLongTaskId, beLongTaskOrPlan).observe(this, result -> {
            self = result.getData().getSelf();
            fromName = result.getData().getRespLeadershipName();
            receiveId = result.getData().getRespLeadership();
            tv_parent_name.setText(result.getData().getBeLongTaskName());
            progress_bar_h.setProgress(result.getData().getProgress());
            progress = result.getData().getProgress();
            // %d%% prints the number followed by a literal percent sign, so a progress of 45 shows
            // as 45%.
            tv_pro.setText(String.format("任务进度:%d%%", result.getData().getProgress()));
            tv_responsibility.setText(String.format("责任人:%s", result.getData().getRespLeadershipName()));
            tv_dept.setText(String.format("单位:%s", result.getData().getRespDeptName()));
            status = result.getData().getStatus();
            isReportTask = result.getData().getIsReportTask();
            planId = result.getData().getPlanId();
            initMenuList();
        });
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getMySendReportLd().observe(this, mapPageResult -> {
            // Each result replaces allData; the reply callback below looks up its row in the
            // adapter, which holds every page loaded.
            allData = mapPageResult;
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        viewModel.getUpdateCommentLd().observe(this, result -> {
            // The new comment is built locally instead of reloading the page: its author is self,
            // its receiver is fromName, and its text is content.
            TaskReportDetListBean.CommentListBean bean = new TaskReportDetListBean.CommentListBean();
            bean.setCreateByName(self);
            bean.setReceiverName(fromName);
            bean.setContent(content);
            // The comment is appended to the row at clickIndex, and only that row is redrawn.
            adapter.getData().get(clickIndex).getCommentList().add(bean);
            adapter.notifyItemChanged(clickIndex);
        });
        // The first report request uses pageNum 1.
        refresh();
    }

    /**
     * The menu always holds a single withdraw entry at index 0, which onClick checks. The buttons
     * here are only ever made visible and never hidden again, so their starting visibility comes
     * from the layout.
     */
    private void initMenuList() {
        menuList = new ArrayList<>();
        menuList.add("撤回");
        // A progress of 100 leaves the follow-up button as the layout set it, while 99 shows it.
        if (progress < 100) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_zhuiban.setVisibility(View.VISIBLE);
        }
        if (1 == isReportTask) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_shangbao.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        tv_withdraw.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_task_detail.setOnClickListener(this);
        tv_zhuiban.setOnClickListener(this);
        tv_shangbao.setOnClickListener(this);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast is needed because the callback's adapter returns untyped data.
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_drop://下拉
                    // Flips the row's expanded flag. The notify after the switch redraws the row
                    // in both cases.
                    if (data.isShow()) {
                        data.setShow(false);
                    } else {
                        data.setShow(true);
                    }
                    break;
                case R.id.tv_huifu://回复
                    // The position is saved before the dialog opens, so the reply result can find
                    // the row later.
                    clickIndex = position;
                    updateComment(data.getId());
                    break;
            }
            // Runs for every child click, including ids not handled by the switch.
            adapter.notifyItemChanged(position);
        });
        // Shows a toast each time the reminder LiveData emits.
        viewModel.getRemindLd().observe(this, x -> {
            ToastUtils.showShort("短信追办提醒责任人成功");
        });
    }

    private void intentToOneReport() {
        Intent intent = new Intent(this, OneClickReportActivity.class);
        intent.putExtra("taskPlanId", planId);
        intent.putExtra("parentId", parentId);
        // Request code 300 is matched in onActivityResult to reload from page 1.
        startActivityForResult(intent, 300);
    }

    private void dialogLayout() {
        // Only status "2" can be withdrawn. Objects.equals returns false for a null status, so
        // before the detail result arrives this takes the else branch.
        if (Objects.equals("2", status)) {
            SelectDialog.show(this, "温馨提示", "是否确认撤回这条任务", "确定", (dialog1, which) -> {
                // Sends parentId, id and realCreateBy from the intent. Success is handled by the
                // observer registered in observer().
                viewModel.getWithdrawPlan(parentId, id, realCreateBy);
            }, "取消", (dialog1, which) -> {
            });
        } else {
            ToastUtils.showShort("已认领任务不能撤回!");
        }
    }

    private void dialogRemind() {
        // The reminder text is sent as typed, even when empty, and the dialog is then closed by
        // hand.
        InputDialog.show(this, "追办提醒", "", (dialog1, inputText) -> {
            viewModel.remind(id, inputText);
            dialog1.cancel(); // 手动关闭对话框
        });
    }

    private void updateComment(String reportId) {
        InputDialog.show(this, "回复", "请输入回复内容", "确定", (dialog1, inputText) -> {
            // With empty input only a toast is shown, but the dialog still closes below, so the
            // user must open it again.
            if (StringUtils.isEmpty(inputText)) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                viewModel.upDateCommnent(inputText, receiveId, reportId);
                // The reply-result observer reads this field when it builds the local comment.
                content = inputText;
            }
            dialog1.cancel(); // 手动关闭对话框
        }, "取消", (dialog1, which) -> {

        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the next page is asked for.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    private void refresh() {
        // This is the only place reports are requested. Pages come back through the observer in
        // initData.
        viewModel.getMySendReport(id, pageNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, leave the list as it is.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            pageNum = 1;
            refresh();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shangbao:
                intentToOneReport();
                break;
            case R.id.tv_task_detail:
                Intent intent1 = new Intent(this, ReportDetailActivity.class);
                // This passes the task id under the "planId" key, not the planId field taken from
                // the detail result.
                intent1.putExtra("planId", id);
                intent1.putExtra("taskTitle", taskTitle);
                startActivity(intent1);
                break;
            case R.id.tv_withdraw:
                BottomMenu.show(this, menuList, (text, index) -> {
                    // Index 0 is the only menu entry, withdraw.
                    if (index == 0) {
                        dialogLayout();
                    }
                }, true);
                break;
            case R.id.tv_zhuiban:
                dialogRemind();
                break;
        }
    }
}
