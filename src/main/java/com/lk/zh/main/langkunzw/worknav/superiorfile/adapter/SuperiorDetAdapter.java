/*
 * Binds each circulation step into a file_examine_item row, working out read or unread from
 * PROCESS_STATUS and showing the time and opinion only for read steps.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.List;

/** Circulation steps of a superior document: "04" is read (with time and opinion), others are unread. */
public class SuperiorDetAdapter extends BaseQuickAdapter<ReceiveDraftBean.DataBean.ShBean, BaseViewHolder> {

    public SuperiorDetAdapter(List<ReceiveDraftBean.DataBean.ShBean> list) {
        super(R.layout.file_examine_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveDraftBean.DataBean.ShBean item) {
        // Only the exact code "04" counts as read; any other value, including null, gives 未阅.
        boolean read = "04".equals(item.getPROCESS_STATUS());
        helper.setText(R.id.tv_name, item.getNAME() + ":");
        helper.setText(R.id.tv_state, read ? "已阅" : "未阅");
        helper.setText(R.id.tv_date, item.getCREATE_TIME());
        helper.setText(R.id.tv_reason, item.getREASON());
        // Both visibilities are set on every bind because rows are reused; a step with status "03"
        // hides a date that an earlier "04" row had left visible.
        helper.getView(R.id.tv_date).setVisibility(read ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_reason).setVisibility(read ? View.VISIBLE : View.GONE);
    }
}
