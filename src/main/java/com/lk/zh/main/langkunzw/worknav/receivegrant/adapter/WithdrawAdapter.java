/*
 * Binds each withdrawable recipient's name, department and tick icon. The tick follows
 * WithDrawBean.isSelect on each bind.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WithDrawBean;

import java.util.List;

/** Recipients of a document with a tick for those to withdraw from. */
public class WithdrawAdapter extends BaseQuickAdapter<WithDrawBean, BaseViewHolder> {

    public WithdrawAdapter(List<WithDrawBean> data) {
        super(R.layout.file_withdraw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
        helper.setText(R.id.tv_dept, item.getORG_NAME());
        // Changing the tick needs setSelect on the item followed by a notify on this adapter; the
        // adapter does not toggle it itself.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.select : R.drawable.not_select);
    }
}
