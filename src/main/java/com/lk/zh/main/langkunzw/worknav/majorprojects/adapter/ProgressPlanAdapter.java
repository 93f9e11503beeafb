/*
 * Renders each ProgressBean as a progress_plan_item row of five labelled lines. These are the
 * report date and four investment figures, which the labels give in units of ten thousand yuan.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ProgressPlanBean;

import java.util.List;

/**
 * 工程进度计划和资金使用计划
 */
public class ProgressPlanAdapter extends BaseQuickAdapter<ProgressPlanBean.ProgressBean, BaseViewHolder> {
    /**
     * The list, which may be null, becomes the adapter's data, and every row uses
     * progress_plan_item.
     */
    public ProgressPlanAdapter(@Nullable List<ProgressPlanBean.ProgressBean> data) {
        super(R.layout.progress_plan_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProgressPlanBean.ProgressBean item) {
        // Each line is a fixed label prefix joined to the getter's value by string concatenation,
        // so the value's text form is shown as is.
        helper.setText(R.id.tv_data, "汇报日期:" + item.getHBRQ());
        helper.setText(R.id.tv_year, "当年计划投资(万元):" + item.getDNJHTZ());
        helper.setText(R.id.tv_month, "当月计划投资(万元):" + item.getDYJHTZ());
        helper.setText(R.id.tv_year_cumulative, "当年累计完成投资(万元):" + item.getDNLJWCTZ());
        helper.setText(R.id.tv_cumulative, "累计投资(万元):" + item.getLJTZ());
    }
}
