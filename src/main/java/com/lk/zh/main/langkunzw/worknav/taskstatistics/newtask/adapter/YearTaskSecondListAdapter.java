/*
 * Binds each sub-item to a row: its send flag hides the check box and shows the sent label, and
 * secondSelect chooses the checked or unchecked image.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;

import java.util.List;

/** Sub-items of a yearly target: a check box (hidden once handed down) and the name. */
public class YearTaskSecondListAdapter extends BaseQuickAdapter<YearTaskListBean.DataBean.ChildrenBean, BaseViewHolder> {

    public YearTaskSecondListAdapter(@Nullable List<YearTaskListBean.DataBean.ChildrenBean> data) {
        super(R.layout.task_year_list_second_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YearTaskListBean.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        // The library's setVisible switches between visible and invisible, so a hidden box still
        // keeps its space in the row.
        helper.setVisible(R.id.iv_check, !item.getSend());
        helper.setImageResource(R.id.iv_check, item.getSecondSelect() ? R.drawable.checkbox_yes : R.drawable.checkbox_no);
        // An unsent item gets an empty label, so a reused row never keeps the text of a sent one.
        helper.setText(R.id.tv_state, item.getSend() ? "已下发" : "");
    }
}
