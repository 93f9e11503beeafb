/*
 * Binds the second-level items of a split plan to rows of task_res_unit_item, one row per item.
 * The list passed in is the one displayed, and BaseQuickAdapter calls convert once for each row it
 * draws.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitBean;

import java.util.List;

/** Second-level items of a split plan, one name per row. */
public class MyReceiveSplitSecondAdapter extends BaseQuickAdapter<MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    public MyReceiveSplitSecondAdapter(@Nullable List<MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.task_res_unit_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean item) {
        // Only the name is shown here. The item's id stays on the bean for whoever reads the
        // adapter's data.
        helper.setText(R.id.tv_name, item.getName());
    }
}
