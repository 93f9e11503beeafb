/*
 * Stand-in for the TreeRecyclerView library (outside code no registry serves in a support-library form):
 * one row of the tree, holding its data, its parent group and the item manager of the adapter showing it.
 */
package com.baozi.treerecyclerview.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.baozi.treerecyclerview.adpater.ItemManager;
import com.baozi.treerecyclerview.base.ViewHolder;

public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    public void onClick(ViewHolder viewHolder) {
    }

    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }

    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }
}
