/*
 * Stand-in for the TreeRecyclerView library (outside code no registry serves in a support-library form):
 * a RecyclerView adapter over a tree of TreeItems. It lists each root and, under an expanded group, the
 * group's getExpandChild(); a tap calls the item's onClick (a group toggles its expansion there). Span
 * sizes and item offsets come from the items.
 */
package com.baozi.treerecyclerview.adpater;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final ItemManager itemManager = new ItemManager(this);
    private final List<TreeItem> shown = new ArrayList<>();
    private final RecyclerView.ItemDecoration offsets = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && position < shown.size()) {
                shown.get(position).getItemOffsets(outRect, (RecyclerView.LayoutParams) view.getLayoutParams(), position);
            }
        }
    };

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setData(List<TreeItem> items) {
        itemManager.replaceAllItem(items);
    }

    void showItems() {
        shown.clear();
        for (TreeItem item : itemManager.roots) {
            show(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                List<TreeItem> children = ((TreeItemGroup) item).getExpandChild();
                for (TreeItem child : children) {
                    show(child);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void show(TreeItem item) {
        item.setItemManager(itemManager);
        shown.add(item);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (position >= 0 && position < shown.size()) {
                    shown.get(position).onClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        shown.get(position).onBindViewHolder(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int max = grid.getSpanCount();
                    int size = shown.get(position).getSpanSize(max);
                    return size <= 0 || size > max ? max : size;
                }
            });
        }
        recyclerView.addItemDecoration(offsets);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(offsets);
    }
}
