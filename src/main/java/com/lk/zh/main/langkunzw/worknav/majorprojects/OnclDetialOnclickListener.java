/*
 * Click listener that binds one ImageProgressBean.DataBean to a view and forwards each click, with
 * that view and bean, to an OnclickItemListener, letting one callback serve many rows.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects;

import android.view.View;

import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ImageProgressBean;

public class OnclDetialOnclickListener implements View.OnClickListener {
    ImageProgressBean.DataBean dataBean;
    OnclickItemListener mOnclickItemListener;

    public OnclDetialOnclickListener(ImageProgressBean.DataBean dataBean,OnclickItemListener mOnclickItemListener){
        this.dataBean=dataBean;
        this.mOnclickItemListener=mOnclickItemListener;
    }
    @Override
    public void onClick(View v) {
        // mOnclickItemListener is called without a null check, so it must be set through the
        // constructor.
        mOnclickItemListener.onItemOnlick(v,dataBean);
    }


    public interface OnclickItemListener{
        void onItemOnlick(View v, ImageProgressBean.DataBean dataBean);
    }
}
