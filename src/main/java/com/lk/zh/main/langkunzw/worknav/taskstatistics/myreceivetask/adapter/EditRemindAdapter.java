/*
 * Binds each reminder option to task_remind_item, with its name and a checked or unchecked box
 * drawn from isCheck. The adapter changes no flags itself. The box changes only after the bean's
 * flag is flipped and the row is bound again.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveEditBean;

import java.util.List;

/** SMS reminder choices of a plan requirement, each with a check box the screen toggles on tap. */
public class EditRemindAdapter extends BaseQuickAdapter<MyReceiveEditBean.DataBean.ShortMessageReminderListBean, BaseViewHolder> {

    public EditRemindAdapter(@Nullable List<MyReceiveEditBean.DataBean.ShortMessageReminderListBean> data) {
        super(R.layout.task_remind_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveEditBean.DataBean.ShortMessageReminderListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Reflects isCheck at bind time, so a flipped flag needs a notify call to show.
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.checkbox_yes : R.drawable.checkbox_no);
    }
}
