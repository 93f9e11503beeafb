// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): a RecyclerView adapter over a list of items, one row layout.
package com.netease.nim.avchatkit.common.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> data;

    protected BaseMultiItemFetchLoadAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getLayoutId();

    /** Shows item in the row of holder. */
    protected abstract void convert(BaseViewHolder holder, T item);

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
    }
}
