/*
 * Lists a report's attachment entries, one row per FileUrlsBean, each showing only the file name
 * in the report_enclosure_adapter layout. No click listeners are registered, so rows respond only
 * to listeners a host attaches itself.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;

import java.util.List;

public class ReportEnclosureAdapter extends BaseQuickAdapter<ReportDetailReqBean.DataBean.FileUrlsBean, BaseViewHolder> {

    public ReportEnclosureAdapter(@Nullable List<ReportDetailReqBean.DataBean.FileUrlsBean> data) {
        super(R.layout.report_enclosure_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportDetailReqBean.DataBean.FileUrlsBean item) {
        helper.setText(R.id.tv_fj_name, item.getFileName());
    }
}
