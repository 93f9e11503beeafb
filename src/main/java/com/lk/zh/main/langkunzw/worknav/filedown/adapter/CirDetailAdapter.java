/*
 * Draws the recipients of a circulated file. Those with status "04" show 已阅 with their time and
 * opinion; all others show 未阅 with the time and opinion hidden.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.CirDetailBean;

import java.util.List;

/** Recipients of a circulated file: "04" has read it (with time and opinion), others have not yet. */
public class CirDetailAdapter extends BaseQuickAdapter<CirDetailBean.ListDataBean, BaseViewHolder> {

    public CirDetailAdapter(List<CirDetailBean.ListDataBean> data) {
        super(R.layout.file_examine_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirDetailBean.ListDataBean item) {
        // Any status other than "04", null included, counts as unread.
        boolean read = "04".equals(item.getPROCESS_STATUS());
        helper.setText(R.id.tv_name, item.getNAME() + ":");
        helper.setText(R.id.tv_state, read ? "已阅" : "未阅");
        helper.setText(R.id.tv_date, item.getCREATE_TIME());
        helper.setText(R.id.tv_reason, item.getREASON());
        // Time and opinion are set first and then hidden for unread rows, so a recycled row never
        // shows another recipient's values.
        helper.getView(R.id.tv_date).setVisibility(read ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_reason).setVisibility(read ? View.VISIBLE : View.GONE);
    }
}
