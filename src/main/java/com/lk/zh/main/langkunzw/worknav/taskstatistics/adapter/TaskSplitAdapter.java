/*
 * Binds each first-level item's name and registers its add, rename and delete views for child
 * clicks. It also fills a nested list with the names of that item's second-level items.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskSplitBean;

import java.util.List;

/**
 * First-level items of a task being split, each with its second-level items below it. Rename, add
 * and delete are child clicks handled by the screen.
 */
public class TaskSplitAdapter extends BaseQuickAdapter<TaskSplitBean.TaskListBeanX, BaseViewHolder> {

    /**
     * Used only to build the nested list's layout manager.
     */
    private final Context context;

    public TaskSplitAdapter(@Nullable List<TaskSplitBean.TaskListBeanX> data, Context context) {
        super(R.layout.task_split_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskSplitBean.TaskListBeanX item) {
        helper.setText(R.id.tv_main_task_title, item.getTaskName());
        helper.addOnClickListener(R.id.tv_add_first);
        helper.addOnClickListener(R.id.tv_xg_first);
        helper.addOnClickListener(R.id.tv_del_first);
        // Every bind creates a fresh layout manager and inner adapter for the reused inner
        // RecyclerView, so it never shows another row's children.
        RecyclerView second = helper.getView(R.id.rc_second);
        second.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the inner list takes no part in the outer list's nested
        // scrolling, so the page scrolls as one list.
        second.setNestedScrollingEnabled(false);
        // The inner adapter wraps item.getTaskList() itself, so changes to that list show once the
        // parent row is rebound.
        second.setAdapter(new BaseQuickAdapter<TaskSplitBean.TaskListBeanX.TaskListBean, BaseViewHolder>(
                R.layout.task_res_unit_item, item.getTaskList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, TaskSplitBean.TaskListBeanX.TaskListBean child) {
                holder.setText(R.id.tv_name, child.getTaskName());
            }
        });
    }
}
