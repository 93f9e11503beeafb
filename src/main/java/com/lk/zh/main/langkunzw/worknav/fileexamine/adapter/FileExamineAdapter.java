/*
 * Binds review-list rows, each a string map taken from the reply, into the file_receive_my_item
 * layout. The flag fixed at construction chooses the mode. With flag "0" the tv_state marker shows
 * on rows whose EXAMINE is "N". With flag "1" tv_draft gets a result label mapped from
 * PROCESS_STATUS. Every row also maps JJCD through urgency and hides that view when the label is
 * empty.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;
import java.util.Map;

/**
 * Documents to review, one string map per row. flag "0" (pending) marks rows not yet opened
 * (EXAMINE "N"); flag "1" (done) shows the review result from PROCESS_STATUS.
 */
public class FileExamineAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Fixed per adapter, so each adapter serves one tab's mode.
     */
    private final String flag;

    public FileExamineAdapter(List<Map<String, String>> data, String flag) {
        super(R.layout.file_receive_my_item, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_title, item.get("WJBT"));
        helper.setText(R.id.tv_date, item.get("CJSJ"));
        // Both conditions must hold: a done-tab row or any EXAMINE other than "N", including null,
        // hides the marker.
        helper.setVisible(R.id.tv_state, "0".equals(flag) && "N".equals(item.get("EXAMINE")));

        TextView tv_jj = helper.getView(R.id.tv_jj);
        String urgency = urgency(item.get("JJCD"));
        tv_jj.setText(urgency);
        // GONE rather than INVISIBLE, so a row with no urgency leaves no gap for the label.
        tv_jj.setVisibility(urgency.isEmpty() ? View.GONE : View.VISIBLE);

        // Starts empty and is always written back, so a recycled row never keeps a prior label.
        // For example, flag "0", or status "03" under flag "1", gives an empty label.
        String result = "";
        if ("1".equals(flag)) {
            String status = item.get("PROCESS_STATUS");
            if ("02".equals(status)) {
                result = "已通过";
            } else if ("04".equals(status)) {
                result = "已签批";
            } else if ("05".equals(status)) {
                result = "未通过";
            }
        }
        helper.setText(R.id.tv_draft, result);
    }

    /**
     * Null or an unknown code yields an empty label, which convert treats as no urgency.
     */
    private static String urgency(String jjcd) {
        if ("1".equals(jjcd)) {
            return "特提";
        } else if ("2".equals(jjcd)) {
            return "特急";
        } else if ("3".equals(jjcd)) {
            return "急件";
        }
        return "";
    }
}
