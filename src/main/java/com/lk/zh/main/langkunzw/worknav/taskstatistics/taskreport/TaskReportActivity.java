/*
 * Shows a paged, searchable list of task reports. One observer on the view model's result LiveData
 * feeds every page into afterRefreshLoadMore along with the refresh layout and adapter. Each
 * request is just getReportList(taskName, pageNum): pull-to-refresh and search reset pageNum to 1,
 * and load-more advances it. Tapping a row without children opens TaskReportDetailActivity;
 * tapping a row with children toggles its open flag instead.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter.TaskReportAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.viewmodel.TaskReportViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class TaskReportActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TaskReportViewModel viewModel;
    TaskReportAdapter adapter;
    /**
     * 1-based page index shared by refresh, load-more and search; it is the only paging state.
     */
    private int pageNum = 1;
    /**
     * Null until the first search, so loads before any search pass a null name.
     */
    private String taskName;


    @Override
    protected int intiLayout() {
        return R.layout.task_report_list_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(TaskReportViewModel.class);
        adapter = new TaskReportAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown while the adapter has no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

    }

    @Override
    protected void initData() {

        DialogUtil.dialogShow(this, "加载中...");
        // The observer is attached before the first refresh so that load's result reaches it.
        viewModel.getResultMutableLd().observe(this, result -> {
            afterRefreshLoadMore(smartRefreshLayout, result, adapter);
        });
        refresh();
        initEvent();

    }

    private void initEvent() {
        adapter.setOnItemClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(view -> finish());
        iv_search.setOnClickListener(view -> {
            // Empty search text becomes "", replacing the initial null, and the list then restarts
            // from page 1.
            taskName = et_search.getText().toString().length() > 0 ? et_search.getText().toString() : "";
            pageNum = 1;
            refresh();
        });
    }

    private void refresh() {

        viewModel.getReportList(taskName, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Starting from page 1, each load-more asks for the next page: 2, 3 and so on.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the adapter passed to the callback, which is the list adapter
        // registered in initEvent.
        TaskReportListBean.ListDataBean bean = (TaskReportListBean.ListDataBean) adapter.getData().get(position);

        // A null or empty children list marks a leaf, which opens the detail screen with the
        // report id and taskType.
        if (bean.getChildren() == null || bean.getChildren().size() == 0) {
            Intent intent = new Intent();
            intent.setClass(this, TaskReportDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("taskType", bean.getTaskType());
            startActivity(intent);
        } else {
            // Flips the open flag and rebinds only this row, with no new request.
            if (bean.getOpen()) {
                bean.setOpen(false);
            } else {
                bean.setOpen(true);
            }
            adapter.notifyItemChanged(position);
        }

    }
}
