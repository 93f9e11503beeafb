/*
 * Binds the report overview list. Each row shows a task's name, a type icon, a date and a nested
 * list of child tasks that is shown or hidden by the row's open flag. Tapping a child opens
 * TaskReportDetailActivity with that child's id and type, the two extras that screen reads.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.TaskReportDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;

import java.util.List;

public class TaskReportAdapter extends BaseQuickAdapter<TaskReportListBean.ListDataBean, BaseViewHolder> {

    public TaskReportAdapter(@Nullable List<TaskReportListBean.ListDataBean> data) {
        super(R.layout.task_my_receive_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportListBean.ListDataBean item) {
        //任务标题
        helper.setText(R.id.tv_task_name, item.getName());

        //type 5年度任务 6临时任务 7网格化任务 8项目任务
        switch (item.getTaskType()) {
            case "5":
                helper.setImageResource(R.id.iv_head, R.drawable.year_task);
                break;
            case "6":
                //临时任务
                helper.setImageResource(R.id.iv_head, R.drawable.temp_task);
                break;
            case "7":
                //网格化任务
                helper.setImageResource(R.id.iv_head, R.drawable.wg_task);
                break;
            case "8":
                //项目任务
                helper.setImageResource(R.id.iv_head, R.drawable.xm_task);
                break;
        }

        // The date is cut to its first 11 characters, so a non-empty updateTime shorter than that
        // throws StringIndexOutOfBoundsException. An empty or null value leaves the date text
        // untouched.
        if (!StringUtils.isEmpty(item.getUpdateTime())) {
            helper.setText(R.id.tv_date, item.getUpdateTime().substring(0, 11));
        }

        // A new child adapter and layout manager are made on every bind, so the nested list always
        // shows this row's children even when the row view is recycled.
        TaskSecondReportAdapter secondAdapter = new TaskSecondReportAdapter(item.getChildren());

        RecyclerView rc_second = helper.getView(R.id.rc_second);

        rc_second.setLayoutManager(new LinearLayoutManager(mContext));

        rc_second.setAdapter(secondAdapter);

        // This adapter only reads the open flag, so a change shows only after the row is bound
        // again, for example through notifyItemChanged.
        if (item.getOpen()) {
            rc_second.setVisibility(View.VISIBLE);

            helper.setImageResource(R.id.iv_close, R.drawable.drop_up);
        } else {
            rc_second.setVisibility(View.GONE);

            helper.setImageResource(R.id.iv_close, R.drawable.drop_down);
        }

        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskReportListBean.ListDataBean.ChildrenBean data = (TaskReportListBean.ListDataBean.ChildrenBean) adapter.getData().get(position);

            Intent intent = new Intent();
            intent.setClass(mContext, TaskReportDetailActivity.class);
            intent.putExtra("id", data.getId());

            // The child's own task type is sent, so the detail screen picks its icon and target
            // screens by the child, not the parent.
            intent.putExtra("taskType", data.getTaskType());

            mContext.startActivity(intent);
        });
    }
}
