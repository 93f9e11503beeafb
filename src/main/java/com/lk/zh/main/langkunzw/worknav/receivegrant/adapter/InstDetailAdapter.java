/*
 * Binds review entries to the same file_examine_item rows and ShBean type as ExamineDetailAdapter,
 * but with its own status wording and visibility rules. A single switch over PROCESS_STATUS
 * decides all three fields for each row, after the name is written with a colon.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.List;

public class InstDetailAdapter extends BaseQuickAdapter<ReceiveDraftBean.DataBean.ShBean, BaseViewHolder> {
    public InstDetailAdapter(List<ReceiveDraftBean.DataBean.ShBean> list) {
        super(R.layout.file_examine_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveDraftBean.DataBean.ShBean item) {
       helper.setText(R.id.tv_name,item.getNAME()+":");
       TextView tv_state = helper.getView(R.id.tv_state);
       TextView tv_date = helper.getView(R.id.tv_date);
       TextView tv_reason = helper.getView(R.id.tv_reason);
        // "05", "02" and "01" set tv_state's text here, with wording that differs from
        // ExamineDetailAdapter; "03" and "04" clear it.
        // "01" hides the date here, while ExamineDetailAdapter shows it.
        // "03" and "04" show both the date and the reason. Unknown codes hide both.
        switch(item.getPROCESS_STATUS()){
            // PROCESS_STATUS must be non-null, since a switch on a null String throws
            // NullPointerException. "05" is the only code that shows a reason together with a
            // status label.
            case "05":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                tv_state.setText("审核未通过");

                break;
            case "04":
                // The label is cleared because rows are recycled; a view last bound to "02" would
                // otherwise still read "审核通过" for a "04" entry.
                tv_state.setText("");
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                break;
            case "03":
                tv_state.setText("");
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                break;
            case "02":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.GONE);
                tv_date.setText(item.getCREATE_TIME());
                tv_state.setText("审核通过");
                break;

            case "01":
                // Hiding both fields here means an unreviewed entry shows only its name and label,
                // even when CREATE_TIME is set.
                tv_date.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                tv_state.setText("未审核");
                break;

            default:
                tv_date.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
        }
    }
}
