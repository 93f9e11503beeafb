/*
 * Reuses the progress_plan_item row layout to show SrProjListBean progress reports, relabelling
 * its first four lines and hiding the fifth.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.SRProjBean;

import java.util.List;

public class SRProjAdapter extends BaseQuickAdapter<SRProjBean.SrProjListBean, BaseViewHolder> {
    /**
     * Shares its layout with ProgressPlanAdapter, so the view ids here name investment fields but
     * hold status data.
     */
    public SRProjAdapter(@Nullable List<SRProjBean.SrProjListBean> data) {
        super(R.layout.progress_plan_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SRProjBean.SrProjListBean item) {
        // Labels are set in code, so the lines show report date, progress status, start/stop date
        // and reason in place of the layout's investment meanings.
        helper.setText(R.id.tv_data,"汇报日期:" + item.getHbrq());
        helper.setText(R.id.tv_year,"进度状态:" + item.getJdzt());
        helper.setText(R.id.tv_month,"开复/停工日期:" + item.getKfgsj());
        helper.setText(R.id.tv_year_cumulative,"原因/需协调解决:" + item.getYuany());
        // The fifth line has no matching field and is hidden on every bind.
        TextView tv_cumulative = (TextView) helper.getView(R.id.tv_cumulative);
        tv_cumulative.setVisibility(View.GONE);
    }
}
