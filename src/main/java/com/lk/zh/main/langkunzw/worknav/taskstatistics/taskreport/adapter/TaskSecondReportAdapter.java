/*
 * Binds each child entry of a task report list to a row that shows its name and its update time,
 * cut to at most 11 characters, or an empty label when the time is missing.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportListBean;

import java.util.List;

public class TaskSecondReportAdapter extends BaseQuickAdapter<TaskReportListBean.ListDataBean.ChildrenBean, BaseViewHolder> {
    public TaskSecondReportAdapter(@Nullable List<TaskReportListBean.ListDataBean.ChildrenBean> data) {
        super(R.layout.my_receive_second_item, data);
    }

    /**
     * Runs for each bound row; a 19-character update time shows its first 11 characters, while a
     * 10-character one shows whole.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportListBean.ListDataBean.ChildrenBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        // The update time may be null or shorter than 11 characters; only longer values are
        // cut to their first 11 characters.
        String updateTime = item.getUpdateTime();
        helper.setText(R.id.tv_date, updateTime == null ? ""
                : updateTime.length() >= 11 ? updateTime.substring(0, 11) : updateTime);
    }
}
