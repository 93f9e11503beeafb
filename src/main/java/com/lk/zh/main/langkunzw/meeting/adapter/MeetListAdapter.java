/*
 * Renders meeting rows from string maps keyed by upper-case field names. TITLE and TIME_START go
 * straight into text views. MEET_TYPE picks between a network-video label with its icon and an
 * address-plus-room label with a place icon, and STATE picks the status badge.
 */
package com.lk.zh.main.langkunzw.meeting.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MeetListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public MeetListAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.item_meet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_meet_name,item.get("TITLE"));
        helper.setText(R.id.tv_meet_time,item.get("TIME_START"));
        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        // Objects.equals accepts a missing MEET_TYPE. Any value other than "-1", null included, is
        // treated as an in-person meeting, and a missing ADDRESS or ROOMNAME then appears as the
        // text null.
        if (Objects.equals("-1",item.get("MEET_TYPE"))) {
            helper.setText(R.id.tv_meet_place,"网络视频 会议");
            iv_head.setImageResource(R.drawable.vadio);
        }else {
            helper.setText(R.id.tv_meet_place,item.get("ADDRESS")+"\t"+item.get("ROOMNAME"));
            iv_head.setImageResource(R.drawable.img_meet_place);
        }
        // STATE "0" shows the cancelled badge and "2" the ended badge. Any other value, null
        // included, hides the badge and clears its text, so a recycled row keeps no old label.
        if ("0".equals(item.get("STATE"))) {
            helper.setVisible(R.id.tv_cancel, true);
            helper.setText(R.id.tv_cancel,"已取消");
        }else if ("2".equals(item.get("STATE"))){
            helper.setVisible(R.id.tv_cancel, true);
            helper.setText(R.id.tv_cancel,"已结束");
        }else {
            helper.setVisible(R.id.tv_cancel,false);
            helper.setText(R.id.tv_cancel,"");
        }
    }
}
