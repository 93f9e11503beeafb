/*
 * Binds each chosen person's name and organisation into file_add_sign_person_item rows, with the
 * tick icon taken from the person's sendMsg flag.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;

import java.util.List;

/** People chosen for circulation; the tick marks who also gets a text message (sendMsg). */
public class SuperPersonAdapter extends BaseQuickAdapter<MyDeptPersonBean.ListDataBean, BaseViewHolder> {

    public SuperPersonAdapter(List<MyDeptPersonBean.ListDataBean> data) {
        super(R.layout.file_add_sign_person_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDeptPersonBean.ListDataBean item) {
        helper.setText(R.id.tv_name, item.getP_NAME());
        helper.setText(R.id.tv_dept, item.getORG_NAME());
        // The icon is recomputed on every bind, so after sendMsg changes, the row shows the new
        // state only once it is rebound, for example through notifyItemChanged.
        helper.setImageResource(R.id.iv_select, item.getSendMsg() ? R.drawable.select : R.drawable.not_select);
    }
}
