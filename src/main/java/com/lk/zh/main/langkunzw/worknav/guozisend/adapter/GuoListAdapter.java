/*
 * Binds each GuoZiListBean to a row of the file_receive_my_item layout, filling the title and date
 * and deciding whether the state label appears.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.guozisend.GuoZiListBean;

import java.util.List;

public class GuoListAdapter extends BaseQuickAdapter<GuoZiListBean, BaseViewHolder> {

    private String flag;

    public GuoListAdapter(@Nullable List<GuoZiListBean> data, String flag) {
        super(R.layout.file_receive_my_item, data);
        this.flag = flag;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuoZiListBean item) {

        helper.setText(R.id.tv_title, item.getWJBT());
        helper.setText(R.id.tv_date, item.getCJSJ());
        // The label shows only when the adapter was built with flag "1" and the item's EXAMINE is
        // "N". Every other case hides it explicitly, so a recycled row never keeps a label from
        // its previous item.
        if ("1".equals(flag)) {
            if ("N".equals(item.getEXAMINE())) {
                helper.setVisible(R.id.tv_state, true);
            } else {
                helper.setVisible(R.id.tv_state, false);
            }
        } else {
            helper.setVisible(R.id.tv_state, false);
        }
    }

}
