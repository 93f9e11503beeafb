/*
 * Draws each filter chip of a drawer with a colour that shows whether it is picked. The chip's
 * state is read from DrawerBean on every bind, so changing isSelect and notifying the adapter
 * redraws the chip.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;

import java.util.List;

/** Filter chips of the side drawers; a picked chip ("1") is drawn blue with white text. */
public class DrawerAdapter extends BaseQuickAdapter<DrawerBean, BaseViewHolder> {

    public DrawerAdapter(@Nullable List<DrawerBean> data) {
        super(R.layout.file_drawer_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawerBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Any value other than "1", including null, is drawn as not picked.
        boolean picked = "1".equals(item.isSelect());
        tv_name.setBackgroundColor(Color.parseColor(picked ? "#3F7FE0" : "#F2F2F2"));
        tv_name.setTextColor(Color.parseColor(picked ? "#FFFFFF" : "#202020"));
    }
}
