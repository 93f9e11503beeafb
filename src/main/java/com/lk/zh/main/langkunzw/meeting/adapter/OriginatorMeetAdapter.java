/*
 * Binds each BackersBean to a row with name, organisation, a reply-state chip and an attendance
 * text. getIsback picks the chip's text, background and left icon. getSTATE and then getSendMsg
 * pick the attendance text and colour. The constructor's flag selects one of two display modes:
 * "NotAttendFragment" keeps the text and can show a reminder label, while any other flag shows
 * only the attend or decline labels and hides the text for the reminder cases.
 */
package com.lk.zh.main.langkunzw.meeting.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;

import java.util.List;

public class OriginatorMeetAdapter extends BaseQuickAdapter<MeetDetailBean.DataBean.BackersBean, BaseViewHolder> {

    /**
     * Compared only against "NotAttendFragment" in convert; any other value, null included,
     * selects the second display mode.
     */
    private String flag;

    public OriginatorMeetAdapter(@Nullable List<MeetDetailBean.DataBean.BackersBean> data, String flag) {
        super(R.layout.item_originator_meet, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetDetailBean.DataBean.BackersBean item) {
        helper.setText(R.id.tv_name, item.getNAME());
        helper.setText(R.id.tv_org_name, item.getORG_NAME() );

        // Both icons are loaded and sized on every bind. setCompoundDrawables draws a drawable at
        // its current bounds, so these setBounds calls are what give each icon its minimum
        // intrinsic size.
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.pic_open);
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.pic_close);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        TextView tv_state = helper.getView(R.id.tv_state);
        // Only "1" counts as replied; null or any other value takes the pending text, background
        // and icon.
        if ("1".equals(item.getIsback())) {
            helper.setText(R.id.tv_state, "已回复");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_originator_person);
            tv_state.setCompoundDrawables(drawable1, null, null, null);
        } else {
            helper.setText(R.id.tv_state, "待回复");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_originator_person_has);
            tv_state.setCompoundDrawables(drawable2, null, null, null);
        }
        if ("NotAttendFragment".equals(flag)) {
            // STATE is tested before the send-message flag, so "1" or "3" wins over any reminder
            // status. When neither field matches, no branch runs and the text and colour stay as
            // the view last had them.
            if ("1".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "参加");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            }  else if ("3".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "不参加");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            }  else if ("1".equals(item.getSendMsg())) {
                helper.setText(R.id.tv_attend, "提醒一下");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#E51C23"));
            } else if ("0".equals(item.getSendMsg())) {
                helper.setText(R.id.tv_attend, "已提醒");
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#D9D9D9"));
            }
        } else {
            // This mode sets visibility in every branch. Attend and decline show the text, while
            // both reminder cases hide it and only change its colour.
            if ("1".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "参加");
                helper.setVisible(R.id.tv_attend, true);
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            }  else if ("3".equals(item.getSTATE())) {
                helper.setText(R.id.tv_attend, "不参加");
                helper.setVisible(R.id.tv_attend, true);
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#202020"));
            } else if ("1".equals(item.getSendMsg())) {
                helper.setVisible(R.id.tv_attend, false);
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#E51C23"));
            } else if ("0".equals(item.getSendMsg())) {
                helper.setVisible(R.id.tv_attend, false);
                helper.setTextColor(R.id.tv_attend, Color.parseColor("#D9D9D9"));
            }
        }

    }
}
