/*
 * Turns a click into a callback. Each instance holds one SelectTagBean fixed at construction, and
 * on every click passes the clicked view plus that bean to the supplied OnCallSelect.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.view.View;

import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectTagBean;

public class SelectTagCallBaclListener implements View.OnClickListener {

    SelectTagBean selectTagBean;
    OnCallSelect onCallSelect;

    public SelectTagCallBaclListener(SelectTagBean selectTagBean, OnCallSelect onCallSelect) {
        this.selectTagBean = selectTagBean;
        this.onCallSelect = onCallSelect;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException on click if the instance was built with a null OnCallSelect.
        onCallSelect.onCallBack(v, selectTagBean);
    }


    public interface OnCallSelect {
        void onCallBack(View v, SelectTagBean d);
    }
}
