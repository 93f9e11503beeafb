/*
 * Click listener that carries a list position and reports clicks through whichever callback its
 * constructor set: a checkbox callback that also gets the project id, or a plain position
 * callback. Each constructor sets only one callback, so only one branch of onClick runs.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.view.View;
import android.widget.CheckBox;

/**<p>
 * 列表点击事件
 * content：对重点工作信息的勾选点击和按位置的点击
 * </p>
 */
public class ListOclickListener implements View.OnClickListener {

    private int position;//列表位置
    private String projectId;//项目id

    //重点工作信息点击回调
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onCallBack(CheckBox checkBox, int position, String projectId);
    }//关注事情点击切换接口

    public ListOclickListener(int position, String projectId, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.position = position;
        this.projectId = projectId;
    }

    // 按位置的点击事件回调
    private OnPositionClickListener onPositionClickListener;

    public interface OnPositionClickListener {
        void onCallBack(View view, int position);
    }//按位置点击接口

    public ListOclickListener(int position, OnPositionClickListener onPositionClickListener) {
        this.position = position;
        this.onPositionClickListener = onPositionClickListener;
    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The clicked view is cast to CheckBox, so this constructor is for checkbox views
            // only; any other view makes the cast throw ClassCastException.
            onItemClickListener.onCallBack((CheckBox) v, position, projectId);
        }//对重点工作信息进行点击传递
        if (onPositionClickListener != null) {
            onPositionClickListener.onCallBack(v, position);
        }//按位置的点击传递
    }
}
