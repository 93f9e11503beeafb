/*
 * Binds each task plan into a task_cadres_detail_item row: its name, a horizontal progress bar,
 * the same value as a percentage, and the due time when there is one.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/** A cadre's task plans: name, progress bar and percentage, and the time it is due. */
public class CadresDetailAdapter extends BaseQuickAdapter<CadresDeatailBean.ListDataBean, BaseViewHolder> {

    public CadresDetailAdapter(@Nullable List<CadresDeatailBean.ListDataBean> data) {
        super(R.layout.task_cadres_detail_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CadresDeatailBean.ListDataBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
        // The raw progress goes straight to the bar, so the bar's maximum decides how full it
        // looks; with a maximum of 100, a value of 45 fills the bar 45% and the label reads "45%".
        progressBar.setProgress(item.getProgress());
        helper.setText(R.id.tv_pro, item.getProgress() + "%");
        helper.setText(R.id.tv_date, item.getDoneTime() == null ? "" : "办结时间:" + item.getDoneTime());
    }
}
