/*
 * Binds a report's attachments in the horizontal file strip. Images load their thumbnail URL
 * through Glide, and Excel, Word and PDF files show a fixed drawable, chosen by comparing the
 * item's type with the FileTypeEnum codes.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.List;
import java.util.Objects;

public class TaskReportDetailSecondAdapter extends BaseQuickAdapter<TaskReportDetListBean.FileListBean, BaseViewHolder> {

    public TaskReportDetailSecondAdapter(@Nullable List<TaskReportDetListBean.FileListBean> data) {
        super(R.layout.task_root_task_second_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean.FileListBean item) {
        // Objects.equals compares the codes by value and lets a null item type fall through to the
        // last branch.
        ImageView imageView = helper.getView(R.id.iv_report);

        if (Objects.equals(item.getType(), FileTypeEnum.IMG.getType())) {
            Glide.with(mContext).load(item.getThumbnailUrl()).into(imageView);
        } else if (Objects.equals(item.getType(), FileTypeEnum.EXCEL_07.getType())
                || Objects.equals(item.getType(), FileTypeEnum.EXCEL_03.getType())) {
            Glide.with(mContext).load(R.drawable.excel).into(imageView);
        } else if (Objects.equals(item.getType(), FileTypeEnum.WORD_03.getType())
                || Objects.equals(item.getType(), FileTypeEnum.WORD_07.getType())) {
            Glide.with(mContext).load(R.drawable.word).into(imageView);
        } else if (Objects.equals(item.getType(), FileTypeEnum.PDF.getType())) {
            // A type matching none of these branches clears the ImageView.
            Glide.with(mContext).load(R.drawable.pdf).into(imageView);
        } else {
            // Glide is called in every branch, so a recycled cell never keeps the previous file's
            // image or request.
            Glide.with(mContext).load((String) null).into(imageView);
        }
    }
}
