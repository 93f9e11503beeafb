/*
 * Binds each UsersBean to an item_originator_person row with the name and an attendance label; the
 * reply-state chip is hidden. STATE values "1", "2" and "4" map to fixed labels in dark text.
 * Otherwise the constructor's flag decides: "NotAttendFragment" falls back to a reminder label
 * chosen by getSendMsg, and any other flag falls back to a pending label or hides the text,
 * depending on getIsback.
 */
package com.lk.zh.main.langkunzw.meeting.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.release.entity.CheckPersonDetailBean;

import java.util.List;

public class ReceiptAttendAdapter extends BaseQuickAdapter<CheckPersonDetailBean.DataBean.UsersBean, BaseViewHolder> {

    private String flag;

    public ReceiptAttendAdapter(@Nullable List<CheckPersonDetailBean.DataBean.UsersBean> data, String flag) {
        super(R.layout.item_originator_person, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPersonDetailBean.DataBean.UsersBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
        // The shared layout's state chip is hidden on every bind, so only tv_attend carries status
        // here.
        helper.setVisible(R.id.tv_state, false);
        if ("NotAttendFragment".equals(flag)) {
            // STATE is tested first. For example, STATE "4" with getSendMsg "1" shows the leave
            // label, not the reminder. When neither field matches, this mode sets nothing.
            if ("1".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "参加");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("2".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "替会");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("4".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "请假");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("1".equals(item.getSendMsg())) {
                helper.setText(R.id.tv_attend, "提醒一下");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#E51C23"));
            } else if ("0".equals(item.getSendMsg())) {
                helper.setText(R.id.tv_attend, "已提醒");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#D9D9D9"));
            }
        } else {
            // Each branch sets visibility explicitly, so a view hidden for an earlier row is shown
            // again when reused for a person with a known state.
            if ("1".equals(item.getSTATE())) {
                helper.setVisible(R.id.tv_attend,true);
                helper.setText(R.id.tv_attend, "参加");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("2".equals(item.getSTATE())) {
                helper.setVisible(R.id.tv_attend,true);
                helper.setText(R.id.tv_attend, "替会");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("4".equals(item.getSTATE())) {
                helper.setVisible(R.id.tv_attend,true);
                helper.setText(R.id.tv_attend, "请假");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if (!"1".equals(item.getIsback())) {
                helper.setVisible(R.id.tv_attend,true);
                helper.setText(R.id.tv_attend, "待回复");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#E51C23"));
            } else {
                helper.setVisible(R.id.tv_attend,false);
            }
        }
    }
}
