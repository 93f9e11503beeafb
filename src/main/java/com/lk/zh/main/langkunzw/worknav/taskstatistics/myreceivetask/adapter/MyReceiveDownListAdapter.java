/*
 * Binds each split item to task_down_list_item: its name plus an edit label whose text and color
 * follow inSession. The label is registered as a child-click view, so the hosting screen's
 * child-click listener receives taps on it.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveDownListBean;

import java.util.List;

/** Split plan items to hand down; "编辑" (a child click) opens the requirement, "已编辑" once saved. */
public class MyReceiveDownListAdapter extends BaseQuickAdapter<MyReceiveDownListBean.DataBean, BaseViewHolder> {

    public MyReceiveDownListAdapter(@Nullable List<MyReceiveDownListBean.DataBean> data) {
        super(R.layout.task_down_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveDownListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // inSession true gives grey "已编辑"; false gives blue "编辑".
        helper.setText(R.id.tv_edit, item.getInSession() ? "已编辑" : "编辑");
        helper.setTextColor(R.id.tv_edit, Color.parseColor(item.getInSession() ? "#999999" : "#3F7FE0"));
        // Without this registration, the adapter's child-click listener is never called for the
        // label.
        helper.addOnClickListener(R.id.tv_edit);
    }
}
