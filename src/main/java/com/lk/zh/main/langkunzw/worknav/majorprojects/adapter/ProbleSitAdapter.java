/*
 * Lists a project's problem reports, one problem_sit_item row per ProbSitListBean, copying three
 * of its fields into text views with no formatting.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.ProblemSitBean;

import java.util.List;

/**
 * 工程问题情况的适配器
 */
public class ProbleSitAdapter extends BaseQuickAdapter<ProblemSitBean.ProbSitListBean, BaseViewHolder> {
    /**
     * Passes the list, which may be null, to BaseQuickAdapter together with the row layout.
     */
    public ProbleSitAdapter(@Nullable List<ProblemSitBean.ProbSitListBean> data) {
        super(R.layout.problem_sit_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProblemSitBean.ProbSitListBean item) {
        // Values are set exactly as returned, without any added label text.
        helper.setText(R.id.tv_data,item.getHbrq());
        helper.setText(R.id.tv_content,item.getCzwt());
        helper.setText(R.id.tv_state,item.getValidsta());
    }
}
