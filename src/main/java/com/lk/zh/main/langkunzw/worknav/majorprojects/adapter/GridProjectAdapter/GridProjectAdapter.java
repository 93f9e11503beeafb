/*
 * Binds each GridProjectBean to one adapter_gride_project cell of a BaseQuickAdapter list, taking
 * the title, value and unit text, the value's text color and the body's background straight from
 * the bean with no formatting or defaults.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.GridProjectAdapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.GridProjectBean;

import java.util.List;

public class GridProjectAdapter extends BaseQuickAdapter<GridProjectBean, BaseViewHolder> {
    public GridProjectAdapter(@Nullable List<GridProjectBean> data) {
        super(R.layout.adapter_gride_project, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GridProjectBean item) {
        View ll_body = helper.getView(R.id.ll_body);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_value, item.getValue());
        helper.setText(R.id.tv_unit, item.getUnit());
        // setTextColor takes a packed ARGB color int, so getColor must return a color value and
        // not a color resource id.
        helper.setTextColor(R.id.tv_value, item.getColor());
        // setBackgroundResource resolves getBackground as a drawable or color resource id; a value
        // of 0 removes the background.
        ll_body.setBackgroundResource(item.getBackground());
    }
}
