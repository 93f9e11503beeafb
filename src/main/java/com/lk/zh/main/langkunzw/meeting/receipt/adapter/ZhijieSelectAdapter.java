/*
 * Binds person rows where the select checkbox appears only on the current user's own row, while
 * the message checkbox appears on every row. Both icons are drawn from the item's flags and
 * registered as child clicks for the host.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;

import java.util.List;
import java.util.Objects;

public class ZhijieSelectAdapter  extends BaseQuickAdapter<MyDeptPersonBean.ListDataBean, BaseViewHolder> {
    public ZhijieSelectAdapter(@Nullable List<MyDeptPersonBean.ListDataBean> data) {
        super(R.layout.select_attend_item, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDeptPersonBean.ListDataBean item) {
        helper.setText(R.id.tv_user_name, item.getP_NAME());
        helper.setText(R.id.tv_department, item.getORG_NAME());
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.iv_msg_select);
        // A row is the user's own when P_ID equals the user id from TokenCache; Objects.equals
        // does not throw when either side is null.
        if(Objects.equals(TokenCache.getUSER_ID(), item.getP_ID())) {
            helper.setVisible(R.id.iv_select,true);
        } else {
            helper.setVisible(R.id.iv_select,false);
        }
        if (item.getSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.not_select);
        }
        if (item.getSendMsg()) {
            helper.setImageResource(R.id.iv_msg_select, R.drawable.select);
        } else {
            helper.setImageResource(R.id.iv_msg_select, R.drawable.not_select);
        }
    }
}
