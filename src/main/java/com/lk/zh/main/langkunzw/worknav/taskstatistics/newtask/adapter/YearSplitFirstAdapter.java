/*
 * Binds each first-level item of the split tree to a row that shows its name and holds a vertical
 * list of its second-level items. The rename, add and delete marks are registered as child clicks,
 * so the screen's item-child-click listener receives them together with the row position.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;

import java.util.List;

/**
 * First-level items of a target being split, each with its second-level items below it. Rename,
 * add and delete are child clicks handled by the screen.
 */
public class YearSplitFirstAdapter extends BaseQuickAdapter<YearTaskSplitBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    public YearSplitFirstAdapter(@Nullable List<YearTaskSplitBean.DataBean.ChildrenBeanX> data) {
        super(R.layout.task_split_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YearTaskSplitBean.DataBean.ChildrenBeanX item) {
        helper.setText(R.id.tv_main_task_title, item.getName());
        helper.addOnClickListener(R.id.tv_xg_first);
        helper.addOnClickListener(R.id.tv_add_first);
        helper.addOnClickListener(R.id.tv_del_first);
        RecyclerView second = helper.getView(R.id.rc_second);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous item's children; getChildren never returns null, because it creates
        // an empty list when the field is missing.
        second.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the inner list does not scroll by itself, and the outer list scrolls as
        // one.
        second.setNestedScrollingEnabled(false);
        second.setAdapter(new BaseQuickAdapter<YearTaskSplitBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder>(
                R.layout.task_res_unit_item, item.getChildren()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, YearTaskSplitBean.DataBean.ChildrenBeanX.ChildrenBean child) {
                holder.setText(R.id.tv_name, child.getName());
            }
        });
    }
}
