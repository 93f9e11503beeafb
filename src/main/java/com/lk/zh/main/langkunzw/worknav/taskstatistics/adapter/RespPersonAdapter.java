/*
 * Binds each person's name into a task_res_unit_item row, the same row layout used for units and
 * for split items elsewhere in task statistics.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespPersonBean;

import java.util.List;

/** People to pick from, one name per row. */
public class RespPersonAdapter extends BaseQuickAdapter<RespPersonBean.DataBean, BaseViewHolder> {

    public RespPersonAdapter(@Nullable List<RespPersonBean.DataBean> data) {
        super(R.layout.task_res_unit_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RespPersonBean.DataBean item) {
        // The name is the only field bound, and this adapter draws no selection state.
        helper.setText(R.id.tv_name, item.getName());
    }
}
