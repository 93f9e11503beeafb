/*
 * Shows one special-work task and the items it is split into. initView builds the toolbar, the
 * list and its empty view. initData gets the activity-scoped TaskViewModel, observes
 * getYearSplitListLd, and then calls getTaskSplitList with the intent's "id". Each reply writes
 * the parent task's name into the header and replaces the list. Tapping a row opens
 * SpecialReportDetailActivity for that row's id. initData uses the header view and the adapter
 * created in initView, so initView has to run first.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;

/**
 * One piece of special work (extra "id"): its name and the items it is split into
 * (api/task/operate/decomposeTree/{id}); an item opens its progress reports.
 */
public class SpecialDetailActivity extends MeetBaseActivity {
    private TextView tv_parent_name;
    private BaseQuickAdapter<YearTaskSplitBean.DataBean.ChildrenBeanX, BaseViewHolder> adapter;

    @Override
    protected int intiLayout() {
        return R.layout.special_detail_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("专项工作详情");
        tv_parent_name = findViewById(R.id.tv_parent_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with an empty list, so the empty view set below shows until the first
        // reply arrives.
        adapter = new BaseQuickAdapter<YearTaskSplitBean.DataBean.ChildrenBeanX, BaseViewHolder>(R.layout.task_res_unit_item, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, YearTaskSplitBean.DataBean.ChildrenBeanX item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // The position indexes adapter.getData(), which is the list last passed to setNewData;
        // that item's id becomes the "id" extra of the report screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, SpecialReportDetailActivity.class);
            intent.putExtra("id", adapter.getData().get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        TaskViewModel viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        viewModel.getYearSplitListLd().observe(this, result -> {
            tv_parent_name.setText(result.getData().getParentTask().getName());
            adapter.setNewData(result.getData().getChildren());
        });
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getTaskSplitList(getIntent().getStringExtra("id"));
    }
}
