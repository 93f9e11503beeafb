/*
 * Binds circulation steps into the same examine row layout as InstDetailAdapter2, with read and
 * unread wording in place of instruction wording.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.List;

/** Circulation steps (lz): "04" shows when it was read and any remark, other codes are unread. */
public class InstDetailAdapter3 extends BaseQuickAdapter<ReceiveDraftBean.DataBean.ShBean, BaseViewHolder> {

    public InstDetailAdapter3(List<ReceiveDraftBean.DataBean.ShBean> list) {
        super(R.layout.file_examine_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveDraftBean.DataBean.ShBean item) {
        // Only "04" counts as read. Any other code, including the "" that getPROCESS_STATUS
        // returns for a missing status, shows "未阅" and hides the date and the reason.
        boolean read = "04".equals(item.getPROCESS_STATUS());
        helper.setText(R.id.tv_name, item.getNAME() + ":");
        helper.setText(R.id.tv_state, read ? "已阅" : "未阅");
        helper.setText(R.id.tv_date, item.getCREATE_TIME());
        helper.setText(R.id.tv_reason, item.getREASON());
        helper.getView(R.id.tv_date).setVisibility(read ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_reason).setVisibility(read ? View.VISIBLE : View.GONE);
    }
}
