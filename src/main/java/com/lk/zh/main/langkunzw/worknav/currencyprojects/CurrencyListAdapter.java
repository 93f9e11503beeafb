/*
 * Binds each CurrencyListBean to a currency_list_item row: title, department name, SCRQ as the
 * time text, read and praise counts as strings, and an unread marker.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class CurrencyListAdapter extends BaseQuickAdapter<CurrencyListBean, BaseViewHolder> {
    CurrencyListAdapter(@Nullable List<CurrencyListBean> data) {
        super(R.layout.currency_list_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CurrencyListBean item) {
        helper.setText(R.id.title,item.getTITLE());
        helper.setText(R.id.message,item.getDEPARTMENTNAME());
        helper.setText(R.id.time,item.getSCRQ());
        helper.setText(R.id.kan,item.getREADCOUNT()+"");
        helper.setText(R.id.zan,item.getPRAISECOUNT()+"");
        // Both branches set visibility because row views are reused, so a marker left visible by
        // an unread item would otherwise show on a read one.
        if(item.getREADSTATUS()==0){
            helper.setVisible(R.id.check,true);
        }else {
            helper.setVisible(R.id.check,false);
        }
    }
}
