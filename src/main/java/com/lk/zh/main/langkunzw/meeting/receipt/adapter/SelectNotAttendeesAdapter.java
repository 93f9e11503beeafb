/*
 * Binds rows of the not-attending list: name, department, select and message checkboxes, and a
 * reason field that writes typed text back into the row item. Each EditText keeps its current
 * TextWatcher in its tag, so the next bind of a recycled view can detach it before the field is
 * reused.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;

import java.util.LinkedHashMap;
import java.util.List;

public class SelectNotAttendeesAdapter extends BaseQuickAdapter<MyDeptPersonBean.ListDataBean, BaseViewHolder> {

    public LinkedHashMap<Integer,String> contents = new LinkedHashMap<>();

    public SelectNotAttendeesAdapter(@Nullable List<MyDeptPersonBean.ListDataBean> data) {
        super(R.layout.select_not_attend_item, data);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDeptPersonBean.ListDataBean item) {
        helper.setText(R.id.tv_user_name, item.getP_NAME());
        helper.setText(R.id.tv_department, item.getORG_NAME());

        TextView tv_reason = (TextView) helper.getView(R.id.tv_reason);
        EditText et_reason_content = (EditText) helper.getView(R.id.et_reason_content);
        // Removing the previous watcher before setText keeps the old row's watcher from copying
        // this item's reason into the item it was bound to.
        if (et_reason_content.getTag() instanceof TextWatcher) {
            et_reason_content.removeTextChangedListener((TextWatcher) et_reason_content.getTag());
        }
        // The reason is loaded in both branches; getShowReason only decides whether the label and
        // the field are visible.
        if(item.getShowReason()) {
            tv_reason.setVisibility(View.VISIBLE);
            et_reason_content.setVisibility(View.VISIBLE);
            et_reason_content.setText(item.getReason());
        }else {
            tv_reason.setVisibility(View.GONE);
            et_reason_content.setVisibility(View.GONE);
            et_reason_content.setText(item.getReason());
        }

        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.iv_msg_select);
        if (item.getSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.not_select);
        }
        if (item.getSendMsg()) {
            helper.setImageResource(R.id.iv_msg_select, R.drawable.select);
        } else {
            helper.setImageResource(R.id.iv_msg_select, R.drawable.not_select);
        }
        // Detach the watcher left by a recycled row before binding this item
        if (et_reason_content.getTag() instanceof TextWatcher) {
            et_reason_content.removeTextChangedListener((TextWatcher) et_reason_content.getTag());
        }
        // No watcher is attached at this point, so loading the text does not call setReason.
        et_reason_content.setText(item.getReason());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field leaves the last non-empty reason on
                // the item, and the host's save() still sees it.
                if (!StringUtils.isEmpty(editable)) {
                    item.setReason(editable.toString());
                }
            }
        };
        et_reason_content.addTextChangedListener(watcher);
        // The tag lets the next bind of this view find and remove this watcher.
        et_reason_content.setTag(watcher);
    }
}
