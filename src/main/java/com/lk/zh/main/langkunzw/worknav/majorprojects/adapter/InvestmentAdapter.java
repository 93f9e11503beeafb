/*
 * Lists SelectBean options by key, colouring the row whose value matches the current selection
 * orange and the others dark grey. setUserItem replaces the selection and redraws the whole list.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectBean;

import java.util.List;

public class InvestmentAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    public InvestmentAdapter(@Nullable List<SelectBean> data) {
        super(R.layout.screen_leader_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tv_leader, item.getKey());
        // Matching is by value, not by the key shown, so two items with the same key can differ in
        // highlight.
        if (item.getValue().equals(message)) {
            helper.setTextColor(R.id.tv_leader, 0xFFFF6600);
        } else {
            helper.setTextColor(R.id.tv_leader, 0xFF343434);
        }
    }

    public void setUserItem(String s) {
        message = s;
        notifyDataSetChanged();
    }

    /**
     * Starts as "none", so no row is highlighted until a selection is set unless an item's value
     * is "none".
     */
    String message = "none";
}
