/*
 * Binds each comment's user name, content and SCRQ time text into a currency_detail_item row for
 * the comment lists.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class CurrencyDetailAdapter extends BaseQuickAdapter<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean, BaseViewHolder> {

    public CurrencyDetailAdapter(List<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean> data) {
        super(R.layout.currency_detail_item, data);
    }

    /**
     * Called for each row as it is bound; the three TextViews are found by id in the row layout.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean dataBean) {
        baseViewHolder.setText(R.id.tv_name, dataBean.getUSERNAME());
        baseViewHolder.setText(R.id.tv_comment, dataBean.getCONTENT());
        baseViewHolder.setText(R.id.tv_time, dataBean.getSCRQ());
    }
}
