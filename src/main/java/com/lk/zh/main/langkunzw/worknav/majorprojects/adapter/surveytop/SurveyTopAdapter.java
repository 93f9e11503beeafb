/*
 * Shows SurveyTopBean items as key/value rows, each with a divider line below it, and hides the
 * divider under the last row.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveytop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class SurveyTopAdapter extends BaseQuickAdapter<SurveyTopBean, BaseViewHolder> {
    public SurveyTopAdapter(@Nullable List<SurveyTopBean> data) {
        super(R.layout.adapter_survey_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SurveyTopBean item) {
        helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
        View v_line = helper.getView(R.id.v_line);
        // getLayoutPosition counts from 0, so with 3 items the row at position 2 hides its line.
        // The else branch restores visibility because a recycled view may come from a former last
        // row.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            v_line.setVisibility(View.INVISIBLE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }
}
