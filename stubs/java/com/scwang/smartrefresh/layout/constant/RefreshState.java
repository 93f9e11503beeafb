/*
 * Stand-in for SmartRefreshLayout 1.x (outside code no registry serves in a support-library form):
 * what a refresh layout is doing.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
