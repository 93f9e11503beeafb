package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/**
 * Chosen invitees, each {id, name, org name, org id}. With flag "attend" (people already invited
 * to a published meeting) rows cannot be removed; otherwise tv_delete removes one.
 */
public class DrawUpAttendAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private final boolean removable;

    public DrawUpAttendAdapter(@Nullable List<String[]> data, String flag) {
        super(R.layout.item_draw_up_attend, data);
        removable = !"attend".equals(flag);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        helper.setText(R.id.tv_name, item[1]);
        helper.setText(R.id.tv_org_name, item[2]);
        helper.getView(R.id.tv_delete).setVisibility(removable ? View.VISIBLE : View.GONE);
        if (removable) {
            helper.addOnClickListener(R.id.tv_delete);
        }
    }
}
