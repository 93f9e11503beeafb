/*
 * Shows one task's report detail: a header with the parent task name, progress bar, responsible
 * leader and department, above a paged list of reports with pull-to-refresh and load-more.
 * initView must run before initData, because the data callbacks write into the bound views and
 * into the adapter that initView creates. The task id from the launching intent drives both the
 * header request and every page request. The page number is shared state that the refresh and
 * load-more callbacks move. The report-detail button forwards the id and the loaded task title to
 * ReportDetailActivity.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.ReportDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.viewmodel.TaskReportViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Implements both list gesture listeners itself so the refresh layout calls straight back into the
 * shared page counter.
 */
public class SpecialReportDetailActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;


    /**
     * Filled from the header response and forwarded when the detail screen is opened; it is still
     * null if the button is tapped before that response arrives.
     */
    private String taskTitle;


    @Override
    protected int intiLayout() {
        return R.layout.task_root_detail_activity;
    }

    /**
     * Task id read from the launching intent; used as both id arguments of the header request and
     * for every page request.
     */
    private String id;
    TaskReportViewModel viewModel;
    private SpecialReportAdapter adapter;
    /**
     * One-based page index: refresh resets it to 1 and load-more advances it, so two load-mores
     * after a refresh request page 3.
     */
    private int pageNum = 1;
    /**
     * Replaced by each page result delivered to the list observer.
     */
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();


    @Override
    protected void initView() {
        // Bind first so the view fields used below are non-null; the unbinder is handed to the
        // base class.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(TaskReportViewModel.class);
        adapter = new SpecialReportAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shows the shared empty layout when the list has no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        tv_withdraw.setVisibility(View.GONE);
        tv_toolbar_title.setText("任务汇报详情");

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        DialogUtil.dialogShow(this, "加载中...");
        // The id and type pair is passed twice; the callback reads getData() for every field, so
        // the response is expected to carry data.
        viewModel.getMyTaskDetail(id, "plan", id, "plan").observe(this, result -> {
            tv_parent_name.setText(result.getData().getBeLongTaskName());
            progress_bar_h.setProgress(result.getData().getProgress());
            // %d%% prints the integer progress followed by a literal percent sign, so a progress
            // of 40 is shown as 40%.
            tv_pro.setText(String.format("任务进度:%d%%", result.getData().getProgress()));
            tv_responsibility.setText(String.format("责任人:%s", result.getData().getRespLeadershipName()));
            tv_dept.setText(String.format("单位:%s", result.getData().getRespDeptName()));
            taskTitle=result.getData().getBeLongTaskName();
        });
        viewModel.getReporDetail(id);
        // Every page result flows through this one observer, which stores it and hands it with the
        // adapter to the base class helper that completes the refresh or load-more gesture.
        viewModel.getMySendReportLd().observe(this, mapPageResult -> {
            allData = mapPageResult;
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        // The first page load is requested before the gesture listeners are attached in initEvent.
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
        tv_task_detail.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(SpecialReportDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("planId", id);
            intent.putExtra("taskTitle", taskTitle);
            startActivity(intent);
        });
        // Tapping the drop arrow on a row flips that report's expanded flag; the row is redrawn
        // after any child click.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_drop:
                    if (data.isShow()) {
                        data.setShow(false);
                    } else {
                        data.setShow(true);
                    }
                    break;
                default:
                    break;
            }
            adapter.notifyItemChanged(position);
        });
    }

    /**
     * Requests the page held in pageNum; the result arrives through the observer set up in
     * initData.
     */
    private void refresh() {
        viewModel.getMySendReport(id, pageNum);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advance before requesting so that the next page, not the current one, is fetched.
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
        // On an OK result for request code 300, reload from page 1 and request the report detail
        // again.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            refresh();
            viewModel.getReporDetail(id);
        }
    }
}
