/*
 * Binds each SMS reminder option into a task_remind_item row, with its name and a check icon read
 * from isCheck().
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDirectBean;

import java.util.List;

/** SMS reminder choices of a task requirement, each with a check box the screen toggles on tap. */
public class ReminderAdapter extends BaseQuickAdapter<TaskDirectBean.DataBean.ShortMessageReminderListBean, BaseViewHolder> {

    public ReminderAdapter(@Nullable List<TaskDirectBean.DataBean.ShortMessageReminderListBean> data) {
        super(R.layout.task_remind_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskDirectBean.DataBean.ShortMessageReminderListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The icon follows isCheck() on every bind, so after the flag is toggled the row must be
        // rebound, for example with notifyItemChanged, to show checkbox_yes or checkbox_no.
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.checkbox_yes : R.drawable.checkbox_no);
    }
}
