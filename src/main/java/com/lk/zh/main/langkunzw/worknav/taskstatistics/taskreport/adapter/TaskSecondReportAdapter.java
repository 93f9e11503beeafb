package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;

import java.util.List;

/**
 * Binds the child rows of a report list group, showing the name and update time.
 */
public class TaskSecondReportAdapter extends BaseQuickAdapter<TaskReportListBean.ListDataBean.ChildrenBean, BaseViewHolder> {
    public TaskSecondReportAdapter(@Nullable List<TaskReportListBean.ListDataBean.ChildrenBean> data) {
        super(R.layout.my_receive_second_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportListBean.ListDataBean.ChildrenBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        // Takes the first 11 characters of updateTime, so it must be at least that long or
        // substring throws.
        helper.setText(R.id.tv_date, item.getUpdateTime().substring(0, 11));
    }
}
