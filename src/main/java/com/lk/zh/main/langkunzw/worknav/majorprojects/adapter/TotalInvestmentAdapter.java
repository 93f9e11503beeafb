/*
 * Lists SelectBean entries by key alone in investment_class_item rows; the bean's click flag is
 * not shown here.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectBean;

import java.util.List;

public class TotalInvestmentAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    /**
     * The list, which may be null, becomes the adapter's data.
     */
    public TotalInvestmentAdapter(@Nullable List<SelectBean> data) {
        super(R.layout.investment_class_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectBean item) {
        // Only the key text is bound, and this adapter sets no listeners of its own.
        helper.setText(R.id.tv_investment,item.getKey());
    }
}
