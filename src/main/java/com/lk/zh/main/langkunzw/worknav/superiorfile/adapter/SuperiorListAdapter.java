/*
 * Binds superior documents into file_receive_my_item rows. The flag given at construction decides
 * whether the unread mark or the finished/circulating state text is shown.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorListBean;

import java.util.List;

/**
 * Superior documents. flag "0" (to sign) marks rows not yet opened (EXAMINE "N"); flag "1" (signed)
 * tells finished documents (STATE_STOP "1") from those still circulating.
 */
public class SuperiorListAdapter extends BaseQuickAdapter<SuperiorListBean, BaseViewHolder> {

    private final String flag;

    public SuperiorListAdapter(List<SuperiorListBean> data, String flag) {
        super(R.layout.file_receive_my_item, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperiorListBean item) {
        helper.setText(R.id.tv_title, item.getWJBT());
        helper.setText(R.id.tv_date, item.getCJSJ() != null ? item.getCJSJ() : item.getSW_TIME());
        helper.setVisible(R.id.tv_state, "0".equals(flag) && "N".equals(item.getEXAMINE()));

        // String.valueOf turns JJCD into text whatever its declared type, so 2 becomes "2" and
        // maps to 特急; 1 gives 特提, 3 gives 急件, and any other code hides the badge.
        String jjcd = item.getJJCD() == null ? "" : String.valueOf(item.getJJCD());
        String urgency = "1".equals(jjcd) ? "特提" : "2".equals(jjcd) ? "特急" : "3".equals(jjcd) ? "急件" : "";
        TextView tv_jj = helper.getView(R.id.tv_jj);
        tv_jj.setText(urgency);
        tv_jj.setVisibility(urgency.isEmpty() ? View.GONE : View.VISIBLE);

        // For flag "0" the text is set to the empty string rather than left unchanged, so a reused
        // row never keeps an old state.
        String state = "";
        if ("1".equals(flag)) {
            state = "1".equals(item.getSTATE_STOP()) ? "已完成" : "流转中";
        }
        helper.setText(R.id.tv_draft, state);
    }
}
