// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): the conference member list.
package com.netease.nim.avchatkit.conference.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.conference.ConferenceEventCallback;
import com.netease.nim.avchatkit.conference.holder.ConferenceAVChatItemViewHolder;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatItem;

import java.util.List;

public class ConferenceAVChatAdapter extends BaseMultiItemFetchLoadAdapter<ConferenceAVChatItem> {
    private ConferenceEventCallback callback;

    /**
     * The RecyclerView argument is dropped in this stub and only the list reaches the base
     * adapter, whereas the UIKit adapter passes both to its base class.
     */
    public ConferenceAVChatAdapter(RecyclerView recyclerView, List<ConferenceAVChatItem> data) {
        super(data);
    }

    public ConferenceEventCallback getCallback() {
        return callback;
    }

    public void setCallback(ConferenceEventCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conference_avchat_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConferenceAVChatItem item) {
        ConferenceAVChatItemViewHolder row = (ConferenceAVChatItemViewHolder) holder.itemView.getTag();
        if (row == null) {
            row = new ConferenceAVChatItemViewHolder(this);
            holder.itemView.setTag(row);
        }
        row.convert(holder, item);
    }

    /** Shows the item's new volume. */
    public void updateVolumeBar(ConferenceAVChatItem item) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == item) {
                notifyItemChanged(i);
            }
        }
    }
}
