/*
 * Stand-in for the TreeRecyclerView library (outside code no registry serves in a support-library form):
 * which descendants of a group are listed: only those under expanded groups, or all of them.
 */
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    SHOW_EXPAND,
    SHOW_ALL
}
