/*
 * Renders SelectTagBean tags in one of two text views and reports taps back through
 * OnAdapterSelectTagBeanCallBack. convert picks the visible view from the item's clear flag, then
 * attaches a SelectTagCallBaclListener carrying the item to both views. The outer callback is read
 * when a tap is delivered, so it can be set after binding. While it is null, taps are dropped.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.SelectTagCallBaclListener;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectTagBean;

import java.util.List;

public class SelectTagAdapter extends BaseQuickAdapter<SelectTagBean, BaseViewHolder> {
    public SelectTagAdapter(@Nullable List<SelectTagBean> data) {
        super(R.layout.select_tag_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectTagBean item) {
        TextView tv_clear = (TextView) helper.getView(R.id.tv_clear);
        TextView tv_tag_message = (TextView) helper.getView(R.id.tv_tag_message);
        // Exactly one of the two views is visible per row, and both branches set visibility so a
        // reused row does not keep the other state.
        if (item.isClear()){
            tv_tag_message.setVisibility(View.GONE);
            tv_clear.setVisibility(View.VISIBLE);
            tv_clear.setText(item.getTagName());
        }else {
            tv_tag_message.setVisibility(View.VISIBLE);
            tv_clear.setVisibility(View.GONE);
            tv_tag_message.setText(item.getTagName());
        }
        //设置回调
        tv_clear.setOnClickListener(new SelectTagCallBaclListener(item, new SelectTagCallBaclListener.OnCallSelect() {
            @Override
            public void onCallBack(View v, SelectTagBean selectTagBean) {
                if (mOnAdapterSelectTagBeanCallBack != null) {
                    mOnAdapterSelectTagBeanCallBack.onCallBack(selectTagBean);
                }
            }
        }));
        tv_tag_message.setOnClickListener(new SelectTagCallBaclListener(item, new SelectTagCallBaclListener.OnCallSelect() {
            @Override
            public void onCallBack(View v, SelectTagBean selectTagBean) {
                if (mOnAdapterSelectTagBeanCallBack != null) {
                    mOnAdapterSelectTagBeanCallBack.onCallBack(selectTagBean);
                }
            }
        }));
    }


    /**
     * Receives the SelectTagBean of the tapped tag, whether it was shown as a clear tag or a
     * normal one.
     */
    public interface OnAdapterSelectTagBeanCallBack {
        void onCallBack(SelectTagBean selectTagBean);
    }

    /**
     * Null until set, and while null, taps are not reported.
     */
    private OnAdapterSelectTagBeanCallBack mOnAdapterSelectTagBeanCallBack;

    public void setOnAdapterSelectTagBeanCallBack(OnAdapterSelectTagBeanCallBack mOnAdapterSelectTagBeanCallBack) {
        this.mOnAdapterSelectTagBeanCallBack = mOnAdapterSelectTagBeanCallBack;
    }
}
