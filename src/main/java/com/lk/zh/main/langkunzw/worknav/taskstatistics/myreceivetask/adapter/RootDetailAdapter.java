/*
 * Lists child tasks of a root task, each with a name and a person selector. The selector row is
 * hidden when the item's `isC` is true. The selector shows the chosen person, or a fixed
 * placeholder label when none is chosen. Taps on the selector go to the owner through the child
 * click listener.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyRootTaskDetailBean;

import java.util.List;

public class RootDetailAdapter extends BaseQuickAdapter<MyRootTaskDetailBean.DataBean, BaseViewHolder> {
    public RootDetailAdapter(@Nullable List<MyRootTaskDetailBean.DataBean> data) {
        super(R.layout.root_detail_item, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyRootTaskDetailBean.DataBean item) {
        helper.setText(R.id.tv_child_name, item.getName());
        View ll_person = helper.getView(R.id.ll_person);
        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // item's state.
        if (item.isC()) {
            ll_person.setVisibility(View.GONE);
        }
        else {
            ll_person.setVisibility(View.VISIBLE);
        }
        
        // Choosing the person happens outside this adapter; it only reports the tap and shows
        // `getSelectPerson` on the next bind.
        helper.addOnClickListener(R.id.tv_select_person);
        // A null or empty selection shows the fixed placeholder text instead of a blank label.
        if (StringUtils.isEmpty(item.getSelectPerson())) {
            helper.setText(R.id.tv_select_person, "暂不下发");
        }
        else {
            helper.setText(R.id.tv_select_person, item.getSelectPerson());
        }
    }
}
