/*
 * Binds each person responsible for a task to one row by writing that person's name into the row's
 * tv_name view.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectTaskFirstLevelBean.DataBean.RespPeopleBean;

import java.util.List;

/**
 * Names of the people responsible for a project task.
 */
public class ProjectTaskPersonAdapter extends BaseQuickAdapter<RespPeopleBean, BaseViewHolder> {
    public ProjectTaskPersonAdapter(@Nullable List<RespPeopleBean> data) {
        // Reuses the item_meet_release row layout; convert sets only tv_name, so the layout's
        // other views stay as they were inflated.
        super(R.layout.item_meet_release, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RespPeopleBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
