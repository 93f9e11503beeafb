/*
 * Renders a top-level row of a responsible-person picker tree and turns a pick into a message.
 * Rows whose getCommon() is true are people; the others are departments, whose children become
 * SecondResponsible rows through initChild. Clicking a person posts "name,id,deptId" on the
 * "responsibleMsg" LiveDataBus channel and closes TemporaryResponsibleActivity, the same format
 * SecondResponsible sends.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.responsibleperson;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.blankj.utilcode.util.ActivityUtils;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.TemporaryResponsibleActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;

import java.util.List;

public class FirstResponsible extends TreeItemGroup<ResponsibleBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.responsible_item;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // A person row shows the default head image with the name and department. A department row
        // shows its icon and its name in tv_name, and sets tv_dept to "" so a recycled view keeps
        // no old text.
        if (getData().getCommon()) {
            holder.setImageResource(R.id.iv_head, R.drawable.defult_head);
            holder.setText(R.id.tv_name, getData().getName());
            holder.setText(R.id.tv_dept, getData().getDeptName());
        } else {
            holder.setImageResource(R.id.iv_head, R.mipmap.lv1_bumen);
            holder.setText(R.id.tv_name, getData().getDeptName());
            holder.setText(R.id.tv_dept, "");
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChild(ResponsibleBean.DataBean data) {
        return ItemHelperFactory.createItems(data.getChildren(), SecondResponsible.class, this);
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // super handles the group's own click before the person check; for department rows this is
        // all that happens.
        super.onClick(viewHolder);
        if (getData().getCommon()) {
            // For name "A", id 7 and deptId 3 the value is "A,7,3"; the three fields are always
            // joined in this fixed order.
            LiveDataBus.get().with("responsibleMsg").setValue(getData().getName() + "," + getData().getId() + "," + getData().getDeptId());
            ActivityUtils.finishActivity(TemporaryResponsibleActivity.class);
        }
    }
}
