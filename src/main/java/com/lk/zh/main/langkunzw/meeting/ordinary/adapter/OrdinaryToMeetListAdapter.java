/*
 * Fills a meeting-list row in the same way as OrdinaryMeetListAdapter for the title, time and
 * place. It adds an unread marker driven by READ and shows the status badge only for a cancelled
 * meeting. MPSTATE is not read here.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrdinaryToMeetListAdapter extends BaseQuickAdapter<Map<String, String>,BaseViewHolder> {

    public OrdinaryToMeetListAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.item_meet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_meet_name, item.get("TITLE"));
        helper.setText(R.id.tv_meet_time, item.get("TIME_START"));
        ImageView iv_head = helper.getView(R.id.iv_head);
        if (Objects.equals("-1", item.get("MEET_TYPE"))) {
            helper.setText(R.id.tv_meet_place, "网络视频" + " " + "会议");
            iv_head.setImageResource(R.drawable.vadio);
        } else {
            helper.setText(R.id.tv_meet_place, item.get("ADDRESS") + "\t" + item.get("ROOMNAME"));
            iv_head.setImageResource(R.drawable.img_meet_place);

        }
          // 0 未读
        if ("0".equals(item.get("READ"))) {
            // Only READ equal to "0" shows the marker. Any other value, or none, hides it, which
            // also resets a reused row.
            helper.setVisible(R.id.tv_state, true);
        } else {
            helper.setVisible(R.id.tv_state, false);
        }

        // Only MSTATE "0" shows the badge, with the cancelled label.
        if ("0".equals(item.get("MSTATE"))) {
            helper.setVisible(R.id.tv_cancel, true);
            helper.setBackgroundRes(R.id.tv_cancel,R.drawable.bg_cancel);

            helper.setText(R.id.tv_cancel, "已取消");
        } else {
            // Other rows hide the badge and clear its text, so a reused row does not keep a
            // previous "已取消" label.
            helper.setVisible(R.id.tv_cancel, false);
            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
            helper.setText(R.id.tv_cancel, "");
        }

    }
}
