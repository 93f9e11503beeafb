/*
 * Fills progress_plan_item rows with one capital report each: the report date and four funding
 * amounts in ten-thousand-yuan units, every value after a fixed label. The view ids come from a
 * shared progress layout, so tv_year, tv_month and the others hold funding sources rather than
 * periods.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.FundImplementationBean;

import java.util.List;

public class FundImpAdapter extends BaseQuickAdapter<FundImplementationBean.CaptialListBean, BaseViewHolder> {
    public FundImpAdapter(@Nullable List<FundImplementationBean.CaptialListBean> data) {
        super(R.layout.progress_plan_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FundImplementationBean.CaptialListBean item) {
        // Values are concatenated as returned, so a null getter result shows as the text "null"
        // after its label.
        helper.setText(R.id.tv_data, "汇报日期:" + item.getHbrq());
        helper.setText(R.id.tv_year, "自筹资金(万元):" + item.getZczj());
        helper.setText(R.id.tv_month, "国家资金(万元):" + item.getGjzj());
        helper.setText(R.id.tv_year_cumulative, "地方财政(万元):" + item.getDfcz());
        helper.setText(R.id.tv_cumulative, "银行贷款或app模式(万元):" + item.getYhdk());
    }
}
