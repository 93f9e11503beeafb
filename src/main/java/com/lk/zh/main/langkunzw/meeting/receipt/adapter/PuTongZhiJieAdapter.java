/*
 * Binds person rows that show a name, a department and a select checkbox only; the message label
 * and message checkbox of the shared item layout are hidden.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;

import java.util.List;

public class PuTongZhiJieAdapter  extends BaseQuickAdapter<MyDeptPersonBean.ListDataBean, BaseViewHolder> {

    public PuTongZhiJieAdapter(@Nullable List<MyDeptPersonBean.ListDataBean> data) {
        super(R.layout.select_attend_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDeptPersonBean.ListDataBean item) {
        helper.setText(R.id.tv_user_name, item.getP_NAME());
        helper.setText(R.id.tv_department, item.getORG_NAME());
        // Only iv_select is registered as a child click, so the host receives taps on the select
        // icon alone.
        helper.addOnClickListener(R.id.iv_select);
        helper.setVisible(R.id.tv_msg,false);
        helper.setVisible(R.id.iv_msg_select,false);
        if (item.getSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.not_select);
        }
    }
}
