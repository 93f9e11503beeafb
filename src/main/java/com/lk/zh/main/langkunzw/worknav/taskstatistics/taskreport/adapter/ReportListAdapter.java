/*
 * Binds reply comments as rows showing the author, the receiver and the text, each taken unchanged
 * from a CommentListBean.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<TaskReportDetListBean.CommentListBean, BaseViewHolder> {

    public ReportListAdapter(@Nullable List<TaskReportDetListBean.CommentListBean> data) {
        super(R.layout.temp_translate_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean.CommentListBean item) {
        // Beans appended by TaskReportDetailActivity's reply observer carry its self and fromName
        // values in these two fields.
        helper.setText(R.id.tv_from, item.getCreateByName());

        helper.setText(R.id.tv_to, item.getReceiverName());

        helper.setText(R.id.tv_content, item.getContent());
    }
}
