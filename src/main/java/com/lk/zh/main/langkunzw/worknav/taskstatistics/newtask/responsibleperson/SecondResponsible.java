/*
 * Renders a child row under a FirstResponsible department, showing the person's name and
 * department. Every click is a pick: it posts "name,id,deptId" on "responsibleMsg" and closes
 * TemporaryResponsibleActivity, with no getCommon() check.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.responsibleperson;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.TemporaryResponsibleActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;

public class SecondResponsible extends TreeItem<ResponsibleBean.DataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.responsible_second_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_name, getData().getName());
        holder.setText(R.id.tv_dept, getData().getDeptName());

    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // The field order matches FirstResponsible.onClick, so picks from either tree level arrive
        // in the same format.
        LiveDataBus.get().with("responsibleMsg").setValue(getData().getName() + "," + getData().getId() + "," + getData().getDeptId());
        ActivityUtils.finishActivity(TemporaryResponsibleActivity.class);
    }
}
