/*
 * Lists the projects attached to a report detail, showing each project's `getXmmc` text as its
 * name. The adapter forwards taps on the detail button to its owner through the item child click
 * listener.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;

import java.util.List;

public class ProjectTaskAdapter  extends BaseQuickAdapter<ReportDetailReqBean.DataBean.MajorProjectInfoDOListBean, BaseViewHolder> {
    public ProjectTaskAdapter(@Nullable List<ReportDetailReqBean.DataBean.MajorProjectInfoDOListBean> data) {
        super(R.layout.project_task_list_item, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportDetailReqBean.DataBean.MajorProjectInfoDOListBean item) {
        // The displayed name is whatever `getXmmc` returns for the entry.
        helper.setText(R.id.tv_pj_name, item.getXmmc());
        // The detail tap is not handled here; the listener registered on this adapter receives it
        // along with the row position.
        helper.addOnClickListener(R.id.tv_detail);
    }
}
