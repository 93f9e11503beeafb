/*
 * Shows the attachment entries of a NewReportDetailBean file list through BaseQuickAdapter, using
 * one one_click_report_item row per entry with its file name and a delete icon.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class OneClickReportFileAdapter extends BaseQuickAdapter<NewReportDetailBean.DataBean.FileListBean, BaseViewHolder> {
    public OneClickReportFileAdapter(@Nullable List<NewReportDetailBean.DataBean.FileListBean> data) {
        super(R.layout.one_click_report_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewReportDetailBean.DataBean.FileListBean item) {
        helper.setText(R.id.tv_fj_name,item.getFileName());
        // This only registers the icon for child clicks. The adapter removes nothing itself, so
        // the host's item child click listener must delete the entry and refresh the list.
        helper.addOnClickListener(R.id.iv_delete_file);
    }
}
