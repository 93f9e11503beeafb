/*
 * Shows one thumbnail row per page, with the page image, its number, and marks for the selected
 * page and its save state. getView reuses a recycled row's holder from its tag or inflates a new
 * row. bindThumbnail then decodes the image file, fills in the page number and picks the
 * backgrounds and colors.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.Util.BitmapUtil;
import com.nj.wellsign.young.wellsignsdk.bean.ThumbnailInfo;

import java.util.List;

public class ThumbnailAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first page is highlighted until setSelectedPosition stores another
     * index. Rows pick up the change when they are next bound.
     */
    private int selectedPosition = 0;
    private final Context context;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private List<ThumbnailInfo> thumbnails;

    public ThumbnailAdapter(Context context, List<ThumbnailInfo> thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    private class ThumbnailViewHolder {
        LinearLayout rootLayout;
        ImageView thumbImage;
        TextView pageNumView;

        public ThumbnailViewHolder(View view) {
            rootLayout = view.findViewById(R.id.ll_thumbnail_info_root);
            thumbImage = view.findViewById(R.id.iv_page_thumbnail);
            pageNumView = view.findViewById(R.id.tv_page_number);
        }

        public void bindThumbnail(ThumbnailInfo thumbnailInfo, int position) {
            // The bitmap is decoded from the file path on every bind, including when a recycled
            // row is rebound.
            Bitmap bitmap = BitmapUtil.decodeBitmap(thumbnailInfo.getFilePath());
            thumbImage.setImageBitmap(bitmap);
            // The page number is incremented before string conversion, so a stored page 0 shows as
            // "1".
            pageNumView.setText(thumbnailInfo.getPageNum() + 1 + "");
            if (selectedPosition == position) {
                rootLayout.setBackgroundResource(R.drawable.item_thumbnail_all_radius_selected);
            } else {
                rootLayout.setBackgroundResource(R.drawable.item_thumbnail_all_radius);
            }

            // isNewSave is tested first, so a page flagged as both new and old gets the new style:
            // white text on #dd434a. Old-only pages get white on #666666, and pages with neither
            // flag get #666666 text on white.
            if (thumbnailInfo.isNewSave()) {
                pageNumView.setBackgroundColor(Color.parseColor("#dd434a"));
                pageNumView.setTextColor(Color.parseColor("#ffffff"));
            } else if (thumbnailInfo.isOldSave()){
                pageNumView.setTextColor(Color.parseColor("#ffffff"));
                pageNumView.setBackgroundColor(Color.parseColor("#666666"));
            } else {
                pageNumView.setTextColor(Color.parseColor("#666666"));
                pageNumView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder viewHolder;
        View view;
        if (convertView != null) {
            viewHolder = (ThumbnailViewHolder) convertView.getTag();
            view = convertView;
        } else {
            // The holder is kept in the tag so reused rows skip the three view lookups.
            view = View.inflate(context.getApplicationContext(), R.layout.item_thumbnail_info, null);
            viewHolder = new ThumbnailViewHolder(view);
            view.setTag(viewHolder);
        }

        final ThumbnailInfo thumbnailInfo = thumbnails.get(position);

        //绑定item数据
        viewHolder.bindThumbnail(thumbnailInfo, position);

        return view;
    }
}
