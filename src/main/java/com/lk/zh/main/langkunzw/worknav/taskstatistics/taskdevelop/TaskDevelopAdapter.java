/*
 * Binds each overview row: the task name, the unit and person texts with a label in front, a
 * horizontal progress bar and the percentage text.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopListBean;

import java.util.List;

/** Rows of the yearly-target overview: task, unit, person responsible and progress. */
public class TaskDevelopAdapter extends BaseQuickAdapter<TaskDevelopListBean, BaseViewHolder> {

    public TaskDevelopAdapter(@Nullable List<TaskDevelopListBean> data) {
        super(R.layout.task_develop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskDevelopListBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        // A null name is shown as nothing after the label, instead of the word null that string
        // concatenation would produce.
        helper.setText(R.id.tv_dept, "单位:" + (item.getRespDeptName() == null ? "" : item.getRespDeptName()));
        helper.setText(R.id.tv_person, "责任人:" + (item.getRespPeopleName() == null ? "" : item.getRespPeopleName()));
        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
        // One int drives both the bar and the text, so a progress of 45 sets the bar to 45 and the
        // label to 45%.
        progressBar.setProgress(item.getProgress());
        helper.setText(R.id.tv_pro, item.getProgress() + "%");
    }
}
