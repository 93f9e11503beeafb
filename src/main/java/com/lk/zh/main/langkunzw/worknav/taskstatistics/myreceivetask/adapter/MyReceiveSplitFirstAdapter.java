/*
 * Shows the first level of a task split, with one row per child task giving its title and edit and
 * delete controls. Clicks on those controls are reported through the item child click listener.
 * The two private dialog helpers edit or remove second-level children held in a list supplied by
 * the caller.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitBean;

import java.util.HashMap;
import java.util.List;

public class MyReceiveSplitFirstAdapter extends BaseQuickAdapter<MyReceiveSplitBean.DataBean.ChildrenBeanX, BaseViewHolder> {
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, MyReceiveSplitSecondAdapter> hasMap = new HashMap<>();
    
    public MyReceiveSplitFirstAdapter(@Nullable List<MyReceiveSplitBean.DataBean.ChildrenBeanX> data) {
        super(R.layout.task_split_item, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveSplitBean.DataBean.ChildrenBeanX item) {
        helper.setText(R.id.tv_main_task_title, item.getName());
        TextView tv_add_first = helper.getView(R.id.tv_add_first);
        // Edit and delete clicks go to the child click listener registered by the owner of this
        // adapter.
        helper.addOnClickListener(R.id.tv_xg_first);
        helper.addOnClickListener(R.id.tv_del_first);
        
        // Once an item is marked as sent, its edit and delete controls are hidden; otherwise both
        // are shown again, since recycled rows may carry the hidden state.
        if (item.getSend()) {
            helper.setVisible(R.id.tv_xg_first,false);
            helper.setVisible(R.id.tv_del_first,false);
        }else{
            helper.setVisible(R.id.tv_xg_first,true);
            helper.setVisible(R.id.tv_del_first,true);
        }
        
        // The add button in the layout is always hidden in this list.
        tv_add_first.setVisibility(View.GONE);
    }
    
    private void exchangeTask(MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean, MyReceiveSplitSecondAdapter secondAdapter) {
        // Prefills the input with the child's current name. On confirm, the typed name is written
        // into the bean and the given second-level adapter is refreshed; cancel does nothing.
        InputDialog.show(mContext, "修改任务", "请输入修改的任务名称", "确定", (dialog, otherName) -> {
            childrenBean.setName(otherName);
            dialog.cancel();
            secondAdapter.notifyDataSetChanged();
        }, "取消", (dialog, which) -> {
        }).setDefaultInputText(childrenBean.getName());
    }
    
    private void delTask(List<MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean> data,int position) {
        // On confirm, a child with a non-empty id has that id posted on the "deleteTask" bus key
        // for observers. A child without an id is only removed locally. The entry at `position` is
        // then removed from `data`, and this adapter, not a second-level one, is refreshed.
        SelectDialog.show(mContext, "删除任务", "点击确认后将删除当前任务!", "确定", (dialog, which) -> {
            if (!StringUtils.isEmpty(data.get(position).getId())){
                LiveDataBus.get().with("deleteTask").setValue(data.get(position).getId());
            }
            data.remove(position);
            dialog.cancel();
            notifyDataSetChanged();
        }, "取消", (dialog, which) -> {
        });
    }
    
}
