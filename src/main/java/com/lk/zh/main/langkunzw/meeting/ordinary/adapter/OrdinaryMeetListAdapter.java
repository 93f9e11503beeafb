/*
 * Fills one row of a meeting list from a map of string values. The row shows the title, the start
 * time, either a video-meeting label or the address and room, and a status badge. The badge label
 * and style come first from MSTATE and, when that gives no match, from MPSTATE. The order of the
 * checks decides which label wins when both keys are set.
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

public class OrdinaryMeetListAdapter extends BaseQuickAdapter<Map<String, String>,BaseViewHolder> {

    public OrdinaryMeetListAdapter(@Nullable List<Map<String, String>> data) {
        // Every row is inflated from `item_meet_list`, the same layout that
        // OrdinaryToMeetListAdapter uses, so both adapters write to the same view ids.
        super(R.layout.item_meet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_meet_name, item.get("TITLE"));
        helper.setText(R.id.tv_meet_time, item.get("TIME_START"));
        ImageView iv_head = helper.getView(R.id.iv_head);
        // `Objects.equals` also handles a missing MEET_TYPE. Only the exact text "-1" selects the
        // video label and icon, and any other value, including none, shows the place.
        if (Objects.equals("-1", item.get("MEET_TYPE"))) {
            helper.setText(R.id.tv_meet_place, "网络视频" + " " + "会议");
            iv_head.setImageResource(R.drawable.vadio);
        } else {
            // A tab separates the address from the room name. String concatenation turns a missing
            // key into the text "null".
            helper.setText(R.id.tv_meet_place,  item.get("ADDRESS") + "\t" +  item.get("ROOMNAME"));
            iv_head.setImageResource(R.drawable.img_meet_place);

        }
        // The badge is made visible for every row, before any state is checked.
        helper.setVisible(R.id.tv_cancel, true);

        // MSTATE is tested before MPSTATE. For example, a row with MSTATE "0" and MPSTATE "1"
        // shows "已取消" (cancelled), not "参会".
        if ("0".equals(item.get("MSTATE"))) {
            helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_cancel);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
            helper.setText(R.id.tv_cancel, "已取消");
        }
        //会议结束
        else if ("2".equals(item.get("MSTATE"))) {
            helper.setVisible(R.id.tv_cancel, true);
            helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_cancel);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
            helper.setText(R.id.tv_cancel, "已结束");
        } else if ("0".equals(item.get("MPSTATE"))) {
            // MPSTATE "0", "1" and "2" share the green attend background and colour and differ
            // only in their label.
            helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_receipt_attend);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#4AC38F"));
            helper.setText(R.id.tv_cancel, "待回复");
        }
        //参会
        else if ("1".equals(item.get("MPSTATE"))) {
            helper.setBackgroundRes(R.id.tv_cancel, R.drawable.bg_receipt_attend);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#4AC38F"));
            helper.setText(R.id.tv_cancel, "参会");
        }
        //替会
        else if ("2".equals(item.get("MPSTATE"))) {
            helper.setBackgroundRes(R.id.tv_cancel,R.drawable.bg_receipt_attend);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#4AC38F"));
            helper.setText(R.id.tv_cancel, "替会");
        }

        else if ("4".equals(item.get("MPSTATE"))) {
            // MPSTATE "4" uses the orange not-attend style. Each branch tests a single exact
            // value, so the order of the "4" and "3" branches does not change the result.
            helper.setBackgroundRes(R.id.tv_cancel,R.drawable.bg_receipt_not_attend);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#FF9800"));
            helper.setText(R.id.tv_cancel, "请假");
        }
        //不参加
        else if ("3".equals(item.get("MPSTATE"))) {
            // MPSTATE "3" uses the same grey style as the cancelled and ended rows.
            helper.setBackgroundRes(R.id.tv_cancel,R.drawable.bg_cancel);

            helper.setTextColor(R.id.tv_cancel, Color.parseColor("#999999"));
            helper.setText(R.id.tv_cancel, "不参会");
        }
    }
}
