/*
 * Shows filter options held as string maps, reading the "content" key for the label and the
 * "select" key for its highlight colour.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ScreenMoreLeftAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public ScreenMoreLeftAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.screen_leader_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Map<String, String> item) {
        // The divider of the shared screen_leader_item layout is hidden for this list.
        helper.setVisible(R.id.line, false);
        helper.setText(R.id.tv_leader, item.get("content"));
        // Objects.equals is null-safe, so only the exact value "no" gets the grey colour. Any
        // other value, including a missing key, shows red.
        if (Objects.equals("no",item.get("select"))){
            helper.setTextColor(R.id.tv_leader, Color.parseColor("#343434"));
        }else {
            helper.setTextColor(R.id.tv_leader, Color.parseColor("#FF0000"));
        }
    }
}
