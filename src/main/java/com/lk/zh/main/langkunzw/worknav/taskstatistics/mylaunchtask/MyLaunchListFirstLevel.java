package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.blankj.utilcode.util.StringUtils;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;

import java.util.List;
import java.util.Objects;

/**
 * Top row of the launched-task tree. Its children are MyLaunchListSecondLevel items, and they are
 * created already expanded.
 */
public class MyLaunchListFirstLevel
        extends TreeItemGroup<MyLaunchTaskListBean.DataBean> {

    @Override
    @NonNull
    public List<TreeItem> getExpandChild() {
        return ItemHelperFactory.getChildItemsWithType(this, TreeRecyclerType.SHOW_EXPAND);
    }

    @Nullable
    @Override
    protected List<TreeItem> initChild(MyLaunchTaskListBean.DataBean data) {
        //初始化自己的子item，并将子item设为展开状态。
        List<TreeItem> childList = ItemHelperFactory.createItems(
                data.getChildren(), MyLaunchListSecondLevel.class, this);
        // This cast holds because createItems above builds MyLaunchListSecondLevel, which extends
        // TreeItemGroup.
        for (int i = 0; i < childList.size(); i++) {
            ((TreeItemGroup) (childList.get(i))).setExpand(true);
        }
        return childList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_launch_first_item;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // Switching on a String throws NullPointerException for a null taskType. A value other
        // than "5" to "8" leaves iv_head as it was.
        switch (getData().getTaskType()) {
            case "5":
                holder.setImageResource(R.id.iv_head, R.drawable.year_task);
                break;
            case "6":
                holder.setImageResource(R.id.iv_head, R.drawable.temp_task);
                break;
            case "7":
                holder.setImageResource(R.id.iv_head, R.drawable.wg_task);
                break;
            case "8":
                holder.setImageResource(R.id.iv_head, R.drawable.xm_task);
                break;
        }

        // Each pass overwrites isRead, so only the last child decides. For example, children
        // "0","1" give "1". With no children the row keeps its own isRead.
        if (getData().getChildren() != null && getData().getChildren().size() != 0) {
            for (MyLaunchTaskListBean.DataBean dataBean : getData().getChildren()) {
                if (Objects.equals("0", dataBean.getIsRead())) {
                    getData().setIsRead("0");
                } else {
                    getData().setIsRead("1");
                }
            }
        }

        if (Objects.equals("0", getData().getIsRead())) {
            holder.setVisible(R.id.tv_badge, true);
        } else {
            holder.setVisible(R.id.tv_badge, false);
        }


        holder.setText(R.id.tv_task_name, getData().getName());
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        // Only a row without child items opens a screen. A row with children does nothing beyond
        // super.onClick.
        if (getChildCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("taskName", getData().getName());
            intent.putExtra("isCC", getData().getIsCC());
            // Types "6", "7" and "8" open TempSendTaskActivity. Every other type opens
            // RootTaskDetailActivity.
            if (Objects.equals("6", getData().getTaskType()) || Objects.equals("7", getData().getTaskType()) || Objects.equals("8", getData().getTaskType())) {
                intent.setClass(viewHolder.itemView.getContext(), TempSendTaskActivity.class);
            } else {
                // When the bean still lists children, a toast is shown and nothing opens.
                if (getData().getChildren() != null && getData().getChildren().size() != 0) {
                    ToastUtils.show("当前任务未下发");
                    return;
                }
                intent.putExtra("beLongTaskId", getData().getId());
                intent.putExtra("beLongTaskOrPlan", getData().getTaskOrPlan());
                intent.putExtra("id", getData().getId());
                intent.putExtra("taskOrPlan", getData().getTaskOrPlan());
                intent.putExtra("taskTitle", getData().getName());
                intent.putExtra("taskType", getData().getTaskType());
                // An empty or null realCreateBy is sent as "".
                if (StringUtils.isEmpty(getData().getRealCreateBy())) {
                    intent.putExtra("realCreateBy", "");
                } else {
                    intent.putExtra("realCreateBy", getData().getRealCreateBy());
                }
                intent.putExtra("parentId", getData().getParentId());
                intent.setClass(viewHolder.itemView.getContext(), RootTaskDetailActivity.class);
            }
            // This re-puts taskType with the value it already holds on the root path. planId
            // carries the same id as "id".
            intent.putExtra("taskType", getData().getTaskType());
            intent.putExtra("planId", getData().getId());
            intent.putExtra("status", getData().getStatus());
            viewHolder.itemView.getContext().startActivity(intent);
        }
    }
}
