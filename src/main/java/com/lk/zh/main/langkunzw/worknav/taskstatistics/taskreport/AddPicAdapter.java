/*
 * Shows each picked picture from its compressed path through Glide and puts a delete mark on each
 * row that edits the data list directly.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Thumbnails of the pictures picked for a report. The delete mark removes a picture from the list
 * itself (the list the screen uploads).
 */
public class AddPicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private final Context context;

    public AddPicAdapter(@Nullable List<LocalMedia> data, Context context) {
        super(R.layout.add_pic_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        ImageView iv_pic = helper.getView(R.id.iv_meet_pic);
        Glide.with(context).load(item.getCompressPath()).into(iv_pic);
        // The position is read at tap time, not captured at bind time, because removals shift
        // later rows. A detached holder reports -1 (NO_POSITION), which the range check rejects.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                // Refreshes the whole list so every row after the removed one rebinds at its new
                // position.
                notifyDataSetChanged();
            }
        });
    }
}
