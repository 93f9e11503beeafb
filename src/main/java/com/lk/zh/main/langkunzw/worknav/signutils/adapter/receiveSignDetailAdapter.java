/*
 * Binds each entry of a sign detail response to one row of the receive_sign_detail_item layout,
 * showing its org name and creation time. Rows come from the list handed to the constructor or
 * from any list set on the adapter later.
 */
package com.lk.zh.main.langkunzw.worknav.signutils.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.signutils.bean.ReceiveSignDetailBean;

import java.util.List;

public class receiveSignDetailAdapter extends BaseQuickAdapter<ReceiveSignDetailBean.ListDataBean, BaseViewHolder> {


    public receiveSignDetailAdapter(@Nullable List<ReceiveSignDetailBean.ListDataBean> data) {
        super(R.layout.receive_sign_detail_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveSignDetailBean.ListDataBean item) {

        // Both values are shown exactly as received, and the time string is not formatted.
        helper.setText(R.id.tv_dept,item.getORG_NAME());
        helper.setText(R.id.tv_date,item.getCREATE_TIME());
    }
}
