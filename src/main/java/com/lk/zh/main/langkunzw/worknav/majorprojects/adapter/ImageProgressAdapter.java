/*
 * Shows progress reports as a vertical timeline: each row prints the completion percent, report
 * date and investment so far this year, and hides the connector above the first row and below the
 * last. Tapping the "more" label forwards that row's record to the listener given to
 * setOnMoreListener; with no listener set the tap does nothing.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.OnclDetialOnclickListener;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ImageProgressBean;

import java.util.List;

public class ImageProgressAdapter extends BaseQuickAdapter<ImageProgressBean.DataBean, BaseViewHolder> {
    public ImageProgressAdapter(@Nullable List<ImageProgressBean.DataBean> data) {
        super(R.layout.image_progress_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageProgressBean.DataBean item) {
        View view_top = helper.getView(R.id.v_top);
        View view_bottom = helper.getView(R.id.v_bottom);
        TextView tv_more = helper.getView(R.id.tv_more);
        // Position 0 has nothing above it, so its top connector becomes invisible rather than
        // gone, which keeps the row's spacing.
        if (helper.getPosition() == 0) {
            view_top.setVisibility(View.INVISIBLE);
        } else {
            view_top.setVisibility(View.VISIBLE);
        }
        // With three rows, position 2 hides its bottom connector; a single-row list hides both
        // connectors on that row.
        if (helper.getPosition() == getData().size() - 1) {
            view_bottom.setVisibility(View.INVISIBLE);
        } else {
            view_bottom.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_ms, "项目进度:" + item.getProjectProcess() + "%");
        helper.setText(R.id.tv_time, item.getReportDate());
        helper.setText(R.id.tv_bottom, "当年已投资:" + item.getCumulativeInvestment() + "万元");
        // The record is bound into the listener here and returned as dataBean on click.
        tv_more.setOnClickListener(new OnclDetialOnclickListener(item, (v, dataBean) -> {
            if (mOnMoreListener != null) {
                mOnMoreListener.onCallBack(dataBean);
            }
        }));
    }

    /**
     * Optional receiver for "more" taps; null means taps are ignored.
     */
    private OnMoreListener mOnMoreListener;

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        mOnMoreListener = onMoreListener;
    }

    public interface OnMoreListener {
        void onCallBack(ImageProgressBean.DataBean dataBean);
    }
}
