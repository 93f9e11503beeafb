/*
 * Lists picked media items as thumbnails in the add_pic_item layout. Each row loads the item's
 * compressed path into an image with Glide. Taps on the delete icon are sent to the host's
 * item-child click listener.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AddPicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public AddPicAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.add_pic_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        ImageView iv_pic = helper.getView(R.id.iv_meet_pic);
        Glide.with(mContext).load(item.getCompressPath()).into(iv_pic);
        // Registering the id here is what routes taps on the delete icon to
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
