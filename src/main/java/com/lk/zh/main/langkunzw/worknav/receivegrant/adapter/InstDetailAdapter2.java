/*
 * Binds instruction steps into the shared examine row layout. Each row shows the person's name and
 * a status word, and only finished steps show their time and reason.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.List;

/** Instruction steps (qp): "04" shows the instruction and its time, other codes wait for it. */
public class InstDetailAdapter2 extends BaseQuickAdapter<ReceiveDraftBean.DataBean.ShBean, BaseViewHolder> {

    public InstDetailAdapter2(List<ReceiveDraftBean.DataBean.ShBean> list) {
        super(R.layout.file_examine_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveDraftBean.DataBean.ShBean item) {
        // For example, status "02" shows "待批示" and hides both the date and the reason. Only "04"
        // shows them.
        boolean done = "04".equals(item.getPROCESS_STATUS());
        // A colon is always appended, even when the name is null; string concatenation then shows
        // "null:".
        helper.setText(R.id.tv_name, item.getNAME() + ":");
        helper.setText(R.id.tv_state, done ? "已批示" : "待批示");
        helper.setText(R.id.tv_date, item.getCREATE_TIME());
        helper.setText(R.id.tv_reason, item.getREASON());
        helper.getView(R.id.tv_date).setVisibility(done ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_reason).setVisibility(done ? View.VISIBLE : View.GONE);
    }
}
