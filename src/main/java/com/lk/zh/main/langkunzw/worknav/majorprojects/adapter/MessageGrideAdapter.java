/*
 * Shows each MessageGridBean as a title and value pair, placed side by side or stacked according
 * to the item's index.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MessageGridBean;

import java.util.List;

public class MessageGrideAdapter extends BaseQuickAdapter<MessageGridBean, BaseViewHolder> {
    /**
     * The list is raw-typed, so its elements must be MessageGridBean because convert receives each
     * one as that type.
     */
    public MessageGrideAdapter(List data) {
        super(R.layout.adapter_item_message ,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageGridBean item) {
        View ll_vertical = helper.getView(R.id.ll_vertical);
        View ll_horizontal = helper.getView(R.id.ll_horizontal);
        // Index 1 uses the horizontal layout and index 2 the vertical one, each with its own pair
        // of text views. Any other index changes neither layout nor text.
        if (item.getIndex()==1){
            //标题在左,内容在右
            ll_vertical.setVisibility(View.GONE);
            ll_horizontal.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_value,item.getmValue());
        }else if (item.getIndex()==2){
            //标题在上,内容在下
            ll_vertical.setVisibility(View.VISIBLE);
            ll_horizontal.setVisibility(View.GONE);
            helper.setText(R.id.tv_title_2,item.getTitle());
            helper.setText(R.id.tv_value_2,item.getmValue());
        }
    }
}
