/*
 * Binds each review entry to a file_examine_item row: the name with a colon, a status label and,
 * depending on the status, the time and the reason. Both switches read PROCESS_STATUS. The first
 * picks the label for codes "01" to "05", and the second picks which of tv_date and tv_reason
 * appear.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.List;

public class ExamineDetailAdapter extends BaseQuickAdapter<ReceiveDraftBean.DataBean.ShBean, BaseViewHolder> {


    public ExamineDetailAdapter(@Nullable List<ReceiveDraftBean.DataBean.ShBean> data) {
        super(R.layout.file_examine_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveDraftBean.DataBean.ShBean item) {
        helper.setText(R.id.tv_name,item.getNAME() + ":");
        TextView tv_state = helper.getView(R.id.tv_state);
        // PROCESS_STATUS must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (item.getPROCESS_STATUS()){
            case "01":
                tv_state.setText("未审核");
                break;
            case "02":
                tv_state.setText("通过");
                break;

            case "03":
                tv_state.setText("已发送");
                break;

            case "04":
                tv_state.setText("已签批");
                break;

            case "05":
                tv_state.setText("未通过");
                break;
        }

        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_reason = helper.getView(R.id.tv_reason);
        // Every branch sets both visibilities because rows are recycled. Without that, a row that
        // showed a reason for "05" would keep it when rebound for "01".
        switch (item.getPROCESS_STATUS()){
            case "01":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.GONE);

                tv_date.setText(item.getCREATE_TIME());
                break;

            case "02":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.GONE);

                tv_date.setText(item.getCREATE_TIME());
                break;

            // Codes "03" through "05" show the reason beside the time, while "01" and "02" show
            // the time alone.
            case "03":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);

                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                break;

            case "04":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);

                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                break;
            case "05":
                tv_date.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);

                tv_reason.setText(item.getREASON());
                tv_date.setText(item.getCREATE_TIME());
                break;
            // Codes outside "01" to "05" hide both the time and the reason.
            default:
                tv_date.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
        }
    }
}
