/*
 * Middle row of a three-level expandable task tree built with treerecyclerview. Each DataBean
 * creates MyLaunchListThirdLevel children from getChildren. Binding picks an icon by task-type
 * code and shows or hides an unread badge based on isRead. A click marks the task as read and
 * refreshes this item's item manager and its parent's. It then opens TempSendTaskActivity for
 * codes 6, 7 and 8, or RootTaskDetailActivity for any other code, and passes the task fields as
 * Intent extras.
 */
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
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;

import java.util.List;
import java.util.Objects;

public class MyLaunchListSecondLevel
        extends TreeItemGroup<MyLaunchTaskListBean.DataBean> {

    @Nullable
    @Override
    protected List<TreeItem> initChild(MyLaunchTaskListBean.DataBean data) {
        // Wraps each child bean in a MyLaunchListThirdLevel and sets this group as its parent.
        List<TreeItem> childList = ItemHelperFactory.createItems(
                data.getChildren(), MyLaunchListThirdLevel.class, this);
        return childList;
    }

    @NonNull
    @Override
    public List<TreeItem> getExpandChild() {
        // Uses the library's SHOW_ALL mode to list the children shown when this row expands.
        return ItemHelperFactory.getChildItemsWithType(this, TreeRecyclerType.SHOW_ALL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_launch_second_item;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // Only codes 5 to 8 set an image here; any other code leaves iv_head untouched.
        switch (getData().getTaskType()){
            case "5":
                holder.setImageResource(R.id.iv_head,R.drawable.year_task);
                break;
            case "6":
                holder.setImageResource(R.id.iv_head,R.drawable.temp_task);
                break;
            case "7":
                holder.setImageResource(R.id.iv_head,R.drawable.wg_task);
                break;
            case "8":
                holder.setImageResource(R.id.iv_head,R.drawable.xm_task);
                break;
        }

        // Objects.equals handles null, so only the exact value "0" shows the badge and null or any
        // other value hides it.
        if (Objects.equals("0", getData().getIsRead())) {
            holder.setVisible(R.id.tv_badge, true);
        }else{
            holder.setVisible(R.id.tv_badge, false);
        }
        holder.setText(R.id.tv_task_name, getData().getName());
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // Marks the task read only in the local bean, then refreshes both item managers so the
        // next bind hides the badge.
        getData().setIsRead("1");
        getItemManager().notifyDataChanged();
        getParentItem().getItemManager().notifyDataChanged();
        Intent intent = new Intent();
        intent.putExtra("taskName", getData().getName());;
        intent.putExtra("isCC", getData().getIsCC());;
        // Codes 6, 7 and 8 get only the shared extras; every other code, 5 included, also gets the
        // id, plan and creator extras for RootTaskDetailActivity.
        if (Objects.equals("6", getData().getTaskType()) || Objects.equals("7", getData().getTaskType()) || Objects.equals("8", getData().getTaskType())) {
            intent.setClass(viewHolder.itemView.getContext(), TempSendTaskActivity.class);
        } else {
            intent.putExtra("beLongTaskId", getData().getId());
            intent.putExtra("beLongTaskOrPlan", getData().getTaskOrPlan());
            intent.putExtra("id", getData().getId());
            intent.putExtra("taskOrPlan", getData().getTaskOrPlan());
            intent.putExtra("taskTitle", getData().getName());
            // StringUtils.isEmpty is true for null or "", so the extra is sent as "" instead of
            // null.
            if (StringUtils.isEmpty(getData().getRealCreateBy())) {
                intent.putExtra("realCreateBy", "");
            }else{
                intent.putExtra("realCreateBy", getData().getRealCreateBy());
            }

            intent.putExtra("parentId", getData().getParentId());
            intent.setClass(viewHolder.itemView.getContext(), RootTaskDetailActivity.class);
        }
        // Added for both destinations; status always carries the fixed value "3".
        intent.putExtra("taskType", getData().getTaskType());
        intent.putExtra("planId", getData().getId());
        intent.putExtra("parentId", getData().getParentId());
        intent.putExtra("status", "3");


        viewHolder.itemView.getContext().

                startActivity(intent);
    }
}
