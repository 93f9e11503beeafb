/*
 * Binds each SeePersonBean.ListDataBean to a see_person_item row, putting NAME into tv_name and
 * ORG_NAME into tv_dept. The constructor's list is the initial data, and SeePersonListActivity
 * later replaces it through setNewData.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class SeePersonListAdater extends BaseQuickAdapter<SeePersonBean.ListDataBean, BaseViewHolder> {
    public SeePersonListAdater(@Nullable List<SeePersonBean.ListDataBean> data) {
        super(R.layout.see_person_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SeePersonBean.ListDataBean item) {
        helper.setText(R.id.tv_name,item.getNAME());
        helper.setText(R.id.tv_dept,item.getORG_NAME());
    }
}
