/*
 * Binds meetings, given as string maps, to list items with title, start time, place and a status
 * badge. The flag passed to the constructor picks one of two badge schemes. With "toDispose" only
 * cancellation and an unread marker are shown; otherwise the badge shows the meeting's state or
 * the user's reply.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 回执-会议
 */
public class ReceiptMeetListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String flag;

    public ReceiptMeetListAdapter(@Nullable List<Map<String, String>> data, String flag) {
        super(R.layout.item_meet_list, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_meet_name, item.get("TITLE"));
        helper.setText(R.id.tv_meet_time, item.get("TIME_START"));
        ImageView iv_head = helper.getView(R.id.iv_head);
        // MEET_TYPE "-1" marks a video meeting, which shows a fixed place text and the video icon
        // instead of address and room.
        if(Objects.equals("-1",item.get("MEET_TYPE"))) {
            helper.setText(R.id.tv_meet_place,"网络视频 会议");
            iv_head.setImageResource(R.drawable.vadio);
        }else {
            // A missing ADDRESS or ROOMNAME is concatenated as "null".
            helper.setText(R.id.tv_meet_place,item.get("ADDRESS") + "\t" + item.get("ROOMNAME"));
            iv_head.setImageResource(R.drawable.img_meet_place);
        }
        if(flag.equals("toDispose")) {
            if ("0".equals(item.get("MSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "已取消");
            } else {
                helper.setVisible(R.id.tv_cancel, false);
                helper.setText(R.id.tv_cancel, "");
            }
            // READ "0" shows the tv_state marker; any other value or a missing key hides it.
            if ("0".equals(item.get("READ"))) {
                helper.setVisible(R.id.tv_state, true);
            } else {
                helper.setVisible(R.id.tv_state, false);
            }
        } else {
            // The first match wins. Meeting state (0 cancelled, 2 ended) outranks the user's reply
            // (3 not attending, 1 attending, 0 no receipt), so a cancelled meeting shows 已取消
            // whatever its MPSTATE is. If no branch matches, the badge is left as the view showed
            // it before.
            if ("0".equals(item.get("MSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_cancel);
                helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
                helper.setText(R.id.tv_cancel, "已取消");
            } else if("2".equals(item.get("MSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_cancel);
                helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
                helper.setText(R.id.tv_cancel, "已结束");
            } else if("3".equals(item.get("MPSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_cancel);
                helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
                helper.setText(R.id.tv_cancel, "不参会");
            }else if("1".equals(item.get("MPSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_receipt_attend);
                helper.setTextColor(R.id.tv_cancel, Color.parseColor("#4AC38F"));
                helper.setText(R.id.tv_cancel, "参会");
            } else if ("0".equals(item.get("MPSTATE"))) {
                helper.setVisible(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_receipt_attend);
                helper.setTextColor(R.id.tv_cancel, Color.parseColor("#4AC38F"));
                helper.setText(R.id.tv_cancel, "未回执");
            }
        }
    }
}
