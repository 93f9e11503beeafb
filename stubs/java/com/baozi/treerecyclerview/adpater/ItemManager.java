/*
 * Stand-in for the TreeRecyclerView library (outside code no registry serves in a support-library form):
 * holds the root items of a TreeRecyclerAdapter; every change lists the visible rows again.
 */
package com.baozi.treerecyclerview.adpater;

import com.baozi.treerecyclerview.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class ItemManager {

    private final TreeRecyclerAdapter adapter;
    final List<TreeItem> roots = new ArrayList<>();

    ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void replaceAllItem(List<TreeItem> items) {
        roots.clear();
        if (items != null) {
            roots.addAll(items);
        }
        notifyDataChanged();
    }

    public void clean() {
        replaceAllItem(null);
    }

    public void notifyDataChanged() {
        adapter.showItems();
    }
}
