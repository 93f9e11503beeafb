/*
 * Draws each signer of a withdraw list with name, organisation and a tick that follows the local
 * select flag.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.CheHuiPersonBean;

import java.util.List;

/** Signers of an outgoing document with a tick for those to withdraw from. */
public class WithDrawListAdapter extends BaseQuickAdapter<CheHuiPersonBean.DataBean.QpDataBean, BaseViewHolder> {

    public WithDrawListAdapter(List<CheHuiPersonBean.DataBean.QpDataBean> data) {
        super(R.layout.file_withdraw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheHuiPersonBean.DataBean.QpDataBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
        helper.setText(R.id.tv_dept, item.getORG_NAME());
        // The tick only mirrors isSelect; the screen flips the flag and redraws the row.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.select : R.drawable.not_select);
    }
}
