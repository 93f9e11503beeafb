/*
 * Binds person rows with two checkboxes, one for selecting the person and one for the message
 * flag, each drawn from the item's flags.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;

import java.util.List;

public class SelectAttendeesAdapter extends BaseQuickAdapter<MyDeptPersonBean.ListDataBean, BaseViewHolder> {
    public SelectAttendeesAdapter(@Nullable List<MyDeptPersonBean.ListDataBean> data) {
        super(R.layout.select_attend_item, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDeptPersonBean.ListDataBean item) {
        helper.setText(R.id.tv_user_name, item.getP_NAME());
        helper.setText(R.id.tv_department, item.getORG_NAME());
        // Both icons are registered as child clicks, so taps reach the host's item-child click
        // listener; the host changes the flags and refreshes the row, and this adapter only draws
        // them.
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.iv_msg_select);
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
