/*
 * Shows a list of file entries as thumbnails, each loaded by Glide from the entry's thumbnail URL
 * into the shared `add_pic_item` layout. The layout's delete icon is hidden, so the list can only
 * be viewed, not edited.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;

import java.util.List;

public class WgDownAdapter extends BaseQuickAdapter<TemporaryNewBean.DataBean.FileUrlsBean, BaseViewHolder> {
    public WgDownAdapter(@Nullable List<TemporaryNewBean.DataBean.FileUrlsBean> data) {
        super(R.layout.add_pic_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TemporaryNewBean.DataBean.FileUrlsBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_meet_pic);
        // Loads the thumbnail URL asynchronously into the row's image view, bound to the adapter's
        // context.
        Glide.with(mContext).load(item.getThumbnailUrl()).into(iv_pic);
        // The row layout carries a delete button for editing screens; here it is always hidden.
        helper.setVisible(R.id.iv_delete, false);
    }
}
