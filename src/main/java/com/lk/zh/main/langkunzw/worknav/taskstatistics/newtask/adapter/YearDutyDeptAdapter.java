/*
 * Binds year-plan responsible-department beans to task_res_unit_item rows.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearDutyDeptBean;

import java.util.List;

/**
 * 年计划责任部门
 */
public class YearDutyDeptAdapter extends BaseQuickAdapter<YearDutyDeptBean.DataBean, BaseViewHolder> {

    public YearDutyDeptAdapter(@Nullable List<YearDutyDeptBean.DataBean> data) {
        super(R.layout.task_res_unit_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YearDutyDeptBean.DataBean item) {
        // Each row shows only the department name in tv_name; no click listeners are registered
        // here.
        helper.setText(R.id.tv_name, item.getDeptName());
    }
}
