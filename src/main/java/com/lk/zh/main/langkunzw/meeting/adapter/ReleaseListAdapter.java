package com.lk.zh.main.langkunzw.meeting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/**
 * Chips of the chosen invitees; each row is {id, name, org name, org id}.
 */
public class ReleaseListAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public ReleaseListAdapter(@Nullable List<String[]> data) {
        super(R.layout.item_meet_release, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        helper.setText(R.id.tv_name, item[1]);
    }
}
