/*
 * Stand-in for the TreeRecyclerView library (outside code no registry serves in a support-library form):
 * a tree row with children built from its data by initChild; a tap expands or collapses it.
 */
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> child = new ArrayList<>();
    private boolean expand;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> items = initChild(data);
        child = items == null ? new ArrayList<TreeItem>() : items;
    }

    protected abstract List<TreeItem> initChild(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public int getChildCount() {
        return child.size();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        if (getItemManager() != null) {
            getItemManager().notifyDataChanged();
        }
    }

    /** The rows listed under this group while it is expanded. */
    public List<TreeItem> getExpandChild() {
        return ItemHelperFactory.getChildItemsWithType(this, TreeRecyclerType.SHOW_EXPAND);
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        setExpand(!expand);
    }
}
