/*
 * Draws one row per signer of a step, showing name, organisation and whether they have signed.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;

import java.util.List;

/** The signers of one sign-off step; a tap on a row is reported as an item-child click. */
public class DraftDisSecondAdapter extends BaseQuickAdapter<MySendDetailBean.DataBean.QpDataBean, BaseViewHolder> {

    public DraftDisSecondAdapter(List<MySendDetailBean.DataBean.QpDataBean> data) {
        super(R.layout.file_draft_dis_second_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySendDetailBean.DataBean.QpDataBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
        helper.setText(R.id.tv_dept, item.getORG_NAME());
        // Only "04" counts as signed; any other status, including null, shows 未批示.
        helper.setText(R.id.tv_state, "04".equals(item.getPROCESS_STATUS()) ? "已批示" : "未批示");
        // Registering ll_item routes row taps to the owner's OnItemChildClickListener instead of
        // the item-click listener.
        helper.addOnClickListener(R.id.ll_item);
    }
}
