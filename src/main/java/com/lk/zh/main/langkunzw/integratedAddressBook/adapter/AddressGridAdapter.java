/*
 * Binds a list of IntegratedAddressBean entries into a BaseQuickAdapter, inflating qunzu_add_grid
 * for each row and filling only the name view with the entry's NAME.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;

import java.util.List;

public class AddressGridAdapter extends BaseQuickAdapter<IntegratedAddressBean,BaseViewHolder> {


    public AddressGridAdapter(@Nullable List<IntegratedAddressBean> data) {
        super(R.layout.qunzu_add_grid,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegratedAddressBean item) {
        // No other field of the bean is shown, so rows differ only by NAME.
        helper.setText(R.id.name,item.getNAME());
    }
}
