/*
 * Shows the file entries of a report detail as thumbnails loaded by Glide from each entry's
 * thumbnail URL. The delete icon of the shared `add_pic_item` layout is hidden, so the list is
 * view-only.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<ReportDetailReqBean.DataBean.FileUrlsBean, BaseViewHolder> {
    
    public PicAdapter(@Nullable List<ReportDetailReqBean.DataBean.FileUrlsBean> data) {
        super(R.layout.add_pic_item, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportDetailReqBean.DataBean.FileUrlsBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_meet_pic);
        // The image loads asynchronously from the thumbnail URL into the row's image view.
        Glide.with(mContext).load(item.getThumbnailUrl()).into(iv_pic);
        // The shared picture row has a delete icon used by editing screens; it is always hidden
        // here.
        helper.setVisible(R.id.iv_delete, false);
    }
}
