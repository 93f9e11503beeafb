/*
 * Shows one row per user of a root task detail, with only the user's name in the `bottom_item`
 * layout.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyRootTaskDetailBean;

import java.util.List;

public class RootDetailPersonAdapter extends BaseQuickAdapter<MyRootTaskDetailBean.DataBean.UsersBean, BaseViewHolder> {
    public RootDetailPersonAdapter(@Nullable List<MyRootTaskDetailBean.DataBean.UsersBean> data) {
        super(R.layout.bottom_item, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyRootTaskDetailBean.DataBean.UsersBean item) {
        // Only the name is bound; the row registers no click handling here.
        helper.setText(R.id.tv_name, item.getName());
    }
}
