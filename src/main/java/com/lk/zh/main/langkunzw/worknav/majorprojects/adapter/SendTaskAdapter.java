/*
 * Binds a list of plain name strings to rows of item_meet_release, one name per row, each written
 * into tv_name.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/**
 * Names of the people a task is sent to.
 */
public class SendTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SendTaskAdapter(@Nullable List<String> data) {
        super(R.layout.item_meet_release, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string is shown as it is, with no trimming or formatting.
        helper.setText(R.id.tv_name, item);
    }
}
