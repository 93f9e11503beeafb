// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): base of a conference member row: finds its views once, then shows each item given.
package com.netease.nim.avchatkit.conference.holder;

import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatItem;

public abstract class ConferenceAVChatItemViewHolderBase {
    private final BaseMultiItemFetchLoadAdapter adapter;
    private boolean inflated;

    public ConferenceAVChatItemViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    protected abstract void inflate(BaseViewHolder holder);

    protected abstract void refresh(ConferenceAVChatItem data);

    public void convert(BaseViewHolder holder, ConferenceAVChatItem data) {
        if (!inflated) {
            inflate(holder);
            inflated = true;
        }
        refresh(data);
    }
}
