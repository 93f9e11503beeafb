/*
 * Renders each special task as a special_list_item row showing its name, its coordinated-problem
 * count and its creation time.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class SpecialListAdapter extends BaseQuickAdapter<SpecialListBean.DataBean, BaseViewHolder> {


    public SpecialListAdapter(@Nullable List<SpecialListBean.DataBean> data) {
        super(R.layout.special_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Appending "" turns the int into text, because passing the bare int would pick the
        // overload that treats it as a string resource id; for example, a count of 3 shows "3".
        helper.setText(R.id.tv_problem_count, item.getCountCoordinateproblem() + "");
        helper.setText(R.id.tv_data, item.getCreateTime());
    }
}
