/*
 * Shows each LocalMedia in the list as one item_add_picture row. Glide loads each image, scoped to
 * the context given to the constructor.
 */
package com.lk.zh.main.langkunzw.meeting.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AddPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Used only to scope Glide loads; it is set once in the constructor.
     */
    private Context mContext;

    public AddPictureAdapter(Context context, @Nullable List<LocalMedia> data) {
        super(R.layout.item_add_picture, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img_add_picture = helper.getView(R.id.img_add_picture);
        // Loads the compressed file path, not the original path, so the row shows whatever
        // compressed file the media item carries.
        Glide.with(mContext).load(item.getCompressPath()).into(img_add_picture);
    }
}
