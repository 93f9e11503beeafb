/*
 * Binds each SelectPersonBean to a file_add_sign_person_item row, showing the user name and an
 * icon for whether a message is sent.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonBean;

import java.util.List;

public class AddUpdatePersonAdapter extends BaseQuickAdapter<SelectPersonBean, BaseViewHolder> {
    public AddUpdatePersonAdapter(@Nullable List<SelectPersonBean> data) {
        super(R.layout.file_add_sign_person_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPersonBean item) {
        helper.setText(R.id.tv_name,item.getUserName());
        // Both branches set the image, so a recycled holder never keeps the previous item's icon.
        if (item.isSendMsg()){
            helper.setImageResource(R.id.iv_select,R.drawable.select);
        }else {
            helper.setImageResource(R.id.iv_select,R.drawable.not_select);
        }
    }
}
