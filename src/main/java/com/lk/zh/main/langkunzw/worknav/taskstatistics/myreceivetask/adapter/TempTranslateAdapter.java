/*
 * Binds each comment of a task report to a temp_translate_item row, writing its creator's name,
 * receiver's name and content into three text views; it keeps no state and registers no click
 * handling.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.List;

public class TempTranslateAdapter extends BaseQuickAdapter<TaskReportDetListBean.CommentListBean, BaseViewHolder> {
    /**
     * The given list becomes the adapter's data; TempMyReceiveHasAdapter passes each report's
     * comment list here.
     */
    public TempTranslateAdapter(@Nullable List<TaskReportDetListBean.CommentListBean> data) {
        super(R.layout.temp_translate_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean.CommentListBean item) {
        helper.setText(R.id.tv_from,item.getCreateByName());
        helper.setText(R.id.tv_to,item.getReceiverName());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
