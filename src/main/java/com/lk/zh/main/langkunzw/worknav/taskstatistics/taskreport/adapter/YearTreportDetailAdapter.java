/*
 * Shows each attached file of a report as one image: the thumbnail for pictures and a fixed icon
 * for Excel, Word or PDF files. The item's type is compared against the codes held in
 * FileTypeEnum. Any other type loads nothing into the view.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchReportListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;

import java.util.List;
import java.util.Objects;

public class YearTreportDetailAdapter extends BaseQuickAdapter<MyLaunchReportListBean.FileListBean, BaseViewHolder> {
    public YearTreportDetailAdapter(@Nullable List<MyLaunchReportListBean.FileListBean> data) {
        super(R.layout.task_root_task_second_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyLaunchReportListBean.FileListBean item) {

        ImageView imageView = helper.getView(R.id.iv_report);

        // Objects.equals accepts a null type; a null matches no branch and reaches the else case,
        // which clears the image.
        if (Objects.equals(item.getType(), FileTypeEnum.IMG.getType())) {
            // Only pictures load from a URL, and they use the thumbnail URL; every other branch
            // loads a drawable bundled with the app.
            Glide.with(mContext).load(item.getThumbnailUrl()).into(imageView);
        }  else if (Objects.equals(item.getType(), FileTypeEnum.EXCEL_03.getType()) || Objects.equals(item.getType(), FileTypeEnum.EXCEL_07.getType())) {
            // Both Excel codes share one icon, and both Word codes share another.
            Glide.with(mContext).load(R.drawable.excel).into(imageView);
        }
        else if (Objects.equals(item.getType(), FileTypeEnum.WORD_03.getType()) || Objects.equals(item.getType(), FileTypeEnum.WORD_07.getType())) {
            Glide.with(mContext).load(R.drawable.word).into(imageView);
        } else if (Objects.equals(item.getType(), FileTypeEnum.PDF.getType())) {
            Glide.with(mContext).load(R.drawable.pdf).into(imageView);
        } else {
            // Types matching none of these branches clear the view.
            Glide.with(mContext).load((String) null).into(imageView);
        }
    }
}
