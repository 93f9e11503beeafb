/*
 * Binds each album map to a BaseQuickAdapter row. The name and photo-count texts come from the
 * "fileName" and "fileNum" entries, and Glide loads the cover from "filePath" into the row's image
 * view.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nj.wellsign.young.wellsignsdk.R;

import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public AlbumAdapter(Context context, int layoutResId, @Nullable List<Map<String, String>> data){
        super(layoutResId, data);
    }

    protected void bindAlbum(BaseViewHolder holder, Map<String, String> map) {
        holder.setText(R.id.tv_album_name, map.get("fileName"));
        holder.setText(R.id.tv_album_photo_count, map.get("fileNum"));
        ImageView imageView = holder.getView(R.id.iv_album);

        Glide.with(mContext).load(map.get("filePath")).into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> stringStringMap) {
        bindAlbum(baseViewHolder, stringStringMap);
    }
}
