/*
 * Binds each split item to task_not_det_item as read-only text: name, unit and responsible person.
 * It registers no click views.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveHasDetailBean;

import java.util.List;

/** The items a received plan was split into, with the unit and person each went to. */
public class MyReceiveNotDetAdapter extends BaseQuickAdapter<MyReceiveHasDetailBean.DataBean.ListBean, BaseViewHolder> {

    public MyReceiveNotDetAdapter(@Nullable List<MyReceiveHasDetailBean.DataBean.ListBean> data) {
        super(R.layout.task_not_det_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveHasDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_child_name, item.getName());
        // A null name shows the bare label "单位:" instead of "单位:null", which plain string
        // concatenation would give; the person line below does the same.
        helper.setText(R.id.tv_dept, "单位:" + (item.getRespDeptName() == null ? "" : item.getRespDeptName()));
        helper.setText(R.id.tv_person, "责任人:" + (item.getRespLeadershipName() == null ? "" : item.getRespLeadershipName()));
    }
}
