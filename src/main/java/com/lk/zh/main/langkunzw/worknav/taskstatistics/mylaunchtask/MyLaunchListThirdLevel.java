/*
 * Leaf row of the launched-task tree: it shows only the task name from its DataBean.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;

public class MyLaunchListThirdLevel extends TreeItem<MyLaunchTaskListBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.my_launch_third_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_task_name, getData().getName());
    }

    /**
     * Left empty, so tapping a leaf opens no screen and changes no state.
     */
    @Override
    public void onClick(ViewHolder viewHolder) {
    }
}
