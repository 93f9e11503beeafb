/*
 * Binds IntegratedAddressBean entries to item_meet_release rows, placing only each entry's NAME
 * value in tv_name; BaseQuickAdapter handles the rest of the list work.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;

import java.util.List;

public class DispatchDetailApater extends BaseQuickAdapter<IntegratedAddressBean, BaseViewHolder> {
    public DispatchDetailApater(@Nullable List<IntegratedAddressBean> data) {
        super(R.layout.item_meet_release, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegratedAddressBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
    }
}
