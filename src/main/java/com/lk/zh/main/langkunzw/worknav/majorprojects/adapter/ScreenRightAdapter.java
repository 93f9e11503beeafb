/*
 * Lists SelectBean options by key, with a check image whose drawable follows each item's click
 * flag.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectBean;

import java.util.List;

public class ScreenRightAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    /**
     * Uses the same screen_leader_item layout as ScreenMoreLeftAdapter, but this list shows its
     * check image.
     */
    public ScreenRightAdapter(@Nullable List<SelectBean> data) {
        super(R.layout.screen_leader_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tv_leader,item.getKey());
        helper.setVisible(R.id.iv_check,true);
        // Both branches set the image, so a reused row reflects the current item's flag. A changed
        // flag shows only when the row is bound again.
        if (item.isClick()){
            helper.setImageResource(R.id.iv_check, R.drawable.checkbox_yes);
        }else {
            helper.setImageResource(R.id.iv_check, R.drawable.checkbox_no);
        }
    }
}
