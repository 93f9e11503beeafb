/*
 * Draws each picked person with their name, department and a text-message tick. People who cannot
 * be ticked are dimmed.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonBean;

import java.util.List;

/** Picked people with their department; the tick marks who also gets a text message. */
public class AddPersonAdapter extends BaseQuickAdapter<SelectPersonBean, BaseViewHolder> {

    public AddPersonAdapter(List<SelectPersonBean> data) {
        super(R.layout.file_add_sign_person_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPersonBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_dept, item.getDeptName());
        // The tick follows isSendMsg; changing it is left to the screen that owns the list.
        helper.setImageResource(R.id.iv_select, item.isSendMsg() ? R.drawable.select : R.drawable.not_select);
        // When getEnbaleSelect is false the tick is drawn at 40% opacity, but it stays clickable
        // as far as this adapter is concerned.
        helper.getView(R.id.iv_select).setAlpha(item.getEnbaleSelect() ? 1f : 0.4f);
    }
}
